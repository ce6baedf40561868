/*
 * Keeps the Application passed in at construction for subclasses to use. start only logs the
 * concrete class's simple name and the current process name, e.g. "MainProcessApplicationProxy
 * started in <process>", and each subclass decides isEnabled.
 */
package unnamed;

import android.app.Application;

/**
 * What the Application hands its start to, one kind for each kind of process.
 */
public abstract class BaseApplicationProxy {

    private static final String TAG = "ApplicationProxy";

    protected final Application application;

    protected BaseApplicationProxy(Application application) {
        this.application = application;
    }

    public void start() {
        LogUtil.log(TAG, getClass().getSimpleName() + " started in " + ProcessUtils.getCurrentProcessName());
    }

    public abstract boolean isEnabled();
}
