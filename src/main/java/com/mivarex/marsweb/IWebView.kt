/*
 * A page view that can hand over its underlying Android WebView.
 */
package com.mivarex.marsweb

import android.webkit.WebView

import com.mivarex.marsweb.ui.IInjectView

interface IWebView : IInjectView {

    fun getWebView(): WebView
}
