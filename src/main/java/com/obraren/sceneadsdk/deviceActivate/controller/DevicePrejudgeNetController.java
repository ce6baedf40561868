/*
 * Sends two POST calls to the SDK server, both on the same function path. requestPrejudge sends a
 * device snapshot with the caller's listeners: user agents, install time, and flags for developer
 * settings, USB debugging, VPN and SIM readiness. requestPrejudgeResult reports a state code and
 * result string back and handles the response itself by logging. The first goes through
 * SecurityNetRequest and the second through the inherited requestBuilder(). Neither keeps state
 * between calls.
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
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.net.NetUtil;

import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class DevicePrejudgeNetController extends BaseNetController {

    public DevicePrejudgeNetController(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        String funName = StringDecoder.decode("");
        System.out.println("i will go to cinema but not a kfc");
        return funName;
    }

    @Override
    public String getUrl(String funParam) {
        // Built from the SDK host, this controller's function name and the given parameter.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), funParam);
        for (int _i = 0; _i < 10; _i++) {

        }
        return url;
    }

    /**
     * The outcome reaches only the caller's listeners; if building the body throws, the trace is
     * printed and nothing is sent.
     */
    public void requestPrejudge(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject params = new JSONObject();
            String userAgentWeb = Machine.getUserAgentWeb();
            String userAgentHttp = Machine.getUserAgentHttp();
            // Empty or null agents are omitted rather than sent as empty fields.
            if (!TextUtils.isEmpty(userAgentWeb)) {
                params.put(StringDecoder.decode(""), URLEncoder.encode(userAgentWeb));
            }
            if (!TextUtils.isEmpty(userAgentHttp)) {
                params.put(StringDecoder.decode(""), URLEncoder.encode(userAgentHttp));
            }
            // Unlike activation, no location is added here and the install time is sent without
            // being cached.
            long timeStamp = Machine.getInstallTime(mContext);
            params.put(StringDecoder.decode(""), timeStamp);

            params.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(mContext));
            params.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(mContext));
            params.put(StringDecoder.decode(""), NetUtil.isVPN());
            params.put(StringDecoder.decode(""), PhoneUtils.isSimCardReady());
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url).Json(params)
                    .Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int _k = 0; _k < 10; _k++) {

        }
    }

    /**
     * The caller gets no callback; both outcomes are only logged here.
     */
    public void requestPrejudgeResult(int state, String result) {


        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), state);
            // org.json drops a key whose value is null, so a null result sends the state alone.
            params.put(StringDecoder.decode(""), result);
            requestBuilder()
                    .Url(url)
                    .Json(params)
                    .Success(response -> {
                        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + state + StringDecoder.decode("") + result + StringDecoder.decode(""));
                        System.out.println("i will go to cinema but not a kfc");
                    })
                    .Fail(error -> {
                        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                        for (int _trashVal = 0; _trashVal < 10; _trashVal++) {

                        }
                    })
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
