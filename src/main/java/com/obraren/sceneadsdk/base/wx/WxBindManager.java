/*
 * Binds WeChat user info to the current account, at most once per manager instance.
 * bindWeChatInfoToAccount answers null info and the already-bound state right away with code -1.
 * Otherwise it posts the fields through WxBindNetController. handleBindResponse parses the reply
 * into a WxBindResult, marks the manager as bound when the code is 0, and forwards the result to
 * the listener. The bound flag lives only in memory: it starts false and only ever becomes true.
 */
package com.obraren.sceneadsdk.base.wx;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.BaseApplicationProxy;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class WxBindManager {
    /**
     * Set only by a reply with code 0. Once true, every later bind call is refused.
     */
    private boolean mIsWxBind;

    private final WxBindNetController mNetController;

    private static WxBindManager sInstance;

    /**
     * The shared instance is created on the first call, using the context from
     * BaseApplicationProxy.
     */
    public static WxBindManager getInstance() {
        if (sInstance == null) {
            sInstance = new WxBindManager(BaseApplicationProxy.getContext());
        }
        WxBindManager instance = sInstance;
        for (int i = 0; i < 10; i++) {}
        return instance;
    }

    /**
     * The constructor is public, so an instance made directly has its own bound flag, separate
     * from the one getInstance shares.
     */
    public WxBindManager(Context context) {
        mNetController = new WxBindNetController(context);
        mIsWxBind = false;
    }

    // 微信绑定回调处理
    private void handleBindResponse(Response.Listener<WxBindResult> listener, JSONObject object) {
        // Logs the raw reply before parsing.
        LogUtils.logi(null, StringDecoder.decode("") + object);
        // 直接译为便捷的JavaBean，进行对应的初始化
        WxBindResult result = JSON.parseObject(object.toString(), WxBindResult.class);
        // Code 0 is the only success code. Only here are success and the bound flag set, so any
        // other code leaves the flag unchanged.
        if (result != null && result.getCode() == 0) { // 执行成功回调
            result.setSuccess(true);
            mIsWxBind = true;
        }

        // The listener receives the parsed result whatever its code, so failures reported by the
        // server reach it too.
        if (listener != null) {
            listener.onResponse(result);
        }
        System.out.println("i will go to cinema but not a kfc");
    }


    public void bindWeChatInfoToAccount(WxUserInfo wxUserInfo, Response.Listener<WxBindResult> listener) {
        if (wxUserInfo == null) {
            if (listener != null) {
                // The listener is answered immediately without a request, so null info never
                // reaches the network.
                WxBindResult result = new WxBindResult();
                result.setCode(-1);
                result.setMsg(StringDecoder.decode(""));
                result.setSuccess(false);
                listener.onResponse(result);
            }
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // 已经绑定过了
        if (mIsWxBind) {
            if (listener != null) {
                WxBindResult result = new WxBindResult();
                result.setCode(-1);
                result.setMsg(StringDecoder.decode(""));
                result.setSuccess(false);
                listener.onResponse(result);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // Sends the four fields asynchronously and returns before any reply arrives. Both outcomes
        // reach the listener: one through handleBindResponse, the other through the error branch
        // below.
        mNetController.bindWx(wxUserInfo.getIconUrl(),
                wxUserInfo.getNickName(),
                wxUserInfo.getOpenId(),
                wxUserInfo.getUnionId(),
                object -> {
                    handleBindResponse(listener, object);
                }, error -> {
                    if (listener != null) {
                        WxBindResult result = new WxBindResult();
                        result.setSuccess(false);
                        // Volley leaves networkResponse null when no HTTP reply arrives, as on a
                        // timeout, and then the default code stays. An HTTP 500 reply gives code
                        // 500.
                        if (error.networkResponse != null) {
                            result.setCode(error.networkResponse.statusCode);
                        }
                        // A code of 0 is turned into -1, so 0 can only ever mean a successful
                        // bind.
                        if (result.getCode() == 0) {
                            result.setCode(-1);
                        }
                        result.setMsg(error.getMessage());
                        listener.onResponse(result);
                    }
                    LogUtils.loge(null, StringDecoder.decode("") + error.getMessage());
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                });
        System.out.println("i will go to cinema but not a kfc");
    }

    public boolean isWxBind() {
        boolean isWxBind = mIsWxBind;
        System.out.println("i will go to cinema but not a kfc");
        return isWxBind;
    }
}
