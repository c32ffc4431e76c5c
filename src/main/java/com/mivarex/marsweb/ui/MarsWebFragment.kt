/*
 * Hosts a web page in a fragment with a loading view, an error overlay, an optional toolbar and a
 * JavaScript bridge. newInstance packs the options into arguments, and onCreate reads them back.
 * onActivityCreated then finds the views, applies the WebView settings, installs the clients and
 * handlers, and starts the load. The loading view stays up until at least one second after setup
 * before the WebView is shown, unless a main-frame error brings up the error overlay first. Back
 * presses go to the page's historyBack() when the page defines it, otherwise to WebView history,
 * and file-chooser requests are answered through an image picker.
 */
package com.mivarex.marsweb.ui

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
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
import android.webkit.JsResult
import android.webkit.ValueCallback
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
import androidx.fragment.app.Fragment
import com.mivarex.marsweb.IWebView
import com.mivarex.marsweb.R
import com.mivarex.marsweb.bridge.JSCallHandler
import com.mivarex.marsweb.bridge.MarsBridge
import com.mivarex.marsweb.databinding.MarswebLayoutFragmentMarsWebBinding
import com.mivarex.marsweb.util.DataParser
import com.blankj.utilcode.util.AppUtils

class MarsWebFragment: WebBaseFragment() {
    private lateinit var binding: MarswebLayoutFragmentMarsWebBinding
    private var llErrorPageBack: LinearLayout? = null
    private var loadingErrorLinear: RelativeLayout? = null
    private var tvErrorText: TextView? = null
    private var progressAnim: Animation? = null
    private var fadeInAnim: Animation? = null
    private var titleView: TextView? = null
    private var backIv: ImageView? = null
    /**
     * Besides being the page to load, this value's host decides which main-frame links stay inside
     * the WebView.
     */
    private var url: String = ""
    private var title: String = ""
    private var showToolBar = false
    private var showH5ToolBar = true
    private var isFullScreen = false
    private var isImmersionOn = false
    private var doBackFinish = false
    private var goBackground = false
    /**
     * True only when the most recently finished page reported a historyBack function; it is reset
     * on every page finish.
     */
    private var jsLoaded = false
    private var injectHandlers: ArrayList<String>? = null
    private var handlerParams: Bundle? = null
    /**
     * Holds first the milliseconds from setup to page start, then the milliseconds still to wait
     * before revealing the WebView.
     */
    private var distanceTime: Long = 0
    /**
     * Minimum time in milliseconds, counted from loadTime, during which the loading view stays
     * visible.
     */
    private val timeout = 1000
    private var timer: CountDownTimer? = null
    private var loadTime: Long = 0
    /**
     * Overwritten in onCreate whenever arguments exist.
     */
    private var preColor = Color.parseColor("#FFF2F3F4")
    private var httpHeaders: HashMap<String, String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments exist, Bundle getters return false or 0 for absent keys, so the elvis
        // defaults, such as true for showH5ToolBar, apply only when there are no arguments at all.
        url = arguments?.getString("url") ?: ""
        title = arguments?.getString("title") ?: ""
        showToolBar = arguments?.getBoolean("showToolBar") ?: false
        showH5ToolBar = arguments?.getBoolean("showH5ToolBar") ?: true
        isFullScreen = arguments?.getBoolean("is_fullScreen") ?: false
        isImmersionOn = arguments?.getBoolean("is_immersion") ?: false
        preColor = arguments?.getInt("pre_color") ?: Color.parseColor("#000000")
        doBackFinish = arguments?.getBoolean("back_finish") ?: false
        injectHandlers = arguments?.getStringArrayList("inject_handlers")
        handlerParams = arguments?.getBundle("handler_params")
        // The header string goes through DataParser into a map; if it is absent or empty,
        // httpHeaders stays null and initWebView loads without extra headers.
        val headers = arguments?.getString("http_headers")
        if (!headers.isNullOrEmpty()) {
            httpHeaders = DataParser.parseHttpHeaders(headers)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MarswebLayoutFragmentMarsWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Holds the WebView's pending file-chooser callback from onShowFileChooser until
     * onActivityResult or a picker failure answers it; null when no request is waiting.
     */
    private var mUploadMsgs: ValueCallback<Array<Uri>>? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initData needs the binding created in onCreateView; executePendingBindings applies
        // showToolBar immediately instead of on the next frame.
        initData()
        binding.showToolBar = showToolBar
        binding.executePendingBindings()
    }

