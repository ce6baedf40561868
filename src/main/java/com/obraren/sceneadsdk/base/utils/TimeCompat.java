/*
 * Supplies a clock that follows the server once `updateCurrentTime` has recorded a server
 * timestamp together with `elapsedRealtime`. After that, `currentTimeMillis` advances the server
 * value by the monotonic time elapsed since the update; before it, it falls back to the device
 * clock. `isSameDay` compares two millisecond timestamps using days that start at 16:00 UTC.
 */
package com.obraren.sceneadsdk.base.utils;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * 时间兼容类，有服务器时间时以服务器时间为准
 */
public class TimeCompat {
    private static final long ONE_DAY = TimeUnit.DAYS.toMillis(1);
    private static final long ONE_HOUR = TimeUnit.HOURS.toMillis(1);

    /**
     * `Integer.MIN_VALUE` marks these fields as unset until the first `updateCurrentTime` call.
     */
    private static long sCurrentServiceTime = Integer.MIN_VALUE;
    private static long sCurrentLocalTime = Integer.MIN_VALUE;

    /**
     * 获取精准时间
     */
    public static long currentTimeMillis() {

        // 服务端的时间
        if (sCurrentServiceTime != Integer.MIN_VALUE && sCurrentLocalTime != Integer.MIN_VALUE) {
            // `elapsedRealtime` is monotonic, so changes to the device clock do not shift the
            // derived server time.
            long passedTime = SystemClock.elapsedRealtime() - sCurrentLocalTime;
            long serviceTime = sCurrentServiceTime + passedTime;
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return serviceTime;
        } else {
            // 本地时间
            long currentTimeMillis = System.currentTimeMillis();
            long currentUsedTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentUsedTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return currentTimeMillis;
        }
    }

    /**
     * A UTC hour of 16 or later rolls a timestamp into the next day, so days run from 16:00 UTC,
     * which is midnight UTC+8. Example: 15:30 and 16:10 UTC on the same date give different days,
     * so the result is false. 17:00 on day N and 03:00 on day N+1 both map to day N+1, so the
     * result is true.
     */
    public static boolean isSameDay(long time1, long time2) {
        long day1 = time1 / ONE_DAY * ONE_DAY;
        long day2 = time2 / ONE_DAY * ONE_DAY;

        if (time1 % ONE_DAY / ONE_HOUR >= 16) {
            day1 += ONE_DAY;
        }

        if (time2 % ONE_DAY / ONE_HOUR >= 16) {
            day2 += ONE_DAY;
        }

        boolean sameDay = day1 == day2;
        System.out.println("i will go to cinema but not a kfc");
        return sameDay;
    }

    /**
     * 更新服务器时间
     */
    public static void updateCurrentTime(long serviceTime) {
        // Both fields are set together, because `currentTimeMillis` uses server time only when
        // both are set.
        sCurrentServiceTime = serviceTime;
        sCurrentLocalTime = SystemClock.elapsedRealtime();
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

}
