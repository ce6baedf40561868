/*
 * A static flag lets start run its body once per process. The flag is set before show, so a
 * failing show isn't retried by later calls.
 */
package unnamed;

import com.lorvaria.cleaner.view.notification.NewNotificationManager;

/**
 * Starts the resident notification once.
 */
public final class NotificationInitializer {

    private static boolean started;

    private NotificationInitializer() {
    }

    public static void start() {
        if (started) {
            return;
        }
        started = true;
        NewNotificationManager.getInstance().show();
    }
}
