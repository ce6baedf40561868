/*
 * Defines the JuXiangWan entrance API: getEntrance is documented as fetching the entrance for an
 * activity, and startActivity takes a chosen label. Both report back through a JuXiangWanListener,
 * and DefaultImpl provides an inert implementation.
 */
package com.obraren.content.module.api;

import android.app.Activity;

import com.obraren.content.scene.integral.jxw.JuXiangWanLabel;
import com.obraren.content.scene.integral.jxw.JuXiangWanListener;

public interface SceneJuXiangWanApi {
    /**
     * 获取入口
     *
     * @param activity 上下文
     * @param listener 回调
     */
    void getEntrance(Activity activity, JuXiangWanListener listener);

    /**
     * @param activity 上下文
     * @param listener 回调参数
     */
    void startActivity(Activity activity, JuXiangWanLabel juxiangwanLable, JuXiangWanListener listener);

    /**
     * Neither method reads its arguments or calls the listener, so a caller using this
     * implementation gets no callback and must not block waiting for one.
     */
    class DefaultImpl implements SceneJuXiangWanApi {

        @Override
        public void getEntrance(Activity activity, JuXiangWanListener listener) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void startActivity(Activity activity, JuXiangWanLabel juxiangwanLable, JuXiangWanListener listener) {
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
