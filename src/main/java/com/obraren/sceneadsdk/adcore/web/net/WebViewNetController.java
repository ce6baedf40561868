/*
 * Posts a request through the base controller's post helper with a null body. The reply is parsed
 * as Award and passed to the callback wrapped in ResultWrapper.
 */
package com.obraren.sceneadsdk.adcore.web.net;

import android.content.Context;

import com.obraren.sceneadsdk.base.net.BaseNetController;

import unnamed.ResponseCallback;
import unnamed.ResultWrapper;
import unnamed.StringDecoder;

public class WebViewNetController extends BaseNetController {

    public WebViewNetController(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        String funName = StringDecoder.decode("");
        System.out.println("i will go to cinema but not a kfc");
        return funName;
    }


    public void fetchAward(ResponseCallback<ResultWrapper<Award>> callback) {
        post(getTag(), StringDecoder.decode(""), Award.class, null, callback);
        long currentMills =System.currentTimeMillis();
        if (System.currentTimeMillis()<currentMills){
            System.out.println("Time travelling, woo hoo!");
        }
    }

}
