/*
 * Sends requests through the BaseNetController request builder. loadData sends a GET with an empty
 * JSON body; submitData sends a POST and postData a PUT, each carrying an exception type, a
 * version and text content. Each method builds its URL with getUrl and passes the caller's
 * listeners straight to the builder. Any exception while building the body or sending the request
 * is caught and logged.
 */
package com.obraren.sceneadsdk.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class UserNetController extends BaseNetController {

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    public final String logTag = getClass().getSimpleName();

    public UserNetController(Context context) {
        super(context);
    }

    public void loadData(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            // The GET still carries an empty JSON object as its body.
            JSONObject postData = new JSONObject();

            requestBuilder()
                    .Url(url)
                    .Json(postData)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            // Exceptions are only logged; fail is not called, so the caller gets no callback for
            // them.
            LogUtils.loge(logTag, e);
            e.printStackTrace();
        }
    }

    public void submitData(int exceptionType, int appVersion, String content, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject postData = new JSONObject();
            postData.put(StringDecoder.decode(""), exceptionType);
            // A version of zero or below is left out of the body, whereas postData always sends
            // its version field.
            if (appVersion > 0) {
                postData.put(StringDecoder.decode(""), appVersion);
            }
            postData.put(StringDecoder.decode(""), content);

            requestBuilder()
                    .Url(url)
                    .Json(postData)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(logTag, e);
            e.printStackTrace();
        }
    }

    public void postData(int exceptionType, int version, String content, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject postData = new JSONObject();
            postData.put(StringDecoder.decode(""), exceptionType);
            postData.put(StringDecoder.decode(""), version);
            postData.put(StringDecoder.decode(""), content);

            requestBuilder()
                    .Url(url)
                    .Json(postData)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.PUT)
                    .build()
                    .request();
        } catch (Exception e) {
            // As in the other methods, a failure here is logged without invoking fail.
            LogUtils.loge(logTag, e);
            e.printStackTrace();
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }
}
