package com.garreza.zznovel;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

/**
 * Robolectric, with NativeLib left to the test's own class loader: Robolectric turns
 * System.loadLibrary into a no-op in the classes it instruments, and NativeLib must load its library
 * (the stand-in built from stubs/native, found on java.library.path) with its own System.loadLibrary,
 * once for all the sandboxes (a library can be loaded by one class loader only). Before each test, the
 * app's static singletons are cleared (TestSupport.resetStatics), so each test's new Application
 * starts as on a fresh install.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("com.garreza.zznovel.zznativelib.NativeLib")
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        TestSupport.resetStatics(sandbox.getRobolectricClassLoader());
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
