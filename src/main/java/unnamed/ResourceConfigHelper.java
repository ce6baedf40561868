/*
 * getResources changes the passed Resources in place and returns the same object. A system font
 * scale of 1.3 is reset to 1.0, so sp text sizes stay at their default. needsUpdate makes the call
 * do nothing when the scale is already exactly 1.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Keeps the app's text at its own size whatever the system's font scale.
 */
public final class ResourceConfigHelper {

    private ResourceConfigHelper() {
    }

    public static Resources getResources(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        if (needsUpdate(configuration)) {
            configuration.fontScale = 1f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    public static boolean needsUpdate(Configuration configuration) {
        return configuration.fontScale != 1f;
    }
}
