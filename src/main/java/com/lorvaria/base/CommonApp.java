/*
 * Holds one process-wide instance that keeps the Context passed to attach and forwards the
 * Application to the utility library's Utils.init. getContext returns null until attach has run,
 * so anything reading the context must run after it.
 */
package com.lorvaria.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The app's common module: its context is the one the Application was attached with.
 */
public final class CommonApp {

    private static final CommonApp INSTANCE = new CommonApp();

    private Context context;

    private CommonApp() {
    }

    public static CommonApp get() {
        return INSTANCE;
    }

    public void attach(Context base) {
        context = base;
    }

    public void init(Application application) {
        Utils.init(application);
    }

    public Context getContext() {
        return context;
    }
}