    private fun initData() {
        Log.i(TAG, "onActivityCreated: $url - $showToolBar")
        loadingErrorLinear = binding.root.findViewById<RelativeLayout>(R.id.loading_error_linear)
        llErrorPageBack = loadingErrorLinear?.findViewById<LinearLayout>(R.id.ll_back)
        tvErrorText = loadingErrorLinear?.findViewById<TextView>(R.id.error_text)
        // In immersion mode the error overlay takes the caller's color and uses semi-transparent
        // white text so it stays readable on that background.
        if (isImmersionOn) {
            loadingErrorLinear?.setBackgroundColor(preColor)
            tvErrorText?.setTextColor(Color.parseColor("#80FFFFFF"))
        }
        llErrorPageBack?.setOnClickListener { activity?.finish() }
        initTooBar()
        setDefaultWebSettings()
        // Settings are applied before initWebView because initWebView starts the load.
        initWebView(url)
        progressAnim =
            AnimationUtils.loadAnimation(activity, R.anim.marsweb_progressbar_loading)
        fadeInAnim =
            AnimationUtils.loadAnimation(activity, R.anim.marsweb_progressbar_loading_fade_in)
        progressAnim?.let {
            binding.loadImage.startAnimation(progressAnim)
        }
        // Taken after the load has been started; onPageStarted measures its delay from this
        // moment.
        loadTime = System.currentTimeMillis()
    }

