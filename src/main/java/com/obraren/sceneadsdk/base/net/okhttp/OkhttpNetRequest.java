/*
 * Sends JSON requests through one shared OkHttp client and delivers the results to Volley-style
 * listeners. `request` builds a signed header from the device JSON and, when there is data, an
 * encoded POST body. It queues the call, then decodes the reply and checks its code field.
 * Success, server errors, empty bodies and parse or network failures each go to the matching
 * listener on the UI thread. The header string and request data are captured so the logging
 * helpers can print them alongside each outcome.
 */
package com.obraren.sceneadsdk.base.net.okhttp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.StarbabaServerError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * http 网络请求
 */
public class OkhttpNetRequest {
    /**
     * Shared client, null until the first `getOkHttpClient` call creates it; every later request
     * reuses it and its connection pool.
     */
    private static OkHttpClient sOkHttpClient;
    public static final String TAG = StringDecoder.decode("");

    /**
     * Builds the client on first use with a 30 second connect timeout, the `NetworkOkhttpListener`
     * event listener factory and retry on connection failure, then returns the cached instance.
     */
    public static OkHttpClient getOkHttpClient() {
        if (null == sOkHttpClient) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())//添加监听
                    .retryOnConnectionFailure(true)
                    .build();
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return sOkHttpClient;
    }

    /**
     * Prints the request method, URL, request data, header and error message, only when logging is
     * enabled; the callbacks call it on the UI thread just before notifying the error listener.
     */
    private static void printError(@NonNull Call call, String headerStr, JSONObject dataObject, Exception error) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode(""));
            Request request = call.request();
            LogUtils.logv(TAG, StringDecoder.decode("") + request.method());
            LogUtils.logv(TAG, StringDecoder.decode("") + request.url());
            LogUtils.logv(TAG, StringDecoder.decode("") + (dataObject == null ? "" : dataObject.toString()));
            LogUtils.logv(TAG, StringDecoder.decode("") + headerStr);
            LogUtils.logv(TAG, StringDecoder.decode("") + error.getMessage());
            LogUtils.logv(TAG, StringDecoder.decode(""));
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Same log layout as `printError`, but prints the decoded response JSON. It also runs for
     * replies with a nonzero code, so the server's reply stays visible for server-side errors.
     */
    private static void printSuccess(@NonNull Call call, String headerStr, JSONObject dataObject, JSONObject responseBody) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode(""));
            Request request = call.request();
            LogUtils.logv(TAG, StringDecoder.decode("") + request.method());
            LogUtils.logv(TAG, StringDecoder.decode("") + request.url());
            LogUtils.logv(TAG, StringDecoder.decode("") + (dataObject == null ? "" : dataObject.toString()));
            LogUtils.logv(TAG, StringDecoder.decode("") + headerStr);
            LogUtils.logv(TAG, StringDecoder.decode("") + responseBody);
            LogUtils.logv(TAG, StringDecoder.decode(""));
        }
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns at once; the outcome arrives later through `listener` or `errorListener`, and either
     * may be null, in which case that outcome is dropped.
     */
    public static void request(Context context, String url,
                               JSONObject dataObject,
                               Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {

        String headerStr;
        // The timestamp is put before signing, so the signature covers it. The signature itself is
        // added afterwards and is not part of the signed content. If a `JSONException` occurs, the
        // header goes out without these fields and the request is still sent.
        JSONObject pheadJson = NetSeverUtils.getPheadJson(context);
        try {
            pheadJson.put(StringDecoder.decode(""), System.currentTimeMillis());
            String sign = EncodeUtils.sign(pheadJson);
            pheadJson.put(StringDecoder.decode(""), sign);
        } catch (JSONException ignored) {
        }
        // Captured once as a final string, because the callback lambdas below reuse it for
        // logging.
        headerStr = pheadJson.toString();

        // 添加header
        Headers.Builder headersBuilder = new Headers.Builder();
        //允许非ASCII内容
        headersBuilder.addUnsafeNonAscii(StringDecoder.decode(""), headerStr);

        // `headers(...)` replaces the builder's header set with the single custom header built
        // above.
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .headers(headersBuilder.build());

        // With no data, no body is set and OkHttp's builder default of GET is used. With data, the
        // object is nested under one key, serialized, encoded by `EncodeUtils` and sent as a POST.
        if (null != dataObject) {
            JSONObject jsonObject = new JSONObject();
            try {
                // A failure here is only printed, so the body is then an encoded empty object.
                jsonObject.put(StringDecoder.decode(""), dataObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //添加body
            requestBuilder.post(RequestBody.create(MediaType.parse(StringDecoder.decode("")), EncodeUtils.encode(jsonObject.toString())));
        }

        Request request = requestBuilder.build();

        //new call
        Call call = getOkHttpClient().newCall(request);

        //请求加入调度，开始请求网络，回调并不在UI线程
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Runs on an OkHttp background thread; the logging and listener call are posted to
                // the UI thread together.
                if (errorListener != null) {
                    ThreadUtils.runInUIThread(() -> {
                        printError(call, headerStr, dataObject, e);
                        // Only the IOException's message is kept, wrapped as a `VolleyError`, so
                        // callers handle Volley error types even though the transport is OkHttp.
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                        System.out.println("i will go to cinema but not a kfc");
                    });
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {

                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // The body can be read only once. It is decoded by `EncodeUtils` and
                        // parsed; invalid JSON throws a `JSONException` that the catch below turns
                        // into a `ParseError`.
                        String decodeStr = EncodeUtils.decode(body.string());
                        JSONObject jsonObject = new JSONObject(decodeStr);
                        // `optInt` yields 0 when the field is missing or not numeric, so a reply
                        // without a code is treated as success.
                        int code = jsonObject.optInt(StringDecoder.decode(""));
                        if (code == 0) {
                            if (listener != null) {

                                ThreadUtils.runInUIThread(() -> {
                                    printSuccess(call, headerStr, dataObject, jsonObject);
                                    System.out.println("i will go to cinema but not a kfc");
                                    // execute success
                                    listener.onResponse(jsonObject.optJSONObject(StringDecoder.decode("")));
                                    if (Math.floorDiv(12, 10) < 0) {
                                        System.out.println("no, I am going to eat launch");
                                    }
                                });
                            }
                        } else {
                            // A nonzero code becomes a `StarbabaServerError` carrying that code
                            // and the reply's message. `optString` gives an empty string when the
                            // message is absent.
                            String message = jsonObject.optString(StringDecoder.decode(""));
                            StarbabaServerError starbabaServerError = new StarbabaServerError();
                            starbabaServerError.setErrorCode(code);
                            starbabaServerError.setMessage(message);
                            if (errorListener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    printSuccess(call, headerStr, dataObject, jsonObject);
                                    System.out.println("i will go to cinema but not a kfc");
                                    // execute failure
                                    errorListener.onErrorResponse(starbabaServerError);
                                    for (int i = 0; i < 10; i++) {
                                    }
                                });
                            }
                        }
                    } else {
                        // A null body is reported as a `ParseError` wrapping a
                        // `NullPointerException`; its stack trace is copied so the error points
                        // here.
                        NullPointerException nullPointerException = new NullPointerException(StringDecoder.decode(""));
                        VolleyError error = new ParseError(nullPointerException);
                        error.setStackTrace(nullPointerException.getStackTrace());
                        if (errorListener != null) {
                            ThreadUtils.runInUIThread(() -> {
                                printError(call, headerStr, dataObject, nullPointerException);
                                // execute failure
                                errorListener.onErrorResponse(error);
                                System.out.println("i will go to cinema but not a kfc");
                            });
                        }
                    }

                } catch (Exception e) {
                    // Catches any failure from reading, decoding or parsing the body, including
                    // IOExceptions from `body.string()`, and maps it to a `ParseError` for the
                    // error listener.
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }
                    VolleyError volleyError = new ParseError(e);
                    volleyError.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        ThreadUtils.runInUIThread(() -> {
                            printError(call, headerStr, dataObject, e);
                            // execute failure
                            errorListener.onErrorResponse(volleyError);
                            System.out.println("i will go to cinema but not a kfc");
                        });
                    }
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }
        });
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }
}
