/*
 * Declares a contract, resolvable as an ARouter provider, for toggling a debug flag and
 * initializing an SDK with application, key, channel, user and display settings.
 */
package com.obraren.tool.router.service

import android.app.Application

import com.alibaba.android.arouter.facade.template.IProvider

interface ILAFunctionService : IProvider {

    fun setDebugEnabled(debugEnabled: Boolean)
    fun initSdk(
            application: Application, appKey: String, channel: String, userId: String,
            debugEnabled: Boolean, displayUserId: Int
    )

}
