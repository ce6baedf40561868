package com.lorvaria.cleaner.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.RemoteViews;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.home.HomeActivity;
import com.obraren.tool.desktop.widgets.CommonWidget1x1Widget;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.Prefs;
import unnamed.TrackManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetsTest.ProviderUpdates.class)
public class WidgetsTest {

    /** Robolectric's widget manager drops a provider-wide update; the host hands it to the provider's widgets. */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private Application app;
    private AppWidgetManager manager;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = AppWidgetManager.getInstance(app);
        widgets = Shadow.extract(manager);
    }

    @Test
    public void cleanWidget1x1_enablesUpdatesWithItsClickRefreshesAndDisables() {
        int id = widgets.createWidget(CleanWidget1x1Widget.class, R.layout.widget_clean_1x1_yewu);
        assertTrue(Prefs.getBoolean("widget_enabled", false));
        assertTrue(ShadowLog.getLogsForTag(TrackManager.TAG).stream().anyMatch(log -> log.msg.endsWith("(year)")));

        widgets.getViewFor(id).findViewById(R.id.root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent click = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(8, click.getIntExtra("", 0));

        long refreshThreads = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof HandlerThread).count();
        new CleanWidget1x1Widget().onUpdate(app, manager, new int[]{id}); // each update broadcast gets a new provider
        assertEquals("a new update broadcast starts no second refresh thread", refreshThreads,
                Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof HandlerThread).count());

        manager.updateAppWidget(id, new RemoteViews(app.getPackageName(), R.layout.widget_common_1x1));
        CleanWidget1x1View view = CleanWidget1x1Widget.widgetView;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        shadowOf(view.refreshHandler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(widgets.getViewFor(id).findViewById(R.id.root));

        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED)
                .setComponent(new ComponentName(app, CleanWidget1x1Widget.class)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Prefs.getBoolean("widget_enabled", true));
    }

    @Test
    public void commonWidget1x1_clickOpensTheHomeActivity() {
        int id = widgets.createWidget(CommonWidget1x1Widget.class, R.layout.widget_common_1x1);

        widgets.getViewFor(id).findViewById(R.id.widget_root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
    }
}
