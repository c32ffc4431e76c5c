package com.mivarex.toolbox.floating_window.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.view.Surface
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import com.mivarex.toolbox.floating_window.FloatingWindowPlugin
import com.mivarex.toolbox.floating_window.R
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadControlManager
import com.mivarex.toolbox.floating_window.keyboard.KeyboardFloatWindow

class FloatingWindowService() : Service() {

    private val TAG = javaClass.name
    private var deviceType: Int? = DEVICE_TYPE_GAME_PAD
    override fun onBind(intent: Intent): IBinder {
        TODO("Return the communication channel to the service.")
    }

    private val CHANNEL_ID = "MivaRex_Floating_window"

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = getString(R.string.app_name)
            val description: String = getString(R.string.mapping_notification_content)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, name, importance)
            channel.description = description
            val notificationManager: NotificationManager?
            notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.i(TAG, "FloatingWindowService onCreate")
        mOrientation = resources?.configuration?.orientation!!
        // On API 26 and above, the channel must exist before the foreground notification that uses
        // CHANNEL_ID is posted.
        createNotificationChannel()
        val builder =
            NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.shark_kit)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.mapping_notification_content))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        with(this) {
            // Promotes the service to the foreground with notification id 100, which keeps it
            // running while the overlay is shown.
            startForeground(100, builder.build())
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // When the system restarts a sticky service, the intent is null, so deviceType keeps
        // its current value.
        if (intent != null) {
            deviceType = intent.getIntExtra(DEVICE_TYPE, DEVICE_TYPE_GAME_PAD)
        }
        // Asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also removes the foreground notification.
        stopForeground(true)
    }

    companion object {
        const val DEVICE_TYPE = "device_type"
        const val DEVICE_TYPE_GAME_PAD = 1
        const val DEVICE_TYPE_KEYBOARD = 2
        /**
         * Shared by all instances. The initial 1 matches portrait, and onCreate overwrites it with
         * the current orientation.
         */
        var mOrientation = 1//Configuration.ORIENTATION_PORTRAIT
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        Log.i(TAG, "screen rotate:" + newConfig!!.orientation + " ---last orientation:" + mOrientation)
        if (deviceType == DEVICE_TYPE_KEYBOARD) {
            if (mOrientation != newConfig.orientation) {
                mOrientation = newConfig.orientation
                KeyboardFloatWindow.screenOrientationChanged(mOrientation)
            }
            // The rotation is sent on every configuration change, even when the orientation is
            // unchanged, such as a flip between the two landscape sides.
            applicationContext?.let { context ->
                Log.d(TAG, "ScreenReceiver")
                val rotation = getScreenRotation(context)
                FloatingWindowPlugin.getInstance().changeKeyboardOrientation(rotation)
            }
        } else if (deviceType == DEVICE_TYPE_GAME_PAD) {
            if (mOrientation != newConfig.orientation) {
                mOrientation = newConfig.orientation
                BsGamePadControlManager.getInstance(applicationContext)
                    .screenOrientationChanged(mOrientation)
            }
        }
    }

    fun getScreenRotation(context: Context): Int {
        // Only ROTATION_270 yields 270; every other rotation, including the default, yields 90.
        var result: Int = 90
        val windowManager: WindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_0 -> {
                result = 90
            }
            Surface.ROTATION_90 -> {
                result = 90
            }
            Surface.ROTATION_180 -> {
                result = 90
            }
            Surface.ROTATION_270 -> {
                result = 270
            }
        }
        val res = context.getResources()
        val orientation = res.getConfiguration().orientation
        Log.d(TAG, "getScreenOrientation " + orientation + ", " + result)
        return result
    }
}
