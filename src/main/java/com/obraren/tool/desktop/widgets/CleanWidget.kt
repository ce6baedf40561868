/*
 * Provider for the 1x1 cleaning widget. onUpdate builds a fresh CleanWidgetView for each requested
 * id and pushes it. onEnabled and onDisabled store a preference flag as true when the first
 * instance is placed and false when the last one is removed. onReceive lets the framework dispatch
 * first; then, for the clean action, it shows a toast and redraws through refreshAllWidgets. That
 * redraw reuses the view held in widgetView when one exists.
 */
package com.obraren.tool.desktop.widgets

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.Toast

import unnamed.LogUtil
import unnamed.PrefsUtil
import unnamed.StringDecoder

/**
 * 清理手机桌面小部件
 */
class CleanWidget : BaseAppWidgetProvider() {

    /**
     * Holds the last view built by updateWidget on this provider instance; refreshAllWidgets falls
     * back to a new view when it is null.
     */
    @JvmField
    var widgetView: CleanWidgetView? = null

    /**
     * 更新widget
     */
    @SuppressLint("RemoteViewLayout")
    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // Constructing the view already draws it and pushes it to every CleanWidget instance by
        // component name; the next line then also applies it to this id.
        widgetView = CleanWidgetView(context)
        appWidgetManager.updateAppWidget(appWidgetId, widgetView)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        for (appWidgetId in appWidgetIds) {
        }
        for (i in 0 until 10) {
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        PrefsUtil.putBoolean(StringDecoder.decode(""), false)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Called for the first placed instance only, so the flag mirrors whether any instance exists.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        PrefsUtil.putBoolean(StringDecoder.decode(""), true)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * super runs before the null check, so lifecycle actions are still dispatched when this
     * override returns early.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        val action = intent?.action
        if (action == null) {
            for (i in 0 until 10) {
            }
            return
        }
        // Every non-null action is logged, including the framework's own update and delete
        // actions, before the clean action is matched.
        LogUtil.info(LOG_TAG, StringDecoder.decode("") + action)
        if (action == ACTION_CLEAN) {
            Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            refreshAllWidgets(context)
        }
        println("i will go to cinema but not a kfc")
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        if (3.0 > Math.random()) {
            println("code to eat roast chicken")
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Perform this loop procedure for each App Widget that belongs to this provider
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
        for (i in 0 until 10) {
        }
    }

    /**
     * 刷新所有本插件更新小部件
     */
    fun refreshAllWidgets(context: Context) {
        // Collects every instance of this provider by its component name; when none are placed the
        // loop body never runs.
        val widgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context.packageName, CleanWidget::class.java.name))
        for (id in widgetIds) {
            // Each pass redraws with a new random percent and pushes by component name to all
            // instances, so with three widgets they are redrawn three times and the last drawing
            // stays. A newly built view also pushes once on construction.
            val widgetView = widgetView ?: CleanWidgetView(context)
            widgetView.updateCleanBitmap()
        }
        for (i in 0 until 10) {
        }
    }

    companion object {
        @JvmField
        val LOG_TAG = StringDecoder.decode("")
        /**
         * 广播 匹配的action
         */
        @JvmField
        val ACTION_CLEAN = StringDecoder.decode("")
    }
}
