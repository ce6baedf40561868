/*
 * Fills a notification's RemoteViews with weather, two function shortcut slots and click targets
 * for fixed buttons, and keeps that state refreshed. Construction binds the click PendingIntents,
 * reads cached weather and address JSON, fills the slots from NotifyFuncRepository, starts a
 * background HandlerThread timer and registers one NotificationActionReceiver shared through the
 * companion object. Ten seconds after each scheduling, run() posts to the main thread. There
 * refreshAndSchedule re-reads the setting, junk and power state, asks NewNotificationManager to
 * show when the user is not logged in, and reposts run() to the background handler. release()
 * stops this loop and ends the thread.
 */
package com.lorvaria.cleaner.view.notification

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import com.blankj.utilcode.util.RomUtils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.data.AddressBean
import com.lorvaria.cleaner.data.WeatherBean
import com.lorvaria.cleaner.utils.CommonSettingConfig
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import unnamed.AddressFormatter
import unnamed.AppConfig
import unnamed.AppContext
import unnamed.ClassNameDecoder
import unnamed.JsonUtils
import unnamed.JunkPrefs
import unnamed.NotificationInitializer
import unnamed.NotifyFuncRepository
import unnamed.PowerPrefs
import unnamed.PrefsStore
import unnamed.TrackUtils
import unnamed.WeatherIconMapper

/**
 * 通知栏view
 */
class NotificationViewNew(layoutId: Int) : RemoteViews(AppContext.getApplication().getPackageName(), layoutId), Runnable {
    private var visible: Boolean = false
    /**
     * Bound to handlerThread's looper in startRefreshTimer; it is null until then, so callers use
     * safe calls.
     */
    private var refreshHandler: Handler? = null
    /**
     * Background thread whose looper runs the 10 s timer.
     */
    private val handlerThread = HandlerThread(ClassNameDecoder.decode(""))
    /**
     * True when the last power-saving time is more than 2 h old; kept by refreshPowerState.
     */
    private var phoneOutdated: Boolean = false

    /**
     * True when the last junk-clean time is more than 2 h old; kept by refreshJunkState.
     */
    private var junkOutdated: Boolean = false

    /**
     * Xiaomi ROMs get their own drawables; the yellow background marks a slot in warning state.
     */
    private val normalBgRes: Int = if (RomUtils.isXiaomi()) R.drawable.notify_mi_normal else R.drawable.notify_func_item_bg_normal
    private val yellowBgRes: Int = if (RomUtils.isXiaomi()) R.drawable.notify_mi_yellow else R.drawable.notify_func_item_bg_yellow

    /**
     * Last mode seen from CommonSettingConfig; starting at -1 makes the first read count as a
     * change unless the mode itself is -1.
     */
    private var lastSettingValue: Int = -1

    /**
     * Lets run() move refreshAndSchedule off handlerThread and onto the main thread.
     */
    private val mainHandler: Handler? = Handler(Looper.getMainLooper())

    init {
        init()
        bindNotifyLayout()
        bindPhoneBoost()
        bindCpuCooler()
        bindJunkClean()
        bindPowerSaving()
        startRefreshTimer()
        bindWeather()
        bindFunItems()
        NotificationInitializer.start()
        // The receiver is static, so a new instance first unregisters the one a previous instance
        // registered, leaving one registration.
        if (receiver != null) {
            AppContext.getApplication().unregisterReceiver(receiver)
            receiver = null
        }
        val filter = IntentFilter(ClassNameDecoder.decode(""))
        receiver = NotificationActionReceiver()
        AppContext.getApplication().registerReceiver(receiver, filter)

        TrackUtils.track(ClassNameDecoder.decode(""), "", "")
    }

    private fun init() {
    }

    /**
     * Creates refreshHandler on the thread's looper and schedules the first run() 10 s later.
     */
    private fun startRefreshTimer() {
        if (handlerThread.isAlive()) {
            handlerThread.quit()
        }
        handlerThread.start()
        refreshHandler = Handler(handlerThread.looper)
        refreshHandler?.postDelayed(this, 10 * 1000)
    }

    /**
     * Reloads the config and stores its mode, returning early when the mode equals the last value
     * seen.
     */
    private fun refreshSettingState(onlyCheckLaunch: Boolean) {
        CommonSettingConfig.getInstance().refresh()
        val value = CommonSettingConfig.getInstance().mode
        if (value == lastSettingValue) {
            println("i will go to cinema but not a kfc")
            return
        }
        lastSettingValue = value

        val v = Math.floorDiv(12,10)
        if (v < 0) {
            println("no, I am going to eat launch")
        }
    }

