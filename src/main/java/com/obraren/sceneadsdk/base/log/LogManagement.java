/*
 * Keeps a per-instance set of muted log categories and answers whether a given tag string falls in
 * one of them. The set starts as a fixed default list. initEnableLog rebuilds it from that list
 * and then unmutes the categories passed in. isDisEnable matches a tag by substring against each
 * muted category's value. One shared instance is built through a nested holder class the first
 * time getInstance reads it.
 */
package com.obraren.sceneadsdk.base.log;

import java.util.HashSet;
import java.util.Set;

public class LogManagement {

    /**
     * Categories currently muted; rebuilt by initEnableLog and read by isDisEnable.
     */
    private final Set<LogConfigE> currentDisEnableLogTag = new HashSet<LogConfigE>();

    /**
     * Default muted categories, copied in by the constructor and again by every call to
     * initEnableLog.
     */
    private static final Set<LogConfigE> DIS_ENABLE_LOG_TAG = new HashSet<LogConfigE>();

    static {
        DIS_ENABLE_LOG_TAG.add(LogConfigE.USER_TAG);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.AD_LOAD);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.HIGH_ECPM);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.AD_SOURCE);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.AD_STATIST_LOG);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.NET_REQUEST);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.INNER_SENSORS_DATA);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.WIND_CONTROL);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.BEHAVIOR);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.PLUGIN);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.PUSH);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.AD_LOADER_INTERCEPT);
    }

    public static LogManagement getInstance() {
        LogManagement instance = InnerLogManagement.LOG_MANAGEMENT;
        long startTime = System.currentTimeMillis();
        if(System.currentTimeMillis()<startTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    /**
     * Resets to the defaults first, so categories enabled by an earlier call are muted again
     * unless listed this time. A null or empty array leaves every default muted.
     */
    public void initEnableLog(LogConfigE[] logConfigEs) {
        currentDisEnableLogTag.clear();
        currentDisEnableLogTag.addAll(DIS_ENABLE_LOG_TAG);
        if (logConfigEs != null) {
            for (LogConfigE config :
                    logConfigEs) {
                currentDisEnableLogTag.remove(config);
            }
        }
    }

    /**
     * Returns true as soon as the tag contains any muted category's value as a substring. For
     * example, while the default set applies, any tag containing the AD_LOAD value counts as
     * muted. A null tag is never muted.
     */
    public boolean isDisEnable(String logTag) {
        if (logTag == null) {
            if(Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        for (LogConfigE logConfigE : currentDisEnableLogTag) {
            if (logTag.contains(logConfigE.getValue())) {
                if(Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }
        }
        if(3 > Math.random()){
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    private LogManagement() {
        currentDisEnableLogTag.addAll(DIS_ENABLE_LOG_TAG);
    }

    /**
     * The JVM initializes this holder, and so builds the single instance, only when getInstance
     * first reads its field.
     */
    public static class InnerLogManagement {
        private static final LogManagement LOG_MANAGEMENT = new LogManagement();

        private InnerLogManagement() {

        }
    }
}
