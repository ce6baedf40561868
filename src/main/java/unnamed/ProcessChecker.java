/*
 * isMainProcess compares the package name with the current process name, so a process named like
 * "<package>:remote" gives false.
 */
package unnamed;

import android.app.Application;

/**
 * Tells the app's main process (named after the package) from its other processes.
 */
public final class ProcessChecker {

    private ProcessChecker() {
    }

    public static boolean isMainProcess(Application application) {
        return application.getPackageName().equals(ProcessUtils.getCurrentProcessName());
    }
}
