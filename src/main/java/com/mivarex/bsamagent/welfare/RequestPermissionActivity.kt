/*
 * Shows a bottom-anchored dialog that asks for READ_PHONE_STATE and, after a refusal, reveals a
 * prompt that leads to this app's page in system settings. onCreate clears the shared-preference
 * flag isCanRequestPermission, sizes the window, wires the two buttons, then starts the check
 * through the dispatcher extension. The system result arrives in onRequestPermissionsResult, which
 * records each refused permission in permissionsList before passing the grant codes to the
 * dispatcher. The denial handlers read that list to choose between showing the settings prompt and
 * finishing. onStop sets the flag back to true and closes the activity.
 */
package com.mivarex.bsamagent.welfare

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.BaseActivity
import com.blankj.utilcode.util.SPUtils
import permissions.dispatcher.PermissionRequest

/**
 * desc:申请读取手机状态权限，并引导手动设置权限的界面
 */
class RequestPermissionActivity : BaseActivity() {
    private val TAG = "RequestPermissionActivity:"
    /**
     * Permissions refused in result callbacks; entries are only added, so a permission refused
     * once stays listed for the life of the activity.
     */
    private val permissionsList = ArrayList<String>()
    private var dialogShow:RelativeLayout?=null
    private var phoneInfo:LinearLayout?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate: ")
        setContentView(R.layout.pop_confirm_setting)
        // Stays false from creation until onStop sets it back to true.
        SPUtils.getInstance().put("isCanRequestPermission",false)
        val window = window
        // Drops the decor padding and pins the window full width at the bottom of the screen,
        // sized to its content.
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvSetting = findViewById<TextView>(R.id.tv_setting)
        phoneInfo = findViewById(R.id.phone_info)
        dialogShow=findViewById(R.id.dialog_show)
        tvCancel.setOnClickListener {
            finish()
        }
        tvSetting.setOnClickListener {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            // Opens this app's details page in system settings; the result returns to
            // onActivityResult, which does not check this code.
            startActivityForResult(intent, 1000)
        }

        // Runs after the view lookups, so the views the denial handlers toggle are already
        // assigned.
        dummpPermissionsHolderWithPermissionCheck()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val length = permissions.size
        /*
        * 存入拒绝授权的权限
        * */
        for (i in 0 until length) {
            // Index i pairs each permission with its grant code, e.g. permissions
            // [READ_PHONE_STATE] with grantResults [-1] adds READ_PHONE_STATE to the list.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permissions[i])
            }
        }
        // Must follow the loop, because the denial handlers reached through the dispatcher read
        // permissionsList.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    fun dummpPermissionsHolder() {
        Log.d(TAG, "dummpPermissionsHolder: ")
        // The permission is already held, so there is nothing to prompt for.
        finish()
    }


    fun showRationaleForPhoneState(request: PermissionRequest) {
        // No rationale is shown; the request goes straight to the system.
        request.proceed()
    }

    fun showRationaleForPhoneStateInMivaRex(request: PermissionRequest) {
        request.proceed()
    }

    fun showDeniedForPhoneState() {
        // Shows the settings prompt if the refusal was recorded, otherwise closes the screen.
        if (permissionsList.contains(Manifest.permission.READ_PHONE_STATE)) {
            Log.d(TAG, "showDeniedForPhoneState: -> showNeverAskForPhoneState")
            showNeverAskForPhoneState()
        } else {
            finish()
        }
    }

    fun showDeniedForPhoneStateInMivaRex() {
        if (permissionsList.contains("android.permission.READ_PRIVILEGED_PHONE_STATE")) {
            showNeverAskForPhoneStateInMivaRex()
        } else {
            finish()
        }
    }

    fun showNeverAskForPhoneState() {

        /*拒绝授权*/
        val phoneStateLists = permissionsList.filter {
            it == Manifest.permission.READ_PHONE_STATE
        }
        // Both views become visible only when READ_PHONE_STATE is among the refused permissions.
        if (phoneStateLists.isNotEmpty()) {
            dialogShow?.visibility=View.VISIBLE
            phoneInfo?.visibility=View.VISIBLE
        }
    }

    fun showNeverAskForPhoneStateInMivaRex() {
        val phoneStateLists = permissionsList.filter {
            it == "android.permission.READ_PRIVILEGED_PHONE_STATE"
        }
        if (phoneStateLists.isNotEmpty()) {
            dialogShow?.visibility=View.VISIBLE
            phoneInfo?.visibility=View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(TAG, "onActivityResult: ")
        // Coming back from settings with no result data closes the screen; with data it only logs.
        if (null != data) {
            Log.i(TAG, "onActivityResult: $data")
        } else {
            finish()
        }

    }

    override fun onStop() {
        super.onStop()
        SPUtils.getInstance().put("isCanRequestPermission",true)
        // The activity finishes whenever it stops, so it does not remain behind another screen.
        finish()
        Log.i(TAG, "onStop")
    }

}
