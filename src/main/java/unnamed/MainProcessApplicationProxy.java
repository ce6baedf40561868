/*
 * isEnabled always returns true, so this proxy is never switched off; start keeps the base class's
 * logging.
 */
package unnamed;

import android.app.Application;

/**
 * The Application's proxy in the main process.
 */
public class MainProcessApplicationProxy extends BaseApplicationProxy {

    public MainProcessApplicationProxy(Application application) {
        super(application);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
