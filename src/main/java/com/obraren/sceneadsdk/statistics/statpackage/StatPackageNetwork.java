/*
 * Sends statistics to the server as Volley POST requests built by the base controller. getUrl
 * picks a path prefix from the scene ad service's network mode, then joins it with the function
 * name and parameter through NetSeverUtils. requestJson posts an empty JSON object, and
 * requestJsonArray posts a JSON array of serialized StatPackageItems. On success each method hands
 * the response to the caller's listener, if one is given, and then logs it. On failure each method
 * only logs the error message, so the caller's listener is never told.
 */
package com.obraren.sceneadsdk.statistics.statpackage;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.LogTags;
import unnamed.StatPackageItem;
import unnamed.StringDecoder;

/**
 * 统计上报
 */
public final class StatPackageNetwork extends BaseNetController {

    /**
     * Takes the context that BaseNetController needs.
     */
    public StatPackageNetwork(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        // The function name is decoded again on each call rather than cached.
        String funName = StringDecoder.decode("");
        long nowTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        return funName;
    }

    /**
     * Mode 0 and mode 2 each have their own prefix, and every other mode takes the last branch;
     * for example, mode 1 uses the third prefix.
     */
    @Override
    public String getUrl(String funName, String funParam) {
        String subUrl;
        // The lookup must return a registered service, since getNetMode is called on the result
        // directly, up to twice.
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (service.getNetMode() == 0) {
            subUrl = StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
            subUrl = StringDecoder.decode("");
        } else {
            subUrl = StringDecoder.decode("");
        }
        // NetSeverUtils combines the prefix, function name and parameter into the full URL.
        String url = NetSeverUtils.getUrl(subUrl, funName, funParam);
        System.out.println("i will go to cinema but not a kfc");
        return url;
    }

    public void requestJson(Response.Listener<JSONObject> listener) {
        // Uses the base class's one-argument getUrl with its own decoded parameter, separate from
        // the two-argument override above.
        String url = this.getUrl(StringDecoder.decode(""));
        this.requestBuilder()
                .Method(Request.Method.POST)
                .Json(new JSONObject())
                .Url(url)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    // The caller's listener runs before the response is logged, and a null
                    // listener just skips that hand-off. A null response is logged as a decoded
                    // placeholder instead of calling toString on null.
                    public void handleResponse(JSONObject response) {
                        if (listener != null) {
                            listener.onResponse(response);
                        }
                        LogUtils.logd(LogTags.TAG, response == null ?
                                StringDecoder.decode("") : response.toString());
                        for (int index = 0; index < 10; index++) {
                            ;
                        }
                    }
                })
                .Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only logged, so a caller cannot tell a failed request from
                        // one that has not answered yet.
                        LogUtils.loge(LogTags.TAG, error == null ?
                                StringDecoder.decode("") : error.getMessage());
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                }).build().request();
        for (int index = 0; index < 10; index++) {
            ;
        }
    }

    /**
     * 上报统计
     */
    public void requestJsonArray(List<StatPackageItem> list,
                                 final Response.Listener<JSONObject> listener) {
        // Each item becomes one array element through toJson, in list order. An empty list posts
        // an empty array, and a null list throws before any request is built.
        JSONArray array = new JSONArray();
        for (StatPackageItem item : list) {
            array.put(item.toJson());
        }

        // Builds the URL the same way as requestJson, through the one-argument getUrl with its own
        // decoded parameter.
        String url = this.getUrl(StringDecoder.decode(""));

        this.requestBuilder()
                .Method(Request.Method.POST)
                .JsonArray(array)
                .Url(url)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                        if (3.0 > Math.random()) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    // The order matches requestJson: the listener gets the response before it is
                    // logged, and a null listener is skipped.
                    public void handleResponse(JSONObject response) {
                        if (listener != null) {
                            listener.onResponse(response);
                        }
                        LogUtils.logd(LogTags.TAG, response == null ?
                                StringDecoder.decode("") : response.toString());
                        System.out.println("i will go to cinema but not a kfc");
                    }
                })
                .Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error path only logs, and the listener is never called on failure.
                        LogUtils.loge(LogTags.TAG, error == null ?
                                StringDecoder.decode("") : error.getMessage());
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                }).build().request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
