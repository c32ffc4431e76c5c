/*
 * Hooks a web view fragment's page into the WebView lifecycle. Requests for a few known script and
 * style files are answered from the app's assets. Points redirects are reloaded with extra
 * headers, and other links may be handled as deep links. Page start, finish and error events
 * update the fragment's shared fields and views: timer, distanceTime, isClick, jsLoaded and the
 * visibility of the loading area and the web view.
 */
package com.mivarex.bsamagent.detail.ui

import android.graphics.Bitmap
import android.net.Uri
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.io.IOException

class FragmentWebViewClient(private val fragment: BsWebViewFragment, private val extraHeaders: HashMap<String, String>) : WebViewClient() {

    /**
     * Matching uses a substring test on the full URL, so a query string holding one of these names
     * also matches. When an asset fails to open, the IOException is logged and the later checks,
     * then the default handling, still run.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        val url = request?.url
        if (url != null) {
            Log.i("BsWebViewFragment", "shouldInterceptRequest " + url)
            if (url.toString().contains("swiper.min.js")) {
                try {
                    Log.i("BsWebViewFragment", "shouldInterceptRequest load local swiper.min.js")
                    return WebResourceResponse("application/x-javascript","utf-8",fragment.context?.getAssets()?.open("swiper.min.js"))
                } catch (e: IOException) {
                    e.printStackTrace()
                    Log.i("BsWebViewFragment", "shouldInterceptRequest load local js file 1 error")
                }

            }
            if (url.toString().contains("swiper.min.css")) {
                try {
                    Log.i("BsWebViewFragment", "shouldInterceptRequest load local swiper.min.css")
                    return WebResourceResponse("text/css","utf-8",fragment.context?.getAssets()?.open("swiper.min.css"))
                } catch (e: IOException) {
                    e.printStackTrace()
                    Log.i("BsWebViewFragment", "shouldInterceptRequest load local css file 1 error")
                }
            }
            if (url.toString().contains("vue.min.js")) {
                try {
                    Log.i("BsWebViewFragment", "shouldInterceptRequest load local vue.min.js")
                    return WebResourceResponse("application/x-javascript","utf-8",fragment.context?.getAssets()?.open("vue.min.js"))
                } catch (e: IOException) {
                    e.printStackTrace()
                    Log.i("BsWebViewFragment", "shouldInterceptRequest load local js file 2 error")
                }
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (request == null) {
            return super.shouldOverrideUrlLoading(view, request as WebResourceRequest?)
        }
        // Only a redirect path on the same host as the currently loaded page is reloaded with
        // extraHeaders. A redirect to another host falls through to the else branch like any other
        // link.
        if (request.url.path?.startsWith("/v1/home/redirecttopoints") == true &&
            request.url.host != null && request.url.host == view?.url?.let { Uri.parse(it).host }) {
            // If the view is null, the redirect is not taken over and the default result is
            // returned.
            if (view != null) {
                view.loadUrl(request.url.toString(), extraHeaders)
                return true
            }
        } else {
            // isClick records that the user tapped this navigation. onPageFinished resets it.
            if (request.hasGesture()) {
                fragment.isClick = true
            }
            val url = request.url.toString()
            if (fragment.dealDeepLink(url)) {
                return true
            }
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Elapsed time since fragment.loadTime. For example, with a timeout of 3000 ms and 1000 ms
        // elapsed, the web view is revealed by a timer after the remaining 2000 ms. With 3500 ms
        // elapsed, it is revealed at once.
        fragment.distanceTime = System.currentTimeMillis() - fragment.loadTime
        if (fragment.distanceTime > fragment.timeout) {
            fragment.binding.contentLl.visibility = View.GONE
            fragment.binding.webview.visibility = View.VISIBLE

        } else {
            fragment.distanceTime = fragment.timeout - fragment.distanceTime
            // The tick interval equals the whole duration, so only onFinish does real work.
            fragment.timer = object : CountDownTimer(fragment.distanceTime, fragment.distanceTime) {
                override fun onTick(l: Long) {}

                override fun onFinish() {
                    fragment.binding.contentLl.visibility = View.GONE
                    fragment.binding.webview.visibility = View.VISIBLE

                }
            }
            fragment.timer?.start()
        }

    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.isClick = false
        // evaluateJavascript hands back the result as a JSON string. It is the text "null" when
        // getH5JSVer returns nothing, and in that case jsLoaded is false.
        view?.evaluateJavascript("javascript:getH5JSVer()", ValueCallback { version ->
            fragment.jsLoaded =  version != "null"
        })
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Failures of subresources are ignored. Only a main-frame error swaps in the error layout.
        if (request!!.isForMainFrame) {
            if (fragment.loadingErrorLinear != null) {
                fragment.loadingErrorLinear!!.visibility = View.VISIBLE
            }
            // The error page's back row is hidden only when the page has no H5 toolbar.
            if (!fragment.showH5ToolBar) {
                if (fragment.llErrorPageBack != null) {
                    fragment.llErrorPageBack!!.visibility = View.GONE
                }
            }
            // Cancelling the timer stops a pending reveal from firing after the error layout is
            // already set up.
            if (fragment.timer != null) {
                fragment.timer!!.cancel()
            }
            fragment.binding.contentLl.visibility = View.GONE
            fragment.binding.webview.visibility = View.VISIBLE
            fragment.fadeInAnim?.let { fragment.binding.webview.startAnimation(it) }
        }
    }
}
