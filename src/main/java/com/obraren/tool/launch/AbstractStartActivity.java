/*
 * Runs the launch sequence as a chain of callbacks: privacy consent, a server check on whether to
 * request a permission, device activation, an optional splash ad, channel upload, a blacklist
 * query, a review-status query, and finally the subclass hook doSomethingAfterAuditRequest. Each
 * step starts the next from its callback, so the order depends on the remote replies and not on
 * the call order in one method. Shared state lives in AppConfig, and several steps branch on
 * AppConfig.isInitDone(). A subclass drives this by calling checkPrivacy and must supply loadAd
 * and doSomethingAfterAuditRequest.
 */
package com.obraren.tool.launch;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.starbaba.launch.R;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.service.IToolHiService;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.util.List;

import unnamed.AdConfigManager;
import unnamed.ApiManager;
import unnamed.AppConfig;
import unnamed.ChannelUtil;
import unnamed.ErrorHandler;
import unnamed.HiResult;
import unnamed.LogUtil;
import unnamed.PrivacyCallback;
import unnamed.ReviewConfig;
import unnamed.ServiceLocator;
import unnamed.SpHelper;
import unnamed.SplashCallback;
import unnamed.StringDecoder;
import unnamed.ThreadUtil;
import unnamed.TrackManager;

/**
 * 描述：启动的Activity，主要题目上是启动页的逻辑管理
 *
 */
public abstract class AbstractStartActivity extends AppCompatActivity {

