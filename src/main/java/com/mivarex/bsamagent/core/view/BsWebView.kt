package com.mivarex.bsamagent.core.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web view of the H5 pages (fragment_bs_webview); the fragment sets it up and loads the pages.
 */
class BsWebView : WebView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