    fun checkLaunch(onlyCheckLaunch: Boolean) {
        val v = Math.floorDiv(12,10)
        if (v < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Any missing piece (weather JSON, its current weather, or the address) returns early, leaving
     * the previous texts and slot-1 warning state unchanged.
     */
    private fun bindWeather() {
        val weatherBean: WeatherBean? = JsonUtils.fromJson(ClassNameDecoder.decode(""), WeatherBean::class.java)
        if (weatherBean == null) {
            return
        }
        val weather: WeatherBean.CurrentWeatherDTO? = weatherBean.currentWeather
        if (weather == null) {
            return
        }
        val addressBean: AddressBean? = JsonUtils.fromJson(ClassNameDecoder.decode(""), AddressBean::class.java)
        if (addressBean == null) {
            return
        }
        setTextViewText(R.id.notify_location_title, AddressFormatter.joinAddress(addressBean.province, addressBean.city))
        setImageViewResource(R.id.notify_weather_icon, WeatherIconMapper.getIconRes(weather.skyconType))
        // Xiaomi shows the min/max range as the temperature and the sky text as the state; other
        // ROMs show the current temperature and put the range in the state. min 12, max 20 gives
        // "12/20°".
        if (RomUtils.isXiaomi()) {
            setTextViewText(R.id.notify_temp_du, "" + weather.min + "/" + weather.max + "°")
            setTextViewText(R.id.notify_weather_state, "" + weather.skycon)

        } else {
            setTextViewText(R.id.notify_temp_du, "" + weather.temperature + "°")
            setTextViewText(R.id.notify_weather_state, "" + weather.min + "/" + weather.max + "°")
        }

        // 60*60*1000 = 3,600,000 ms; weather refreshed 90 minutes ago turns slot 1 yellow and
        // shows its warning icon.
        if (System.currentTimeMillis() - PrefsStore.getWeatherRefreshTime() >= 60 * 60 * 1000) {
            //超过1小时，显示警示状态
            setImageViewResource(R.id.notify_fun_bg1, yellowBgRes)
            setViewVisibility(R.id.notify_fun_warning1, View.VISIBLE)
        } else {
            setImageViewResource(R.id.notify_fun_bg1, normalBgRes)
            setViewVisibility(R.id.notify_fun_warning1, View.GONE)
        }
        if (3.0 > Math.random()) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Slot 1 keeps the background bindWeather chose, while slot 2 is reset to normal.
     */
    private fun bindFunItems() {
        var item = NotifyFuncRepository.getItem(1)
        bindClickIntent(R.id.notify_bg_fun1, item.jumpRootKey, 1)
        setImageViewResource(R.id.notify_fun_icon1, item.icon)
        setTextViewText(R.id.notify_fun_name1, item.name)

        item = NotifyFuncRepository.getItem(2)
        bindClickIntent(R.id.notify_bg_fun2, item.jumpRootKey, 2)
        setImageViewResource(R.id.notify_fun_bg2, normalBgRes)
        setImageViewResource(R.id.notify_fun_icon2, item.icon)
        setTextViewText(R.id.notify_fun_name2, item.name)

    }

    @JvmOverloads
    @Suppress("UNUSED_PARAMETER")
    private fun bindClickIntent(viewId: Int, type: Int, position: Int = 1) {
        var pi: PendingIntent? = null
        if (type == 1) {
            val intent = Intent()
            intent.setClass(AppContext.getApplication(), NotificationTaskAffinityTransitionActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(ClassNameDecoder.decode(""), type)
            intent.putExtra(ClassNameDecoder.decode(""), position)
            val application = AppContext.getApplication()
            // The hook calls around getActivity and getBroadcast let Sensors Data record the
            // intent; the PendingIntent itself comes from the platform call.
            PushAutoTrackHelper.hookIntentGetActivity(application, type, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            pi = PendingIntent.getActivity(application, type, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            PushAutoTrackHelper.hookPendingIntentGetActivity(pi, application, type, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        } else {
            val intent = Intent(ClassNameDecoder.decode(""))
            intent.putExtra(ClassNameDecoder.decode(""), type)
            intent.putExtra(ClassNameDecoder.decode(""), position)
            val application = AppContext.getApplication()
            PushAutoTrackHelper.hookIntentGetBroadcast(application, type, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            pi = PendingIntent.getBroadcast(application, type, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi, application, type, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        setOnClickPendingIntent(viewId, pi)
        if (3.0 > Math.random()) {
            println("code to eat roast chicken")
        }
    }

    private fun bindNotifyLayout() {
        // A tap anywhere on the notification sends a type 2 broadcast with position 0.
        bindClickIntent(R.id.notify_layout, 2, 0)
    }

    private fun bindPhoneBoost() {
        refreshSettingState(true)
        // The fixed buttons use types 32, 4, 8 and 16, all broadcasts because none is 1.
        bindClickIntent(R.id.phone_boost, 32)
    }


    private fun bindCpuCooler() {
        bindClickIntent(R.id.cpu_cooler, 4)
    }


    /**
     * 2*60*60*1000 = 7,200,000 ms. With force false, an unchanged state returns before the
     * assignment. For example, a clean 3 h ago with junkOutdated already true changes nothing.
     * force true always stores the result.
     */
    private fun refreshJunkState(force: Boolean) {
        val lastTime = JunkPrefs.getLastTime()
        junkOutdated = if (System.currentTimeMillis() - lastTime > 2 * 60 * 60 * 1000) {
            if (!force && junkOutdated) {
                return
            }
            true
        } else {
            if (!force && !junkOutdated) {
                println("i will go to cinema but not a kfc")
                return
            }
            false
        }
        println("i will go to cinema but not a kfc")

    }

    private fun bindJunkClean() {
        bindClickIntent(R.id.junk_clean, 8)
        refreshJunkState(true)
    }


    private fun bindPowerSaving() {
        bindClickIntent(R.id.power_saving, 16)
        refreshPowerState(true)
    }

    /**
     * Same rule as refreshJunkState, applied to PowerPrefs' last time and phoneOutdated.
     */
    private fun refreshPowerState(force: Boolean) {
        val lastTime = PowerPrefs.getInstance().getLastTime()
        phoneOutdated = if (System.currentTimeMillis() - lastTime > 2 * 60 * 60 * 1000) {
            if (!force && phoneOutdated) {
                println("i will go to cinema but not a kfc")
                return
            }
            true
        } else {
            if (!force && !phoneOutdated) {
                println("i will go to cinema but not a kfc")
                return
            }
            false
        }

        val v = System.currentTimeMillis()
        if (System.currentTimeMillis() < v) {
            println("Time travelling, woo hoo!")
        }
    }

    /**
     * Limited to once per 21,600,000 ms (6 h) through PrefsStore. A refresh 5 h ago returns at
     * once. The timestamp is written before the slots are rebound.
     */
    fun refreshFunItems() {
        val sinceRefresh = System.currentTimeMillis() - PrefsStore.getFunRefreshTime()
        if (sinceRefresh < 21600000) {
            val v = System.currentTimeMillis()
            if (System.currentTimeMillis() < v) {
                println("Time travelling, woo hoo!")
            }
            return
        }
        PrefsStore.setFunRefreshTime(System.currentTimeMillis())

        var item = NotifyFuncRepository.getItem(1)
        bindClickIntent(R.id.notify_bg_fun1, item.jumpRootKey, 1)
        setImageViewResource(R.id.notify_fun_icon1, item.icon)
        setTextViewText(R.id.notify_fun_name1, item.name)

        item = NotifyFuncRepository.getItem(2)
        bindClickIntent(R.id.notify_bg_fun2, item.jumpRootKey, 2)
        setImageViewResource(R.id.notify_fun_bg2, normalBgRes)
        setImageViewResource(R.id.notify_fun_icon2, item.icon)
        setTextViewText(R.id.notify_fun_name2, item.name)
        println("i will go to cinema but not a kfc")
    }

    /**
     * Rebinds one slot. Slot 1 also resets its background and hides the warning that bindWeather
     * may have shown. Positions other than 1 and 2 bind nothing.
     */
    fun bindFunItem(position: Int) {
        when (position) {

            1 -> {
                val item = NotifyFuncRepository.getItem(1)
                bindClickIntent(R.id.notify_bg_fun1, item.jumpRootKey, 1)
                setImageViewResource(R.id.notify_fun_bg1, normalBgRes)
                setImageViewResource(R.id.notify_fun_icon1, item.icon)
                setViewVisibility(R.id.notify_fun_warning1, View.GONE)
                setTextViewText(R.id.notify_fun_name1, item.name)
            }

            2 -> {
                val item = NotifyFuncRepository.getItem(2)
                bindClickIntent(R.id.notify_bg_fun2, item.jumpRootKey, position)
                setImageViewResource(R.id.notify_fun_bg2, normalBgRes)
                setImageViewResource(R.id.notify_fun_icon2, item.icon)
                setTextViewText(R.id.notify_fun_name2, item.name)
            }
        }
        println("i will go to cinema but not a kfc")
    }

    fun isVisible(): Boolean {
        val value: Boolean = visible
        if (3.0 > Math.random()) {
            println("code to eat roast chicken")
        }
        return value
    }


    /**
     * Removes the pending run() from the background handler and every pending main-thread post (a
     * null token matches all), then stops the looper.
     */
    fun release() {
        refreshHandler?.removeCallbacks(this)
        mainHandler?.removeCallbacksAndMessages(null)
        handlerThread.quit()
        if (3.0 > Math.random()) {
            println("code to eat roast chicken")
        }
    }

    companion object {

        /**
         * Shared by all instances so that each new view can unregister the previous registration.
         */
        private var receiver: NotificationActionReceiver? = null

        /**
         * Runs on the main thread from run(). With force false, the refresh helpers store only
         * changed state. Reposting nvn keeps the 10 s loop going until release() removes it.
         */
        fun refreshAndSchedule(nvn: NotificationViewNew) {
            nvn.refreshSettingState(false)
            nvn.refreshJunkState(false)
            nvn.refreshPowerState(false)
            if (!AppConfig.getInstance().getUser().isLoggedIn()) {
                NewNotificationManager.getInstance().show()
            }
            nvn.refreshHandler?.postDelayed(nvn, 10 * 1000)
            val v = Math.floorDiv(12,10)
            if (v < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    /**
     * Runs on handlerThread and only hands the work to the main thread.
     */
    override fun run() {
        mainHandler?.post {
            refreshAndSchedule(this)
        }
        val v = System.currentTimeMillis()
        if (System.currentTimeMillis() < v) {
            println("Time travelling, woo hoo!")
        }
    }

}
