/*
 * Writes a message through LogUtil.log under the fixed tag "AppLog", so all its lines can be
 * filtered together.
 */
package unnamed;

/**
 * The app's log; hands on to LogUtil.
 */
public final class AppLog {

    private static final String TAG = "AppLog";

    private AppLog() {
    }

    public static void log(String message) {
        LogUtil.log(TAG, message);
    }
}
