/*
 * Reads the ongoing notification that app start posts and checks its custom view: texts and click
 * targets after apply, the six-hour refresh rule of the fun items, and the two-hour outdated flags
 * for junk and power. postedView keeps that view in a static field, and the rule tests shift the
 * stored Prefs times around the current time before calling into it.
 */
package com.lorvaria.cleaner.view.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.home.HomeActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import unnamed.AppContext;
import unnamed.JunkPrefs;
import unnamed.PowerPrefs;
import unnamed.Prefs;
import unnamed.PrefsStore;

// The notification starts once a process (static state; surefire runs this class in a JVM of its own):
// the app-start test runs first, and the rule tests use the view it posted.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class NotificationViewNewTest {

    /**
     * One hour in milliseconds, 3,600,000, so 5 * HOUR is 18,000,000.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Static so the view found by the first test stays for the rule tests that run after it.
     */
    private static NotificationViewNew posted;

    private NotificationViewNew postedView() {
        if (posted == null) {
            // contentView is a RemoteViews, so this cast only holds because the app posts its own
            // subclass.
            posted = (NotificationViewNew) startApp().contentView;
        }
        return posted;
    }

    private Notification startApp() {
        NotificationManager manager = (NotificationManager) AppContext.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be up, so get(0) is the app's own.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        return notification;
    }

    /**
     * Reads a private boolean by reflection, so renaming junkOutdated or phoneOutdated breaks
     * these tests.
     */
    private static boolean flag(NotificationViewNew view, String name) throws Exception {
        Field field = NotificationViewNew.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getBoolean(view);
    }

    @Test
    public void appStartPostsTheNotificationWithItsViewsAndClicks() {
        Notification notification = startApp();
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertTrue(notification.contentView instanceof NotificationViewNew);
        posted = (NotificationViewNew) notification.contentView;
        // apply inflates the RemoteViews into real views under a throwaway parent so their texts
        // can be read and their clicks performed.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals(app.getText(R.string.app_name), ((TextView) view.findViewById(R.id.notify_fun_name1)).getText());
        assertEquals(app.getText(R.string.notify_junk_clean), ((TextView) view.findViewById(R.id.notify_fun_name2)).getText());

        view.findViewById(R.id.notify_bg_fun1).performClick();
        // getNextStartedActivity removes what it returns, so each check below sees the next start
        // in order.
        Intent transition = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationTaskAffinityTransitionActivity.class.getName(), transition.getComponent().getClassName());
        // Creating the transition activity with that intent is what starts HomeActivity.
        Robolectric.buildActivity(NotificationTaskAffinityTransitionActivity.class, transition).create();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        view.findViewById(R.id.junk_clean).performClick();
        // The main looper is idled before the check, so a start posted there is seen too.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void funItemsRefreshAtMostEverySixHours() {
        NotificationViewNew view = postedView();
        long now = System.currentTimeMillis();
        // Five hours ago is within six hours, so refreshFunItems must leave the stored time alone.
        PrefsStore.setFunRefreshTime(now - 5 * HOUR);
        view.refreshFunItems();
        assertEquals(now - 5 * HOUR, PrefsStore.getFunRefreshTime());
        // Seven hours ago is past the limit, so the refresh runs and stamps a time of now or
        // later.
        PrefsStore.setFunRefreshTime(now - 7 * HOUR);
        view.refreshFunItems();
        assertTrue(PrefsStore.getFunRefreshTime() >= now);
    }

    @Test
    public void junkAndPowerStatesTurnOutdatedAfterTwoHours() throws Exception {
        NotificationViewNew view = postedView();
        long now = System.currentTimeMillis();
        // Junk 3 hours ago and power 1 hour ago straddle the two-hour limit; the second round
        // swaps them so each flag is seen both ways.
        Prefs.putLong(JunkPrefs.KEY_LAST_TIME, now - 3 * HOUR);
        Prefs.putLong(PowerPrefs.KEY_LAST_TIME, now - HOUR);
        NotificationViewNew.Companion.refreshAndSchedule(view);
        assertTrue(flag(view, "junkOutdated"));
        assertFalse(flag(view, "phoneOutdated"));

        Prefs.putLong(JunkPrefs.KEY_LAST_TIME, now - HOUR);
        Prefs.putLong(PowerPrefs.KEY_LAST_TIME, now - 3 * HOUR);
        NotificationViewNew.Companion.refreshAndSchedule(view);
        assertFalse(flag(view, "junkOutdated"));
        assertTrue(flag(view, "phoneOutdated"));
    }
}
