/*
 * Every method writes through android.util.Log: log, logFlag and info at info level, debug at
 * debug level. String.valueOf turns a null message into the text "null".
 */
package unnamed;

import android.util.Log;

/**
 * The app's logger, on android.util.Log.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logFlag(String tag, boolean flag) {
        Log.i(tag, String.valueOf(flag));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        log(tag, message);
    }
}
