/*
 * Hosts one MarsWebFragment in R.id.fl_content, configured from intent extras. initData must read
 * the extras before showFragment builds the fragment, because the fields keep their defaults until
 * then. Back presses go to the top fragment first when it is a WebBaseFragment.
 */
package com.mivarex.marsweb.ui

import android.graphics.Color
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.mivarex.marsweb.R

/**
  *@brief 独立的WebView Activity，WEBVIEW界面和Activity绑定，它的生命周期和activity一致
  */
class MarsWebActivity : AppCompatActivity() {

    private val TAG = MarsWebActivity::class.java.simpleName
    private var url = ""
    private var title = ""
    private var showToolBar = false
    private var showH5ToolBar = true
    private var isFullScreen = false
    /**
     * Stays 0 only if initData is skipped; an absent pre_color extra gives parseColor("#000000"),
     * which is opaque black.
     */
    private var preColor: Int = 0
    private var isImmersionOn = false
    private var doBackFinish = false
    private var injectHandlers: ArrayList<String>? = null
    private var handlerParams: Bundle? = null
    private var httpHeaders: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.marsweb_activity_mars_web)
        initData()
        showFragment()
    }

    private fun initData() {
        val bundle = intent
        if (null != bundle) {
            url = bundle.getStringExtra("url") ?: ""
            title = bundle.getStringExtra("title") ?: ""
            showToolBar = bundle.getBooleanExtra("showToolBar", false)
            // Unlike the other booleans this one defaults to true, so the H5 toolbar shows unless
            // the caller sends false.
            showH5ToolBar = bundle.getBooleanExtra("showH5ToolBar", true)
            isFullScreen = bundle.getBooleanExtra("is_fullScreen", false)
            isImmersionOn = bundle.getBooleanExtra("is_immersion", false)
            preColor = bundle.getIntExtra("pre_color", Color.parseColor("#000000"))
            doBackFinish = bundle.getBooleanExtra("back_finish", false)
            injectHandlers = bundle.getStringArrayListExtra("inject_handlers")
            handlerParams = bundle.getBundleExtra("handler_params")
            httpHeaders = bundle.getStringExtra("http_headers")
        }
    }

    private fun showFragment() {
        Log.i(TAG, "showFragment")
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fl_content, MarsWebFragment.newInstance(
            url, title, isFullScreen, isImmersionOn, doBackFinish, showToolBar, showH5ToolBar, preColor,
            injectHandlers, handlerParams, httpHeaders))
        // Lets the replace go through even if state has already been saved, at the risk of losing
        // the transaction on restore.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.i(TAG, "onSaveInstanceState")
        // Clearing the saved fragments key stops a stale fragment from being restored on recreate,
        // so the replace in onCreate supplies the fragment instead.
        outState.putParcelable("android:support:fragments", null)
    }

    override fun onBackPressed() {
        val fragmentList = supportFragmentManager.fragments
        val topFragment = if (fragmentList.isNotEmpty()) fragmentList.last() else null
        // Only a WebBaseFragment on top may veto the back press: false keeps the activity open,
        // while any other top fragment, or none, falls through to the default.
        if(topFragment != null && topFragment is WebBaseFragment){
            if(topFragment.onBackPressed()){
                super.onBackPressed()
            }
        }else{
            super.onBackPressed()
        }

    }
}
