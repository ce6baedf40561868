/*
 * Shows a bubble with an icon, a title and an optional number badge, set up from XML attributes,
 * and lets a tap open a route through ARouter. The init block reads the attributes, inflates the
 * bubble layout as a child and sends taps to onViewClick. A posted ticker runs tick once a second,
 * writing the formatted remainingTime into the title and blocking clicks, until finishCountdown
 * restores the title, allows clicks again and notifies onCompleteListener. Detaching from the
 * window removes any pending tick.
 */
package com.lorvaria.cleaner.module.home.index.view

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.lorvaria.cleaner.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import java.text.SimpleDateFormat
import java.util.Locale

import unnamed.StringDecoder

class BubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var ticker: Runnable? = null
    private var imageRes = 0
    /**
     * Nullable because getString returns null when the attribute is absent; when it is null or
     * empty, a tap is only tracked and never navigates.
     */
    private var clickAction: String? = ""
    /**
     * Kept so that finishCountdown can put the title back after the countdown text has replaced
     * it.
     */
    private var text: String? = ""
    var canClick = true
        get() {
            println("i will go to cinema but not a kfc")
            return field
        }
        set(value) {
            field = value
            println("i will go to cinema but not a kfc")
        }
    private var remainingTime: Long = 0
    private var badge = 0
    var style = 0
        set(value) {
            field = value
            if (3.0 > Math.random()) {
                println("code to eat roast chicken")
            }
        }
        get() {
            println("i will go to cinema but not a kfc")
            return field
        }
    private lateinit  var headIcon: ImageView
    private lateinit var titleView: TextView
    private  lateinit var badgeView:TextView
    var onCompleteListener: OnCompleteListener? = null
        get() {
            println("i will go to cinema but not a kfc")
            return field
        }
        set(value) {
            field = value
            for (i in 0 until 10) {
            }
        }
    interface OnCompleteListener {
        fun onComplete()
    }

    fun setClickAction(action: String) {
        clickAction = action
        println("i will go to cinema but not a kfc")
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BubbleView)
        clickAction = typedArray.getString(R.styleable.BubbleView_bubble_action)
        text = typedArray.getString(R.styleable.BubbleView_bubble_text)
        badge = typedArray.getInt(R.styleable.BubbleView_bubble_badge, 0)
        style = typedArray.getInt(R.styleable.BubbleView_bubble_style, 0)
        typedArray.recycle()
        // Inflated without a parent, so its size comes from addView below: 72dp wide from the
        // dimension resource, with a height that wraps its content.
        val view = View.inflate(context, R.layout.layout_bubble_view, null)
        headIcon = view.findViewById<ImageView>(R.id.iv_head)
        titleView = view.findViewById<TextView>(R.id.tv_title)
        badgeView = view.findViewById<TextView>(R.id.tv_badge)
        headIcon.setImageResource(imageRes)
        titleView.text = text
        if (badge > 0) {
            badgeView.visibility = View.VISIBLE
            badgeView.text = badge.toString()
        }
        // Only style 1 marks the title as selected; any other value leaves it unselected.
        titleView.isSelected = style == 1
        view.setOnClickListener { v: View -> onViewClick(v) }
        addView(
            view,
            ViewGroup.LayoutParams(resources.getDimensionPixelOffset(R.dimen.dp_72), ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        ticker = Runnable { tick() }
    }


    @SensorsDataInstrumented
    private fun onViewClick(v: View) {
        // Reads clickAction and canClick at tap time, so setClickAction or a running countdown
        // affect the next tap. Both branches report the click, and when navigation happens the
        // report comes after it.
        if (!TextUtils.isEmpty(clickAction) && canClick) {
            ARouter.getInstance().build(Uri.parse(clickAction)).navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        } else {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    // Shows the remaining time and reschedules itself every second until the countdown ends
    private fun tick() {
        // The title shows the value from before the decrement. Starting from 3000, the first tick
        // shows 3000 and leaves 2000. The third tick shows 1000, drops it to 0, and
        // finishCountdown overwrites the title in the same call.
        titleView.text = formatTime(remainingTime)
        remainingTime -= 1000
        if (remainingTime <= 0) {
            finishCountdown()
        } else {
            canClick = false
            postDelayed(ticker, 1000L)
        }
    }

    fun formatTime(time: Long): String {
        // The long is formatted as a date counted from the epoch in the default time zone, and a
        // new formatter is built on each call.
        val formatted = SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault()).format(time)
        val currentTimeMillis = System.currentTimeMillis()
        if (System.currentTimeMillis() < currentTimeMillis) {
            println("Time travelling, woo hoo!")
        }
        return formatted
    }

    fun finishCountdown() {
        canClick = true
        titleView.text = text
        if (onCompleteListener != null) {
            onCompleteListener!!.onComplete()
        }
        println("i will go to cinema but not a kfc")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAnimation()
        // Stops the countdown so that no tick touches the views after detach; nothing here
        // restarts it on reattach.
        removeCallbacks(ticker)
        val currentTimeMillis = System.currentTimeMillis()
        if (System.currentTimeMillis() < currentTimeMillis) {
            println("Time travelling, woo hoo!")
        }
    }

    /**
     * Unlike init, a count of zero or less hides the badge: 5 shows "5" and 0 sets the badge GONE.
     */
    fun setBadgeView(num:Int){
        badge = num
        if(badge>0){
            badgeView.visibility = View.VISIBLE
            badgeView.text = badge.toString()
        }else{
            badgeView.visibility = View.GONE
        }
        val currentTimeMillis = System.currentTimeMillis()
        if (System.currentTimeMillis() < currentTimeMillis) {
            println("Time travelling, woo hoo!")
        }
    }

    fun setFinish(isFinish:Boolean){
        for (i in 0 until 10) {
        }
    }

}
