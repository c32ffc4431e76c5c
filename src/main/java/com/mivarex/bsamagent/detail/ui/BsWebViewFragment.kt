/*
 * Shows a web page in a fragment and exposes the fragment itself to the page's JavaScript, so the
 * page can read app and device values, report analytics, start downloads and subscriptions, and
 * open native screens. Launch options go into a Bundle in newInstance, are read back in onCreate,
 * and feed the analytics entity param. onActivityCreated then wires the views and web settings and
 * loads the page once a login token has been fetched. Native code answers the page by loading
 * "javascript:" URLs that call page functions such as historyBack, pageResume, onAccountChanged
 * and preRegisterCallback. EventBus registration starts in onCreate and ends in onDestroyView,
 * which also drops the download listener, the WebView cache and all cookies.
 */
package com.mivarex.bsamagent.detail.ui

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.BaseFragment
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.CoreDownloadManager
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.arouter.PageNavigation
import com.mivarex.bsamagent.core.arouter.PassPort
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalytics
import com.mivarex.bsamagent.core.data.GalleryInfo
import com.mivarex.bsamagent.core.data.PlayTimeData
import com.mivarex.bsamagent.core.data.WebInstallData
import com.mivarex.bsamagent.core.event.AccountChangedEvent
import com.mivarex.bsamagent.core.event.ActionReportedEvent
import com.mivarex.bsamagent.core.event.CreditUpdateEvent
import com.mivarex.bsamagent.core.event.IntegralChangeEvent
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.CalendarReminderUtils
import com.mivarex.bsamagent.core.util.DeviceUtils
import com.mivarex.bsamagentsdk.GsonUtils
import com.mivarex.bsamagent.core.util.PMUtil
import com.mivarex.bsamagent.core.util.ReflectHelper
import com.mivarex.bsamagent.core.util.SpUtils
import com.mivarex.bsamagent.core.util.SubscribeHelper
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.getNavigationBarHeight
import com.mivarex.bsamagent.core.util.getVersionCode
import com.mivarex.bsamagent.core.util.getVersionName
import com.mivarex.bsamagent.core.util.isXiaoMiNavigationBarShow
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.InstallDataDeserializer
import com.mivarex.bsamagent.detail.PlayTimeDataDeserializer
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.FragmentBsWebviewBinding
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.isAppInstalled
import com.mivarex.common.util.isAppInstalledByUrl
import com.mivarex.common.util.launchSilent
import com.mivarex.common.util.RuntimeCmdManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * When neither the page script nor the WebView history takes a back press, the decision goes to
 * BaseFragment.onBackPressed.
 */
class BsWebViewFragment : BaseFragment() {
    /**
     * The caller's address. A blank value is replaced by a default address in initWebView, and
     * onCancelServiceSuccess compares its host with the page now shown.
     */
    private var url: String = ""
    private var subFrom: String = "unknown"
    /**
     * Read from the arguments and only written to the log in initData.
     */
    private var actId = -1
    private var showToolBar = false
    /**
     * Returned unchanged to the page by needShowH5ToolBar.
     */
    internal var showH5ToolBar = true
    /**
     * Becomes param.pageUrl, and is passed as subFrom to the native pages opened by
     * navToCampaignList and navToComment.
     */
    private var currentPageUrl = "/H5"
    private var activityTitle = ""
    private var doBackFinish = false
    private var isFullScreen = false
    private var isImmersionOn = false
    /**
     * Analytics entity from the caller. calculateParams clones it, so later edits to param do not
     * touch the caller's object.
     */
    private var preParam: AnalyticsExposureClickEntity? = null
    /**
     * Assigned in onCreateView. Lifecycle code and bridge methods read it, and any access before
     * inflation throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBsWebviewBinding

    private var backIv: ImageView? = null
    /**
     * These overlay views are internal, so other code in the module, such as the client objects
     * that receive this fragment, can reach them.
     */
    internal var loadingErrorLinear: RelativeLayout? = null
    internal var tvErrorText: TextView? = null
    internal var llErrorPageBack: LinearLayout? = null
    private var titleView: TextView? = null
    private var progressAnim: Animation? = null
    internal var fadeInAnim: Animation? = null

    /**
     * The single pending file-chooser callback. A new request first answers the old one with null,
     * and every result path sets this back to null after answering.
     */
    private var mUploadMsgs: ValueCallback<Array<Uri>>? = null

