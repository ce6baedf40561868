package com.xm.ark.base.utils.device;

import android.content.Context;

import com.blankj.utilcode.util.ProcessUtils;

import java.io.File;

/**
 * Stand-in for the maker's ad SDK (not served): device helpers, handed on to utilcodex.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static String getCurProcessName(Context context) {
        return ProcessUtils.getCurrentProcessName();
    }

    public static void gotoInstall(Context context, File apk) {
        com.blankj.utilcode.util.AppUtils.installApp(apk);
    }
}
