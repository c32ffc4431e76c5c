/*
 * Copies each page title the WebView reports into the web activity's title view.
 */
package com.selviro.ai.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import fox.WebContentBinding;

public final class WebActivityChromeClient extends WebChromeClient {
    public final WebActivity activity;
    public WebActivityChromeClient(WebActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Titles containing the webapp.example text are ignored, so the previous title stays.
        if (title.contains("webapp.example")) {
            return;
        }
        ((WebContentBinding) activity.binding).title.setText(title);
    }
}
