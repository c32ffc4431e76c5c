/*
 * Checks runtime permissions with ContextCompat and opens a settings page where the user can grant
 * them. Both page openers go through start, which adds the new-task flag for a non-activity
 * context and only logs a target activity that is not found.
 */
package com.mivarex.bsamagent.core.util

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat

/**
 * Runtime permission checks and the system pages where the user grants them.
 */
object PermissionManager {

    /**
     * True only when both write and read storage are granted.
     */
    fun checkStoragePermission(context: Context): Boolean =
        isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)

    fun checkCameraPermission(context: Context): Boolean =
        isGranted(context, Manifest.permission.CAMERA)

    /**
     * Opens the ROM's permission editor for this app; where the ROM has none, the app's details
     * page of the system settings.
     */
    fun jumpToPermissionsEditorActivity(context: Context) {
        // A ROM-specific action carrying the package name; resolveActivity checks whether this
        // device can handle it before anything is started.
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            .putExtra("extra_pkgname", context.packageName)
        if (intent.resolveActivity(context.packageManager) != null) {
            start(context, intent)
        } else {
            openAppDetailsSettings(context)
        }
    }

    fun openAppDetailsSettings(context: Context) {
        start(
            context,
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        )
    }

    private fun isGranted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    private fun start(context: Context, intent: Intent) {
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