    /**
     * Tells the common service, if one is registered, that this activity was created. The
     * first-run block calls initModules once and then sets the flag, so later launches skip it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ServiceLocator.getInstance().getCommonService() != null) {
            ServiceLocator.getInstance().getCommonService().onActivityCreate(this);
        }
        if (!AppConfig.isFirstRunDone()) {
            LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
            ApiManager.initModules();
            AppConfig.setFirstRunDone(true);
        }
    }

    /**
     * 主动申请权限
     */
    public void applyPermission() {
        // The permission guide is shown only when the stored flag is set and the device runs
        // Android 9 (API 28) or lower. Every other case goes straight on to device activation.
        if (SpHelper.getBoolean(StringDecoder.decode("")) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtil.logFlag(StringDecoder.decode(""), false);
            // The guide reports its result asynchronously. Granted or denied, the callback marks
            // the stored key done and continues the chain, so a refusal does not stop the launch.
            PermissionGuideActivity.start(this, getResources().getString(R.string.imei_permission_tips), new PermissionGuideActivity.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean requestSuccess, List<String> grantedList, List<String> deniedList) {
                    LogUtil.log(StringDecoder.decode(""), StringDecoder.decode("") + requestSuccess);
                    LogUtil.logFlag(StringDecoder.decode(""), requestSuccess);
                    SpHelper.markDone(StringDecoder.decode(""));
                    doAfterObtainPermission();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            }, StringDecoder.decode(""));
        } else {
            LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtil.logFlag(StringDecoder.decode(""), false);
            doAfterObtainPermission();
        }
    }

    /**
     * Empty hook that a subclass may override; nothing in this class calls it.
     */
    public void doAfterSetWallpaper() {

    }

    /**
     * Called from checkPrivacy only while AppConfig.isInitDone() is false. It then runs alongside
     * the asynchronous permission check rather than after it.
     */
    public abstract void loadAd();

    /**
     * Entry point of the launch chain. With no stored activity channel the privacy dialog is shown
     * first. With a stored channel, consent is treated as already given and the same steps run at
     * once.
     */
    public void checkPrivacy() {
        LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
        if (TextUtils.isEmpty(AppConfig.getActivityChannel())) {
            LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
            AdConfigManager.showPrivacyDialog(this, new PrivacyCallback() {
                @Override
                public void onAgree() {
                    // Ads are switched off for the application before the rest of the chain
                    // continues after consent.
                    AdConfigManager.setShowAd(getApplication(), false);
                    LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    AppConfig.setPrivacyAgreed(true);
                    ApiManager.onPrivacyAgreed();
                    LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    // The permission check is started before loadAd. Its result arrives later, so
                    // ad loading does not wait for it.
                    checkRequestPermission();
                    if (!AppConfig.isInitDone()) {
                        LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
                        loadAd();
                    }
                    System.out.println("i will go to cinema but not a kfc");
                }

                @Override
                public void onError(int errCode) {
                    // Error code 2 clears the stored activity channel, the privacy flag and the
                    // tracking channel. The next launch therefore shows the dialog again. No error
                    // code continues the launch chain.
                    if (errCode == 2) {
                        AppConfig.setActivityChannel("");
                        AppConfig.setPrivacyAgreed(false);
                        TrackManager.setChannel("");
                    }
                    LogUtil.log(StringDecoder.decode(""), errCode + "");
                    if (3.0 > Math.random()) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        } else {
            // Same sequence as onAgree, minus the dialog and the ad switch-off.
            ApiManager.onPrivacyAgreed();
            AppConfig.setPrivacyAgreed(true);
            LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
            checkRequestPermission();
            if (!AppConfig.isInitDone()) {
                LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
                loadAd();
            }
        }
    }

    /**
     * Asks the server whether the permission should be requested. A failed request skips the
     * permission step and proceeds to device activation.
     */
    public void checkRequestPermission() {
        ApiManager.getInstance().fetchPermissionStatus(new IResponse() {
            @Override
            public void onSuccess(Object data) {
                handlePermissionStatus((Boolean) data);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onFailure(String code, String errorMessage) {
                LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
                doAfterObtainPermission();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            public void handlePermissionStatus(Boolean needRequest) {
                // True leads to applyPermission, which may still skip the guide by API level.
                // False goes straight to device activation.
                if (needRequest) {
                    LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    applyPermission();
                } else {
                    LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    doAfterObtainPermission();
                }
                System.out.println("i will go to cinema but not a kfc");
            }
        });
    }

    /**
     * Requests device activation with argument 1. The reply, possibly null, is handled by
     * handleDeviceActivate.
     */
    public void doAfterObtainPermission() {
        LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
        AdConfigManager.requestDeviceActivate(1, deviceActivateBean -> handleDeviceActivate(deviceActivateBean));
    }

    private void handleDeviceActivate(@Nullable DeviceActivateBean deviceActivateBean) {
        // A null reply or an empty activityChannel skips channel storage, the splash ad and the
        // SDK start. The flow jumps to the blacklist query.
        if (deviceActivateBean != null && !TextUtils.isEmpty(deviceActivateBean.activityChannel)) {
            String activityChannel = deviceActivateBean.activityChannel;
            LogUtil.log(StringDecoder.decode(""), StringDecoder.decode("") + activityChannel + StringDecoder.decode("") + ChannelUtil.getChannel(getApplicationContext()) + StringDecoder.decode("") + deviceActivateBean.isNatureChannel);
            // The channel is written to AppConfig and TrackManager before the splash ad. The later
            // upload in uploadActivityChannel reads it back from AppConfig.
            AppConfig.setActivityChannel(activityChannel);
            TrackManager.setChannel(activityChannel);
            AppConfig.setNatureChannel(deviceActivateBean.isNatureChannel);
            AppConfig.setWinningIdea(deviceActivateBean.winningIdea);
            LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
            AdConfigManager.showSplashAd(this, new SplashCallback() {

                @Override
                public void onResult(boolean showAd) {
                    LogUtil.log(StringDecoder.decode("") + showAd, StringDecoder.decode("") + showAd);
                    // When no ad will be shown, the app is made usable right away. Otherwise the
                    // flow waits for onComplete.
                    if (!showAd) {
                        appUsable();

                    }
                    System.out.println("i will go to cinema but not a kfc");
                }

                @Override
                public void onComplete() {
                    LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    // Also calls appUsable. If onResult(false) and onComplete both fire, appUsable
                    // runs once for each.
                    appUsable();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        } else {
            LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
            requestBlacklist();
        }
    }


    /**
     * Starts the SDK and uploads the channel; both lie on the path after the splash ad.
     */
    private void appUsable() {
        //启动初始化
        if (!AppConfig.isInitDone()) {
            // SDK init is posted with a 1000 ms delay and only while init is not done. The channel
            // upload below starts immediately and does not wait for it.
            ThreadUtil.runDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    ApiManager.getInstance().initSdk(getApplication());
                    long currentTimeMillis = System.currentTimeMillis();
                    if (System.currentTimeMillis() < currentTimeMillis) {
                        System.out.println("Time travelling, woo hoo!");
                    }
                }
            }, 1000);
        }
        uploadActivityChannel();
    }


    /**
     * If ApiManager.getInstance() returns null, nothing is uploaded and the chain ends here
     * without reaching the blacklist or review steps.
     */
    private void uploadActivityChannel() {
        if (ApiManager.getInstance() != null) {
            // Sends the current activity channel and the init flag as read at this moment. Success
            // and failure both continue to requestBlacklist, so the upload result never blocks the
            // launch.
            ApiManager.getInstance().uploadChannel(getApplicationContext(), false, AppConfig.getActivityChannel(), AppConfig.isInitDone(), new IResponse<Object>() {
                @Override
                public void onSuccess(Object result) {
                    requestBlacklist();
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onFailure(String code, String errorMessage) {
                    requestBlacklist();
                    ErrorHandler.getInstance().handle();
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
            // Called right after the upload is issued, not from its callback, so it can run before
            // the upload finishes.
            ApiManager.getInstance().onAppStart(getApplicationContext());
        }
    }


    /**
     * Queries whether this device is blacklisted. Either outcome leads to requestReviewStatus.
     */
    public void requestBlacklist() {
        ApiManager.getInstance().fetchBlacklist(new IResponse() {
            @Override
            public void onSuccess(Object data) {
                handleBlacklist((JSONObject) data);
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onFailure(String code, String errorMessage) {
                LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
                requestReviewStatus();
                for (int i = 0; i < 10; i++) {
                }
            }

            public void handleBlacklist(JSONObject data) {
                // The stored blacklist value is overwritten only when the reply contains the key.
                // A null reply or a missing key leaves the previous state unchanged.
                if (data != null && data.containsKey(StringDecoder.decode(""))) {
                    boolean inBlacklist = data.getBoolean(StringDecoder.decode(""));
                    AppConfig.setInBlacklist(inBlacklist);
                }

                LogUtil.log(StringDecoder.decode(""), StringDecoder.decode("") + AppConfig.getBlacklistState());

                requestReviewStatus();
                long currentTimeMillis = System.currentTimeMillis();
                if (System.currentTimeMillis() < currentTimeMillis) {
                    System.out.println("Time travelling, woo hoo!");
                }
            }

        });
    }

    /**
     * Fetches the review flag. Success stores it with AppConfig.setAuditMode; failure keeps the
     * previously stored value. Both paths end in setReviewStatus.
     */
    public void requestReviewStatus() {
        LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
        if (ApiManager.getInstance() != null) {
            ApiManager.getInstance().fetchReviewStatus(getApplicationContext(), new IResponse() {
                @Override
                public void onSuccess(Object data) {
                    handleReviewStatus((Boolean) data);
                    long currentTimeMillis = System.currentTimeMillis();
                    if (System.currentTimeMillis() < currentTimeMillis) {
                        System.out.println("Time travelling, woo hoo!");
                    }
                }

                @Override
                public void onFailure(String code, String errorMessage) {
                    LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    setReviewStatus();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                public void handleReviewStatus(Boolean isReview) {
                    LogUtil.log(StringDecoder.decode(""), StringDecoder.decode("") + isReview);
                    AppConfig.setAuditMode(isReview);
                    setReviewStatus();
                    if (3.0 > Math.random()) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        }
    }


    /**
     * Applies the stored audit mode and hands the result to the subclass. In audit mode every path
     * reaches doSomethingAfterAuditRequest before returning; otherwise it comes from the
     * Hi-service callback, or directly when that service is absent.
     */
    public void setReviewStatus() {
        // In audit mode the ad layer is put in review mode and the audit, launch and debug configs
        // are disabled. The early return also skips the Hi service and the stat record below.
        if (AppConfig.isAuditMode()) {
            AdConfigManager.setReviewMode(true);
            ServiceLocator.getInstance().getAuditConfig().setAuditEnabled(false);
            ServiceLocator.getInstance().getLaunchConfig().setLaunchEnabled(false);
            ServiceLocator.getInstance().getDebugConfig().setDebugEnabled(false);
            LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
            TrackManager.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            if (AppConfig.isInitDone()) {
                TrackManager.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            doSomethingAfterAuditRequest(AppConfig.isAuditMode());
            return;
        }
        // The permission module is initialised only when the audit config is not initialised and
        // AppConfig init is not done.
        if (!ServiceLocator.getInstance().getAuditConfig().isInitialized()) {
            if (!AppConfig.isInitDone()) {
                ApiManager.initPermissionModule();
            }
        }
        IToolHiService toolHiService = ServiceLocator.getInstance().getToolHiService();
        if (toolHiService != null) {
            // The subclass hook then runs from the fetchStatus callback, after any popup has been
            // shown.
            toolHiService.fetchStatus(result -> handleHiResult(result));
        } else {
            doSomethingAfterAuditRequest(AppConfig.isAuditMode());
        }
        // Recorded and flushed right after fetchStatus is issued, so this happens before the Hi
        // callback returns.
        ServiceLocator.getInstance().getStatService().record(ReviewConfig.getReviewKey(), ReviewConfig.getReviewInfo().getReviewValue());
        ServiceLocator.getInstance().getStatService().flush();
    }

    /**
     * Final step of the launch chain. It receives AppConfig.isAuditMode() as read when the call is
     * made.
     */
    public abstract void doSomethingAfterAuditRequest(boolean isReview);

    /**
     * Adapts the status callback. It shows or tracks the result, then calls the subclass hook, and
     * returns null.
     */
    private HiResult handleHiResult(Boolean result) {
        openHi(result);
        doSomethingAfterAuditRequest(AppConfig.isAuditMode());
        return null;
    }

    /**
     * True shows the popup, looking the service up again and skipping the popup if it is now null.
     * False records a tracking event instead.
     */
    private void openHi(Boolean result) {
        if (result) {
            IToolHiService toolHiService = ServiceLocator.getInstance().getToolHiService();
            if (toolHiService != null) {
                toolHiService.showPopup(AbstractStartActivity.this);
            }
        } else {
            TrackManager.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    /**
     * Only delegates to the superclass; subclasses may override it.
     */
    @Override
    public void finish() {
        super.finish();
    }
}
