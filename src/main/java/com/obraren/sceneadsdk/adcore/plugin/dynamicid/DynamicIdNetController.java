/*
 * Requests the dynamic id data for one ad id with a GET request, hands the JSON reply to a
 * caller's listener and stores its text in DynamicIdCache. fetchDynamicId keeps the caller's
 * listener in a field and registers this object as the success listener, so replies go through
 * onResponse and deliverResponse. Errors go straight to the caller's error listener.
 */
package com.obraren.sceneadsdk.adcore.plugin.dynamicid;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.DynamicIdCache;
import unnamed.StringDecoder;

/**
 * description ：请求动态流量id的网络访问
 */
public class DynamicIdNetController extends BaseNetController implements Response.Listener {

    public DynamicIdNetController(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        String funName = StringDecoder.decode("");
        System.out.println("i will go to cinema but not a kfc");
        return funName;
    }

    /**
     * The listener is stored before sending so the reply can reach it later. A second call
     * overwrites it, so every pending reply then goes to the newest listener. The url is the base
     * url, a path, then adId as decimal text.
     */
    public void fetchDynamicId(int adId, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener){
        this.responseListener = responseListener;
        String url = getUrl(StringDecoder.decode("")) + StringDecoder.decode("") + adId;

         // An exception while building or sending is logged and not rethrown.
         try {
            requestBuilder().Url(url).Json(new JSONObject()).Success(this).Fail(errorListener).Method(Request.Method.GET).build().request();
         }catch (Exception e){
             LogUtils.loge(StringDecoder.decode(""), e);
             e.printStackTrace();
         }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onResponse(Object response) {
        deliverResponse((JSONObject) response);
        long currentMills = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentMills) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    public Response.Listener<JSONObject> responseListener;


    /**
     * The listener is called first, even with a null response. The text is cached only when the
     * response is non-null and its string form is non-empty.
     */
    public void deliverResponse(JSONObject response) {
        if(responseListener != null){
            responseListener.onResponse(response);
        }
        String content = "";
        if(response != null){
            content = response.toString();
        }
        if(!TextUtils.isEmpty(content)){
            DynamicIdCache.getInstance(mContext).saveConfig(content);
        }
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

}
