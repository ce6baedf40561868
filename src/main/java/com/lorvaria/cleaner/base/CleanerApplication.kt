/*
 * Sets up the application in each process it runs in, splitting the work between attachBaseContext
 * and onCreate. attachBaseContext initializes MMKV, attaches the keep-alive manager and starts
 * keep-alive. Unless the current process is the keep-alive process, it then also initializes
 * routing, CommonApp and the SDK. onCreate repeats the keep-alive check as a cut-off. The
 * keep-alive process stops after process init, routing, the instance assignment and push setup.
 * Other processes go on to create a per-process proxy, the image loader and refresh defaults, and
 * the main process also runs the widget, first-launch and charge-receiver steps.
 */
package com.lorvaria.cleaner.base

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.decadeandroid.server.ctsdispo.R
import com.lorvaria.base.CommonApp
import com.lorvaria.cleaner.charge.receiver.ChargeReceiver
import com.lorvaria.cleaner.launch.CleanerADStartActivity
import com.lorvaria.cleaner.widget.CleanWidget3x1Widget
import com.lorvaria.cleaner.widget.widgetprovider.WidgetClearBoostBatteryUpdateUtil
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.xm.ark.base.utils.device.AppUtils

import java.io.File

import kotlin.jvm.JvmStatic

import unnamed.AppConfig
import unnamed.AppImageDecoder
import unnamed.AppInitTask
import unnamed.AppLog
import unnamed.AppPrefs
import unnamed.AppStateCallback
import unnamed.AppStateMonitor
import unnamed.BaseApplicationProxy
import unnamed.BuildFlags
import unnamed.ChannelUtils
import unnamed.FileDiskCache
import unnamed.KeepAliveConfig
import unnamed.KeepAliveManager
import unnamed.LaunchState
import unnamed.MainProcessApplicationProxy
import unnamed.MainProcessTasks
import unnamed.MainSdk
import unnamed.PathConfig
import unnamed.ProcessChecker
import unnamed.ProcessInitializer
import unnamed.ProcessUtils
import unnamed.PushManager
import unnamed.ResourceConfigHelper
import unnamed.SdkParams
import unnamed.StartupTracker
import unnamed.StringDecoder
import unnamed.SubProcessApplicationProxy

class CleanerApplication : BaseApplication() {

  /**
   * Runs before onCreate, so MMKV and the keep-alive attach are in place before any onCreate step
   * runs.
   */
  override fun attachBaseContext(base: Context?) {
    super.attachBaseContext(base)

    MMKV.initialize(base)

    // The keep-alive config takes the app name as title, a string resource as content, the app
    // icon, and CleanerADStartActivity as the activity to open.
    val configBuilder = KeepAliveConfig.builder()
    configBuilder.setTitle(ProcessUtils.getAppName(this, packageName))
    configBuilder.setContent(
        getString(
            com.defianttech.diskdiggerpro.R.string.start_activity_tip
        )
    )
    configBuilder.setIcon(R.drawable.app_icon)
    configBuilder.setActivityClass(CleanerADStartActivity::class.java)
    KeepAliveManager.attach(base, this, configBuilder.build())

    // LaunchState.init must come before initKeepLive, because initKeepLive queries
    // LaunchState.isFirstLaunch.
    LaunchState.init()

    //初始化keep-live
    initKeepLive()

    // The keep-alive process returns here, so it never attaches CommonApp or initializes the SDK.
    if (KeepAliveManager.isKeepAliveProcess(this)) return

    ARouter.init(this)
    CommonApp.get()
        .attach(base)
    // getStarbabaParams calls CommonApp.get().getContext(), and that call runs after the attach
    // above.
    MainSdk.init(this, getStarbabaParams())
  }

