/*
 * Shows a PermissionX rationale dialog asking for exactly the permissions passed in. onCreate
 * inflates the view binding and sizes the content to full screen width with wrapped height,
 * anchored at the bottom of the window. PermissionX then receives the cancel and confirm text
 * views from that binding as its negative and positive buttons.
 */
package com.mivarex.bsamagent.core.view

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.mivarex.bsamagent.core.R
import com.mivarex.bsamagent.core.databinding.DialogCalendarPermissionBinding
import com.permissionx.guolindev.dialog.RationaleDialog
import com.blankj.utilcode.util.ScreenUtils

class CalendarPermissionDialog(context: Context, private val permissions: List<String>) :
    RationaleDialog(context, R.style.calendarDialog) {
    override fun getPermissionsToRequest(): List<String> = permissions

    /**
     * Assigned only in onCreate, so getNegativeButton and getPositiveButton must not run before
     * onCreate.
     */
    private lateinit var binding: DialogCalendarPermissionBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogCalendarPermissionBinding.inflate(layoutInflater)
        // -2 is WRAP_CONTENT, so the height follows the inflated layout.
        val layoutParams = LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(), -2)
        setContentView(binding.root, layoutParams)
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun getNegativeButton(): View =
        binding.tvCancel

    override fun getPositiveButton(): View =
        binding.tvGood

}
