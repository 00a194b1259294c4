package com.garreza.zznovel;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with NativeLib left uninstrumented: Robolectric turns System.loadLibrary into a no-op
 * in the classes it instruments, and NativeLib must load its library (the stand-in built from
 * stubs/native, found on java.library.path) with its own System.loadLibrary.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotInstrumentClass("com.garreza.zznovel.zznativelib.NativeLib")
                .build();
    }
}
