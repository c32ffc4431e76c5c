/*
 * Shows a reserve tip dialog for the package named by the "pkgName" intent extra. Exit and close
 * only finish it. Continue asks the core download manager to subscribe for that package, and its
 * callback reports a subscribe event when report data is set. The activity also finishes whenever
 * it stops, so it never lingers in the background.
 */
package com.mivarex.bsamagent

import android.os.Bundle
import android.util.Log
import androidx.databinding.DataBindingUtil
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.InternalTestConstants
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.ActivityUtils
import com.mivarex.bsamagent.databinding.DialogReserveTipBinding
import com.mivarex.common.util.launchSilent

class TestGameDialogActivity : BaseActivity() {
    private val TAG = "TestGameDialogActivity:"

    private lateinit var binding: DialogReserveTipBinding

    var pkgName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate: ")
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_reserve_tip)
        ActivityUtils.fitDialogTheme(this)
        // A missing intent or extra leaves pkgName empty, and that empty value is still passed to
        // startSubscribe.
        pkgName = intent?.getStringExtra("pkgName") ?: ""
        binding.btnExit.setOnClickListener { finish() }
        binding.ivClose.setOnClickListener { finish() }
        binding.btnContinue.setOnClickListener {
            Injection.provideCoreDownloadManager(CoreCenter.context).startSubscribe(this, pkgName) {
                launchSilent {
                    // The report is skipped when InternalTestConstants.reportData is null.
                    InternalTestConstants.reportData?.let {
                        BSAMAgentEventUtils.reportGameSubscribeEvent(it, InternalTestConstants.reportParams)
                    }
                }
            }
            // Finishes right after starting the subscription, without waiting for the callback to
            // run.
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        finish()
        Log.i(TAG, "onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
    }
}
