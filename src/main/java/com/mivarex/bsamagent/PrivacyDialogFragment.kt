/*
 * Shows a privacy-update web page in a non-cancelable dialog pinned to the bottom of the screen,
 * and reports the page's button choices back to the app through DialogCallBack. The url and type
 * travel in the fragment arguments. onViewCreated runs initView, which finds the views, starts the
 * spinner and records loadTime, and then initWeb, which configures the WebView, registers the
 * JavaScript bridge and loads the url. Once a page starts loading, the loading layout gives way to
 * the WebView no earlier than 1500 ms after view creation, and main-frame errors bring up an error
 * layout whose back row dismisses. The page settles the outcome by calling btnAction, privacyData
 * and loadError, and every dismissal ends in dismissCallBack.
 */
package com.mivarex.bsamagent

import android.annotation.TargetApi
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagentsdk.GsonUtils
import com.mivarex.bsamagent.core.util.getVersionCode
import com.mivarex.bsamagent.data.BtnActionBean
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.GsonBuilder
import java.io.IOException

/**
 * Both constructor parameters have defaults, so Kotlin also generates a no-argument constructor,
 * which is the one fragment re-creation uses; the restored arguments Bundle then supplies url and
 * type.
 */
class PrivacyDialogFragment(url: String? = null, type: Int = 0) : DialogFragment() {

    init {
        // With a null url nothing is stored, so the getters below return an empty url and type 0;
        // type is never saved on its own.
        url?.let { arguments = Bundle().apply { putString("url", it); putInt("type", type) } }
    }

    // Read back from the arguments when the system re-creates the dialog without them.
    val url: String get() = arguments?.getString("url").orEmpty()
    /**
     * getInt already returns 0 for a missing key; the elvis only covers a null arguments Bundle.
     */
    val type: Int get() = arguments?.getInt("type") ?: 0

    private var tvErrorText: TextView? = null
    private var llErrorPageBack: LinearLayout? = null
    /**
     * Error layout shown only for main-frame load failures; it holds the back row and the error
     * text.
     */
    var loadingErrorLinear: RelativeLayout? = null
    private var callBack: DialogCallBack? = null
    /**
     * Loading layout (ll_loading), hidden once the minimum display time has passed or an error
     * arrives.
     */
    var contentLl: LinearLayout? = null
    var webView: WebView? = null
    private var loadImage: ImageView? = null
    private var progressAnim: Animation? = null
    private var fadeInAnim: Animation? = null
    /**
     * Wall-clock millis at which initView ran; the minimum loading time is measured from here, not
     * from the page start.
     */
    var loadTime = 0L

    companion object {
        private const val TAG = "PrivacyDialogFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.PrivacyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_privacy_update_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back key and outside taps cannot dismiss; the dialog ends through page calls, the
        // error back row, or the back key once an HTTP error has re-enabled cancel.
        isCancelable = false
        initView(view)
        // initView must run first, because initWeb's callbacks use contentLl, loadingErrorLinear
        // and the loadTime it records.
        initWeb(view)
    }

