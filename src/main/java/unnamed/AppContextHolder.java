/*
 * Another static route to the Application: getApplication returns exactly what
 * AppContext.getApplication returns and caches nothing here.
 */
package unnamed;

import android.app.Application;

/**
 * The app's Application for the widgets; hands on to AppContext.
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Application getApplication() {
        return AppContext.getApplication();
    }
}
