package com.garreza.zznovel.zznativelib;

public final class NativeLib {

    // Loads the 'zznativelib' library.
    static {
        // Runs on first use of the class. If loading fails, an UnsatisfiedLinkError is thrown and
        // no native method here can be called.
        System.loadLibrary("zznativelib");
    }

    /**
     * A native method that is implemented by the 'zznativelib' native library,
     * which is packaged with this application.
     */
    public final native String stringFromJNI();


    public static final native String sign(String str);

    public static final native String fdsdfew();
}
