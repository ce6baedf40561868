/*
 * Opens MMKV stores whose IDs carry a per-process prefix, so that processes whose name contains a
 * keyword get their own stores. The prefix is computed from the current process name on the first
 * `mmkvWithID` call and cached for the life of the process.
 */
package com.obraren.sceneadsdk.base.utils;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;

import unnamed.StringDecoder;

/**
 * 封装MMKV，支持多进程
 */
public class MMKVUtils {

    /**
     * Null means not yet computed; an empty string means this process needs no prefix.
     */
    private static String CURRENT_PROCESS_SUFFIX;

    /**
     * Runs only once per process, because later calls see the cached non-null value and return.
     */
    private static void checkCurrentProcessSuffix() {
        if (CURRENT_PROCESS_SUFFIX != null) {
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        String currentProcessName = ProcessUtils.getCurrentProcessName();

        // 进程名不含指定内容时不需要后缀
        boolean containsKeyword = currentProcessName.contains(StringDecoder.decode(""));
        if (!containsKeyword) {
            CURRENT_PROCESS_SUFFIX = "";
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // `replaceAll` treats its first argument as a regular expression. An extra decoded string
        // is then appended to the result.
        String suffix = currentProcessName.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
        CURRENT_PROCESS_SUFFIX = suffix + StringDecoder.decode("");
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * 获取一个mmkv
     *
     * @param mmapID 一个mmkv的id
     * @return MMKV对象
     */
    public static MMKV mmkvWithID(String mmapID) {
        checkCurrentProcessSuffix();
        // The cached prefix is prepended, so the same `mmapID` maps to different stores in
        // different processes.
        MMKV mmkv = MMKV.mmkvWithID(CURRENT_PROCESS_SUFFIX + mmapID);
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return mmkv;
    }
}
