/*
 * A RomCompat strategy for Xiaomi devices on Android versions below 10. matchRom decides whether
 * the strategy applies. startActivity prepares the intent, reflectively calls an int-taking method
 * on it, and then launches it.
 */
package com.obraren.sceneadsdk.base.utils.rom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.blankj.utilcode.util.RomUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import unnamed.StringDecoder;

/**
 * @description 小米设备适配
 */
public final class XiaoMiCompat implements RomCompat {

    @Override
    public boolean matchRom() {
        // Build.VERSION_CODES.Q is API 29, so only API 28 and lower match.
        boolean matched = RomUtils.isXiaomi() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
        for (int i = 0; i < 10; i++) {}
        return matched;
    }

    @Override
    public void startActivity(Context context, Intent intent) {
        // A non-Activity context has no task to join, so the intent needs FLAG_ACTIVITY_NEW_TASK
        // or the launch fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Looks up a method declared on the intent's class that takes one int and invokes it with
        // 2. Any failure is only logged, and the launch still goes ahead.
        try {
            intent.getClass().getDeclaredMethod(StringDecoder.decode("")
                    , int.class).invoke(intent, 2);
        } catch (Exception e) {
            LogUtils.loge(StringDecoder.decode(""), e.getMessage());
        }

        context.startActivity(intent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
