package com.mivarex.bsamagent.space

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.databinding.DialogNetworkPolicyBinding

/**
 * The game space window: the game-mode host binds GameSpaceWindowService and, through the binder
 * it gets back (windowOverlayCallback), asks for the window to be shown (SHOW) or hidden (HIDE).
 * The window is game_space_root_layout in an overlay; the cellular-download prompt is shown in
 * an overlay above it, since the service has no activity.
 */
@SuppressLint("StaticFieldLeak")
object GameSpaceWindowHelper {
    private const val TAG = "GameSpaceWindowHelper"
    const val TRANSACTION_SHOW = IBinder.FIRST_CALL_TRANSACTION
    const val TRANSACTION_HIDE = IBinder.FIRST_CALL_TRANSACTION + 1

    private var context: Context? = null
    private var windowManager: WindowManager? = null
    private var rootLayout: GameSpaceRootLayout? = null
    private var policyDialog: View? = null

    /** The window token of the shown game space, for dialogs opened from its items. */
    val gameSpaceWindowToken: IBinder?
        get() = rootLayout?.windowToken

    val windowOverlayCallback: IBinder = object : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            return when (code) {
                TRANSACTION_SHOW -> {
                    post { show() }
                    true
                }
                TRANSACTION_HIDE -> {
                    post { hide() }
                    true
                }
                else -> super.onTransact(code, data, reply, flags)
            }
        }
    }

    fun init(context: Context) {
        this.context = context.applicationContext
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    fun onUnbind() {
        hide()
        dismissPolicyDialog()
        rootLayout?.onDestroy()
        rootLayout = null
    }

    private fun post(action: () -> Unit) {
        android.os.Handler(android.os.Looper.getMainLooper()).post(action)
    }

    private fun overlayParams(): WindowManager.LayoutParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
        PixelFormat.TRANSLUCENT
    )

    private fun show() {
        val context = context ?: return
        val layout = rootLayout ?: (LayoutInflater.from(context)
            .inflate(R.layout.game_space_root_layout, null) as GameSpaceRootLayout).also { rootLayout = it; it.initGameSpaceRootView() }
        if (layout.parent == null) {
            try {
                windowManager?.addView(layout, overlayParams())
            } catch (e: Exception) {
                Log.e(TAG, "show", e)
                return
            }
        }
        layout.onResume()
    }

    private fun hide() {
        rootLayout?.let {
            it.onPause()
            if (it.parent != null) windowManager?.removeView(it)
        }
    }

    /**
     * Asks whether to download over cellular data: wait for Wi-Fi, or download now; the
     * "don't ask again" box reports its state when changed.
     */
    fun showNetworkPolicyDialog(
        size: String,
        onWaitWifi: () -> Unit,
        onDownloadNow: () -> Unit,
        onNoPromptChanged: (Boolean) -> Unit
    ) {
        val context = context ?: return
        dismissPolicyDialog()
        val binding = DialogNetworkPolicyBinding.inflate(LayoutInflater.from(context))
        binding.tvSize.text = size
        binding.cbNoPrompt.setOnCheckedChangeListener { _, isChecked -> onNoPromptChanged(isChecked) }
        binding.tvWaitWifi.setOnClickListener {
            dismissPolicyDialog()
            onWaitWifi()
        }
        binding.tvDownloadNow.setOnClickListener {
            dismissPolicyDialog()
            onDownloadNow()
        }
        try {
            windowManager?.addView(binding.root, overlayParams())
            policyDialog = binding.root
        } catch (e: Exception) {
            Log.e(TAG, "showNetworkPolicyDialog", e)
        }
    }

    private fun dismissPolicyDialog() {
        policyDialog?.let { if (it.parent != null) windowManager?.removeView(it) }
        policyDialog = null
    }
}
