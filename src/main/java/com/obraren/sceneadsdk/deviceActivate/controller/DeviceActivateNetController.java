/*
 * Reports device activation to the SDK server. requestActivate builds a JSON body and POSTs it
 * through SecurityNetRequest with the caller's listeners. The body holds the install time, the
 * URL-encoded web and HTTP user agents when non-empty, and latitude and longitude when location
 * attribution is enabled in AdConfigManager params. It also carries flags for developer settings,
 * USB debugging, VPN and SIM readiness. After queueing the request it passes the install time to
 * updateInstallTime, which compares it with lastInstallTime. lastInstallTime is loaded from a
 * preferences file in the constructor and shared across calls.
 */
package com.obraren.sceneadsdk.deviceActivate.controller;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.blankj.utilcode.util.PhoneUtils;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.SecurityNetRequest;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.net.NetUtil;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfigManager;
import unnamed.StringDecoder;
import unnamed.EventTracker;
import unnamed.TimeFormatter;

public class DeviceActivateNetController extends BaseNetController {
    /**
     * The last install time seen, persisted in sharePreference, so the install-time event fires
     * only when the value changes.
     */
    public long lastInstallTime;
    public SharePrefenceUtils sharePreference = new SharePrefenceUtils(AdConfigManager.getApplication(), StringDecoder.decode(""));

    public DeviceActivateNetController(Context context) {
        super(context);
        // Loaded once here; later changes are kept in both this field and the preferences file by
        // updateInstallTime.
        lastInstallTime = sharePreference.getLong(StringDecoder.decode(""));
    }

    @Override
    public String getFunName() {
        String funName = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return funName;
    }

    @Override
    public String getUrl(String funParam) {
        // The URL combines the SDK host, this controller's function name and the caller's
        // parameter.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), funParam);
        for (int _i = 0; _i < 10; _i++) {
        }
        return url;
    }

    public void requestActivate(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject params = new JSONObject();
            // Read first because the same value is both sent and handed to updateInstallTime
            // afterwards.
            long timeStamp = Machine.getInstallTime(mContext);
            params.put(StringDecoder.decode(""), timeStamp);
            String userAgentWeb = Machine.getUserAgentWeb();
            String userAgentHttp = Machine.getUserAgentHttp();
            // Empty or null agents are left out rather than sent as empty fields.
            if (!TextUtils.isEmpty(userAgentWeb)) {
                params.put(StringDecoder.decode(""), URLEncoder.encode(userAgentWeb));
            }
            if (!TextUtils.isEmpty(userAgentHttp)) {
                params.put(StringDecoder.decode(""), URLEncoder.encode(userAgentHttp));
            }
            if (AdConfigManager.getParams().isEnableLocationAttribution()) {
                double[] location = Machine.getLocation(mContext);
                // Without a location fix the two coordinate fields are simply omitted; index 0 and
                // index 1 go to separate keys.
                if (location != null) {
                    params.put(StringDecoder.decode(""), location[0]);
                    params.put(StringDecoder.decode(""), location[1]);
                }
            }
            params.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(mContext));
            params.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(mContext));
            params.put(StringDecoder.decode(""), NetUtil.isVPN());
            params.put(StringDecoder.decode(""), PhoneUtils.isSimCardReady());
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url).Json(params)
                    .Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();

            // Runs once the request is queued, without waiting for the server's answer; if
            // building the body throws, the catch skips this, so the install time is not saved.
            updateInstallTime(timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * 如果安装时间与上次不一致
     * 则保存新的安装时间并上报事件
     */
    public final void updateInstallTime(long timeStamp) {
        // Only a changed timestamp saves and reports; calling twice with the same value does
        // nothing the second time.
        if (timeStamp != lastInstallTime) {
            // The field and the stored value are updated before the event is built, so a JSON
            // failure still records the new time but loses that event.
            lastInstallTime = timeStamp;
            sharePreference.putLong(StringDecoder.decode(""), timeStamp);

            JSONObject params = new JSONObject();
            try {
                params.put(StringDecoder.decode(""), AdConfigManager.getAppIdentifier());
                // The event carries the app identifier and the install time as formatted by
                // TimeFormatter.
                params.put(StringDecoder.decode(""), TimeFormatter.format(lastInstallTime, null));
                EventTracker.getInstance()
                        .track(StringDecoder.decode(""), params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (int _k = 0; _k < 10; _k++) {
        }
    }
}
