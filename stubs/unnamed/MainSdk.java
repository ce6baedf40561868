package unnamed;

import android.app.Application;

/**
 * Stand-in for the maker's ad SDK (not served): its start keeps the app's parameters.
 */
public final class MainSdk {

    private static SdkParams sParams;

    private MainSdk() {
    }

    public static void init(Application application, SdkParams params) {
        sParams = params;
        LogUtil.log("MainSdk", "init " + params.appName);
    }

    static SdkParams getParams() {
        return sParams;
    }
}
