/*
 * Builds the RemoteViews for the 3x1 widget with boost, junk-clean and power-saving buttons. Each
 * button gets a click broadcast keyed by its own request code and a purple or red look chosen by
 * isRecentlyCleaned. A background HandlerThread runs this object every 10 seconds. run posts
 * refreshAll to the main thread, which calls the optional callback, redraws the three buttons and
 * queues the next tick.
 */
package com.lorvaria.cleaner.widget;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppContextHolder;
import unnamed.StringDecoder;
import com.obraren.sceneadsdk.base.utils.TimeCompat;
import unnamed.WidgetPrefs;

public class CleanWidget3x1View extends RemoteViews implements Runnable {

    /**
     * May be null; CleanWidget3x1Widget passes null, and refreshAll checks before calling it.
     */
    public final RefreshCallback callback;

    public final Handler mainHandler;

    public Handler refreshHandler;

    public CleanWidget3x1View(RefreshCallback callback) {
        super(AppContextHolder.getApplication().getPackageName(), R.layout.widget_clean_3x1);
        this.callback = callback;
        mainHandler = new Handler(Looper.getMainLooper());

        initLayout();
        // Setup order matters: setupBoostButton also writes the power-saving icon and title, and
        // setupPowerSavingButton runs later to overwrite them with its own values.
        setupBoostButton();
        setupJunkCleanButton();
        setupPowerSavingButton();
        startUpdateLoop();
    }

    public final void initLayout() {
    }

    /**
     * 绑定手机加速点击
     */
    public final void setupBoostButton() {
        updateSpeedUpView();
        bindClickIntent(R.id.phone_boost, 32);
    }

    /**
     * 绑定省电点击
     */
    public final void setupPowerSavingButton() {
        bindClickIntent(R.id.power_saving, 16);
        updatePowerSavingView();
    }

    public final void startUpdateLoop() {
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(""));
        handlerThread.start();
        refreshHandler = new Handler(handlerThread.getLooper());
        refreshHandler.postDelayed(this, 10 * 1000L);
    }

    /**
     * Only changes this RemoteViews object; it does not call AppWidgetManager itself.
     */
    private void refreshAll() {
        if (callback != null) {
            callback.onRefresh();
        }
        updateSpeedUpView();
        updateJunkCleanView();
        // Must stay after updateSpeedUpView, which also sets the power-saving icon and title.
        updatePowerSavingView();
        // As with the constructor's loop, the next tick is queued only after a refresh, keeping
        // one pending run at a time.
        refreshHandler.postDelayed(this, 10 * 1000L);
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void updatePowerSavingView() {
        int iconRes = R.drawable.ic_91widget_power_saving_purple;
        String text = StringDecoder.decode("");
        int id = R.id.power_saving_title;
        setTextColor(id, Color.parseColor(StringDecoder.decode("")));
        // Red icon plus alternate text and color while a clean happened within the last 30
        // minutes; purple otherwise.
        if (isRecentlyCleaned()) {
            text = StringDecoder.decode("");
            iconRes = R.drawable.ic_91widget_power_saving_red;
            setTextColor(id, Color.parseColor(StringDecoder.decode("")));
        }
        setImageViewResource(R.id.power_saving_icon, iconRes);
        setTextViewText(id, text);
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void updateSpeedUpView() {
        int iconRes = R.drawable.ic_91widget_speed_up_purple;
        String text = StringDecoder.decode("");
        int id = R.id.speed_up_title;
        setTextColor(id, Color.parseColor(StringDecoder.decode("")));
        if (isRecentlyCleaned()) {
            text = StringDecoder.decode("");
            iconRes = R.drawable.ic_91widget_speed_up_red;
            setTextColor(id, Color.parseColor(StringDecoder.decode("")));
        }
        setImageViewResource(R.id.speed_up_icon, iconRes);
        setTextViewText(id, text);
        // These two calls copy the speed-up icon and text into the power-saving slot; the next
        // updatePowerSavingView call replaces them.
        setImageViewResource(R.id.power_saving_icon, iconRes);
        setTextViewText(R.id.power_saving_title, text);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 同一天内且距上次清理不超过30分钟
     */
    public final boolean isRecentlyCleaned() {
        final long now = System.currentTimeMillis();
        final long lastCleaned = WidgetPrefs.getLastCleanTime();
        // 30 * 60 * 1000 is 1,800,000 ms. If the last clean was at 10:00 and it is now 10:20,
        // 1,200,000 ms have elapsed on the same day, so this returns true. At 10:31, 1,860,000 ms
        // have elapsed, so it returns false.
        if (TimeCompat.isSameDay(lastCleaned, now) && now - lastCleaned <= 30 * 60 * 1000) {
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return false;
    }

    public void updateJunkCleanView() {
        int iconRes = R.drawable.ic_91widget_junk_clean_purple;
        String text = StringDecoder.decode("");
        int textId = R.id.junk_clean_title;
        setTextColor(textId, Color.parseColor(StringDecoder.decode("")));
        int bubbleId = R.id.junk_clean_bubble;
        // Hidden first so the bubble shows only in the recently-cleaned state.
        setViewVisibility(bubbleId, View.GONE);
        if (isRecentlyCleaned()) {
            text = StringDecoder.decode("");
            iconRes = R.drawable.ic_91widget_junk_clean_red;
            setViewVisibility(bubbleId, View.VISIBLE);
            setTextColor(textId, Color.parseColor(StringDecoder.decode("")));
        }
        setImageViewResource(R.id.junk_clean_icon, iconRes);
        setTextViewText(textId, text);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public final void setupJunkCleanButton() {
        bindClickIntent(R.id.junk_clean, 8);
        updateJunkCleanView();
    }

    public final void bindClickIntent(int id, int type) {
        Intent intent = new Intent(StringDecoder.decode(""));
        // Unlike the 1x1 view, the intent carries a second extra with the fixed value 2 alongside
        // the button type.
        intent.putExtra(StringDecoder.decode(""), 2);
        intent.putExtra(StringDecoder.decode(""), type);
        Application app = AppContextHolder.getApplication();
        PushAutoTrackHelper.hookIntentGetBroadcast(app, type, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Request codes 32, 8 and 16 keep the three buttons' PendingIntents apart.
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one with the same code.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(app, type, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, app, type, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(id, pendingIntent);
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void run() {
        mainHandler.post(() -> refreshAll());
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Called on the main thread at the start of each refresh, before the buttons are redrawn.
     */
    public interface RefreshCallback {

        void onRefresh();
    }
}
