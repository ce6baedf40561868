/*
 * getAppName returns the label of any installed package, or "" when PackageManager doesn't know
 * the package. getCurrentProcessName picks its source by API level.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Process and package names; before Android 9 the current process name comes from utilcodex's ProcessUtils.
 */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    public static String getAppName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getCurrentProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName is a static method added in Android 9 (API 28), so it
            // needs no Context.
            return Application.getProcessName();
        }
        // The name is fully qualified because this class shares the simple name ProcessUtils with
        // utilcodex's class.
        return com.blankj.utilcode.util.ProcessUtils.getCurrentProcessName();
    }
}