    private fun initTooBar() {
        titleView = binding.root.findViewById<TextView>(R.id.tv_title)
        if (title.isNotEmpty()) {
            titleView?.text = title
        }
        backIv = binding.root.findViewById<ImageView>(R.id.image_back)
        backIv?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Follows the same order as onBackPressed, except that with no history left it
                // finishes the activity directly.
                if (jsLoaded) {
                    forwardOnBackPressed2Js()
                }
                else if (binding.webview.canGoBack()) {
                    // The error overlay is hidden so it does not cover the previous page being
                    // restored.
                    loadingErrorLinear?.visibility = View.GONE
                    binding.webview.goBack()
                }
                else {
                    activity?.finish()
                }
            }
        })


        if (showToolBar) {
            binding.toolbar.visibility = View.VISIBLE
        } else {
            binding.toolbar.visibility = View.GONE
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setDefaultWebSettings() {
        binding.webview.run {
            settings.let { ws ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
                    // blocking all of them.
                    ws.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
                ws.loadWithOverviewMode = true
                ws.setUseWideViewPort(true)
                ws.setJavaScriptEnabled(true)
                ws.setDomStorageEnabled(true)
                ws.setDisplayZoomControls(false)
                ws.setBuiltInZoomControls(false)
                // Pinning text zoom at 100 percent keeps page text at the size the page specifies.
                ws.setTextZoom(100)
                ws.setAppCacheMaxSize((10 * 1024 * 1024).toLong())
                ws.setAppCacheEnabled(true)
                activity?.applicationContext?.let {
                    val appCachePath = it.getDir("appcache", Context.MODE_PRIVATE).path
                    ws.setAppCachePath(appCachePath)
                }
                ws.setSavePassword(false)
                ws.loadsImagesAutomatically = true
                // Appends " App/<package name> VersionCode/<version code>" to the default user
                // agent so served pages can identify the app and its build.
                ws.userAgentString = ws.userAgentString + " " + "App/" + "${requireContext().packageName} VersionCode/${AppUtils.getAppVersionCode()}"
            }
        }
    }

    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onJsAlert(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            val builder: AlertDialog.Builder? = view.context?.let { AlertDialog.Builder(it) }
            builder!!.setMessage(message).setPositiveButton("确定", null)
            builder.setCancelable(false)
            val dialog: AlertDialog = builder.create()
            dialog.show()
            // The alert is confirmed at once, so the page script continues without waiting for the
            // dialog to be dismissed; returning true stops WebView from showing its own alert.
            result.confirm()
            return true
        }

        override fun onProgressChanged(view: WebView, progress: Int) {

        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // A title reported by the page replaces the one passed in the arguments.
            if(title != null && titleView != null) {
                titleView!!.text = title
            }
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // Returning true tells WebView this fragment has taken the callback and will answer it
            // later.
            showFileChooserCallBack(filePathCallback, fileChooserParams)
            return true
        }
    }

    private fun initWebView(url: String) {
        // reveals the page once loading starts and shows the error view on main-frame failures
        binding.webview.webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // The bridge serves the opened page's host; a page of another site opens outside the app.
                val link = request?.url
                // Inside this object, url is the fragment field. For example, a main-frame https
                // link to a different host starts an ACTION_VIEW intent, while a link whose host
                // differs only in letter case stays in the WebView.
                if (request?.isForMainFrame == true && link?.scheme?.startsWith("http") == true
                    && !link.host.equals(Uri.parse(url).host, true)) {
                    try {
                        // When no app can handle the link, the exception is swallowed, and
                        // returning true still keeps the link out of the WebView.
                        startActivity(Intent(Intent.ACTION_VIEW, link))
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // For example, a page starting 300 ms after loadTime waits another 700 ms via the
                // timer, while one starting at 1200 ms is revealed at once.
                distanceTime = System.currentTimeMillis() - loadTime
                if (distanceTime > timeout) {
                    binding.contentLl.visibility = View.GONE
                    binding.webview.visibility = View.VISIBLE
                } else {
                    distanceTime = timeout - distanceTime
                    // Interval equals duration, so the timer effectively fires just onFinish after
                    // the remaining wait.
                    timer = object : CountDownTimer(distanceTime, distanceTime) {
                        override fun onTick(millisUntilFinished: Long) {}
                        override fun onFinish() {
                            binding.contentLl.visibility = View.GONE
                            binding.webview.visibility = View.VISIBLE
                        }
                    }
                    timer!!.start()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Cleared first so back presses during the asynchronous check do not call a
                // historyBack left over from the previous page.
                jsLoaded = false
                // evaluateJavascript hands back the JSON form of the result, so a defined function
                // yields the bare string true.
                view?.evaluateJavascript("typeof historyBack === 'function'") { result ->
                    jsLoaded = result == "true"
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Subresource failures are ignored; only a main-frame failure replaces the page
                // with the error overlay.
                if (request!!.isForMainFrame) {
                    loadingErrorLinear?.visibility = View.VISIBLE

                    if (!showH5ToolBar) {
                        llErrorPageBack?.visibility = View.GONE
                    }
                    // The pending reveal is cancelled because the views are switched here
                    // directly.
                    if (timer != null) {
                        timer!!.cancel()
                    }
                    binding.contentLl.visibility = View.GONE
                    binding.webview.visibility = View.VISIBLE
                    if (fadeInAnim != null) binding.webview.startAnimation(fadeInAnim)
                }
            }
        }
        binding.webview.webChromeClient = webChromeClient

        // MarsBridge is always injected first, then any caller-supplied handler class names; both
        // calls receive the same handlerParams.
        binding.webview.injectHandlers(arrayListOf(MarsBridge::class.java.name), handlerParams)
        if (injectHandlers != null) {
            binding.webview.injectHandlers(injectHandlers!!, handlerParams)
        }
        val jsCallHandler = JSCallHandler(requireContext(), binding.webview as IWebView)
        // Page scripts reach the JSCallHandler methods as the global object marsweb.
        binding.webview.addJavascriptInterface(jsCallHandler, "marsweb")

        // Load URL
        val targetUrl = if (url.isBlank()) "http://www.homepage.example/" else url
        if (httpHeaders.isNullOrEmpty()) {
            binding.webview.loadUrl(targetUrl)
        } else {
            binding.webview.loadUrl(targetUrl, httpHeaders!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // goBackground is set only in onStop, so pageResume() runs only when returning from the
        // background, never on the first resume.
        if (goBackground) {
            goBackground = false
            binding.webview.post {
                // Posted to the WebView's message queue so the script runs after the view is ready
                // to process it.
                binding.webview.loadUrl("javascript:pageResume();")

            }
        }
    }

    override fun onStop() {
        super.onStop()
        goBackground = true
    }

    private fun forwardOnBackPressed2Js() {
        Log.i(TAG, "forwardOnBackPressed2Js")
        binding.webview.loadUrl("javascript:historyBack();")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.i(TAG, "onDestroyView")
        progressAnim = null
        fadeInAnim = null
        // Cancelled so a pending onFinish cannot change the visibility of views that are being
        // torn down.
        if (timer != null) {
            timer!!.cancel()
        }
        binding.webview.onDestroy()
        binding.webview.clearCache(true);
        deleteCookies()
        binding.unbind()
    }

    private fun deleteCookies() {
        // CookieManager is process-wide, so this clears cookies for every WebView in the app;
        // flush then persists the cleared store.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    /**
     * Returns false when the back press was forwarded to the page or to WebView history; otherwise
     * it returns the base class's result.
     */
    override fun onBackPressed(): Boolean {
        if (jsLoaded) {
            forwardOnBackPressed2Js()
        } else {
            if (binding.webview.canGoBack()) {
                loadingErrorLinear?.visibility = View.GONE
                binding.webview.goBack()
            } else {
                return super.onBackPressed()
            }
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
    }

    private val REQUEST_SELECT_FILE_CODE = 100
    private val REQUEST_FILE_CHOOSER_CODE = 101
    private fun showFileChooserCallBack(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        // Any earlier request still waiting is answered with null before being replaced, so its
        // callback is not left pending.
        if (mUploadMsgs != null) {
            mUploadMsgs!!.onReceiveValue(null)
        }
        mUploadMsgs = filePathCallback
        // Tag 1 selects the single-image picker branch.
        showSelectPicture(1, fileChooserParams)
    }

    private fun showSelectPicture(tag: Int, fileChooserParams: WebChromeClient.FileChooserParams?) {
        // Tag 0 opens a chooser over any openable file type and reports under
        // REQUEST_FILE_CHOOSER_CODE, which onActivityResult does not handle.
        if (tag == 0) {
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = "*/*"
            startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_FILE_CHOOSER_CODE)
        } else {
            try {
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
                intent.putExtra(
                    Intent.EXTRA_ALLOW_MULTIPLE,
                    false
                )
                startActivityForResult(
                    intent,
                    REQUEST_SELECT_FILE_CODE
                )
            } catch (activityNotFoundException: ActivityNotFoundException) {
                // With no picker available, the request is answered with null right away so the
                // page's file input is released.
                mUploadMsgs?.onReceiveValue(null)
                mUploadMsgs = null
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_SELECT_FILE_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (null == mUploadMsgs) {
                    return
                }
                // parseResult turns the result code and data into the Uri array, giving null when
                // the user cancels.
                val result: Array<Uri>? = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                mUploadMsgs?.onReceiveValue(result)
                // Cleared after answering so a later chooser request does not answer the same
                // callback twice.
                mUploadMsgs = null
            }
        }
    }

    companion object {
        const val TAG = "MarsWebFragment"

        /**
         * The bundle keys must match those read in onCreate; null handler values and null or empty
         * headers are left out, so onCreate reads them as null.
         */
        fun newInstance(
            url: String,
            title: String = "",
            isFullScreen: Boolean = false,
            isImmersionOn: Boolean = false,
            doBackFinish: Boolean = false,
            showToolBar: Boolean = false,
            showH5ToolBar: Boolean = true,
            preColor: Int = 0,
            injectHandlers: ArrayList<String>? = null,
            handlerParams: Bundle? = null,
            httpHeaders: String? = null,
        ): Fragment {
            val instance = MarsWebFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", title)
            bundle.putBoolean("is_fullScreen", isFullScreen)
            bundle.putBoolean("is_immersion", isImmersionOn)
            bundle.putInt("pre_color", preColor)
            bundle.putBoolean("back_finish", doBackFinish)
            bundle.putBoolean("showToolBar", showToolBar)
            bundle.putBoolean("showH5ToolBar", showH5ToolBar)
            if (injectHandlers != null) {
                bundle.putStringArrayList("inject_handlers", injectHandlers)
            }
            if (handlerParams != null) {
                bundle.putBundle("handler_params", handlerParams)
            }
            if (!httpHeaders.isNullOrEmpty()) {
                bundle.putString("http_headers", httpHeaders)
            }
            instance.arguments = bundle
            return instance
        }
    }
}
