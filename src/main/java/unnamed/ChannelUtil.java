/*
 * Reads the CHANNEL string from the app's own manifest meta-data through PackageManager, and falls
 * back to an empty string whenever that fails.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The channel the app was installed from: the manifest's CHANNEL meta-data.
 */
public final class ChannelUtil {

    private static final String META_CHANNEL = "CHANNEL";

    private ChannelUtil() {
    }

    /**
     * GET_META_DATA is what fills ApplicationInfo.metaData, and without it the field stays null.
     * Three cases give "": no meta-data bundle, no CHANNEL entry, or an unknown package name.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : info.metaData.getString(META_CHANNEL, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
