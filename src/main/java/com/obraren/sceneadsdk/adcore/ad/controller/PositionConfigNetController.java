/*
 * Builds and sends the SDK's ad-position requests over Volley: each public method picks a URL,
 * optionally fills a JSON body, and sends a POST SecurityNetRequest whose outcome reaches only the
 * caller's listener and error listener. URLs come from NetSeverUtils on host 3, either directly or
 * through getNewUrl, which combines getFunName with a per-call parameter. Most methods switch that
 * parameter on AdConfigManager's group-package flag, and some add the shared request parameters
 * from RequestParamsManager. The class has no fields of its own, and every request is built with
 * AdConfigManager's context and the same retry policy.
 */
package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfigManager;
import unnamed.SdkVersionUtils;
import unnamed.StringDecoder;
import unnamed.RequestParamsManager;

public class PositionConfigNetController extends BaseNetController {

    static {
        StringDecoder.decode("");
    }

    /**
     * The context goes to BaseNetController; the request builders below use
     * AdConfigManager.getContext() instead.
     */
    public PositionConfigNetController(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        // Supplies the middle argument getNewUrl passes to NetSeverUtils.getUrl; it is decoded
        // again on every call.
        String funName = StringDecoder.decode("");
        System.out.println("i will go to cinema but not a kfc");
        return funName;
    }

    @Override
    public String getNewUrl(String funParam) {
        // getNewUrl always targets host 3, the same host the direct getUrl calls use, so changing
        // the host here does not move requestPositionConfig or requestPositionUrl.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), funParam);
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return url;
    }

    /**
     * 获取广告位配置
     */
    public void requestPositionConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Builds the URL straight from two decoded segments rather than via getNewUrl, so it does
        // not depend on getFunName.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode(""));

        // The body carries the group-package flag and the shared request parameters. A
        // JSONException is swallowed, so the request is still sent with whichever keys were put
        // before the failure.
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put(StringDecoder.decode(""), AdConfigManager.getConfig().isSupportGroupPackages());
            params.put(StringDecoder.decode(""), RequestParamsManager.getInstance().getRequestParam());
        } catch (JSONException e) {
        }

        // DefaultRetryPolicy(30000, 3, DEFAULT_BACKOFF_MULT) means a 30 s first timeout and up to
        // 3 retries; with Volley's default multiplier of 1 each retry doubles the timeout, so the
        // attempts wait 30, 60, 120 and 240 s. Every method here repeats this policy.
        SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdConfigManager.getContext())
                .Url(url)
                .Json(params)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)//post方式
                .retryPolicy(new DefaultRetryPolicy(30000,
                        3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                .build();

        request.request();
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    //获取广告位
    public void requestPositions(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url;
        // The group-package flag picks which decoded parameter getNewUrl receives; it is read on
        // each call, so a config change applies from the next request.
        if (AdConfigManager.getConfig().isSupportGroupPackages()) {
            url = getNewUrl(StringDecoder.decode(""));
        } else {
            url = getNewUrl(StringDecoder.decode(""));
        }

        // An empty JSON object, not null, is sent as the body, unlike requestPositionsNoJson.
        JSONObject params = new JSONObject();

        SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdConfigManager.getContext())
                .Url(url)
                .Json(params)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)//post方式
                .retryPolicy(new DefaultRetryPolicy(30000,
                        3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                .build();

        request.request();
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * 获得广告位URL
     */
    public void requestPositionUrl(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // No Json(...) is set, so this method gives the builder no body, and the URL bypasses
        // getNewUrl.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode(""));

        SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdConfigManager.getContext())
                .Url(url)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)//post方式
                .retryPolicy(new DefaultRetryPolicy(30000,
                        3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                .build();

        request.request();
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 获取广告位信息
     */
    public void postPositionConfigWithToken(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url;
        if (AdConfigManager.getConfig().isSupportGroupPackages()) {
            url = getNewUrl(StringDecoder.decode(""));
        } else {
            url = getNewUrl(StringDecoder.decode(""));
        }

        JSONObject params = new JSONObject();
        // Building and sending sit inside the try, so any exception reaches the caller as a
        // VolleyError on errorListener instead of being thrown; errorListener must therefore be
        // non-null.
        try {
            params.put(StringDecoder.decode(""), RequestParamsManager.getInstance().getRequestParam());

            SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdConfigManager.getContext())
                    .Url(url)
                    .Json(params)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000,
                            3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                    .build();

            request.request();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * 按版本获取广告位信息
     */
    public void postPositionConfigForVersion(String version, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url;
        if (AdConfigManager.getConfig().isSupportGroupPackages()) {
            url = getNewUrl(StringDecoder.decode(""));
        } else {
            url = getNewUrl(StringDecoder.decode(""));
        }

        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), version);
            params.put(StringDecoder.decode(""), RequestParamsManager.getInstance().getRequestParam());
            // 版本不低于220时上传标记
            SdkVersionUtils.VersionInfo sceneVersion = SdkVersionUtils.getVersionInfo(StringDecoder.decode(""));
            if (sceneVersion != null && sceneVersion.versionCode >= 220) {
                params.put(StringDecoder.decode(""), true);
            }

            SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdConfigManager.getContext())
                    .Url(url)
                    .Json(params)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000,
                            3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                    .build();

            request.request();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    //获取广告位
    public void requestPositionsTimed(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url;
        // Same URL choice, empty body and retry policy as requestPositions.
        if (AdConfigManager.getConfig().isSupportGroupPackages()) {
            url = getNewUrl(StringDecoder.decode(""));
        } else {
            url = getNewUrl(StringDecoder.decode(""));
        }

        JSONObject params = new JSONObject();

        SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdConfigManager.getContext())
                .Url(url)
                .Json(params)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)//post方式
                .retryPolicy(new DefaultRetryPolicy(30000,
                        3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                .build();

        request.request();
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    //获取广告位
    public void requestPositionsNoJson(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Skips the group-package check, always passing the same decoded parameter to getNewUrl,
        // and hands Json(null) as the body.
        String url = getNewUrl(StringDecoder.decode(""));

        SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdConfigManager.getContext())
                .Url(url)
                .Json(null)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)//post方式
                .retryPolicy(new DefaultRetryPolicy(30000,
                        3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                .build();

        request.request();
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }
}