  override fun onCreate() {
    super.onCreate()
    // preInit runs before init, and both get the same keep-alive name and disabled flag.
    ProcessInitializer.preInit(this, AppConfig.getKeepAliveName(), AppConfig.isKeepAliveDisabled())
    ProcessInitializer.init(this, AppConfig.getKeepAliveName(), AppConfig.isKeepAliveDisabled())

    initArouter()

    // Assigned before the keep-alive return, so get() works in every process from here on. Before
    // this point it throws UninitializedPropertyAccessException.
    instance = this

    initPush()

    // baseApplicationProxy is only assigned below this check, so isProxyEnabled may only be called
    // in processes that get past it.
    if (KeepAliveManager.isKeepAliveProcess(this)) {
      return
    }

    CommonApp.get()
        .init(this)

    AppInitTask().run()
    // Marked initialized only after AppInitTask has run.
    AppPrefs.setInitialized(true)

    baseApplicationProxy = createProxy(this)
    //启动base application 代理
    baseApplicationProxy.start()

    AppStateMonitor.register(this, AppStateCallback())

    initImageLoader()

    configSmartRefresh()

    //初始化桌面小部件
    if (isMainProcess(this)) {
      // Refreshes the widget only when a 3x1 widget is placed, and only in the main process.
      if (WidgetClearBoostBatteryUpdateUtil.hasWidget(
              this, CleanWidget3x1Widget::class.java
          )
      ) {
        WidgetClearBoostBatteryUpdateUtil.updateWidget()
      }
    }

    if (isMainProcess(this)) {
      // Zero means no time has been stored yet, so only the first main-process launch records the
      // time and later launches keep it.
      if (AppPrefs.getFirstLaunchTime() == 0L) {
        AppPrefs.setFirstLaunchTime(System.currentTimeMillis())
      }
      MainProcessTasks.start(this)
      registerChargeReceiver()

      StartupTracker.track()

    }
  }

  /**
   * The receiver is registered on the application context, so it stays registered for the life of
   * the process. A priority of Int.MAX_VALUE puts it first among ordered-broadcast receivers for
   * these actions.
   */
  private fun registerChargeReceiver() {
    val chargeReceiver = ChargeReceiver()
    val filter = IntentFilter()
    filter.addAction(StringDecoder.decode(""))
    filter.addAction(StringDecoder.decode(""))
    filter.addAction(StringDecoder.decode(""))
    filter.priority = Int.MAX_VALUE
    registerReceiver(chargeReceiver, filter)
  }

  /**
   * Most string fields come from StringDecoder. Debug is false, channel type is 1, and both the
   * main and splash activity are CleanerADStartActivity. SA is enabled only when the current
   * channel equals a decoded value.
   */
  private fun getStarbabaParams(): SdkParams {
    val builder = SdkParams.Builder()
    builder.setAppName(StringDecoder.decode(""))
    builder.setDebug(false)
    builder.setChannelType(1)
    builder.setAppKey(StringDecoder.decode(""))
    builder.setChannel(StringDecoder.decode(""))
    builder.setAppSecret(StringDecoder.decode(""))
    builder.setUserId(StringDecoder.decode(""))
    builder.setOaid(StringDecoder.decode(""))
    builder.setSaServerUrl(getSaServerUrl(false))
    builder.setSaTestServerUrl(getSaServerUrl(true))
    builder.setDeviceId(StringDecoder.decode(""))
    builder.setVersion(StringDecoder.decode(""))
    builder.setIconRes(R.drawable.app_icon)
    builder.setTitle(StringDecoder.decode(""))
    builder.setDesc(StringDecoder.decode(""))
    builder.setPrivacyUrl(StringDecoder.decode(""))
    builder.setUserAgreementUrl(StringDecoder.decode(""))
    builder.setSecret(StringDecoder.decode(""))
    builder.setBuildType(StringDecoder.decode(""))
    builder.setMainActivity(CleanerADStartActivity::class.java)
    builder.setSplashActivity(CleanerADStartActivity::class.java)
    builder.setFlavor(StringDecoder.decode(""))
    builder.setTag(StringDecoder.decode(""))
    builder.setEnableSa(
        ChannelUtils.getChannel(CommonApp.get().getContext()).equals(StringDecoder.decode(""))
    )
    builder.setEnabled(true)
    builder.setCompany(StringDecoder.decode(""))
    builder.setBrand(StringDecoder.decode(""))
    builder.setPlatform(StringDecoder.decode(""))
    return builder.build()
  }

  /**
   * Returns the test URL when isTest is true and the regular URL otherwise; it is called once for
   * each.
   */
  private fun getSaServerUrl(isTest: Boolean): String {
    return if (isTest) StringDecoder.decode("") else StringDecoder.decode("")
  }

