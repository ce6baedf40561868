package unnamed;

import android.app.Application;

/**
 * Logs the start of each of the app's processes (the main one, the keep-alive one, others).
 */
public final class ProcessInitializer {

    private static final String TAG = "ProcessInitializer";

    private ProcessInitializer() {
    }

    public static void preInit(Application application, String keepAliveName, boolean keepAliveDisabled) {
        LogUtil.log(TAG, "preInit " + processKind(application, keepAliveName, keepAliveDisabled));
    }

    public static void init(Application application, String keepAliveName, boolean keepAliveDisabled) {
        LogUtil.log(TAG, "init " + processKind(application, keepAliveName, keepAliveDisabled));
    }

    private static String processKind(Application application, String keepAliveName, boolean keepAliveDisabled) {
        String process = ProcessUtils.getCurrentProcessName();
        if (application.getPackageName().equals(process)) {
            return "main";
        }
        boolean keepAlive = !keepAliveDisabled && process.equals(application.getPackageName() + ":" + keepAliveName);
        return keepAlive ? "keep-alive" : process;
    }
}
