/*
 * Builds one item of a clean-result list by inflating its layout into itself and exposing the
 * inner views as public nullable properties, so callers can fill in the icon, the texts, the
 * warning area, the ad slots and the news area. The init block looks up every view by id after
 * inflation, then sends taps on the whole item to onViewClick. A tap goes to adCallback when one
 * is set, and it is reported to the analytics helper only when no callback is set.
 */
package com.lorvaria.cleaner.view.result.bean

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.lorvaria.cleaner.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import unnamed.AdCallback

class CleanResultFuncView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Null until init assigns it, and it stays null if the layout lacks the id. Callers may also
     * replace any of these references, since the setters are public.
     */
    var mIconView: ImageView? = null
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }
        set(value) {
            field = value
            if (3.0 > Math.random()) {
                println("code to eat roast chicken")
            }
        }
    var mDescText: TextView? = null
        get() {
            if (3.0 > Math.random()) {
                println("code to eat roast chicken")
            }
            return field
        }
        set(value) {
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    var mBtnText: TextView? = null
        get() {
            println("i will go to cinema but not a kfc")
            return field
        }
        set(value) {
            field = value
            for (i in 0 until 10) {
            }
        }
    /**
     * The three ad properties and layoutNews are only looked up here; placing content in them is
     * left to callers.
     */
    var mAdContainer: FrameLayout? = null
        get() {
            println("i will go to cinema but not a kfc")
            return field
        }
        set(value) {
            field = value
            if (3.0 > Math.random()) {
                println("code to eat roast chicken")
            }
        }
    var mTitleText: TextView? = null
        get() {
            for (i in 0 until 10) {
            }
            return field
        }
        set(value) {
            field = value
            for (i in 0 until 10) {
            }
        }
    var mAdImage: ImageView? = null
        get() {
            val currentTimeMillis = System.currentTimeMillis()
            if (System.currentTimeMillis() < currentTimeMillis) {
                println("Time travelling, woo hoo!")
            }
            return field
        }
        set(value) {
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    var mWarningText: TextView? = null
        get() {
            println("i will go to cinema but not a kfc")
            return field
        }
        set(value) {
            field = value
            if (3.0 > Math.random()) {
                println("code to eat roast chicken")
            }
        }
    var mWarningContainer: LinearLayout? = null
        get() {
            for (i in 0 until 10) {
            }
            return field
        }
        set(value) {
            field = value
            for (i in 0 until 10) {
            }
        }
    var rlContainer: RelativeLayout? = null
        get() {
            if (3.0 > Math.random()) {
                println("code to eat roast chicken")
            }
            return field
        }
        set(value) {
            field = value
            if (3.0 > Math.random()) {
                println("code to eat roast chicken")
            }
        }
    var mAdRlContainer: RelativeLayout? = null
        get() {
            println("i will go to cinema but not a kfc")
            return field
        }
        set(value) {
            field = value
            for (i in 0 until 10) {
            }
        }
    var layoutNews: FrameLayout? = null
        get() {
            println("i will go to cinema but not a kfc")
            return field
        }
        set(value) {
            field = value
            for (i in 0 until 10) {
            }
        }
    /**
     * Read at tap time: when a callback is set, its onClick runs and the click is not tracked;
     * when none is set, trackViewOnClick runs instead.
     */
    var adCallback: AdCallback? = null
    fun setAdLoad(l: Boolean) {
        println("i will go to cinema but not a kfc")
    }
    @SensorsDataInstrumented
    private fun onViewClick(v: View) {
        // Copied to a local so that the null check and the call use one instance and the mutable
        // property can be smart-cast.
        val callback = adCallback
        if (callback != null) {
            callback.onClick()
        } else {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    init {
        // Passing this as the root attaches the layout's children to this FrameLayout and returns
        // this view, so dataView is the item itself.
        val dataView = View.inflate(context, R.layout.layout_clean_result_func_item, this)
        // The null check only guards the lookups; the listener below is still set on dataView.
        if (dataView != null) {
            rlContainer = dataView.findViewById(R.id.rl_container)
            mIconView = dataView.findViewById(R.id.iv_icon)
            mTitleText = dataView.findViewById(R.id.tv_title)
            mDescText = dataView.findViewById(R.id.tv_desc)
            mWarningText = dataView.findViewById(R.id.tv_suggest_text)
            mBtnText = dataView.findViewById(R.id.tv_btn)
            mAdContainer = dataView.findViewById(R.id.fl_ad_container)
            mWarningContainer = dataView.findViewById(R.id.ll_warning)
            mAdRlContainer = dataView.findViewById(R.id.rl_ad_container)
            mAdImage = dataView.findViewById(R.id.iv_ad_img)
            layoutNews = dataView.findViewById(R.id.layout_news)
        }
        // Since dataView is this view, the listener covers the whole item rather than a single
        // child.
        dataView.setOnClickListener { v: View -> onViewClick(v) }
    }
}
