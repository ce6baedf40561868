/*
 * Builds Volley requests whose JSON body is encoded with EncodeUtils before sending and whose
 * response body is decoded before parsing. requestBuilder hands out a SecurityBuilder, and its
 * build() creates the SecurityNetRequest. That object's createRequest wraps everything in a
 * SecurityJsonObjectRequest. A response travels from parseNetworkResponse (decode) to
 * deliverResponse (status check and unwrap) and then to the JSON-parsing listener. From there it
 * reaches logAndDeliverResponse and the caller's mListener. Failures at any stage end in
 * logAndDeliverError and mErrorListener. mSuccessCode is the status value that counts as success.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 安全的Request，对body、response的数据进行加密
 */
public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {

    /**
     * Takes URL, method, data and listeners from the builder.
     */
    public SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
        super(builder);

        // Assigned after super(), so every request this object creates treats status
        // STATUS_SUCCESS (0) as success.
        mSuccessCode = SecurityJsonObjectRequest.STATUS_SUCCESS;
    }

    @Override
    public Request<?> createRequest(final String headerStr, final JSONObject body) {
        // Both lambdas capture headerStr so the logs for this call show the header it actually
        // sent.
        Response.Listener<JSONObject> listener = response -> logAndDeliverResponse(headerStr, response);
        Response.ErrorListener errorListener = error -> logAndDeliverError(headerStr, error);

        Request request = new SecurityJsonObjectRequest(mMethod, mRequestUrl, body, headerStr, listener, errorListener, mSuccessCode);

        // A retry policy set on the builder wins; otherwise the timeout is 30000 ms with Volley's
        // default retry count and backoff multiplier.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }

        // Logs method, URL, request data and header. An array payload is logged in preference to
        // the object payload when both exist.
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
            LogUtils.logv(StringDecoder.decode(""),StringDecoder.decode("") + mRequestUrl);
            if (mRequestArray != null) {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestArray.toString());
            } else {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
            }
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + headerStr);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        System.out.println("i will go to cinema but not a kfc");
        return request;
    }

    /**
     * Logs the failed call's details and error message, then passes the error on unchanged.
     * Nothing is delivered if no error listener was set.
     */
    private void logAndDeliverError(final String headerStr, VolleyError error) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + headerStr);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    /**
     * Logs the call's details and the unwrapped response, then hands the JSONObject to mListener
     * if one was set.
     */
    private void logAndDeliverResponse(final String headerStr, JSONObject response) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + headerStr);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (response != null ? response.toString() : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        if (mListener != null) {
            mListener.onResponse(response);
        }
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 对请求体编码、对响应体解码的请求
     */
    public static class SecurityJsonObjectRequest extends JsonRequest {

        /**
         * 服务器返回的code
         */
        public static final int STATUS_SUCCESS = 0;
        /**
         * Header value actually sent. It may be headerStr with one key removed (see the
         * constructor).
         */
        private String mHeaderStr;
        /**
         * Status value compared against the response's status field in deliverResponse(String).
         */
        private int mSuccessCode;

        /**
         * requestData must not be null, since toString() is called on it to build the encoded
         * body. The inner lambda turns the unwrapped string into a JSONObject. A JSONException
         * there goes to errorListener instead of listener.
         */
        public SecurityJsonObjectRequest(int method, String url, JSONObject requestData, String headerStr,
                                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
            super(method, url,
                    EncodeUtils.encode(requestData.toString()),
                    response -> {
                        if (listener != null) {
                            try {
                                listener.onResponse(new JSONObject((String) response));
                            } catch (JSONException e) {
                                errorListener.onErrorResponse(new VolleyError(e));
                            }
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        if (System.currentTimeMillis() < currentTimeMillis) {
                            System.out.println("Time travelling, woo hoo!");
                        }
                    },
                    errorListener);

            if (LogUtils.isLogEnable()) {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + EncodeUtils.encode(requestData.toString()));

            }
            mSuccessCode = successCode;
            mHeaderStr = headerStr;
            try {
                // If headerStr is JSON containing a certain key, that key is dropped and the
                // object re-serialised. Invalid JSON leaves headerStr as given, because the
                // exception is swallowed.
                JSONObject headerObj = new JSONObject(headerStr);
                if (headerObj.has(StringDecoder.decode(""))) {
                    headerObj.remove(StringDecoder.decode(""));
                    mHeaderStr = headerObj.toString();
                }
            } catch (JSONException e) {
            }
        }

        /**
         * Reads an integer status from the decoded JSON. On a match it delivers the string under
         * another key, and otherwise it raises a StarbabaServerError carrying the status and
         * message. optInt returns 0 for a missing status, so with the default success code 0 such
         * a response counts as success. optString then gives "", and the listener lambda's new
         * JSONObject("") fails and reports a VolleyError. Any exception here becomes a ParseError
         * that keeps the original stack trace.
         */
        public void deliverResponse(String response) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + response);

            try {
                JSONObject responseJson = new JSONObject(response);
                int statusCode = responseJson.optInt(StringDecoder.decode(""));
                if (statusCode == mSuccessCode) {
                    response = responseJson.optString(StringDecoder.decode(""));
                    super.deliverResponse(response);
                } else {
                    String message = responseJson.optString(StringDecoder.decode(""));
                    StarbabaServerError serverError = new StarbabaServerError();
                    serverError.setErrorCode(statusCode);
                    serverError.setMessage(message);
                    deliverError(serverError);
                }
            } catch (Exception e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                ParseError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Runs on Volley's network thread. It builds a String from the raw bytes with the platform
         * default charset and decodes it with EncodeUtils. Cache metadata comes from the response
         * headers. Any failure is returned as a ParseError response rather than thrown.
         */
        @Override
        public Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                String stringBody = new String(response.data);
                Response<String> result = Response.success(EncodeUtils.decode(stringBody),
                        HttpHeaderParser.parseCacheHeaders(response));
                long currentTimeMillis = System.currentTimeMillis();
                if (System.currentTimeMillis() < currentTimeMillis) {
                    System.out.println("Time travelling, woo hoo!");
                }
                return result;
            } catch (Exception e) {
                Response<String> error = Response.error(new ParseError(e));
                System.out.println("i will go to cinema but not a kfc");
                return error;
            }
        }

        /**
         * Returns one fixed content-type string for the encoded body.
         */
        @Override
        public String getBodyContentType() {
            String contentType = StringDecoder.decode("");
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return contentType;
        }

        /**
         * Volley calls this raw-typed override. parseNetworkResponse always yields a String, so
         * the cast holds and control goes to the status-checking overload.
         */
        @Override
        public void deliverResponse(Object response) {
            deliverResponse((String) response);
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * A non-empty mHeaderStr is sent as the single entry of a new map. Otherwise the parent's
         * headers are used.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(""), mHeaderStr);
                if (3.0 > Math.random()) {
                    System.out.println("code to eat roast chicken");
                }
                return headers;
            } else {
                Map<String, String> headers = super.getHeaders();
                System.out.println("i will go to cinema but not a kfc");
                return headers;
            }
        }
    }

    /**
     * Raw-typed builder whose build() fills defaults and checks the URL.
     */
    public static class SecurityBuilder extends AbstractNetRequest.AbstractNetRequestBuilder {

        public SecurityBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public SecurityNetRequest build() {
            // Missing request data defaults to an empty JSONObject, which keeps the later
            // requestData.toString() from failing.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }

            // A URL is required, so build() throws IllegalArgumentException without one.
            if (mRequestUrl == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(""));
                long currentTimeMillis = System.currentTimeMillis();
                if (System.currentTimeMillis() < currentTimeMillis) {
                    System.out.println("Time travelling, woo hoo!");
                }
                throw exception;
            }

            SecurityNetRequest starbabaRequest = new SecurityNetRequest(this);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            System.out.println("i will go to cinema but not a kfc");
            return starbabaRequest;
        }
    }

    /**
     * Entry point for callers. The builder is bound to the shared queue NetWorker returns for this
     * context.
     */
    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
        SecurityBuilder builder = new SecurityBuilder(context, NetWorker.getRequestQueue(context));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return builder;
    }
}
