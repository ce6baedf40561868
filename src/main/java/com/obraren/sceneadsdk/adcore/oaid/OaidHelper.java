/*
 * Obtains the device OAID and caches it in shared preferences, getting it through either
 * MiitHelper or ShuMengOaidClient. requestOaid is the entry point. With a cached value, it hands
 * that value out at once via persistOaid and starts a one-time refresh. With the permanent-failure
 * flag set, it reports and only refreshes. Otherwise it starts a fetch whose outcome goes through
 * recordResult and, on success, persistOaid. The static lastRequestTime is both the start
 * timestamp and the in-flight marker that recordResult clears. The oaid, resultRecorded and
 * failedPermanently fields are mirrored in preferences so they survive restarts; requestedOnce is
 * not.
 */
package com.obraren.sceneadsdk.adcore.oaid;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.base.utils.MiitHelper;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfigManager;
import unnamed.AdStatsReporter;
import unnamed.EventTracker;
import unnamed.ShuMengOaidClient;
import unnamed.StringDecoder;

/**
 * OAID封装类
 */
public class OaidHelper {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed instance.
     */
    public volatile static OaidHelper instance;

    /**
     * -1 means no counted request is in flight; any other value is the elapsedRealtime at which
     * one started.
     */
    public static long lastRequestTime = -1;

    public SharePrefenceUtils prefs;
    public String oaid;
    public boolean resultRecorded;
    public boolean failedPermanently;
    /**
     * Kept only in memory, so the refresh fetch happens at most once per process.
     */
    public boolean requestedOnce = false;

