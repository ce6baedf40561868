/*
 * Writes a message through LogUtil.log under the tag "DebugLog", at info level like AppLog.
 */
package unnamed;

/**
 * Debug messages; hands on to LogUtil.
 */
public final class DebugLog {

    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void log(String message) {
        LogUtil.log(TAG, message);
    }
}
