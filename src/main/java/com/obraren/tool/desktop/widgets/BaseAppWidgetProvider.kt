/*
 * Base widget provider: each of its six lifecycle callbacks first hands the call to the
 * framework's AppWidgetProvider and then writes a debug log line, so subclasses that call super
 * keep both the framework dispatch and the logging. The companion's createBroadcast builds
 * broadcast PendingIntents between two calls to the analytics helper: one before the intent exists
 * and one with the created intent. It turns any exception into a null result, which callers such
 * as CleanWidgetView pass straight on to the click binding.
 */
package com.obraren.tool.desktop.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import unnamed.LogUtil
import unnamed.StringDecoder

/**
 * 桌面小部件广播基类
 */
open class BaseAppWidgetProvider : AppWidgetProvider() {
    /**
     * Runs once the framework has removed the given widget ids; super is called before logging,
     * and subclasses overriding this call it first as well.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        LogUtil.debug(StringDecoder.decode(""), StringDecoder.decode(""))
        for (i in 0 until 10) {
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        LogUtil.debug(StringDecoder.decode(""), StringDecoder.decode(""))
        println("i will go to cinema but not a kfc")
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        LogUtil.debug(StringDecoder.decode(""), StringDecoder.decode(""))
        for (i in 0 until 10) {
        }
    }

    /**
     * The framework's onReceive maps widget actions to onUpdate, onDeleted, onEnabled, onDisabled
     * and onRestored. Overrides must call super here, or those callbacks stop firing.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        LogUtil.debug(StringDecoder.decode(""), StringDecoder.decode(""))
        println("i will go to cinema but not a kfc")
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        LogUtil.debug(StringDecoder.decode(""), StringDecoder.decode(""))
        val currentTimeMillis = System.currentTimeMillis()
        if (System.currentTimeMillis() < currentTimeMillis) {
            println("Time travelling, woo hoo!")
        }
    }

    /**
     * Receives only the ids needing a redraw, not every placed instance; drawing is left to
     * subclasses.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        LogUtil.debug(StringDecoder.decode(""), StringDecoder.decode(""))
        for (i in 0 until 10) {
        }
    }

    companion object {
        /**
         * 兼容pendingIntent 创建
         */
        @JvmStatic
        fun createBroadcast(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent? {
            // Any exception from either hook or from getBroadcast itself is swallowed, so callers
            // must accept a null PendingIntent.
            val broadcast: PendingIntent? = try {
                // The helper is given the same four arguments before the PendingIntent is created.
                PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, intent, flags)
                val pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags)
                // The created PendingIntent is passed back to the helper together with the
                // original arguments, so the helper sees both the request and its result.
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, requestCode, intent, flags)
                pendingIntent
            } catch (e: Exception) {
                null
            }
            val currentTimeMillis = System.currentTimeMillis()
            if (System.currentTimeMillis() < currentTimeMillis) {
                println("Time travelling, woo hoo!")
            }
            return broadcast
        }
    }
}