    private fun initView(view: View) {
        webView = view.findViewById(R.id.privacy_webview)
        loadImage = view.findViewById(R.id.load_image)
        contentLl = view.findViewById(R.id.ll_loading)
        loadingErrorLinear = view.findViewById(R.id.loading_error_linear)
        llErrorPageBack = loadingErrorLinear?.findViewById(R.id.ll_back)
        tvErrorText = loadingErrorLinear?.findViewById(R.id.error_text)
        // Closing from the error layout also fires dismissCallBack via onDismiss.
        llErrorPageBack?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        progressAnim = AnimationUtils.loadAnimation(activity, com.mivarex.bsamagent.detail.R.anim.progressbar_loading)
        fadeInAnim =
            AnimationUtils.loadAnimation(activity, com.mivarex.bsamagent.detail.R.anim.progressbar_loading_fade_in)
        // The spinner animates only if both the animation resource and the image view were found.
        if (progressAnim != null && loadImage != null) {
            loadImage?.startAnimation(progressAnim)
        }
        loadTime = System.currentTimeMillis()
    }
    private fun initWeb(view: View) {
        val webSettings = webView?.settings
        webSettings?.apply {
            if (Build.VERSION.SDK_INT >= 21) {
                //混合内容兼容模式
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            //设置是否加载页面到WebView尺寸
            setLoadWithOverviewMode(true)
            //设置是否让网页去自适应手机屏幕宽度
            setUseWideViewPort(true)
            javaScriptEnabled = true
            domStorageEnabled = true
            displayZoomControls = false//隐藏缩放按钮
            builtInZoomControls = false//禁用内置缩放
            textZoom = 100//设置字体缩放
            //启动缓存
            setAppCacheMaxSize((1024 * 1024 * 10).toLong())
            setAppCacheEnabled(true)
            // Mode 0 is MODE_PRIVATE; getDir creates the directory if it is absent. If the
            // fragment is detached, activity is null and no path is set.
            activity?.applicationContext?.getDir("appcache", 0)?.let {
                setAppCachePath(
                    it.path
                )
            }
            savePassword = false
            loadsImagesAutomatically = true

            // The local copy shadows the property, so += builds the new agent before it is written
            // back, e.g. "<default agent> App/<package name> VersionCode/<version code>"; activity
            // below is the package-name string, not the fragment's activity.
            var userAgentString = userAgentString
            val activity = CoreCenter.context.packageName
            userAgentString += " App/$activity VersionCode/${CoreCenter.context.getVersionCode(activity)}"
            setUserAgentString(userAgentString)
        }
        //我这里是拦截js文件 来加载本地js文件  这也是 intercept 英文意思  自带的方法 重写即可

        webView?.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }
        }
        webView?.webViewClient = object : WebViewClient() {
            // Runs on a WebView worker thread for each request. Any URL that contains one of the
            // three file names anywhere, query included, is answered from the app's assets instead
            // of the network. An IOException such as a missing asset falls through to the next
            // check and finally to the default load.
            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                request?.url?.let {
                    Log.i(TAG, "shouldInterceptRequest $it")
                    val url = it.toString()
                    if (url.contains("swiper.min.js")) {
                        try {
                            Log.i(TAG, "shouldInterceptRequest load local swiper.min.js")
                            //把本地的js文件 打开成输入流  "utf-8"是文件的解码格式，自己可更换
                            val open = context?.assets?.open("swiper.min.js")
                            val wr =
                                WebResourceResponse("application/x-javascript", "utf-8", open)
                            return wr
                        } catch (e: IOException) {
                            e.printStackTrace()
                            Log.i(TAG, "shouldInterceptRequest load local js file 1 error")
                        }
                    }
                    //css
                    if (url.contains("swiper.min.css")) {
                        try {
                            Log.i(TAG, "shouldInterceptRequest load local swiper.min.css")
                            //把本地的css文件 打开成输入流  "utf-8"是文件的解码格式，自己可更换
                            val open = context?.assets?.open("swiper.min.css")
                            val wr = WebResourceResponse("text/css", "utf-8", open)
                            return wr
                        } catch (e: IOException) {
                            e.printStackTrace()
                            Log.i(TAG, "shouldInterceptRequest load local css file 1 error")
                        }
                    }
                    //第二个js
                    if (url.contains("vue.min.js")) {
                        try {
                            Log.i(TAG, "shouldInterceptRequest load local vue.min.js")
                            //把本地的js文件 打开成输入流  "utf-8"是文件的解码格式，自己可更换
                            val open = context?.assets?.open("vue.min.js")
                            val wr =
                                WebResourceResponse("application/x-javascript", "utf-8", open)
                            return wr
                        } catch (e: IOException) {
                            e.printStackTrace()
                            Log.i(TAG, "shouldInterceptRequest load local js file 2 error")
                        }
                    }
                }
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }
    