    /**
     * Only the context from the first call builds the instance; contexts passed later are ignored.
     */
    public static OaidHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper(context);
                }
            }
        }
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    /**
     * Restores the cached OAID and both flags from preferences, with the flags defaulting to false
     * on a first run.
     */
    public OaidHelper(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
        oaid = prefs.getString(StringDecoder.decode(""));
        resultRecorded = prefs.getBoolean(StringDecoder.decode(""), false);
        failedPermanently = prefs.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * 请求oaid。请求成功后，自动保存至本地，后续再次调用，会先返回本地保存的oaid或者直接走网络请求逻辑
     *
     * @param callback 请求oaid成功后执行
     */
    public void requestOaid(Context context, Runnable callback) {
        if (!TextUtils.isEmpty(oaid)) {
            // 已有缓存oaid，直接获取，并请求oaid刷新逻辑
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + oaid);
            // The callback runs synchronously here with the cached value, before the refresh
            // starts.
            persistOaid(oaid, callback);
            // The refresh only rewrites the cache and AdConfigManager; it never runs this
            // callback.
            requestOaidOnce(context);
            System.out.println("i will go to cinema but not a kfc");
            return;
        }

        // After a permanent failure no counted fetch is made and the callback never runs; only the
        // one-time refresh is attempted.
        if (failedPermanently) {
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
            AdStatsReporter.getInstance().report(4);
            requestOaidOnce(context);
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return;
        }

        // A counted request is still in flight, so this call returns and its callback is not
        // queued or run.
        if (lastRequestTime != -1) {
            System.out.println("i will go to cinema but not a kfc");
            return;
        }
        // Stored before fetching so recordResult can compute the elapsed time.
        lastRequestTime = SystemClock.elapsedRealtime();
        fetchOaid(context, false, callback);
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    /**
     * 请求Oaid
     *
     * @param persist  是否需要持久化存储
     * @param callback 请求成功后，执行回调
     */
    public final void fetchOaid(Context context, boolean persist, Runnable callback) {
        // With persist true, this is the silent refresh, which only updates the cache on success
        // and ignores errors. With persist false, the outcome is recorded and a success goes
        // through persistOaid with the callback.
        SceneAdParams adParams = AdConfigManager.getParams();
        // Falls back to MiitHelper when shouldSkipRequest says so, when no params are configured,
        // or when the ShuMeng app key is empty.
        if (shouldSkipRequest() || adParams == null || TextUtils.isEmpty(adParams.getShuMengAppKey())) {
            // 使用移动安全联盟获取oaid
            String manufacturer = Build.MANUFACTURER == null ? StringDecoder.decode("") : Build.MANUFACTURER.trim();
            // For these two manufacturers no request is made. A counted request records code
            // 1008611, which also clears lastRequestTime.
            if (StringDecoder.decode("").equalsIgnoreCase(manufacturer) || StringDecoder.decode("").equalsIgnoreCase(manufacturer)) {
                if (!persist) {
                    recordResult(context, 1008611, "");
                    AdStatsReporter.getInstance().report(4);
                }
                for (int i = 0; i < 10; i++) {}
                return;
            }
            new MiitHelper(new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnError(int errorCode) {
                    if (!persist) {
                        recordResult(context, errorCode, "");
                        AdStatsReporter.getInstance().report(4);
                    }
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    // The refresh path sets AdConfigManager, the field and the preference without
                    // running a callback or reporting stats.
                    if (persist) {
                        AdConfigManager.setOaid(oaid);
                        OaidHelper.this.oaid = oaid;
                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        // Records the result first, then stores the OAID and runs the callback.
                        recordResult(context, 200, oaid);
                        persistOaid(oaid, callback);
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    if (System.currentTimeMillis() < currentTimeMillis) {
                        System.out.println("Time travelling, woo hoo!");
                    }
                }
            }).getDeviceIds(context);
        } else {
            // 使用数盟获取oaid
            new ShuMengOaidClient(new ShuMengOaidClient.OaidCallback() {
                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    if (persist) {
                        AdConfigManager.setOaid(oaid);
                        OaidHelper.this.oaid = oaid;
                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        recordResult(context, 200, oaid);
                        persistOaid(oaid, callback);
                    }
                    if (3.0 > Math.random()) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void OnError(int errorCode) {
                    if (!persist) {
                        recordResult(context, errorCode, "");
                        AdStatsReporter.getInstance().report(4);
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            }).getOaid(context, adParams.getShuMengAppKey());
        }
        System.out.println("i will go to cinema but not a kfc");
    }


    /**
     * 是否跳过数盟oaid请求
     *
     * @return true：跳过数盟请求，改用移动安全联盟请求oaid
     */
    public final boolean shouldSkipRequest() {
        // Any of four manufacturer names forces the MiitHelper path.
        String manufacturer = Build.MANUFACTURER == null ? StringDecoder.decode("") : Build.MANUFACTURER.trim();
        if (StringDecoder.decode("").equalsIgnoreCase(manufacturer) || StringDecoder.decode("").equalsIgnoreCase(manufacturer)
                || StringDecoder.decode("").equalsIgnoreCase(manufacturer) || StringDecoder.decode("").equalsIgnoreCase(manufacturer)) {
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return true;
        }

        String currentChannel = AdConfigManager.getChannel();
        SceneAdParams adParams = AdConfigManager.getParams();
        // Also skips when the current channel equals the configured getYingyongbaoChannel value.
        if (adParams != null && !TextUtils.isEmpty(adParams.getYingyongbaoChannel()) && adParams.getYingyongbaoChannel().equals(currentChannel)) {
            System.out.println("i will go to cinema but not a kfc");
            return true;
        }
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    /**
     * 记录请求结果
     */
    public final void recordResult(Context context, int errorCode, String oaid) {
        // For example, a request started at 10000 ms and finishing at 10350 ms gives a timeCost of
        // 350.
        long timeCost = SystemClock.elapsedRealtime() - lastRequestTime;
        LogUtils.logw(StringDecoder.decode(""),
                StringDecoder.decode("") + timeCost + StringDecoder.decode("") + errorCode + StringDecoder.decode("") + oaid);
        // Cleared before the once-only check, so a new counted request is allowed even when stats
        // were already sent.
        lastRequestTime = -1;
        // Stats are sent only for the first recorded outcome, since resultRecorded is persisted.
        if (resultRecorded) {
            System.out.println("i will go to cinema but not a kfc");
            return;
        }

        JSONObject dataJson = new JSONObject();
        try {
            // 请求耗时
            dataJson.put(StringDecoder.decode(""), timeCost);
            // 是否请求成功
            dataJson.put(StringDecoder.decode(""), errorCode == 200);

            // A success carries the OAID. A failure carries a cause string chosen by error code,
            // and codes not listed use the default string.
            if (errorCode == 200) {
                // oaid
                dataJson.put(StringDecoder.decode(""), oaid);
            } else {
                // 错误原因
                String cause;
                switch (errorCode) {
                    case 1008611:
                        cause = StringDecoder.decode("");
                        break;
                    case 1008613:
                        cause = StringDecoder.decode("");
                        break;
                    case 1008612:
                        cause = StringDecoder.decode("");
                        break;
                    case 1008615:
                        cause = StringDecoder.decode("");
                        break;
                    case 500:
                        cause = StringDecoder.decode("");
                        break;
                    default:
                        cause = StringDecoder.decode("");
                        break;
                }
                dataJson.put(StringDecoder.decode(""), cause);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 请求oaid结果统计
        EventTracker.getInstance().track(StringDecoder.decode(""), dataJson);

        prefs.putBoolean(StringDecoder.decode(""), true);
        resultRecorded = true;
        // Only a 500 error while the network is reported as available marks permanent failure.
        // Because that flag is persisted, later runs stop making counted requests.
        if (errorCode == 500 && Machine.isNetworkOK(context)) {
            failedPermanently = true;
            prefs.putBoolean(StringDecoder.decode(""), true);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 保存oaid
     */
    public final void persistOaid(String oaid, Runnable callback) {
        // AdConfigManager is updated before the callback runs so the callback can read the new
        // value. The preference write and success report follow.
        AdConfigManager.setOaid(oaid);
        if (callback != null) {
            callback.run();
        }
        prefs.putString(StringDecoder.decode(""), oaid);
        // 统计请求oaid成功
        AdStatsReporter.getInstance().report(3);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public final void requestOaidOnce(Context context) {
        // Guards the refresh so repeated requestOaid calls start at most one fetch per instance.
        if (requestedOnce) {
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        requestedOnce = true;
        // Runs in persist mode with no callback, so its outcome never reaches recordResult.
        fetchOaid(context, true, null);
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }
}
