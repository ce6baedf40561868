/*
 * Builds and sends the account bind request for WxBindManager. getUrl combines the commerce host
 * from NetSeverUtils with a function name and parameter. bindWx packs four user fields into a JSON
 * body and posts it through the request builder inherited from BaseNetController, handing on the
 * caller's success and error listeners.
 */
package com.obraren.sceneadsdk.base.wx;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 微信绑定相关网络控制类
 */
public class WxBindNetController extends BaseNetController {
    public WxBindNetController(Context context) {
        super(context);
    }

    /**
     * The endpoint path is passed to the one-argument getUrl inherited from BaseNetController.
     */
    private static final String API_BIND = StringDecoder.decode("");

    // bind接口Url：要进行拼接处理
    @Override
    public String getUrl(String funName, String funParam) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), funName, funParam);
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return url;
    }

    @Override
    public String getFunName() {
        String funName = StringDecoder.decode("");
        System.out.println("i will go to cinema but not a kfc");
        return funName;
    }

    /**
     * 绑定微信信息
     *
     * @param iconUrl       头像url
     * @param nickName      昵称
     * @param openId        openID
     * @param unionId       unionID
     * @param listener      网络请求成功时的回调
     * @param errorListener 网络请求失败时的回调
     */
    public void bindWx(String iconUrl,
                       String nickName,
                       String openId,
                       String unionId,
                       Response.Listener<JSONObject> listener,
                       Response.ErrorListener errorListener) {
        // org.json drops a key whose put value is null, so a missing WeChat field is left out of
        // the body rather than sent as null.
        JSONObject jsonObject  = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), iconUrl);
            jsonObject.put(StringDecoder.decode(""), nickName);
            jsonObject.put(StringDecoder.decode(""), openId);
            jsonObject.put(StringDecoder.decode(""), unionId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request is sent as a POST with the JSON body. The method returns once the request is
        // issued, and the outcome arrives only through listener or errorListener.
        requestBuilder().Url(getUrl(API_BIND)).Json(jsonObject)
                .Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
        for (int i = 0; i < 10; i++) {}
    }
}
