/*
 * Shows a web page inside this screen. The title and url intent extras set the header text and the
 * page that is loaded, and loadData configures the WebView, its clients and back-key handling. A
 * long press on an image saves it, first asking for storage permission on Android 11 and below
 * when it is missing. The title-bar icon steps back through web history before closing, and
 * createBinding builds the view binding by hand.
 */
package com.selviro.ai.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.R;
import com.selviro.ai.ui.base.BaseActivity;

import fox.WebContentBinding;

import sheep.CommonDialogFragment;
import pig.AiLogger;
import pig.ImageSaver;
import lion.StringUtils;
import pig.ToastHelper;

import java.io.File;

public class WebActivity extends BaseActivity<WebContentBinding> {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * tipDialog is reused for the storage permission prompt, and its listener is replaced each
     * time it is shown.
     */
    public final CommonDialogFragment tipDialog = new CommonDialogFragment();
    public final CommonDialogFragment statusDialog = new CommonDialogFragment();

    public String title;

    @Override
    public final void initViews() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // With no title extra the header keeps its layout text.
        if (!StringUtils.isNullOrEmpty(title)) {
            binding.title.setText(title);
        }
        String url = intent.getStringExtra("url");
        // A missing or empty url leaves the WebView without a page.
        if (StringUtils.isNullOrEmpty(url)) {
            return;
        }
        // 加载远程网页链接， uri 设置为外链url
        binding.webView.loadUrl(url);
    }

    @Override
    public final void loadData() {
        binding.webView.setWebChromeClient(new WebActivityChromeClient(this));
        binding.webView.setWebViewClient(new ExternalLinkWebViewClient(this));
        binding.webView.setBackgroundColor(Color.WHITE);
        WebSettings settings = binding.webView.getSettings();
        // Each load goes to the network and ignores cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true); // 支持javaScript交互
        settings.setDomStorageEnabled(true); // 开启Dom Storage的支持
        // File URLs can load, but the two flags below stop file pages from reading other files or
        // other origins through scripts.
        settings.setAllowFileAccess(true); // 设置允许WebView使用File协议
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);
        binding.webView.setOnKeyListener((v, keyCode, event) -> {
            // 接管 返回键
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack(); // 后退
                    return true;
                }
            }
            return false;
        });

        binding.webView.setOnLongClickListener(this::onWebViewLongClick);
    }

    public final boolean onWebViewLongClick(View view) {
        WebView.HitTestResult result = binding.webView.getHitTestResult();
        // Only image hits count. Any other target returns false so the default long-press handling
        // continues.
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // 获取图片的 URL
            String imgUrl = result.getExtra();
            AiLogger.logInfo(tag, "url " + imgUrl);

            // Example: on API 30 without the permission the prompt appears; on API 31 or later the
            // download starts at once.
            if (!PermissionX.isGranted(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                String text = getString(R.string.storage_permission_write_prompt);
                StoragePermissionListener callback = new StoragePermissionListener(this, imgUrl);
                // If the prompt is already showing, the long press is still consumed but nothing
                // new happens.
                if (!tipDialog.isAdded()) {
                    tipDialog.setCancelable(true);
                    tipDialog.title = getString(R.string.tip);
                    tipDialog.message = text;
                    tipDialog.listener = callback;
                    tipDialog.show(getSupportFragmentManager(), tag);
                }
            } else {
                downloadImage(imgUrl);
            }
            return true;
        }
        return false; // 继续事件处理
    }

    public final void downloadImage(String imgUrl) {
        ImageSaver.downloadFile(this, imgUrl, this::onDownloadFinished);
    }

    public final void onDownloadFinished(boolean isSuccess, File cacheFile) {
        AiLogger.logInfo(tag, "onDownloadFinished isSuccess " + isSuccess);
        // A failed download is only logged, and the user sees no toast.
        if (isSuccess) {
            ToastHelper.show(WebActivity.this, getString(R.string.image_save_success_tip));
        }
    }

    @Override
    public final void initListeners() {
        binding.icon.setOnClickListener(v -> {
            // 逐层返回，无可后退页面时关闭
            if (binding.webView.canGoBack()) {
                binding.webView.goBack(); // 后退
            } else {
                finish();
            }
        });
    }

    @Override
    public final WebContentBinding createBinding() {
        // Inflated without a parent; the root is cast to ConstraintLayout when the binding is
        // built.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_web, null, false);
        int id = R.id.cl_title_bar;
        // Each successful lookup moves id to the next view, so when one is missing id still names
        // it. For example, a missing tv_title makes the exception name R.id.tv_title's resource.
        // cl_title_bar is only checked, not stored.
        if (ViewBindings.findChildViewById(view, id) != null) {
            id = R.id.iv_back;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                id = R.id.tv_title;
                TextView titleText = ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = R.id.web_view;
                    WebView webView = ViewBindings.findChildViewById(view, id);
                    if (webView != null) {
                        return new WebContentBinding((ConstraintLayout) view, icon, titleText, webView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
