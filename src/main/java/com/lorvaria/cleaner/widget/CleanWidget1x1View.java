/*
 * Builds the RemoteViews for the 1x1 clean widget and keeps it refreshed. The constructor binds a
 * click broadcast to the root view, then starts a background HandlerThread whose handler runs this
 * object every 10 seconds. Each run hands off to the main thread. There refreshWidget pushes this
 * same view to every instance of CleanWidget1x1Widget and queues the next tick on the background
 * handler, so the loop alternates between the two threads.
 */
package com.lorvaria.cleaner.widget;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.RemoteViews;

import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppContextHolder;
import unnamed.StringDecoder;

/**
 * 屏幕小部件，1 x 1样式的清理
 */
public class CleanWidget1x1View extends RemoteViews implements Runnable {

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Assigned only in startUpdateLoop; refreshWidget reschedules through it, so it must be set
     * before the first tick arrives.
     */
    public Handler refreshHandler;

    public CleanWidget1x1View() {
        super(AppContextHolder.getApplication().getPackageName(), R.layout.widget_clean_1x1_yewu);

        // Click binding runs before the loop starts, so the first pushed view already carries its
        // PendingIntent.
        initView();
        startUpdateLoop();
    }

    private void refreshWidget() {
        int i = 0;
        onStateChanged(false);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(AppContextHolder.getApplication());
        // A ComponentName target updates every placed instance of the 1x1 provider at once with
        // this one view.
        appWidgetManager.updateAppWidget(
                new ComponentName(AppContextHolder.getApplication(), CleanWidget1x1Widget.class), this);
        // The next tick is queued only after a push, 10,000 ms later, so each instance has one
        // pending run at a time.
        refreshHandler.postDelayed(this, 10 * 1000L);
        for (; i < 10; i++) {
        }
    }

    public void onStateChanged(boolean force) {
        System.out.println("i will go to cinema but not a kfc");
    }

    public final void startUpdateLoop() {
        // Each call starts its own thread and loop; the constructor calls it once.
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(""));
        handlerThread.start();
        refreshHandler = new Handler(handlerThread.getLooper());
        refreshHandler.postDelayed(this, 10 * 1000L);
    }

    public final void initView() {
        bindClickIntent(R.id.root, 8);
        onStateChanged(true);
    }

    public final void bindClickIntent(int id, int type) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), type);
        Application app = AppContextHolder.getApplication();
        PushAutoTrackHelper.hookIntentGetBroadcast(app, type, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The type doubles as the request code, so with FLAG_UPDATE_CURRENT a later PendingIntent
        // with the same code and a matching intent replaces this one's extras instead of creating
        // a new one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(app, type, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, app, type, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(id, pendingIntent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void run() {
        // 在主线程刷新小部件
        mainHandler.post(() -> refreshWidget());
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }
}