    /**
     * When true, back presses go to the page's historyBack() instead of the WebView's own history.
     */
    internal var jsLoaded = false

    /**
     * Set in initData and used again in onDestroyView to remove the listener, so initData must
     * have run before the view is destroyed.
     */
    private lateinit var mCoreDownloadManager: CoreDownloadManager

    /**
     * Set by onStop and consumed by onResume, so pageResume() fires once per return from the
     * stopped state, not after a plain pause.
     */
    private var goBackground = false

    private val REQUEST_SELECT_FILE_CODE = 100
    private val REQUEST_FILE_CHOOSER_CODE = 101
    /**
     * Overwritten in onCreate. Bundle.getInt returns 0 for a missing key, so Color.BLACK applies
     * only when the whole arguments bundle is null.
     */
    private var preColor = Color.parseColor("#FFF2F3F4")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Each "?:" fallback below applies only when arguments is null. A missing key still yields
        // the Bundle default: getBoolean("showH5ToolBar") returns false, not true.
        url = arguments?.getString("url") ?: ""
        subFrom = arguments?.getString("subFrom") ?: "unknown"
        actId = arguments?.getInt("actId") ?: -1
        showToolBar = arguments?.getBoolean("showToolBar") ?: false
        showH5ToolBar = arguments?.getBoolean("showH5ToolBar") ?: true
        currentPageUrl = arguments?.getString("pageUrl") ?: "/H5"
        isFullScreen = arguments?.getBoolean("isFullScreen") ?: false
        isImmersionOn = arguments?.getBoolean("isImmersionOn") ?: false
        preColor = arguments?.getInt("preColor") ?: Color.BLACK
        doBackFinish = arguments?.getBoolean("doBackFinish") ?: false
        activityTitle = arguments?.getString("title") ?: ""
        preParam = arguments?.getParcelable("param")
        // Must follow the read of preParam above, because calculateParams builds param from it.
        calculateParams()
    }

    private fun calculateParams() {
        // Clones the caller's entity when one exists, otherwise starts empty. Either way, pageUrl
        // and subFrom below overwrite whatever the source held.
        param = if (preParam != null) {
            preParam!!.clone() as AnalyticsExposureClickEntity
        } else {
            AnalyticsExposureClickEntity()
        }
        param.pageUrl = currentPageUrl
        param.subFrom = subFrom
    }

    /**
     * Base for all analytics in this fragment. onBtnClick and gameSubscribe clone it per action
     * instead of editing it.
     */
    private lateinit var param: AnalyticsExposureClickEntity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the layout, which holds the WebView, is inflated.
        ReflectHelper.hookWebView()

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentBsWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        binding.isImmersionOn = isImmersionOn
        binding.showToolBar = showToolBar
        // Applies the two binding variables at once instead of on the next frame, so the toolbar
        // state is right before the first draw.
        binding.executePendingBindings()
    }

    private fun initData() {
        Log.i(
            TAG,
            "onActivityCreated: $url - $subFrom - $actId - $showToolBar"
        )
        mCoreDownloadManager =
            Injection.provideCoreDownloadManager(activity?.applicationContext!!)
        mCoreDownloadManager.addOnStatusChangedListener(onStatusChangedListener)
        loadingErrorLinear =
            binding.root.findViewById<RelativeLayout>(R.id.loading_error_linear)
        llErrorPageBack = loadingErrorLinear?.findViewById(R.id.ll_back)
        tvErrorText = loadingErrorLinear?.findViewById(R.id.error_text)
        // In immersion mode, the error overlay takes the caller's color and uses semi-transparent
        // white text.
        if (isImmersionOn) {
            loadingErrorLinear?.setBackgroundColor(preColor)
            tvErrorText?.setTextColor(Color.parseColor("#80FFFFFF"))
        }
        // The error page's back control closes the whole activity and skips the WebView history.
        llErrorPageBack?.setOnClickListener { activity?.finish() }
        initTooBar()
        setDefaultWebSettings()
        initWebView(url)
        progressAnim = AnimationUtils.loadAnimation(activity, R.anim.progressbar_loading)
        fadeInAnim = AnimationUtils.loadAnimation(activity, R.anim.progressbar_loading_fade_in)
        // Starts the loading animation. fadeInAnim is only loaded here and is left for other code
        // to start.
        progressAnim?.run { binding.loadImage.startAnimation(this) }
        loadTime = System.currentTimeMillis()
    }

    private fun initTooBar() {
        titleView = binding.root.findViewById(R.id.tv_title)
        backIv = binding.root.findViewById(R.id.image_back)
        // Same order as onBackPressed. The page script gets the press first when jsLoaded is set,
        // then WebView history, with the error overlay hidden so the restored page is visible.
        // Otherwise the activity closes.
        backIv?.setOnClickListener {
            if (jsLoaded) {
                forwardOnBackPressed2Js()
            } else {
                if (binding.webview.canGoBack()) {
                    loadingErrorLinear?.visibility = View.GONE
                    binding.webview.goBack()
                } else {
                    activity?.finish()
                }
            }
        }

        if (showToolBar) {
            binding.toolbar.visibility = View.VISIBLE
        } else {
            binding.toolbar.visibility = View.GONE
        }
    }

    @SuppressLint("JavascriptInterface")
    private fun setDefaultWebSettings() {
        binding.webview.settings.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Lets HTTPS pages load some HTTP content on API 21 and above. Older versions keep
                // their own default.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            // Together with useWideViewPort, this scales the page to fit the screen width when it
            // first loads.
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptEnabled = true
            domStorageEnabled = true
            setDisplayZoomControls(false)
            builtInZoomControls = false
            // Fixes text at 100 percent, so the system font-size setting does not resize page
            // text.
            textZoom = 100
            allowFileAccess = true // 允许访问文件
            javaScriptCanOpenWindowsAutomatically = true // 支持通过JS打开新窗口
            // Cap is 10 * 1024 * 1024 = 10,485,760 bytes.
            setAppCacheMaxSize(10 * 1024 * 1024)  // Maximum cache 10M
            setAppCacheEnabled(true)
            // Uses a private "appcache" directory. If the activity is already gone, no path is
            // set.
            activity?.applicationContext?.getDir("appcache", Context.MODE_PRIVATE)?.path?.let {
                setAppCachePath(
                    it
                )
            }
            savePassword = false

            loadsImagesAutomatically = true

            val webSettingUA = this.userAgentString
            // Adds " App/<package name> VersionCode/<version code>" to the WebView's default
            // agent, for example "... App/com.example.app VersionCode/120", so servers can
            // identify the host app and its version.
            val systemUA =
                webSettingUA + " App/${CoreCenter.context.packageName} VersionCode/${CoreCenter.context.getVersionCode(CoreCenter.context.packageName
                )}"
            this.userAgentString = systemUA
        }
    }

    private fun showFileChooserCallBack(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        // Answers any earlier request with null before storing the new one, because WebView
        // expects each chooser callback to be answered.
        mUploadMsgs?.onReceiveValue(null)
        mUploadMsgs = filePathCallback
        // Always passes MODE_OPEN_MULTIPLE whatever the page asked for, so showSelectPicture takes
        // its image-pick branch.
        showSelectPicture(WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE, fileChooserParams)
    }

    private fun showSelectPicture(tag: Int, fileChooserParams: WebChromeClient.FileChooserParams?) {
        if (tag == WebChromeClient.FileChooserParams.MODE_OPEN) {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "*/*"
            startActivityForResult(Intent.createChooser(intent, "File Browser"), REQUEST_FILE_CHOOSER_CODE)
        } else {
            try {
                val intent = Intent(Intent.ACTION_PICK)
                intent.run {
                    type = "image/*"
                    // Asks for a single image even though the mode passed in is the multiple one.
                    putExtra("android.intent.extra.ALLOW_MULTIPLE", false)
                }
                startActivityForResult(intent, REQUEST_SELECT_FILE_CODE)
            } catch (e: ActivityNotFoundException) {
                mUploadMsgs?.onReceiveValue(null)
                mUploadMsgs = null
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only the image-pick request code is handled here. parseResult yields null when the
        // picker was cancelled, and the page receives that null.
        if (requestCode == REQUEST_SELECT_FILE_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mUploadMsgs?.run {
                onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent))
                mUploadMsgs = null
            }
        }
    }

    private val webChromeClient = object : WebChromeClient() {
        override fun onJsAlert(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            // Shows the page's alert() as a native dialog that cannot be dismissed by tapping
            // outside.
            val b = AlertDialog.Builder(view.context)
            b.setMessage(message).setPositiveButton("确定", null)
            b.setCancelable(false)
            b.create().show()
            // Confirms at once, so the page's alert() returns before the user taps the button.
            // Returning true stops WebView from showing its own dialog.
            result.confirm()
            return true
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // A null title leaves the toolbar text unchanged.
            title?.run {
                titleView?.text = this
            }
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            showFileChooserCallBack(filePathCallback, fileChooserParams)
            // Returning true tells WebView this fragment now owns filePathCallback and must answer
            // it.
            return true
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebView(url: String) {
        // The token is fetched off the main thread. The WebView clients, the bridge and the first
        // load are attached only after it arrives, so nothing loads until the fetch finishes.
        launchSilent(Dispatchers.Main) {
        var tokenPram = GlobalScope.async { getAccountToken() }.await()
        var additionalHeaders: HashMap<String, String> = HashMap<String, String>()
        additionalHeaders.put("Token", tokenPram)

        // The client receives the same header map, including the "Token" entry.
        binding.webview.webViewClient = FragmentWebViewClient(this@BsWebViewFragment, additionalHeaders)
        binding.webview.webChromeClient = webChromeClient
        // Exposes this fragment to page scripts as window.bsamagent. Only methods marked
        // @JavascriptInterface can be called from the page.
        binding.webview.addJavascriptInterface(this@BsWebViewFragment, "bsamagent")
        val requestUrl = if (url.isBlank()) {
            "http://www.vendor.example/"
        } else {
            url
        }

        val uri = Uri.parse(requestUrl)
        // Only the initial load of a URL whose path starts with this prefix sends the Token
        // header. For example, path "/v1/home/redirecttopoints/x" gets it and "/v1/home" does not.
        if (uri.path?.startsWith("/v1/home/redirecttopoints") == true) {
            binding.webview.loadUrl(requestUrl, additionalHeaders)
        } else {
            binding.webview.loadUrl(requestUrl)
        }
        }
    }

    override fun onResume() {
        super.onResume()
        if (goBackground) {
            goBackground = false
            // Posted so the script call runs through the WebView's message queue after resume.
            binding.webview.post {
                binding.webview.loadUrl("javascript:pageResume();")
            }
        }
    }

    override fun onStop() {
        super.onStop()
        goBackground = true
    }

    internal var loadTime: Long = 0
    internal val timeout = 1500
    /**
     * When true, dealDeepLink also hands non-http links to native navigation.
     */
    internal var isClick = false
    internal var timer: CountDownTimer? = null
    internal var distanceTime = 0L

    private fun setMarginsBottomHeight() {
        // Assumes the WebView sits in a RelativeLayout; any other parent makes this cast throw
        // ClassCastException.
        val params = binding.webview.layoutParams as RelativeLayout.LayoutParams
        if (isXiaoMiNavigationBarShow(activity!!)) {
            val screen_height = getNavigationBarHeight(activity!!)
            // Reserves the navigation bar height as a bottom margin while that bar is reported
            // shown. Otherwise the margin is reset to 0.
            params.setMargins(0, 0, 0, screen_height)
            binding.webview.layoutParams = params
        } else {
            params.setMargins(0, 0, 0, 0)
            binding.webview.layoutParams = params
        }
    }

    internal fun dealDeepLink(url: String): Boolean {
        var pass = PassPort()
        PageNavigation.with().resolveSource(pass, null, url)
        if (pass.isValidDirection()) {
            // 跳转原生页面
            jumpDeepLink(url)
        } else if (isClick && !url.startsWith("http")) {
            Log.i(TAG, "dealDeepLink -> $url")
            jumpDeepLink(url)
        } else {
            return false
        }
        return true
    }

    private fun forwardOnBackPressed2Js() {
        Log.i(TAG, "forwardOnBackPressed2Js")
        // historyBack must be defined by the page. The page then decides whether to go back or
        // close.
        binding.webview.loadUrl("javascript:historyBack();")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChangeEvent(event: AccountChangedEvent) {
        Log.i(TAG, "onAccountChangeEvent: ${event.flag}")
        launchSilent(Dispatchers.Main) {
            // The token fetch runs on a background dispatcher, and the result is sent to the page
            // from the main thread. The token is placed inside single quotes in the script.
            val ret: String = GlobalScope.async {
                // execute long running request
                MediatorLogin.get().getOrRunBlockingFetchToken()
            }.await()
            binding.webview.loadUrl("javascript:onAccountChanged('$ret');")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionReportedEvent(event: ActionReportedEvent) {
        Log.i(TAG, "onActionReportedEvent")
        binding.webview.loadUrl("javascript:onActionReportCallback();")
    }

    @JavascriptInterface
    fun reportEvent(activityType: Int, activityId: Int, action: Int, analyticId: Long) {
        Log.i(TAG, "report event")
        // activity_id is sent as a String while the other values stay Ints. The same map goes to
        // both analytics sinks, tagged with report_from "h5".
        val params = HashMap<String, Any?>();
        params["activity_type"] = activityType;
        params["activity_id"] = activityId.toString();
        params["action"] = action;
        // add 上报来源
        params["report_from"] = "h5";
        VerticalAnalytics.onEvent(analyticId, params)
        ArsenalAnalytics.onEvent(analyticId, params)
    }

    @JavascriptInterface
    fun reportWebEvent(analyticId: Long, extraV3: String) {
        Log.i(TAG, "report web event")
        // A malformed extraV3 makes JSONObject throw JSONException, which leaves this bridge call
        // without reporting anything.
        val v3Params = JSONObject(extraV3)
        // add 上报来源
        v3Params.put("report_from", "h5");
        VerticalAnalytics.onEvent(analyticId, v3Params)
        ArsenalAnalytics.onEvent(analyticId, v3Params)
    }

    @JavascriptInterface
    fun getJSBridgeVer(): Int {
        Log.i(TAG, "getJSBridgeVer: $VERSION_JSBRIDGE")
        // Returns the constant VERSION_JSBRIDGE, currently 2.
        return VERSION_JSBRIDGE
    }

    @JavascriptInterface
    fun toastFromJs(message: String) {
        Log.d(TAG, "toastFromJs: $message")
        ToastUtils.showShort(message)
    }

    @JavascriptInterface
    fun getAgentAppVerName(): String {
        var ret =
            CoreCenter.context.getVersionName(CoreCenter.context.packageName)
                ?: ""
        Log.i(TAG, "getAgentAppVerName: $ret")
        return ret;
    }

    @JavascriptInterface
    fun getAgentAppVerCode(): Int {
        var ret =
            CoreCenter.context.getVersionCode(CoreCenter.context.packageName)
                ?: 0
        Log.i(TAG, "getAgentAppVerCode: $ret")
        return ret;
    }

    @JavascriptInterface
    fun isGameInstalled(packageName: String): Boolean {
        var installed = isAppInstalled(packageName)
        Log.i(TAG, "${packageName} isGameInstalled: ${installed}")
        return installed;
    }

    @JavascriptInterface
    fun getGameCurrentStatus(packageName: String?) {

        // A null package name only logs an error, and the page gets no status.
        if (packageName == null) {
            Log.e(TAG, "query status, package name is null")
            return
        }
        activity?.run {
            // The status is not returned to the caller. updateGameStatus is launched on the main
            // thread with the activity and this fragment, and nothing runs if the activity is
            // gone.
            launchSilent(Dispatchers.Main) { updateGameStatus(this@run, this@BsWebViewFragment, packageName) }
        } ?: Log.e(TAG, "query status, activity is null")

    }

    @JavascriptInterface
    fun getAccountToken(): String {
        var ret: String = "";
        // runBlocking holds the calling thread until the token fetch finishes. This applies both
        // to a page call and to the async block in initWebView.
        runBlocking {
            ret = GlobalScope.async {
                // execute long running request
                MediatorLogin.get().getOrRunBlockingFetchToken()
            }.await()
        }
        // Logs only whether the token is empty, never its value.
        Log.d(TAG, "getAccountToken: isEmpty=${ret.isEmpty()}")
        return ret;
    }

    @JavascriptInterface
    fun getCallFrom(): String {
        return CoreCenter.context.packageName
    }

    @JavascriptInterface
    fun login() {
        MediatorLogin.get().login(CoreCenter.context, "h5")
    }

    @JavascriptInterface
    fun onBtnClick(data: String) {
        launchSilent(Dispatchers.Main) {
            Log.i(TAG, "data $data")
            // Parses with the custom InstallDataDeserializer. Malformed JSON becomes null and the
            // click is dropped; only JsonSyntaxException is caught.
            val installData: WebInstallData? = try {
                val gson = GsonBuilder()
                    .registerTypeAdapter(WebInstallData::class.java, InstallDataDeserializer())
                    .create()
                gson.fromJson(data, WebInstallData::class.java)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            }

            if (installData == null) {
                Log.i(TAG, "invalid params")
                return@launchSilent
            }

            val downloadManager = Injection.provideCoreDownloadManager(CoreCenter.context)
            // Attaches the current download state for the package before the click is passed on.
            installData.setAppStatus(downloadManager.queryAppStatus(installData.pkgName))
            // for statistic
            val analyticParams = param.clone() as AnalyticsExposureClickEntity
            analyticParams.packageName = installData.pkgName
            analyticParams.appName = installData.appName
            analyticParams.appVersionCode =
                try {
                    // A null versionCode, or one that fails to convert (for example "12a"), is
                    // reported as -1.
                    installData.versionCode?.toLong() ?: -1L
                } catch (e: Exception) {
                    -1L
                }
            analyticParams.appVersionName = installData.versionName

            ClickAdapter.sharedInstance.downloadGameWithContext(
                requireContext(),
                installData,
                analyticParams,
                isH5 = true
            )

        }
    }

    /**
     * Returns false in both handled cases: the press was sent to the page, or the WebView went
     * back. Otherwise BaseFragment's result decides.
     */
    override fun onBackPressed(): Boolean {
        if (jsLoaded) {
            forwardOnBackPressed2Js()
            return false
        } else {
            if (binding.webview.canGoBack()) {
                loadingErrorLinear?.visibility = View.GONE
                binding.webview.goBack()
                return false
            }
        }
        return super.onBackPressed()
    }

    /**
     * Built with this fragment, added in initData and removed in onDestroyView.
     */
    private val onStatusChangedListener: DownloadStatusListener =
        DownloadStatusListener(this)

    @JavascriptInterface
    fun gameSubscribe(data: String, token: String) {
        launchSilent(Dispatchers.Main) {
            val installData: WebInstallData? = GsonUtils.fromJson(data, WebInstallData::class)
            var ret = 100
            if (installData == null) {
                binding.webview.loadUrl("javascript:preRegisterCallback('', '103');")
                Log.w(TAG, "invalid params")
            } else if (token.isBlank() || installData.pkgName.isBlank()) {
                binding.webview.loadUrl("javascript:preRegisterCallback('${installData.pkgName}', '103');")
                Log.w(TAG, "invalid params")
            } else {
                val result =
                    if (!CommonCarrier.isToolBoxUse()) {
                        val repository =
                            Injection.provideAgentGameRepository(CoreCenter.context)
                        repository.getAppointment(installData.pkgName, token)
                    } else {
                        val repository =
                            Injection.provideArsenalRepository(CoreCenter.context)
                        repository.subscribeGame(token, installData.pkgName)
                    }
                when (result) {
                    is Result.Success -> {
                        Log.i(TAG, "subscribe is success")
                        // Tells the agent download manager that the package is now subscribed, so
                        // its status listeners see the change.
                        val subscribeStatus = APPStatus.Subscribe(installData.pkgName, true)
                        com.mivarex.bsamagent.butler.injection.Injection.provideAgentDownloadManager(
                            CoreCenter.context
                        )
                            .onAppDownloadStatusChanged(installData.pkgName, subscribeStatus)
                        // for statictic
                        val analyticParams: AnalyticsExposureClickEntity =
                            param.clone() as AnalyticsExposureClickEntity
                        analyticParams.packageName = installData.pkgName
                        analyticParams.appName = installData.appName
                        analyticParams.appVersionCode =
                            try {
                                installData.versionCode?.toLong() ?: -1L
                            } catch (e: Exception) {
                                -1L
                            }
                        analyticParams.appVersionName = installData.versionName
                        BSAMAgentEventUtils.reportGameSubscribeEvent(
                            installData,
                            analyticParams
                        )
                        val sp: SPUtils = SPUtils.getInstance()
                        // sp_auto_install_on defaults to true, which gives a toast plus a calendar
                        // entry. Only an explicit false shows the dialog, and there activity!!
                        // throws if the fragment is detached.
                        if (!sp.getBoolean("sp_auto_install_on", true)) {
                            SubscribeHelper.showSubscribeSuccessDialog(activity!!)
                        } else {
                            ToastUtils.showShort(com.mivarex.bsamagent.core.R.string.subscribe_success_tip)
                            //订阅成功后添加日历
                            context?.let { CalendarReminderUtils.subscribeCalendar(it) }
                        }
                    }
                    is Result.Error -> {
                        // An error whose message is exactly "108" also starts a login. Both
                        // branches report 104 to the page.
                        if (result.exception.message == "108") {
                            MediatorLogin.get().login(CoreCenter.context, "subscribe")
                            ret = 104
                        } else {
                            result.exception.printStackTrace()
                            ret = 104
                        }
                    }
                    else -> {

                    }
                }
                binding.webview.loadUrl("javascript:preRegisterCallback('${installData.pkgName}', '${ret}');")
            }
        }
    }

    @JavascriptInterface
    fun navToCampaignList() {
        Log.i(TAG, "navToCampaignList")
        CommonStartActivity.startMain("welfare", subFrom = currentPageUrl)
    }

    @JavascriptInterface
    fun backpress() {
        Log.i(TAG, "backpress")
        activity?.finish()
    }

    @JavascriptInterface
    fun navToComment(pkgName: String, gameStatus: Int) {
        Log.i(TAG, "navToComment: status $gameStatus")
        activity?.run {
            // Uses the activity as context, so the result for COMMENT_REQUEST_CODE goes to the
            // activity.
            CommonStartActivity.startGameCommentPage(type = 1, status = gameStatus, pkgName = pkgName,
                context = this, requestCode = COMMENT_REQUEST_CODE, subFrom = currentPageUrl)
        }
    }

    @JavascriptInterface
    fun showPictureInGallery(imagesInfo: String) {
        var info: GalleryInfo? = null
        try {
            // Only JsonSyntaxException is caught. On failure info stays null and no gallery opens.
            info = Gson().fromJson(imagesInfo, GalleryInfo::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            Log.e(TAG, "showPictureInGallery: ${e.message}")
        }
        info?.run {
            Log.i(TAG, "showPictureInGallery: ${urlList} current url ${currentIndex}")
            // Throws IndexOutOfBoundsException if currentIndex is outside urlList.
            CommonStartActivity.startGalleryPage(urlList, urlList[currentIndex])
        }
    }

    @JavascriptInterface
    fun needShowH5ToolBar(): Boolean {
        Log.i(TAG, "needShowH5ToolBar: $showH5ToolBar")
        return showH5ToolBar
    }

    @JavascriptInterface
    fun getImei(): String {
        return DeviceUtils.getIMEI()
    }

    @JavascriptInterface
    fun getSMDeviceId(): String {
        return SpUtils.smDeviceId()
    }

    @JavascriptInterface
    fun getGamePlayTime(packageName: String) {
        // Reports 0 when the package is not installed.
        val playTime = if (PMUtil.checkApkExist(CoreCenter.context, packageName)) PMUtil.loadUsageToday(CoreCenter.context, packageName) else 0L
        val callbackUrl = "javascript:getGamePlayTimeCallback('${playTime}');"
        // Bridge methods run off the main thread, so the callback is posted to the WebView before
        // loading.
        binding.webview.post {
            binding.webview.loadUrl(callbackUrl)
        }
    }

    @JavascriptInterface
    fun getGamePlayTimeWeek(data: String) {
        val playTimeData: PlayTimeData? = try {
            val gson = GsonBuilder()
                .registerTypeAdapter(PlayTimeData::class.java, PlayTimeDataDeserializer())
                .create()
            gson.fromJson(data, PlayTimeData::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
        // Type 1 reads usage between startTime and endTime; any other type reads today's usage.
        // Unparsed data or an uninstalled package gives 0.
        val playTime = if (playTimeData != null && PMUtil.checkApkExist(CoreCenter.context, playTimeData.pkgName)) {
            if (playTimeData.type == 1) {
                PMUtil.loadUsageToWeek(CoreCenter.context, playTimeData.pkgName, playTimeData.startTime, playTimeData.endTime)
            } else {
                PMUtil.loadUsageToday(CoreCenter.context, playTimeData.pkgName)
            }
        } else  {
            0L
        }

        val callbackUrl = "javascript:getGamePlayTimeCallback('${playTime}');"
        binding.webview.post {
            binding.webview.loadUrl(callbackUrl)
        }
    }

    @JavascriptInterface
    fun getDeviceModel(): String {
        return Build.MODEL
    }

    @JavascriptInterface
    fun updateData(type: Int, data: String) {
        // Only TYPE_UPDATE_INTEGRAL (1) is acted on, and data is ignored.
        if (type == TYPE_UPDATE_INTEGRAL) {
            EventBus.getDefault().post(CreditUpdateEvent())
        }
    }

    private fun jumpDeepLink(link: String) {
        // Nothing happens without a context. If no installed app can open the link, a toast is
        // shown instead of navigating.
        context?.let {
            if (it.isAppInstalledByUrl(link)) {
                PageNavigation.with().navigate(it, link, DeepLinkNavigationCallback(it, link))
            } else {
                ToastUtils.showLong(R.string.app_not_installed)
            }
        }
    }

    @JavascriptInterface
    fun startDeepLink(
        deepLink: String,
        deepLinkPkgName: String
    ) {
        Log.i(TAG, "startDeepLink: $deepLink, deepLinkPkgName: $deepLinkPkgName")
        // deepLinkPkgName is only logged; navigation uses the link alone.
        jumpDeepLink(deepLink)
    }

    @JavascriptInterface
    fun getPackageName(): String {
        Log.i(TAG, "getPackageName: ${CoreCenter.context.packageName}")
        return CoreCenter.context.packageName
    }

    @JavascriptInterface
    fun getBrand(): String {
        Log.i(TAG, "getBrand: ${Build.BRAND}")
        return Build.BRAND
    }

    @JavascriptInterface
    fun onCancelServiceSuccess() {
        Log.i(TAG, "onCancelServiceSuccess")
        // Posted because the WebView's current URL must be read on the UI thread, not on the
        // bridge thread.
        binding.webview.post {
            // Only a page on the host this fragment opened may clear the app's data.
            val host = Uri.parse(url).host
            if (host != null && host == binding.webview.url?.let { Uri.parse(it).host }) {
                RuntimeCmdManager.clearAppUserData(CoreCenter.context.packageName)
            }
        }
    }

    /**
     * 删除cookies
     */
    private fun deleteCookies() {
        val cookieManager = CookieManager.getInstance()
        // CookieManager is process-wide, so this clears cookies for every WebView in the app. The
        // removal runs without a callback, and flush writes the result to storage.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.i(TAG, "onDestroyView")
        progressAnim = null
        fadeInAnim = null
        // Stops any running timer, so it cannot fire after the view is gone.
        timer?.cancel()
        mCoreDownloadManager.removeStatusChangedListener(onStatusChangedListener)
        // Only pages opened from "/my" or "/home" post IntegralChangeEvent(true) on close.
        if (subFrom == "/my" || subFrom == "/home") {
            EventBus.getDefault().post(IntegralChangeEvent(true))
        }
        // Paired with register in onCreate. No events reach this fragment after its view is
        // destroyed.
        EventBus.getDefault().unregister(this)
        // true also deletes the disk cache files, not only the in-memory cache.
        binding.webview.clearCache(true)
        deleteCookies()
        binding.unbind()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
    }

    companion object {
        const val COMMENT_REQUEST_CODE = 100
        const val VERSION_JSBRIDGE = 2
        const val TYPE_UPDATE_INTEGRAL = 1

        const val TAG = "BsWebViewFragment"

        /**
         * Stores each option under the key onCreate reads, with currentPageUrl stored as
         * "pageUrl". preColor defaults to 0 here, so a caller that passes nothing gets 0, not
         * Color.BLACK.
         */
        fun newInstance(
            url: String,
            subFrom: String = "unknown",
            actId: Int = -1,
            showToolBar: Boolean = false,
            showH5ToolBar: Boolean = true,
            currentPageUrl: String = "/H5",
            isFullScreen: Boolean = false,
            isImmersionOn: Boolean = false,
            doBackFinish: Boolean = false,
            title: String = "",
            preParam: AnalyticsExposureClickEntity? = null,
            preColor: Int = 0
        ): Fragment {
            val fragment = BsWebViewFragment()
            val args = Bundle()
            args.putString("url", url)
            args.putString("subFrom", subFrom)
            args.putInt("actId", actId)
            args.putBoolean("showToolBar", showToolBar)
            args.putBoolean("showH5ToolBar", showH5ToolBar)
            args.putString("pageUrl", currentPageUrl)
            args.putBoolean("isFullScreen", isFullScreen)
            args.putBoolean("isImmersionOn", isImmersionOn)
            args.putInt("preColor", preColor)
            args.putBoolean("doBackFinish", doBackFinish)
            args.putString("title", title)
            // A null preParam is stored as null, and calculateParams then starts from a new empty
            // entity.
            args.putParcelable("param", preParam)
            fragment.arguments = args
            return fragment
        }
    }
}
