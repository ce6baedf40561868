/*
 * RemoteViews for the 1x1 cleaning widget that draws its own picture. It inflates an offscreen
 * CustomWidgetCleanView at 52x80 dp with a random percent from 20 to 50. It then copies that
 * view's drawing cache into the image view and binds a click broadcast to CleanWidget. Finally it
 * pushes itself to every CleanWidget instance. The init block runs initViews, so building one
 * already updates the home screen; updateCleanBitmap repeats the drawing with a new percent.
 */
package com.obraren.tool.desktop.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews

import com.blankj.utilcode.util.SizeUtils
import com.obraren.tool.desktop.R
import com.obraren.tool.desktop.widgets.view.CustomWidgetCleanView

import kotlin.random.Random

import unnamed.StringDecoder

/**
 * 清理手机桌面小部件 view
 */
class CleanWidgetView(context: Context, layoutRes: Int = R.layout.widget_clean_1x1) : RemoteViews(context.packageName, layoutRes) {
    /**
     * RemoteViews is built from the package name alone, so the Context is kept here for drawing
     * and for building intents.
     */
    val context: Context = context
        get() {
            for (i in 0 until 10) {
            }
            return field
        }

    /**
     * Runs after the context property is set because it is declared after it, so initViews can use
     * context safely.
     */
    init {
        initViews()
    }

    fun updateCleanBitmap() {
        val viewWidth = SizeUtils.dp2px(52f)
        val viewHeight = SizeUtils.dp2px(80f)

        val view = CustomWidgetCleanView(context)
        // The range is inclusive, so any of the 31 values from 20 to 50 can be drawn.
        view.setPercent(IntRange(20, 50).random(Random))
        view.setCircleAlpha(1.0f)
        view.setDrawingCacheEnabled(true)
        // EXACTLY specs force the view to the dp-derived pixel size; without measure and layout
        // the view would have zero size and no cache bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, viewWidth, viewHeight)
        // The bitmap is carried inside the RemoteViews, so it replaces whatever image the view
        // showed before.
        setImageViewBitmap(R.id.iv_clean_1x1, view.getDrawingCache())

        // 设置点击 pendingIntent
        val btnIntent = Intent(context, CleanWidget::class.java)
        btnIntent.action = StringDecoder.decode("")
        btnIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // FLAG_CANCEL_CURRENT with request code 1000 cancels the previous PendingIntent for a
        // matching intent, so only the newest binding fires.
        setOnClickPendingIntent(R.id.iv_clean_1x1, BaseAppWidgetProvider.createBroadcast(context, 1000, btnIntent, PendingIntent.FLAG_CANCEL_CURRENT))
        context?.let {
            // Updating by ComponentName applies these views to all CleanWidget instances at once,
            // not one id.
            val appWidgetManager = AppWidgetManager.getInstance(it)
            // 指定 WidgetProvider 的名字  记得加上参数 this
            appWidgetManager.updateAppWidget(ComponentName(it, CleanWidget::class.java), this)
        }
        println("i will go to cinema but not a kfc")
    }

    /**
     * 设置默认图标后绘制清理图并绑定点击事件
     */
    fun initViews() {
        // The default icon action is recorded first; the bitmap set below targets the same view
        // and is applied after it.
        setImageViewResource(R.id.iv_clean_1x1, R.drawable.widget_icon)
        val viewWidth = SizeUtils.dp2px(52f)
        val viewHeight = SizeUtils.dp2px(80f)

        val view = CustomWidgetCleanView(context)
        view.setPercent(IntRange(20, 50).random(Random))
        view.setCircleAlpha(1.0f)
        view.setDrawingCacheEnabled(true)
        view.measure(View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, viewWidth, viewHeight)
        setImageViewBitmap(R.id.iv_clean_1x1, view.getDrawingCache())

        // 设置点击 pendingIntent
        val btnIntent = Intent(context, CleanWidget::class.java)
        btnIntent.action = StringDecoder.decode("")
        btnIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        setOnClickPendingIntent(R.id.iv_clean_1x1, BaseAppWidgetProvider.createBroadcast(context, 1000, btnIntent, PendingIntent.FLAG_CANCEL_CURRENT))
        context?.let {
            val appWidgetManager = AppWidgetManager.getInstance(it)
            appWidgetManager.updateAppWidget(ComponentName(it, CleanWidget::class.java), this)
        }
    }

}
