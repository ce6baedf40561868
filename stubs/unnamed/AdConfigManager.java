package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the maker's ad SDK facade (not served): the calls that the app makes into it.
 */
public final class AdConfigManager {

    private AdConfigManager() {
    }

    /** Opens a deep link path with whatever handles it. */
    public static void launchPage(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
