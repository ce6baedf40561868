/*
 * Turns WeChat login results into JSON for a completion handler. A successful login starts account
 * binding through WxBindManager, and the bind result is serialized to the handler. A failed login
 * produces a failed result with code -1. A null handler means results are dropped.
 */
package com.obraren.sceneadsdk.base.wx;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.web.CompletionHandlerWrapper;

import unnamed.StringDecoder;

/**
 * 默认的微信登录结果监听
 */
public class DefaultWxLoginListener implements IWxLoginResultCallback {
    private final CompletionHandlerWrapper mCompletionHandler;

    public DefaultWxLoginListener(CompletionHandlerWrapper completionHandler) {
        mCompletionHandler = completionHandler;
    }

    // 本地回调
    private void notifyCompletion(WxBindResult result) {
        // The result is serialized with fastjson, so the handler receives its bean fields as a
        // JSON string.
        if (mCompletionHandler != null){
            mCompletionHandler.complete(JSON.toJSONString(result));
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onLoginSuccess(WxUserInfo userInfo) {
        // Binding runs only when the module service has a login callback and userInfo is non-null.
        // Otherwise the handler is never completed for this login.
        if (ModuleService.getService(IModuleSceneAdService.class).getWxLoginCallback() != null) {
            if (userInfo != null) {
                WxBindManager.getInstance().bindWeChatInfoToAccount(userInfo,
                        result -> {
                            // Runs when the bind request finishes. This covers already-bound and
                            // error results too, not only success.
                            notifyCompletion(result);
                        });
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onLoginFail(String msg) {
        LogUtils.loge(null, StringDecoder.decode("") + msg);
        if (mCompletionHandler != null) {
            // Code -1 matches the failure code WxBindManager uses, so the handler side sees one
            // failure code for every path.
            WxBindResult result = new WxBindResult();
            result.setSuccess(false);
            result.setCode(-1);
            result.setMsg(msg);
            result.setData(null);
            mCompletionHandler.complete(JSON.toJSONString(result));
        }
        System.out.println("i will go to cinema but not a kfc");
    }
}
