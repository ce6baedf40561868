/*
 * Base for signed JSON network requests sent through a Volley queue. A subclass builder collects
 * the URL, body, listeners, method, retry policy and success code, and the constructor copies them
 * into the request. request() builds a header string and the wrapped JSON body, then passes both
 * to the subclass's createRequest and adds the result to the queue. The header is the object from
 * NetSeverUtils.getPheadJson, stamped with the current time, signed, and then given
 * SecureVerifier's extra fields.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.utils.TimeCompat;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * The self-referencing T lets each builder return its concrete request type from build(); U is the
 * type delivered to the success listener.
 */
public abstract class AbstractNetRequest<T extends AbstractNetRequest<T, U>, U> {

    public static final String TAG = StringDecoder.decode("");

    /**
     * 请求数据
     */
    public JSONObject mRequestData;

    /**
     * 请求数据的数组形式，非空时优先于 mRequestData 使用
     */
    public JSONArray mRequestArray;

    /**
     * 请求地址
     */
    @NonNull
    public String mRequestUrl;

    /**
     * 请求结果监听
     */
    public Response.Listener<U> mListener;

    /**
     * 错误监听
     */
    public Response.ErrorListener mErrorListener;

    public Context mContext;

    public DefaultRetryPolicy mDefaultRetryPolicy;

    public RequestQueue mRequestQueue;

    public int mMethod;

    public int mSuccessCode;


    /**
     * Copies every builder field as-is and performs no checks of its own, so required values must
     * already be set by the builder.
     */
    public AbstractNetRequest(AbstractNetRequestBuilder<T, U> abstractNetRequestBuilder) {
        this.mRequestData = abstractNetRequestBuilder.mRequestData;
        this.mRequestArray = abstractNetRequestBuilder.mRequestArray;
        this.mRequestUrl = abstractNetRequestBuilder.mRequestUrl;
        this.mListener = abstractNetRequestBuilder.mListener;
        this.mErrorListener = abstractNetRequestBuilder.mErrorListener;
        this.mContext = abstractNetRequestBuilder.mContext;
        this.mDefaultRetryPolicy = abstractNetRequestBuilder.mDefaultRetryPolicy;
        this.mRequestQueue = abstractNetRequestBuilder.mRequestQueue;
        this.mMethod = abstractNetRequestBuilder.mMethod;
        this.mSuccessCode = abstractNetRequestBuilder.mSuccessCode;

    }

    public abstract Request<?> createRequest(final String header, final JSONObject jsonObject);


    /**
     * Always signs with the older algorithm (transformHeader(false)). A JSONException while
     * building the header is printed and swallowed, so nothing is queued and neither listener is
     * called.
     */
    public final void request() {
        try {
            Request<?> request = createRequest(transformHeader(false), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The timestamp is put into the object before generateSign or generateNewSign receives it. The
     * signature is then added to the same object, and SecureVerifier gets the already signed
     * object last.
     */
    public String transformHeader(boolean isNewAlgorithm) throws JSONException {
        JSONObject phead = NetSeverUtils.getPheadJson(mContext);
        phead.put(StringDecoder.decode(""), TimeCompat.currentTimeMillis());
        String sign;

        if (isNewAlgorithm) {
            sign = EncodeUtils.generateNewSign(phead);
        } else {
            sign = EncodeUtils.generateSign(phead);
        }
        phead.put(StringDecoder.decode(""), sign);

        // 增加安全校验KEY:AK SK
        SecureVerifier.SecureVerifyAdHead(phead);

        return phead.toString();
    }

    /**
     * The array wins only when it is non-null and has at least one element. An empty array falls
     * back to mRequestData, which is passed to NetSeverUtils even when null.
     */
    public JSONObject transformJson() {
        JSONObject jsonObject;
        if (mRequestArray != null && mRequestArray.length() > 0) {
            jsonObject = NetSeverUtils.getParamJsonArray(mRequestArray);
        } else {
            jsonObject = NetSeverUtils.getParamJsonObject(mRequestData);
        }
        return jsonObject;
    }


    /**
     * Each fluent setter assigns one field and returns this. Unless set, the method is POST and
     * the success code is 0.
     */
    public static abstract class AbstractNetRequestBuilder<T extends AbstractNetRequest<T, U>, U> {

        /**
         * 请求数据
         */
        public JSONObject mRequestData;
        /**
         * 请求数据的数组形式，非空时优先于 mRequestData 使用
         */
        public JSONArray mRequestArray;

        /**
         * 请求地址
         */
        public String mRequestUrl;

        /**
         * 请求结果监听
         */
        public Response.Listener<U> mListener;

        /**
         * 错误监听
         */
        public Response.ErrorListener mErrorListener;

        public int mMethod = Request.Method.POST;

        public int mSuccessCode;

        public Context mContext;

        public DefaultRetryPolicy mDefaultRetryPolicy;

        public RequestQueue mRequestQueue;


        /**
         * Context and queue are required up front, because the header is built from the context
         * and the request is added to this queue.
         */
        public AbstractNetRequestBuilder(Context context, RequestQueue requestQueue) {
            this.mContext = context;
            this.mRequestQueue = requestQueue;
        }

        public AbstractNetRequestBuilder<T, U> Json(JSONObject jsonObjectParam) {
            mRequestData = jsonObjectParam;
            return this;
        }


        public AbstractNetRequestBuilder<T, U> JsonArray(JSONArray jsonArrayParam) {
            mRequestArray = jsonArrayParam;
            return this;
        }


        public AbstractNetRequestBuilder<T, U> Url(String urlParam) {
            mRequestUrl = urlParam;
            return this;
        }


        public AbstractNetRequestBuilder<T, U> Method(int methodParam) {
            mMethod = methodParam;
            return this;
        }


        public AbstractNetRequestBuilder<T, U> Success(Response.Listener<U> successParam) {
            mListener = successParam;
            return this;
        }


        public AbstractNetRequestBuilder<T, U> Fail(Response.ErrorListener errorParam) {
            mErrorListener = errorParam;
            return this;
        }


        public AbstractNetRequestBuilder<T, U> SuccessCode(int successCodeParam) {
            mSuccessCode = successCodeParam;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> retryPolicy(DefaultRetryPolicy retryPolicy) {
            mDefaultRetryPolicy = retryPolicy;
            return this;
        }

        /**
         * Implemented by each concrete request type to create its request from this builder's
         * fields.
         */
        public abstract T build();
    }

}
