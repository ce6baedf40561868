/*
 * Wraps the Application for processes other than the main one on top of BaseApplicationProxy, and
 * its isEnabled override always answers false.
 */
package unnamed;

import android.app.Application;

/**
 * The Application's proxy in the app's other processes.
 */
public class SubProcessApplicationProxy extends BaseApplicationProxy {

    public SubProcessApplicationProxy(Application application) {
        super(application);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
