package com.lorvaria.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import unnamed.AppContext;

/**
 * The app's common module: its context is the one Application (AppContext).
 */
public final class CommonApp {

    private static final CommonApp INSTANCE = new CommonApp();

    private CommonApp() {
    }

    public static CommonApp get() {
        return INSTANCE;
    }

    public void attach(Context base) {
    }

    public void init(Application application) {
        Utils.init(application);
    }

    public Context getContext() {
        return AppContext.getApplication();
    }
}
