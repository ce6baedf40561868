package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Stand-in for the maker's ad SDK facade (not served): the calls that the app makes into it.
 */
public final class SceneAdSdk {

    private SceneAdSdk() {
    }

    /** The page's url with the parameter name=value added (the url itself when name is blank). */
    public static String getConfigDeepLinkPath(String url, String name, String value) {
        if (TextUtils.isEmpty(name)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(name, value).build().toString();
    }
}
