/*
 * Shows a dialog-styled screen that asks the user to grant permissions. Its single button opens
 * this app's system settings page and then closes the screen.
 */
package com.mivarex.bsamagent.core.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.R
import com.mivarex.bsamagent.core.databinding.ActivityRequestPermissionBinding
import com.mivarex.bsamagent.core.util.ActivityUtils
import com.mivarex.bsamagent.core.util.PermissionManager

class RequestPermissionActivity : BaseActivity() {
    private lateinit var binding: ActivityRequestPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_request_permission)
        // This runs after setContentView, so the dialog theme fitting applies to a window that
        // already has its content.
        ActivityUtils.fitDialogTheme(this)
        initView()
    }

    private fun initView() {
       binding.btnGoOpen.setOnClickListener(){
           PermissionManager.openAppDetailsSettings(this)
           // The screen finishes right after the settings page is launched, so returning from
           // settings does not land back on this prompt.
           finish()
       }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
