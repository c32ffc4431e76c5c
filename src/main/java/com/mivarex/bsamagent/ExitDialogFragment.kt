/*
 * Shows a full-screen exit dialog with an ad image and two buttons, and forwards the user's choice
 * to a callback supplied by the host. The host should call setExitDialogCallBack before the view
 * is created, or adShow and the button events are silently skipped. Each button notifies the
 * callback and then dismisses, and every dismissal also reports dismissCallBack.
 * showAllowingStateLoss adds the fragment through a transaction that is allowed to commit even
 * after state is saved.
 */
package com.mivarex.bsamagent

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ScreenUtils

class ExitDialogFragment : DialogFragment() {

    /**
     * Stays null until setExitDialogCallBack runs, and every use goes through ?., so events before
     * then are dropped.
     */
    private var callBack: ExitDialogCallBack? = null
    private lateinit var ivAd: ImageView
    private lateinit var btnViewNow: Button
    private lateinit var btnContinueExit: Button


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ExitDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_dialog_exit, container,false)
        ivAd = view.findViewById(R.id.iv_ad)
        btnViewNow = view.findViewById(R.id.view_now)
        btnContinueExit = view.findViewById(R.id.continue_exit)
        // The callback runs before dismiss, so continueExit is delivered ahead of dismissCallBack
        // from onDismiss.
        btnContinueExit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callBack?.continueExit()
                dismiss()
            }
        })
        btnViewNow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callBack?.viewNow()
                dismiss()
            }
        })
        // This listener is never removed, so it logs the ad image bounds on every layout pass; it
        // only logs and changes nothing.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                Log.i(TAG, "adDialog position: " +
                        "left = ${ivAd.left}, top = ${ivAd.top}, right = ${ivAd.right}, " +
                        "bottom = ${ivAd.bottom}")
            }

        })
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ivAd was assigned in onCreateView, which runs earlier, so the host receives the inflated
        // image to fill with the ad.
        callBack?.adShow(ivAd)
        Log.i(TAG, "activity: orientation = ${activity?.requestedOrientation}")
    }

    override fun onStart() {
        // Window settings are applied before super.onStart, which is where DialogFragment shows
        // the dialog.
        val window = getDialog()?.getWindow()
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        if (window != null) {
            val layoutParams = window.attributes
            // Both dimensions come from ScreenUtils, so the dialog covers the whole screen behind
            // a transparent background.
            layoutParams.width = ScreenUtils.getScreenWidth()
            layoutParams.height = ScreenUtils.getScreenHeight()
            window.attributes = layoutParams
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION)
        }
        // Only touches outside the dialog are blocked from cancelling it, while the cancelable
        // flag itself is left as it is.
        getDialog()?.setCanceledOnTouchOutside(false)
        super.onStart()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires for either button and for any other dismissal, after the base class has handled
        // it.
        callBack?.dismissCallBack()
    }

    fun setExitDialogCallBack(callBack: ExitDialogCallBack) {
        this.callBack = callBack
    }

    interface ExitDialogCallBack {
        fun adShow(adImage: ImageView)
        fun continueExit()
        fun viewNow()
        fun dismissCallBack()
    }

    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        try {
            // Both private DialogFragment flags are set by reflection; if a field is missing or
            // inaccessible, the error is printed and the fragment is still added.
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val shown = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.isAccessible = true
            shown.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        var ft = manager.beginTransaction()
        ft.add(this, tag)
        // Allowing state loss lets this run after the host has saved its state, where a plain
        // commit would throw.
        ft.commitAllowingStateLoss()
    }




    companion object {
        private const val TAG = "ExitDialogFragment"
    }
}
