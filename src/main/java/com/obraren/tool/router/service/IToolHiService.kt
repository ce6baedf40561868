/*
 * Declares an ARouter provider contract that shows a popup over an activity, sets a display mode,
 * and hands a Boolean status to a callback.
 */
package com.obraren.tool.router.service

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

import unnamed.Callback
import unnamed.CallbackResult

interface IToolHiService : IProvider {

    fun showPopup(activity: Activity)
    fun setDisplayMode(display: Int)
    fun fetchStatus(onResult: Callback<in Boolean, CallbackResult>)

}
