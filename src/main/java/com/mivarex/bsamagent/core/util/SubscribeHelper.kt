/*
 * Shows a bottom-sheet dialog only when the given Context is an Activity; any other context shows
 * nothing. It chooses a portrait or landscape layout, and both buttons close the dialog. Submit
 * also stores sp_auto_install_on as true before closing. In landscape the sheet is forced open to
 * its full height. The dialog closes with the back key but not with a tap outside.
 */
package com.mivarex.bsamagent.core.util

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivarex.bsamagent.core.R
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivarex.common.util.launchSilent
import kotlinx.coroutines.Dispatchers

/**
 * 订阅帮助类
 */
class SubscribeHelper {
    companion object {

        /**
         * 底部弹框，第一次订阅成功后调用
         */
        fun showSubscribeSuccessDialog(context: Context, isPortrait: Boolean = true) {
            // The UI work is handed to launchSilent with Dispatchers.Main, because views and
            // dialogs must be built on the main thread.
            launchSilent(Dispatchers.Main) {
                context?.let { _context ->
                    val myActivity: Activity? = _context as? Activity
                    // A Context that is not an Activity casts to null, so the whole block is
                    // skipped.
                    myActivity?.let {
                        val dialog =
                            BottomSheetDialog(it, R.style.BottomSheetDialog)
                        // The layout is inflated with no parent, so the dialog's container
                        // supplies the layout parameters once setContentView runs.
                        val bottomSheet: View =
                            if (isPortrait) {
                                LayoutInflater.from(myActivity)
                                    .inflate(R.layout.dialog_first_subscribe, null)
                            } else {
                                LayoutInflater.from(myActivity)
                                    .inflate(R.layout.dialog_first_subscribe_land, null)
                            }

                        val tvCancel: TextView = bottomSheet.findViewById(R.id.tv_cancel)
                        val tvSubmit: TextView = bottomSheet.findViewById(R.id.tv_submit)
                        tvCancel?.let { cancelView ->
                            cancelView.setOnClickListener {
                                // 不用处理啥
                                dialog?.dismiss()
                            }
                        }

                        tvSubmit?.let { submitView ->
                            submitView.setOnClickListener {
                                // 点击, 设置自动安装状态 true,  如果原来就是true，操作没啥用
                                SPUtils.getInstance().put("sp_auto_install_on", true)
                                dialog?.dismiss()
                            }
                        }

                        // This must come before the landscape branch. The sheet gets its parent
                        // only when the dialog wraps the content, and BottomSheetBehavior.from
                        // needs that parent.
                        dialog.setContentView(bottomSheet)

                        //设置dialog的显示模式,需要在bottomSheet的父控件上
                        if (!isPortrait) {
                            val mDialogBehavior: BottomSheetBehavior<*> =
                                BottomSheetBehavior.from(bottomSheet.parent as ViewGroup)
                            //设置为展开状态
                            mDialogBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                        }

                        // With these two settings the back key cancels the dialog, but taps
                        // outside the sheet do not.
                        dialog.setCancelable(true)
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.show()
                    }
                }
            }
        }
    }
}
