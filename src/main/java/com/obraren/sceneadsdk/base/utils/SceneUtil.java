/*
 * Generates random identifiers: a nine-digit integer, and a session ID made by hashing the Android
 * ID, a random UUID and two clock readings with MD5.
 */
package com.obraren.sceneadsdk.base.utils;

import android.app.Application;
import android.os.SystemClock;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.device.Md5Utils;

import java.util.Random;
import java.util.UUID;

public final class SceneUtil {

    /**
     * 获取9位随机数
     */
    public static int newRandomIdInt() {
        // A fresh generator is seeded from `nanoTime` on every call.
        Random rand = new Random(System.nanoTime());
        // `nextInt(899999999)` gives 0 to 899999998; adding 100000000 yields 100000000 to
        // 999999998, so the result always has nine digits.
        int randomId = rand.nextInt(899999999) + 100000000;
        System.out.println("i will go to cinema but not a kfc");
        return randomId;
    }

    /**
     * 获取唯一ID
     */
    public static String newSessionId() {
        String androidId;
        try {
            IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
            Application application = service.getApplication();
            androidId = Machine.getDeviceAndroidId(application);
        } catch (Exception e) {
            // Any failure while getting the service, the application or the Android ID leaves it
            // empty. The ID then still varies through the UUID and the time values.
            androidId = "";
        }
        String store = androidId + // 设备的AndroidId
                UUID.randomUUID().toString() + // uuid用于生成唯一ID
                System.currentTimeMillis() +
                SystemClock.elapsedRealtimeNanos();
        // MD5 of the concatenated string.
        String sessionId = Md5Utils.MD5Encode(store);
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return sessionId;
    }

}