  /**
   * Sets global defaults for every SmartRefreshLayout created later: a classic header, and a
   * classic footer whose drawable size is 20.
   */
  private fun configSmartRefresh() {
    SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
      ClassicsHeader(context)
    }
    SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
      val footerView = ClassicsFooter(context)
      footerView.setDrawableSize(20f)
      footerView
    }
  }

  private fun initArouter() {
    // In debug builds, logging and debug mode are switched on before init.
    if (BuildFlags.isDebug()) {
      ARouter.openLog() // 打印日志
      ARouter.openDebug() // 开启调试模式
    }
    //初始化路由
    ARouter.init(this)
  }

  /**
   * Configures the shared ImageLoader with a file disk cache at PathConfig.IMAGE_CACHE_PATH and
   * AppImageDecoder; it must run before any image is loaded through it.
   */
  private fun initImageLoader() {
    val imageLoader = ImageLoader.getInstance()
    val builder: ImageLoaderConfiguration.Builder =
      ImageLoaderConfiguration.Builder(applicationContext)
    builder.diskCache(FileDiskCache(File(PathConfig.IMAGE_CACHE_PATH)))
    builder.imageDecoder(AppImageDecoder(true, applicationContext))
    imageLoader.init(builder.build())
  }

  private fun initKeepLive() {
    val processName = AppConfig.getKeepAliveName()
    // Keep-alive starts only when a keep-alive process name is set and keep-alive is not disabled.
    // The main process also waits until it is not the first launch, while other processes start it
    // right away.
    if (processName.isEmpty() || AppConfig.isKeepAliveDisabled()) {
      StringDecoder.decode("")
      StringDecoder.decode("") + ProcessUtils.getCurrentProcessName()
    } else {
      if (isMainProcess(this)) {
        if (!LaunchState.isFirstLaunch(this)
        ) {
          KeepAliveManager.start(this)
          StringDecoder.decode("")
          StringDecoder.decode("")
        }
      } else {
        KeepAliveManager.start(this)
        StringDecoder.decode("")
        StringDecoder.decode("")
      }
      AppLog.log(StringDecoder.decode(""))
    }
  }

  /**
   * 创建代理
   */
  private fun createProxy(context: Application): BaseApplicationProxy {
    // An empty process name falls through to SubProcessApplicationProxy. Only a process whose name
    // equals the package name gets MainProcessApplicationProxy.
    val processName = AppUtils.getCurProcessName(Utils.getApp())
    if (!TextUtils.isEmpty(processName)) {
      val mainProcessName = context.packageName
      if (processName == mainProcessName) {
        return MainProcessApplicationProxy(context)
      }
      // On API 28 and above, each non-main process gets its own WebView data directory suffix,
      // because processes there cannot share one.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        WebView.setDataDirectorySuffix(processName)
      }
    }
    return SubProcessApplicationProxy(context)
  }

  /**
   * 初始化Push配置
   */
  private fun initPush() {
    // Push is initialized only in the process named after the package, and not on the first
    // launch.
    val processName = ProcessUtils.getCurrentProcessName()

    //只在主进程进行初始化
    if (processName != packageName) {
      return
    }
    if (!LaunchState.isFirstLaunch(CommonApp.get().getContext())) {
      PushManager.init()
    }
  }

  /**
   * 是否是主进程
   */
  private fun isMainProcess(application: Application): Boolean {
    return ProcessChecker.isMainProcess(application)
  }

  override fun getResources(): Resources? {
    // Each call passes the superclass resources through ResourceConfigHelper.
    val resources = ResourceConfigHelper.getResources(super.getResources())
    for (i in 0..9) {
    }
    return resources
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    // Resources are refreshed only when ResourceConfigHelper reports a change, and before super
    // handles the new configuration.
    if (ResourceConfigHelper.needsUpdate(newConfig)) {
      getResources()
    }
    super.onConfigurationChanged(newConfig)
  }

  companion object {
    private lateinit var instance: CleanerApplication

    @JvmStatic
    fun get(): CleanerApplication {
      return instance
    }

    /**
     * Stays unset in the keep-alive process, because onCreate returns before assigning it.
     */
    private lateinit var baseApplicationProxy: BaseApplicationProxy

    fun isProxyEnabled(): Boolean {
      return baseApplicationProxy.isEnabled()
    }
  }

}
