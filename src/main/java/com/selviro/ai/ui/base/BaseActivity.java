/*
 * Base for the app's activities. Its final onCreate fixes the setup order: it registers the
 * activity in the shared pending list, locks portrait, and sets the subclass's binding as content.
 * It then calls loadData, initViews and initListeners in that order. The resumed flag follows
 * onResume and onPause, and onDestroy removes the activity from the shared list.
 */
package com.selviro.ai.ui.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import rabbit.PendingItemsHolder;
import elephant.LocaleUtils;
import sheep.CommonDialogFragment;
import pig.AiLogger;

/**
 * Activity基类
 *
 * @param <T> 视图绑定类型
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    /**
     * Runtime subclass name, used as the fragment tag and the log tag.
     */
    public final String tag = getClass().getSimpleName();
    public boolean resumed;
    /**
     * The single tip dialog instance, reused by AuthBaseActivity and its listeners for every
     * notice.
     */
    public final CommonDialogFragment tipDialog = new CommonDialogFragment();
    public final CommonDialogFragment permissionDialog = new CommonDialogFragment();
    /**
     * Null until onCreate calls createBinding. loadData, initViews and initListeners run only
     * after it is set and its root view is attached.
     */
    public T binding;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the context so resources resolve in the locale chosen by LocaleUtils.
        super.attachBaseContext(LocaleUtils.wrapContext(newBase));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingItemsHolder.instance.items.add(this);
        // A failure to lock the orientation is logged, and creation continues.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            AiLogger.logError(tag, "setRequestedOrientation exception");
        }
        binding = createBinding();

        setContentView(binding.getRoot());

        // 初始化数据
        loadData();
        // 初始化视图
        initViews();
        // 设置事件监听器
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PendingItemsHolder.instance.items.remove(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * 创建并返回视图绑定实例
     *
     * @return 视图绑定实例
     */
    public abstract T createBinding();

    /**
     * 初始化数据
     */
    public abstract void loadData();

    /**
     * 初始化视图组件
     */
    public abstract void initViews();

    /**
     * 初始化事件监听器
     */
    public abstract void initListeners();

    /**
     * Every default click handler just finishes the activity; subclasses override the ones whose
     * buttons should do something else.
     */
    public void onBackClick(View view) {
        finish();
    }

    public void onCancelClick(View view) {
        finish();
    }

    public void onCloseClick(View view) {
        finish();
    }

    public void onDismissClick(View view) {
        finish();
    }

    public void onRetryClick(View view) {
        finish();
    }

    public void onNextClick(View view) {
        finish();
    }

    public void onSettingsClick(View view) {
        finish();
    }

    public void onDoneClick(View view) {
        finish();
    }

    public void onStartClick(View view) {
        finish();
    }

    public void onOkClick(View view) {
        finish();
    }

    public void onHelpClick(View view) {
        finish();
    }

    public void onMoreClick(View view) {
        finish();
    }

    public void onRefreshClick(View view) {
        finish();
    }

    public void onExitClick(View view) {
        finish();
    }

    public void onSkipClick(View view) {
        finish();
    }

    public void onConfirmClick(View view) {
        finish();
    }

    public void onMenuClick(View view) {
        finish();
    }

    public void onHomeClick(View view) {
        finish();
    }
}
