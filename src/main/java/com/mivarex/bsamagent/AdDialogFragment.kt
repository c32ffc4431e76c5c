/*
 * Shows a full-screen advertisement dialog and reports user actions through an optional
 * AdDialogCallBack set by the host. onCreateView looks up the views. Once the activity is created,
 * the cancel icon is made visible and the callback receives the image, animation, title and tips
 * views to fill in. Tapping the jump area or the cancel icon notifies the callback and dismisses
 * the dialog. Every dismissal ends with dismissCallBack. The callback should be set before the
 * dialog is shown, because calls made while it is null are skipped.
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils

class AdDialogFragment: DialogFragment(){


    /**
     * adShow lets the host fill the views it is given. The other three methods report a tap on the
     * jump area, a tap on cancel, and the dialog closing for any reason.
     */
    interface AdDialogCallBack{
        fun adClick()
        fun adCancel()
        fun adShow(adImage: ImageView, adView: LottieAnimationView, adText: TextView, adTips: ImageView)
        fun dismissCallBack()
    }

    private var callBack: AdDialogCallBack? = null

    private lateinit var ivAd: ImageView
    private lateinit var ivCancel: ImageView
    private lateinit var adAnimationView: LottieAnimationView
    private lateinit var adAnimationTextView: TextView
    private lateinit var adTips: ImageView
    private lateinit var jumpBtn: FrameLayout

    companion object{
        private const val TAG = "AdDialogFragment"
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_ad_portrait, container, false)
        ivAd = view.findViewById(R.id.iv_ad)
        ivCancel = view.findViewById(R.id.iv_cancel)
        adAnimationView = view.findViewById(R.id.ad_animation)
        adAnimationTextView = view.findViewById(R.id.tv_ad_anim_title)
        adTips = view.findViewById(R.id.iv_ad_tips)
        jumpBtn = view.findViewById(R.id.fl_ad_jump)

        // The callback runs before dismiss, so adClick or adCancel always comes before
        // dismissCallBack.
        jumpBtn.setOnClickListener {
            callBack?.adClick()
            dismiss()
        }

        ivCancel.setOnClickListener {
            callBack?.adCancel()
            dismiss()
        }


        // The listener is never removed, so it logs the ad image bounds on every layout pass of
        // the view tree.
        view.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                Log.i(TAG, "adDialog position: left = ${ivAd.left}, top = ${ivAd.top}, " +
                                "right = ${ivAd.right}, bottom = ${ivAd.bottom}")
            }
        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ivCancel.visibility = View.VISIBLE
        // The views are handed over only after onCreateView has assigned them; the lateinit fields
        // would throw if they were read earlier.
        callBack?.adShow(ivAd, adAnimationView,adAnimationTextView,
                adTips)
        Log.i(TAG, "activity: orientation = ${activity?.requestedOrientation}")
    }

    override fun onStart() {
        // This setup runs before super.onStart, which shows the dialog, so the dialog appears with
        // a transparent background at full screen size.
        dialog?.window?.run {
            // 设置背景为透明
            setBackgroundDrawableResource(android.R.color.transparent)
            // 设置屏幕的宽度和高度
            val params = attributes
            params.width = ScreenUtils.getScreenWidth()  // 获取屏幕宽度
            params.height = ScreenUtils.getScreenHeight() // 获取屏幕高度
            attributes = params

            setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)
        }

        // Touches outside the content do not close the dialog.
        dialog?.setCanceledOnTouchOutside(false)

        super.onStart()
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callBack?.dismissCallBack()
    }

    fun setAdDialogCallBack(callBack: AdDialogCallBack){
        this.callBack = callBack
    }

    /**
     * Works like DialogFragment.show, but commits with commitAllowingStateLoss, so it does not
     * throw when called after the host has saved its state. In that case the added fragment can be
     * lost when the state is restored.
     */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        //because mDismissed and mShownByMe is private,we must use reflection change value
        try {
            // Each flag is set on its own. If a field is not found or cannot be set, the error is
            // printed and the dialog is still added.
            val dismissField = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissField.isAccessible = true
            dismissField.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        try {
            val shownField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownField.isAccessible = true
            shownField.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        val ft = manager.beginTransaction()
        ft.add(this, tag)
        //following code avoid illegalStateException
        ft.commitAllowingStateLoss()
    }

}
