package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvaria.cleaner.R;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;

/**
 * Stand-in for the maker's ad SDK facade (not served): the calls that the app makes into it.
 */
public final class AdConfigManager {

    private AdConfigManager() {
    }

    // Launch flow: privacy dialog, device activation, splash ad, review mode, show-ad flag.
    // The device activation that the SDK's server would answer is handed in with setDeviceActivation
    // (none: the device is not activated).

    /** The error code of a refused privacy dialog. */
    public static final int ERROR_PRIVACY_REFUSED = 2;

    private static DeviceActivateBean sDeviceActivation;
    private static boolean sShowAd = true;
    private static boolean sReviewMode;

    public interface DeviceActivateCallback {
        void onResult(DeviceActivateBean deviceActivateBean);
    }

    /** The SDK's privacy dialog, made of the app's SDK parameters (icon, title, description). */
    public static void showPrivacyDialog(Activity activity, PrivacyCallback callback) {
        SdkParams params = MainSdk.getParams();
        new AlertDialog.Builder(activity)
                .setIcon(params.iconRes)
                .setTitle(params.title)
                .setMessage(params.desc)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agree, (dialog, which) -> callback.onAgree())
                .setNegativeButton(R.string.privacy_refuse, (dialog, which) -> callback.onError(ERROR_PRIVACY_REFUSED))
                .show();
    }

    public static void setShowAd(Application application, boolean showAd) {
        sShowAd = showAd;
    }

    public static void setDeviceActivation(DeviceActivateBean deviceActivation) {
        sDeviceActivation = deviceActivation;
    }

    public static void requestDeviceActivate(int type, DeviceActivateCallback callback) {
        DeviceActivateBean activation = sDeviceActivation;
        ThreadUtil.runDelayed(() -> callback.onResult(activation), 0);
    }

    /** Shows no ad: with the show-ad flag set the ad is over at once (onComplete), else onResult(false). */
    public static void showSplashAd(Activity activity, SplashCallback callback) {
        callback.onResult(sShowAd);
        if (sShowAd) {
            ThreadUtil.runDelayed(callback::onComplete, 0);
        }
    }

    public static void setReviewMode(boolean reviewMode) {
        sReviewMode = reviewMode;
    }

    /** Opens a deep link path with whatever handles it. */
    public static void launchPage(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
