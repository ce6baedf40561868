/*
 * Forwards debug and error messages, or a throwable, to the platform log under the given tag.
 */
package com.obraren.sceneadsdk.base.utils.log;

import android.util.Log;

/**
 * The SDK's logger, on android.util.Log.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void logd(String tag, String message) {
        Log.d(tag, message);
    }

    public static void loge(String tag, String message) {
        // String.valueOf lets a null message be logged as the text null.
        Log.e(tag, String.valueOf(message));
    }

    public static void loge(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }
}
