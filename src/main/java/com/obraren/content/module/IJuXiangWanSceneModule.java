/*
 * Declares the JuXiangWan scene module contract: start the SDK for an activity with a scene
 * config, choose the label to show, and register a listener. DefaultModule is the fallback
 * implementation, and each of its methods only reports through ContentLog.notSupport without
 * starting anything.
 */
package com.obraren.content.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.obraren.content.ContentLog;
import com.obraren.content.model.SceneConfig;
import com.obraren.content.scene.integral.jxw.JuXiangWanLabel;
import com.obraren.content.scene.integral.jxw.JuXiangWanListener;

import unnamed.StringDecoder;

@Keep
public interface IJuXiangWanSceneModule extends IContentModule {
    void startSdk(Activity activity, SceneConfig sceneConfig);

    void setShowModule(JuXiangWanLabel juxiangwanLable);

    /**
     * 设置Listener回调
     */
    void setListener(JuXiangWanListener listener);

    /**
     * setListener keeps no reference and startSdk starts nothing, so a caller waiting for
     * JuXiangWanListener callbacks through this class never receives one.
     */
    @Keep
    final class DefaultModule extends BaseDefaultModule implements IJuXiangWanSceneModule {

        /**
         * One message shared by all three methods, so every unsupported call passes the same text.
         */
        private static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public void startSdk(Activity activity, SceneConfig sceneConfig) {
            ContentLog.notSupport(ERROR_MSG);
            System.out.println("i will go to cinema but not a kfc");
        }

        @Override
        public void setShowModule(JuXiangWanLabel juxiangwanLable) {
            ContentLog.notSupport(ERROR_MSG);
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void setListener(JuXiangWanListener listener) {
            ContentLog.notSupport(ERROR_MSG);
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
