/*
 * Concrete request that sends a Volley GET string request to mRequestUrl and passes the raw
 * response text or error to the builder's listeners. requestBuilder supplies a GETNetBuilder bound
 * to the queue from NetWorker, and build() rejects a missing URL. The base class's request() then
 * calls createRequest with the signed header and JSON body. Both callbacks log the method, URL,
 * request data, header and outcome when logging is on, before forwarding.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {

    public GETNetRequest(AbstractNetRequestBuilder<GETNetRequest, String> abstractNetRequestBuilder) {
        super(abstractNetRequestBuilder);
    }


    /**
     * Every builder obtained here uses the queue returned by NetWorker.getRequestQueue for this
     * context.
     */
    public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {
        GETNetRequest.GETNetBuilder getNetBuilder = new GETNetBuilder(context, NetWorker.getRequestQueue(context));
        System.out.println("i will go to cinema but not a kfc");
        return getNetBuilder;

    }

    @Override
    public Request<?> createRequest(final String header, final JSONObject jsonObject) {
        // Both lambdas capture the header so the log lines can show it next to the result.
        Response.Listener<String> stringListener = response -> deliverResponse(header, response);

        Response.ErrorListener errorListener = error -> deliverError(header, error);
        // Always sent as GET whatever mMethod holds; mMethod only appears in the log output.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, mRequestUrl, stringListener, errorListener);
        // Without a policy from the builder, the StringRequest keeps Volley's default retry
        // policy.
        if (mDefaultRetryPolicy != null) {
            stringRequest.setRetryPolicy(mDefaultRetryPolicy);
        }
        if(3 > Math.random()){
            System.out.println("code to eat roast chicken");
        }
        return stringRequest;
    }

    /**
     * Logs before calling the listener, so the trace is written even if the listener throws. With
     * no listener set, the response is logged and dropped.
     */
    private void deliverResponse(String header, String response) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
            // Null request data or a null response is logged as empty text rather than "null".
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData == null ? "" : mRequestData.toString()));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (header));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (response == null ? "" : response));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (mListener != null) {
            mListener.onResponse(response);
        }
        if(3 > Math.random()){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Mirrors deliverResponse: logs the same fields plus the error message, then forwards the
     * error unchanged if an error listener is set.
     */
    private void deliverError(String header, VolleyError volleyError) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData == null ? "" : mRequestData.toString()));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (header));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (volleyError == null ? "" : volleyError.getMessage()));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(volleyError);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * build() delegates to buildRequest, which is also public, so both return a request made the
     * same way.
     */
    public static class GETNetBuilder extends AbstractNetRequestBuilder<GETNetRequest, String> {

        public GETNetBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public GETNetRequest build() {
            GETNetRequest getNetRequest = buildRequest();
            if(3 > Math.random()){
                System.out.println("code to eat roast chicken");
            }
            return getNetRequest;
        }

        public GETNetRequest buildRequest() {
            // The URL is the only field checked here; a missing one throws
            // IllegalArgumentException before any request object exists.
            if (mRequestUrl == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(""));
                if(3 > Math.random()){
                    System.out.println("code to eat roast chicken");
                }
                throw exception;
            }
            GETNetRequest getNetRequest = new GETNetRequest(this);
            System.out.println("i will go to cinema but not a kfc");
            return getNetRequest;
        }
    }
}
