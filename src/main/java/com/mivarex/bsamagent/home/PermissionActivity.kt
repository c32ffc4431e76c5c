/*
 * Requests the runtime permissions selected by the requestPer bit mask and reports the outcome to
 * its caller through the activity result. onCreate fills requestPermissionList from the mask
 * before asking the system, so the request sees the full list. If every permission is granted, the
 * activity finishes with RESULT_OK. If any is denied, it reveals a guide that names the first
 * denied permission and offers two buttons, cancel or a jump to the app's settings, and both
 * finish with RESULT_CANCELED.
 */
package com.mivarex.bsamagent.home

import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.util.ActivityUtils
import com.mivarex.bsamagent.core.util.PermissionManager
import com.mivarex.bsamagent.databinding.ActivityPermissionBinding

class PermissionActivity : BaseActivity() {
    companion object {
        private const val REQUEST_PER = 0x1001
        /**
         * Flags combine by OR. For example, requestPer 5 (PER_STORAGE or PER_CAMERA) requests the
         * two storage permissions and CAMERA, while the default -1 has every bit set and requests
         * all four.
         */
        const val PER_STORAGE = 1 shl 0
        const val PER_RECORD_AUDIO = 1 shl 1
        const val PER_CAMERA = 1 shl 2
    }

    private lateinit var binding: ActivityPermissionBinding
    private val TAG = "PermissionActivity"

    @JvmField
    var requestPer: Int = -1

    @JvmField
    var subFrom: String = ""

    private val requestPermissionList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission)
        ActivityUtils.fitDialogTheme(this)
        initData()
        initView()
        requestPermission()
    }

    private fun initData() {
        calculatePermission()
    }

    private fun calculatePermission() {
        // Each bit is tested on its own, so the list always follows the check order storage,
        // audio, camera, however the flags were combined.
        if (requestPer and PER_STORAGE != 0) {
            requestPermissionList.add("android.permission.READ_EXTERNAL_STORAGE")
            requestPermissionList.add("android.permission.WRITE_EXTERNAL_STORAGE")
        }
        if (requestPer and PER_RECORD_AUDIO != 0) {
            requestPermissionList.add("android.permission.RECORD_AUDIO")
        }
        if (requestPer and PER_CAMERA != 0) {
            requestPermissionList.add("android.permission.CAMERA")
        }
    }

    private fun initView() {
        binding.btnCancel.setOnClickListener {
            setRequestResult(false)
        }
        binding.btnOpen.setOnClickListener {
            // The settings page is opened and this activity finishes at once as not granted, so
            // the result is reported before the user does anything in settings.
            PermissionManager.openAppDetailsSettings(this)
            setRequestResult(false)
        }
    }

    private fun requestPermission() {
        ActivityCompat.requestPermissions(
            this,
            requestPermissionList.toTypedArray(),
            REQUEST_PER
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val list = ArrayList<String>()
        // grantResults lines up with permissions by index. An interrupted request delivers empty
        // arrays and is reported as not granted.
        permissions.forEachIndexed { index, item ->
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                list.add(item)
                Log.i(TAG, "permission[$list] grant result ${grantResults[index]}")
            }
        }
        // When nothing was requested and the results are empty, both conditions here fail and list
        // stays empty, so the else branch reports granted.
        if (grantResults.isEmpty() && requestPermissionList.isNotEmpty()) {
            setRequestResult(false)
        } else if (!list.isEmpty()) {
            showOpenGuide(list)
        } else {
            setRequestResult(true)
        }
    }

    private fun showOpenGuide(list: ArrayList<String>) {
        binding.llLayoutRoot.visibility = View.VISIBLE
        // Only the first denied permission picks the text. A combined storage and camera denial
        // therefore shows the storage message.
        when(list[0]) {
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" -> {
                binding.tvPermDesc.text = getString(R.string.app_permission_request_storage)
            }

            "android.permission.RECORD_AUDIO" -> {
                binding.tvPermDesc.text = getString(R.string.app_permission_request_record_audio)
            }

            "android.permission.CAMERA" -> {
                binding.tvPermDesc.text = getString(R.string.app_permission_request_camera)
            }

        }
    }

    private fun setRequestResult(granted : Boolean) {
        if (granted) {
            setResult(RESULT_OK)
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