            //页面加载中
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Re-locked on every page start, undoing the cancel that an earlier HTTP error
                // enabled.
                isCancelable = false
                // Elapsed ms since initView; the loading layout is kept up for timeout (1500 ms)
                // in total.
                distanceTime = System.currentTimeMillis() - loadTime
                if (distanceTime > timeout) {
                    contentLl?.visibility = View.GONE
                    webView?.visibility = View.VISIBLE
                } else {
                    // Remaining wait: a page that starts 400 ms after view creation gets a 1500 −
                    // 400 = 1100 ms timer; at exactly 1500 elapsed the else branch schedules a 0
                    // ms timer that finishes at once.
                    distanceTime = (timeout-distanceTime).toLong()
                    // Cancelling first leaves a single pending reveal when several pages or
                    // redirects start.
                    timer?.cancel()
                    // The interval equals the duration, so the timer acts as a one-shot delay and
                    // onFinish does the reveal.
                    timer = object : CountDownTimer(distanceTime, distanceTime) {
                        override fun onTick(millisUntilFinished: Long) {
                        }
    
                        override fun onFinish() {
                            contentLl?.visibility = View.GONE
                            webView?.visibility = View.VISIBLE
                        }
                    }
                    timer?.start()
                }
            }
            //页面加载完成
            override fun onPageFinished(webView: WebView?, s: String?) {
                super.onPageFinished(webView, s)
            }
            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only a failure of the top-level document switches to the error layout; failed
                // images or scripts leave the page as it is.
                if (request!!.isForMainFrame) {
                    loadingErrorLinear?.visibility = View.VISIBLE
                    // Stops a pending reveal from running after the error state has been set.
                    timer?.cancel()
                    contentLl?.visibility = View.GONE
                    webView?.visibility = View.VISIBLE
                }
            }
            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                if (request!!.isForMainFrame) {
                    loadingErrorLinear?.visibility = View.VISIBLE
                    timer?.cancel()
                    contentLl?.visibility = View.GONE
                    webView?.visibility = View.VISIBLE
                    // Unlike network errors, an HTTP error status also lets the user back out of
                    // the dialog.
                    isCancelable = true
                }
            }
        }
        // Exposes the @JavascriptInterface methods below to page scripts as
        // window.userPrivacyCheck.
        webView?.addJavascriptInterface(this, "userPrivacyCheck")
        // show() fires here only if setPrivacyDialogCallBack was called before the view was
        // created.
        callBack?.show()
        Log.i(TAG, "url: $url")
        webView?.loadUrl(url)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    override fun onStart() {
        // change dialog layout size
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = SizeUtils.dp2px(342.54f)
            params.gravity = Gravity.BOTTOM
            attributes = params
            setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION);
        }
        dialog?.setCanceledOnTouchOutside(false)

        super.onStart()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reached on every dismissal path: page buttons, loadError and the error back row.
        callBack?.dismissCallBack()
    }

    fun setPrivacyDialogCallBack(callBack: DialogCallBack) {
        this.callBack = callBack
    }

    interface DialogCallBack{
        fun show()
        fun dismissCallBack()
        fun openPrivacy()
        fun next()
        fun exit()
    }

    /**
     * Adds the fragment the way show() does, but commits with commitAllowingStateLoss, so it does
     * not throw after the host's state has been saved. The two reflective writes set the same
     * DialogFragment flags show() sets; if a field is missing, the exception is printed and the
     * transaction is still committed.
     */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        try {
            val dismissed =
                DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val shown =
                DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.isAccessible = true
            shown.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // 这里不同于原show()方法
        ft.commitAllowingStateLoss()
    }

    @JavascriptInterface
    fun btnAction(data: String) {
        Log.i(TAG, "btnAction: $data")
        val btnActionBean = GsonUtils.fromJson(data, BtnActionBean::class.java)
        btnActionBean?.let {
            when(it.type) {
                1 -> {
                    webView?.post(object : Runnable{
                        override fun run() {
                            // The callback runs before dismiss, so the dialog is still attached;
                            // dismissCallBack follows later through onDismiss.
                            callBack?.next()
                            dismiss()
                        }
                    })
                }
                2 -> {
                    webView?.post(object : Runnable{
                        override fun run() {
                            callBack?.exit()
                            dismiss()
                        }
                    })
                }
                4 -> {
                    callBack?.openPrivacy()
                }
                else -> {
                    webView?.post(object : Runnable{
                        override fun run() {
                            dismiss()
                        }
                    })
                }
            }
        }
    }

    @JavascriptInterface
    fun privacyData(): String {
        val paramsMap: MutableMap<String, Any> = HashMap()
        paramsMap["type"] = type
        paramsMap["version"] = SPUtils.getInstance()
            .getInt("privacy_update_version", 0)
        Log.i(TAG, "privacyData: $paramsMap")
        return GsonBuilder().disableHtmlEscaping().create().toJson(paramsMap)
    }

    @JavascriptInterface
    fun loadError(data: String) {
        webView?.post(object : Runnable{
            override fun run() {
                dismiss()
            }
        })
        Log.i(TAG, "loadError: $data")
    }

    /**
     * Pending reveal from onPageStarted; it is cancelled on errors and in onDestroy so onFinish
     * does not touch views afterwards.
     */
    var timer: CountDownTimer? = null
    /**
     * Minimum time in ms that the loading layout stays up, counted from loadTime.
     */
    val timeout = 1500 //网络判断ms数
    /**
     * Holds the elapsed ms first, then the remaining wait handed to the timer.
     */
    var distanceTime = 0L

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroyView")
        progressAnim = null
        fadeInAnim = null
        timer?.cancel()
        // clearCache(true) clears disk files as well as memory before destroy releases the
        // WebView; nulling webView makes later webView?. calls do nothing.
        webView?.clearCache(true)
        webView?.destroy()
        webView = null
    }
}
