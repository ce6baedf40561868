/*
 * isDebug tests the FLAG_DEBUGGABLE bit of the installed package's ApplicationInfo flags, so it
 * reflects the manifest's debuggable attribute at run time.
 */
package unnamed;

import android.content.pm.ApplicationInfo;

/**
 * The app's build flags, read from its ApplicationInfo.
 */
public final class BuildFlags {

    private BuildFlags() {
    }

    public static boolean isDebug() {
        return (AppContext.getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
