/*
 * Detects a vendor build by reading system properties, and reads or writes one app-op for the
 * current app, identified by OP_BACKGROUND_START_ACTIVITY. getSystemProperty tries a getprop shell
 * call first, then /system/build.prop, then reflection on devices below API 28, and stops at the
 * first non-empty value. showBackendDialog builds a bottom sheet whose agree button calls
 * allowBackendPermission. That method writes the mode through a content provider call and then
 * through a reflective AppOpsManager.setMode, while isAllowBackendPermission reads the mode back
 * by reflection. Failures are swallowed and become an empty string, false, or a log line.
 */
package com.mivarex.bsamagent.core.permissions.request

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.mivarex.bsamagent.core.R
import com.mivarex.bsamagent.core.databinding.DialogBackendPemissionBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Properties

object PermissionUtil {
    private const val TAG = "PermissionUtil"
    const val OP_BACKGROUND_START_ACTIVITY = 10021
    const val AUTHORITY = "com.lbe.security.miui.permmgr"

    /**
     * Returns true only when both the version name and the version code properties are non-empty,
     * so a missing value for either one gives false.
     */
    fun isMIUI(): Boolean {

        val miui1 = getSystemProperty("ro.miui.ui.version.name")
        val miui2 = getSystemProperty("ro.miui.ui.version.code")
        Log.i(TAG, "miui: $miui1, $miui2")
        if (TextUtils.isEmpty(miui1) || TextUtils.isEmpty(miui2)) {
            return false
        }
        return true
    }

    /**
     * Returns "" when every source fails; on API 28 and above the reflective lookup is skipped, so
     * only the shell and file results count there.
     */
    private fun getSystemProperty(property: String): String {

        var ret = getSystemPropertyByShell(property)
        if (!TextUtils.isEmpty(ret)) {
            return ret
        }
        ret = getSystemPropertyByStream(property)
        if (!TextUtils.isEmpty(ret)) {
            return ret
        }
        if (Build.VERSION.SDK_INT < 28) {
            ret = getSystemPropertyByReflect(property)
        }
        return ret
    }

    private fun getSystemPropertyByShell(propName: String): String {

        var process: Process? = null
        var bufferedReader: BufferedReader? = null
        try {
            process = Runtime.getRuntime().exec("getprop $propName")
            // Only the first output line is read, and a null at end of stream becomes "", which
            // the caller treats as absent.
            bufferedReader = BufferedReader(InputStreamReader(process!!.inputStream), 1024)
            return bufferedReader.readLine() ?: ""
        } catch (e: IOException) {
        } finally {
            try {
                bufferedReader?.close()
            } catch (e: IOException) {
            }
            // The process is destroyed even after a successful read, because the finally block
            // still runs after the return inside try.
            process?.destroy()
        }

        return ""
    }

    private fun getSystemPropertyByStream(key: String): String {
        try {
            // Opening build.prop can fail if the file is missing or unreadable; any exception here
            // falls through to "".
            val prop = File(Environment.getRootDirectory(), "build.prop")
            val properties = Properties()
            FileInputStream(prop).use { properties.load(it) }
            return properties.getProperty(key, "")
        } catch (e: Exception) {
        }

        return ""
    }

    @SuppressLint("PrivateApi")
    private fun getSystemPropertyByReflect(key: String): String {
        try {
            val clz = Class.forName("android.os.SystemProperties")
            val getMethod = clz.getMethod("get", String::class.java, String::class.java)
            // The second argument is the default returned for an unset key; invoke is given the
            // class as receiver, which a static method ignores.
            return getMethod.invoke(clz, key, "") as String
        } catch (e: Exception) {
        }

        return ""
    }

    @SuppressLint("InflateParams")
    fun showBackendDialog(context: Context?, canceledOnTouchOutside: Boolean = true, token: IBinder? = null) {
        if (context == null) {
           return
        }
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val view = DataBindingUtil.inflate<DialogBackendPemissionBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_backend_pemission,
            null,
            false
        )

        // Applies the permission with the clicked view's context and then dismisses; no result is
        // reported back, so callers learn the outcome only through isAllowBackendPermission.
        view.tvAgree.setOnClickListener {
            allowBackendPermission(it.context)
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        view.tvCancel.setOnClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        dialog.setContentView(view.root)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        // 设置初始显示状态(折叠or展开，后续）
        val behavior: BottomSheetBehavior<FrameLayout> = dialog.behavior
        // Setting the expanded state before show makes the sheet open fully instead of at its peek
        // height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // With a null token the dialog is fully configured but never shown.
        if (token == null) {
            Log.i(TAG, "show by game_space, but token is null")
            return
        }
        // The token is set on the window's layout params before show, so the window is added with
        // this token.
        dialog.window?.attributes?.token = token
        dialog.show()
        Log.i(TAG, "show by game_space: ")
    }

    @SuppressLint("PrivateApi")
    fun isAllowBackendPermission(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        try {
            val clz = mAppOps.javaClass
            // Looked up by reflection with an int op argument; if the method is absent, the
            // exception is caught and the result is false.
            val method = clz.getMethod(
                "checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java
            )
            val str = method.invoke(
                mAppOps, OP_BACKGROUND_START_ACTIVITY, android.os.Process.myUid(),
                context.packageName
            ) as Int
            // Only mode 0, AppOpsManager.MODE_ALLOWED, counts as granted, and any other returned
            // mode yields false.
            return str == 0
        } catch (error: Exception) {
            Log.e(TAG, "not support")
        }

        return false
    }

    @SuppressLint("PrivateApi")
    private fun allowBackendPermission(context: Context?) {
        if (context == null) {
            return
        }
        val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        try {
            // The same mode value is sent both to the provider and to setMode, so both paths
            // request mode 0.
            val value = 0
            val bundle = Bundle()
            bundle.putInt("extra_code", OP_BACKGROUND_START_ACTIVITY)
            bundle.putInt("extra_uid", android.os.Process.myUid())
            bundle.putString("extra_pkg", context.packageName)
            bundle.putInt("extra_mode", value)
            bundle.putInt("extra_flags", 0)
            bundle.putBoolean("extra_support_runtime", false)


            val cr: ContentResolver? = context.contentResolver
            // The provider call runs first, and if it throws, setMode is never reached because
            // both share one try block.
            cr?.call(Uri.parse("content://$AUTHORITY"), "9", null, bundle)

            val clz = mAppOps.javaClass
            val method = clz.getMethod(
                "setMode", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType
            )
            // Any exception raised inside setMode arrives wrapped by invoke, lands in the catch,
            // and is only logged.
            method.invoke(mAppOps, OP_BACKGROUND_START_ACTIVITY, android.os.Process.myUid(), context.packageName, value)


        } catch (error: Exception) {
            Log.e(TAG, "not support")
        }

    }
}
