/*
 * Sends analytics payloads to a commerce host as JSON POST requests through the inherited request
 * builder. Each of the three senders resolves its host with getHostCommerceNew and wraps the
 * caller's data in a fresh outer JSONObject under decoded keys. It then hands success and failure
 * to the caller's Volley listeners. uploadSensorsData AES-encrypts the body and adds a type and a
 * flag, postJson sends the data as is, and postFlaggedJson sends it as is beside a true flag. No
 * state is kept between calls, so the methods can be called in any order.
 */
package com.obraren.sceneadsdk.sensorsdata;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.JSONUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfigManager;
import unnamed.StringDecoder;

/**
 * 神策数据上传控制器
 */
public class SensorsDataUploadNetController extends BaseNetController {

    /**
     * Log tag used by the request logging in all three senders.
     */
    public static final String TAG = StringDecoder.decode("");

    public SensorsDataUploadNetController(Context context) {
        super(context);
    }

    /**
     * Builds and queues one POST; the request is asynchronous, so this returns before either
     * listener is called. With a null bodyJson only the type is sent, and nothing is encrypted or
     * logged.
     */
    public void uploadSensorsData(String type, JSONObject bodyJson, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String host = getHostCommerceNew(StringDecoder.decode(""));
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put(StringDecoder.decode(""), type);
            if (bodyJson != null) {
                // The encrypted string stands in for the body, and the boolean beside it is set
                // only together with that encrypted value.
                String encrypt = AESUtils.encrypt(bodyJson.toString());
                requestJson.put(StringDecoder.decode(""), encrypt);
                requestJson.put(StringDecoder.decode(""), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If encryption or a put fails, the raw body is put under a key instead, so the
            // request still goes out unencrypted. Any keys put before the failure stay in the
            // object.
            try {
                requestJson.put(StringDecoder.decode(""), bodyJson);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        // The log shows the type with the unencrypted body rather than requestJson. Any failure
        // while building or formatting it is swallowed, so logging cannot stop the upload.
        if (AdConfigManager.isDebug() && bodyJson != null) {
            try {
                JSONObject tmp = new JSONObject();
                tmp.put(StringDecoder.decode(""), type);
                tmp.put(StringDecoder.decode(""), bodyJson);
                LogUtils.logd(TAG, JSONUtils.formatJson(tmp.toString()));
            } catch (Exception e) {
            }
        }
        // With 3 retries and the default backoff multiplier of 1, Volley doubles the timeout on
        // each retry. Starting from the default 2500 ms, attempts wait about 2500, 5000, 10000 and
        // 20000 ms, four attempts in all.
        requestBuilder()
                .Url(host)
                .Json(requestJson)
                .retryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        System.out.println("i will go to cinema but not a kfc");
    }


    /**
     * Overrides the base controller's hook with a name decoded afresh on each call.
     */
    @Override
    public String getFunName() {
        String funName = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return funName;
    }

    /**
     * Sends data unencrypted, nested under one decoded key. Unlike uploadSensorsData, it logs the
     * whole request on every call, not only in debug builds. A null data makes org.json drop the
     * key, leaving an empty object.
     */
    public void postJson(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String host = getHostCommerceNew(StringDecoder.decode(""));
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.logd(TAG, JSONUtils.formatJson(requestJson.toString()));
        requestBuilder()
                .Url(host)
                .Json(requestJson)
                .retryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Works like postJson but first puts a true flag under a second decoded key, giving a
     * two-field body; host, method and retry policy match the other senders.
     */
    public void postFlaggedJson(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String host = getHostCommerceNew(StringDecoder.decode(""));
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put(StringDecoder.decode(""), true);
            requestJson.put(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.logd(TAG, JSONUtils.formatJson(requestJson.toString()));
        requestBuilder()
                .Url(host)
                .Json(requestJson)
                .retryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        for (int i = 0; i < 10; i++) {
        }
    }

}
