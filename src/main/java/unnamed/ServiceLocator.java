/*
 * A single eagerly built instance creates each service and config once, and every getter returns
 * that same object, so state set by one caller is seen by all. The nested classes hold small
 * pieces of launch state: an audit flag that tells unset from false, launch and debug switches, a
 * buffer of stat records, and a Hi service shown as a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.obraren.tool.router.service.IToolHiService;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The services and configs that the launch screen looks up.
 */
public final class ServiceLocator {

    /**
     * CommonService also uses this tag for its log lines.
     */
    private static final String TAG = "ServiceLocator";
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private final CommonService commonService = new CommonService();
    private final AuditConfig auditConfig = new AuditConfig();
    private final LaunchConfig launchConfig = new LaunchConfig();
    private final DebugConfig debugConfig = new DebugConfig();
    private final IToolHiService toolHiService = new ToolHiService();
    private final StatService statService = new StatService();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public CommonService getCommonService() {
        return commonService;
    }

    public AuditConfig getAuditConfig() {
        return auditConfig;
    }

    public LaunchConfig getLaunchConfig() {
        return launchConfig;
    }

    public DebugConfig getDebugConfig() {
        return debugConfig;
    }

    public IToolHiService getToolHiService() {
        return toolHiService;
    }

    public StatService getStatService() {
        return statService;
    }

    /** What every screen does when it is created: it is logged. */
    public static final class CommonService {

        public void onActivityCreate(Activity activity) {
            LogUtil.log(TAG, "created " + activity.getClass().getSimpleName());
        }
    }

    /** The audit switch; initialised once it has been set. */
    public static final class AuditConfig {

        /**
         * The flag is boxed so null can mean never set; isInitialized becomes true after any
         * setAuditEnabled call, even one passing false.
         */
        private Boolean auditEnabled;

        public void setAuditEnabled(boolean enabled) {
            auditEnabled = enabled;
        }

        public boolean isInitialized() {
            return auditEnabled != null;
        }
    }

    public static final class LaunchConfig {

        /**
         * Starts true, unlike debugEnabled, which starts false.
         */
        private boolean launchEnabled = true;

        public void setLaunchEnabled(boolean enabled) {
            launchEnabled = enabled;
        }
    }

    public static final class DebugConfig {

        private boolean debugEnabled;

        public void setDebugEnabled(boolean enabled) {
            debugEnabled = enabled;
        }
    }

    /** Keeps the recorded values until flush hands them to the tracker. */
    public static final class StatService {

        /**
         * LinkedHashMap keeps first-insertion order, and recording a key again replaces its value
         * in place. So ("a","1"), ("b","2"), ("a","3") flush as a=3 and then b=2.
         */
        private final Map<String, String> records = new LinkedHashMap<>();

        public void record(String key, String value) {
            records.put(key, value);
        }

        public void flush() {
            for (Map.Entry<String, String> record : records.entrySet()) {
                TrackManager.trackEvent(record.getKey(), record.getValue());
            }
            // Clearing after sending means a second flush with no new records tracks nothing.
            records.clear();
        }
    }

    /** The Hi popup: its status is whether a display mode is set; the popup is a toast. */
    static final class ToolHiService implements IToolHiService {

        private int displayMode;

        @Override
        public void init(Context context) {
        }

        @Override
        public void showPopup(Activity activity) {
            Toast.makeText(activity, activity.getTitle(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void setDisplayMode(int display) {
            displayMode = display;
        }

        @Override
        public void fetchStatus(Callback<? super Boolean, CallbackResult> onResult) {
            // Calls back at once on the calling thread and ignores the returned CallbackResult.
            // displayMode starts at 0, so the status is false until setDisplayMode gets a nonzero
            // value such as 2.
            onResult.onResult(displayMode != 0);
        }
    }
}
