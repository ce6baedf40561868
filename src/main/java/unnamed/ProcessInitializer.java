/*
 * preInit and init each write one line with the current process name, "preInit <name>" and "init
 * <name>", so the log shows which processes started and in what order.
 */
package unnamed;

import android.app.Application;

/**
 * Logs the start of each of the app's processes.
 */
public final class ProcessInitializer {

    private static final String TAG = "ProcessInitializer";

    private ProcessInitializer() {
    }

    public static void preInit(Application application, String keepAliveName, boolean keepAliveDisabled) {
        LogUtil.log(TAG, "preInit " + ProcessUtils.getCurrentProcessName());
    }

    public static void init(Application application, String keepAliveName, boolean keepAliveDisabled) {
        LogUtil.log(TAG, "init " + ProcessUtils.getCurrentProcessName());
    }
}
