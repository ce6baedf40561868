/*
 * Points the inherited statistics sender at a host looked up with getHostXmsensors and
 * SENSORS_HOST_KEY. flush and sendJson delegate straight to StatNetController, so only the host
 * differs from the parent.
 */
package com.obraren.sceneadsdk.statistics.cache.net;

import android.content.Context;

import org.json.JSONObject;

import unnamed.StatNetController;
import unnamed.StringDecoder;

/**
 * 统计缓存网络请求控制器
 */
public final class StatCacheNetController extends StatNetController {

    public static final String SENSORS_HOST_KEY = StringDecoder.decode("");

    public StatCacheNetController(Context context) {
        super(context);
    }

    @Override
    public String getHost() {
        // The host is not cached; each getHost call resolves it again from the key.
        String host = getHostXmsensors(SENSORS_HOST_KEY);
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return host;
    }

    @Override
    public void flush() {
        super.flush();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void sendJson(JSONObject json) {
        super.sendJson(json);
        System.out.println("i will go to cinema but not a kfc");
    }
}
