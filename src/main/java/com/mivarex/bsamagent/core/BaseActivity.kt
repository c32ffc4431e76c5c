/*
 * Provides a base activity that injects ARouter fields and registers a close-system-dialogs
 * receiver in onCreate, and unregisters that receiver in onDestroy. On Android P and later it lets
 * the window extend into short-edge display cutouts. It measures page duration by starting a timer
 * in onResume and reporting in onStop, using the bean set through initPageDurationBean. Back
 * presses go to the last fragment when it is a BaseFragment.
 */
package com.mivarex.bsamagent.core

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.bsamagent.core.arsenal.statistics.PageDurationUtil
import com.mivarex.bsamagent.core.arsenal.statistics.TBAnalyticsBean

open class BaseActivity : AppCompatActivity() {

    private lateinit var mCloseSystemDialogsReceiver: CloseSystemDialogsIntentReceiver
    private val pageDurationUtil = PageDurationUtil()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)

        val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        mCloseSystemDialogsReceiver = CloseSystemDialogsIntentReceiver(this)
        // Must stay paired with the unregisterReceiver call in onDestroy.
        registerReceiver(mCloseSystemDialogsReceiver, filter)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.let {
                it.attributes = it.attributes.apply {
                    layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
        }

    }

    fun initPageDurationBean(bean: TBAnalyticsBean) {
        pageDurationUtil.initBean(bean)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mCloseSystemDialogsReceiver)
    }

    override fun onBackPressed() {
        // With no fragments, lastOrNull gives null and the default back handling runs.
        val fragment = supportFragmentManager.fragments.lastOrNull()
        if (null != fragment && fragment is BaseFragment) {
            // A BaseFragment that returns false consumes the press, and the activity does nothing
            // further.
            if (fragment.onBackPressed()) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        pageDurationUtil.setStartTime()
    }

    override fun onStop() {
        super.onStop()
        pageDurationUtil.doPageDuration()
    }
}
