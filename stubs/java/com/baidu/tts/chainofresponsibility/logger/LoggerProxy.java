// Stand-in for the Baidu TTS SDK (com.baidu.tts.chainofresponsibility.logger.LoggerProxy), which no
// Maven registry serves.
package com.baidu.tts.chainofresponsibility.logger;

import android.util.Log;

/** Switches the synthesizer's log output. */
public class LoggerProxy {
    private static volatile boolean printable;

    public static void printable(boolean on) {
        printable = on;
    }

    public static void d(String tag, String message) {
        if (printable) Log.d(tag, message);
    }
}
