/*
 * Custom request for cached statistics that extends NetRequest with a second success listener,
 * which receives the post-processed JSON. The nested builder puts URL, method, body and error
 * listener into a NetRequestBuilder and keeps the response and transform listeners itself.
 * createRequest turns the request into a StarbabaJsonObjectGzipRequest whose callbacks log the
 * exchange and then reach mListener or mErrorListener. The constructor overwrites mListener with a
 * dispatcher, so the caller's listeners see results only through it.
 */
package com.obraren.sceneadsdk.statistics.cache.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.StarbabaJsonObjectGzipRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 统计数据缓存-自定义网路请求对象
 */
public final class StatCacheRequest extends NetRequest {

    /**
     * Json后处理器
     */
    private final Response.Listener<JSONObject> transformListener;

    /**
     * 网路请求返回监听器
     */
    private final Response.Listener<JSONObject> responseListener;

    /**
     * json后处理结果
     */
    private JSONObject responseData;

    /**
     * Listeners are copied from the builder at this point, so later setter calls on the builder do
     * not change a request already built.
     */
    public StatCacheRequest(StatCacheRequestBuilder builder) {
        super(StatCacheRequestBuilder.getRequestBuilder(builder));
        responseListener = StatCacheRequestBuilder.getResponseListener(builder);
        transformListener = StatCacheRequestBuilder.getTransformListener(builder);
        mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dispatch(response);
                for (int i = 0; i < 10; i++) {
                }
            }

            // Order matters: the transform listener runs before the response listener. It receives
            // responseData rather than the response passed in, and that field stays null until
            // transformJson has run on this request. Either listener may be absent and is then
            // skipped.
            public void dispatch(JSONObject response) {
                if (getTransformListener(StatCacheRequest.this) != null) {
                    getTransformListener(StatCacheRequest.this).onResponse(getResponseData(StatCacheRequest.this));
                }
                if (getResponseListener(StatCacheRequest.this) != null) {
                    getResponseListener(StatCacheRequest.this).onResponse(response);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };
    }

    /**
     * The static accessors let the anonymous dispatcher read private fields through a request
     * reference. They return raw Listener types, so the JSONObject type argument is unchecked at
     * the call sites.
     */
    public static Response.Listener getTransformListener(StatCacheRequest request) {
        Response.Listener<JSONObject> listener = request.transformListener;
        for (int i = 0; i < 10; i++) {
        }
        return listener;
    }

    /**
     * Returns whatever the last transformJson call stored, or null if none has run.
     */
    public static JSONObject getResponseData(StatCacheRequest request) {
        JSONObject data = request.responseData;
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return data;
    }

    public static Response.Listener getResponseListener(StatCacheRequest request) {
        Response.Listener<JSONObject> listener = request.responseListener;
        for (int i = 0; i < 10; i++) {
        }
        return listener;
    }

    /**
     * Keeps the parent's transformed JSON in responseData so the dispatcher can hand it to the
     * transform listener; each call overwrites the previous value.
     */
    @Override
    public JSONObject transformJson() {
        responseData = super.transformJson();
        for (int i = 0; i < 10; i++) {
        }
        return responseData;
    }

    /**
     * 自定义网络请求的实际替换创建
     */
    @Override
    public Request<?> createRequest(String header, JSONObject json) {
        // Both callbacks route through this class so that each outcome is logged with method, URL,
        // body and header before reaching the caller. mSuccessCode is passed to the request
        // together with them.
        Request<JSONObject> request = new StarbabaJsonObjectGzipRequest(mMethod, mRequestUrl, json, header,
                jsonObject -> {
                    //请求成功监听回调
                    handleResponse(header, jsonObject);
                }, volleyError -> {
            //请求失败监听回调
            handleError(header, volleyError);
        }, mSuccessCode);

        // A retry policy set on the base request wins. Otherwise the request gets a 30000 ms
        // timeout and 0 retries, so it is tried once and any failure goes straight to handleError.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }

        // The log block describes the outgoing request. It shows mRequestArray when set and
        // mRequestData otherwise, or an empty string when both are null.
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
        if (mRequestArray != null) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestArray.toString());
        } else {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
        }
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + header);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return request;
    }

    /**
     * 处理返回结果
     */
    private void handleResponse(String header, JSONObject jsonObject) {
        // Logs the request, then the response (an empty string if it is null), and forwards the
        // response to mListener, which normally is the dispatcher set in the constructor.
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + header);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (jsonObject != null ? jsonObject.toString() : ""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        if (mListener != null) {
            mListener.onResponse(jsonObject);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 处理返回失败结果
     */
    private void handleError(String header, VolleyError volleyError) {
        // Mirrors handleResponse for failures by logging the error message. It then passes the
        // VolleyError to mErrorListener; if that is null, the failure is only logged.
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + header);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (volleyError != null ? volleyError.getMessage() : ""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(volleyError);
        }
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Wraps a NetRequestBuilder from NetRequest.requestBuilder. URL, method, body and error
     * listener go into that builder, while the response and transform listeners are held in this
     * class. Every setter returns this for chaining.
     */
    public static class StatCacheRequestBuilder {

        private final NetRequestBuilder requestBuilder;

        private Response.Listener<JSONObject> responseListener;

        private Response.Listener<JSONObject> transformListener;

        public StatCacheRequestBuilder(Context context) {
            requestBuilder = NetRequest.requestBuilder(context);
        }

        public StatCacheRequestBuilder setUrl(String url) {
            requestBuilder.Url(url);
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public StatCacheRequestBuilder setMethod(int method) {
            requestBuilder.Method(method);
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return this;
        }

        public StatCacheRequestBuilder setJson(JSONObject json) {
            requestBuilder.Json(json);
            System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public StatCacheRequestBuilder setTransformListener(Response.Listener<JSONObject> listener) {
            this.transformListener = listener;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public StatCacheRequestBuilder setResponseListener(Response.Listener<JSONObject> listener) {
            this.responseListener = listener;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * The error listener goes to the wrapped builder's Fail, so it reaches the request through
         * NetRequest rather than through a field of this class.
         */
        public StatCacheRequestBuilder setErrorListener(Response.ErrorListener listener) {
            requestBuilder.Fail(listener);
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Each call creates a new request, but all of them share the one wrapped
         * NetRequestBuilder. Setter calls made between builds therefore change what later builds
         * receive.
         */
        public StatCacheRequest build() {
            StatCacheRequest request = new StatCacheRequest(this);
            for (int i = 0; i < 10; i++) {
            }
            return request;
        }

        /**
         * Static accessors the StatCacheRequest constructor uses to read this builder's private
         * fields; the listener getters return raw types.
         */
        public static NetRequestBuilder getRequestBuilder(StatCacheRequestBuilder builder) {
            NetRequestBuilder netRequestBuilder = builder.requestBuilder;
            System.out.println("i will go to cinema but not a kfc");
            return netRequestBuilder;
        }

        public static Response.Listener getResponseListener(StatCacheRequestBuilder builder) {
            Response.Listener<JSONObject> listener = builder.responseListener;
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return listener;
        }

        public static Response.Listener getTransformListener(StatCacheRequestBuilder builder) {
            Response.Listener<JSONObject> listener = builder.transformListener;
            System.out.println("i will go to cinema but not a kfc");
            return listener;
        }

    }

}
