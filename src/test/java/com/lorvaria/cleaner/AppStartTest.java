/*
 * Checks, under Robolectric, that creating the application from the manifest runs its whole start:
 * the base context handed on, the first-launch time stored, the charge receiver registered, the
 * image loader ready and the main-process tasks logged. A second onCreate must then keep the
 * stored first-launch time.
 */
package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.base.CleanerApplication;
import com.lorvaria.cleaner.charge.receiver.ChargeReceiver;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartRunsToItsEnd() {
        // Robolectric has already run the manifest's application class, attachBaseContext and
        // onCreate included, before the test body starts.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CleanerApplication);
        assertSame("attachBaseContext hands its context on", app.getBaseContext(), CommonApp.get().getContext());
        assertTrue(AppPrefs.getFirstLaunchTime() > 0);
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver instanceof ChargeReceiver));
        assertTrue(ImageLoader.getInstance().isInited());
        // get(0) requires started to be the first line logged under that tag.
        assertEquals("started", ShadowLog.getLogsForTag("MainProcessTasks").get(0).msg);

        // With the time overwritten to 1, a second onCreate has to leave it alone; had it stored
        // the time again, the value would now be far later than 1.
        AppPrefs.setFirstLaunchTime(1L);
        app.onCreate();
        assertEquals("the first-launch time is stored once", 1L, AppPrefs.getFirstLaunchTime());
    }
}
