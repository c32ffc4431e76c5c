/*
 * Keeps web links inside the WebView and hands other schemes, such as tel: or mailto:, to the
 * system as a new-task ACTION_VIEW intent.
 */
package com.selviro.ai.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ExternalLinkWebViewClient extends WebViewClient {

    public final WebActivity activity;

    public ExternalLinkWebViewClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        // Matches any scheme containing "http", so both http and https load normally; a null
        // scheme falls through to the intent path.
        boolean isHttpOrHttps = scheme != null && scheme.contains("http");
        if (isHttpOrHttps) {
            return super.shouldOverrideUrlLoading(view, request);
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true tells the WebView not to load the URL itself, even when startActivity
        // threw and the stack trace was printed.
        return true;
    }
}
