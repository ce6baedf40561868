package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the keep-alive library (not served): it keeps its config and knows its process
 * (the package name, a colon and AppConfig's keep-alive name); its start is logged, nothing runs.
 */
public final class KeepAliveManager {

    private static final String TAG = "KeepAliveManager";

    private static KeepAliveConfig sConfig;

    private KeepAliveManager() {
    }

    public static void attach(Context base, Application application, KeepAliveConfig config) {
        sConfig = config;
    }

    public static boolean isKeepAliveProcess(Context context) {
        String name = context.getPackageName() + ":" + AppConfig.getKeepAliveName();
        return name.equals(ProcessUtils.getCurrentProcessName());
    }

    public static void start(Context context) {
        LogUtil.log(TAG, "start: " + sConfig.title + " / " + sConfig.content + " -> " + sConfig.activityClass.getSimpleName());
    }
}
