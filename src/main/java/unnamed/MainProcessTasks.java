/*
 * start logs on every call and then starts the resident notification; NotificationInitializer
 * keeps it from being shown twice.
 */
package unnamed;

import android.app.Application;

/**
 * What the app starts in its main process once it is created.
 */
public final class MainProcessTasks {

    private MainProcessTasks() {
    }

    public static void start(Application application) {
        LogUtil.log("MainProcessTasks", "started");
        NotificationInitializer.start();
    }
}
