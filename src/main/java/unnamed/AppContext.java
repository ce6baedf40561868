/*
 * Returns the Application that utilcodex's Utils holds, so static helpers anywhere in the app can
 * reach it without a Context.
 */
package unnamed;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The one Application of the app (utilcodex keeps it); the other holders hand on to this.
 */
public final class AppContext {

    private AppContext() {
    }

    public static Application getApplication() {
        return Utils.getApp();
    }
}
