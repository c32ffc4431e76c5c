/*
 * Draws non-clickable markers at the positions in the current keyboard mapping: one icon per key,
 * a half-size eye icon on keys whose type is "vision", icons for the mouse and mouse scroller when
 * the mapping has them, and small numbered buttons for each point of each enabled macro.
 * refreshKeyTips clears all children and rebuilds them from KeyboardManager, so it is the single
 * redraw path. The constructor calls it once after inflating the layout.
 */
package com.mivarex.toolbox.floating_window.keyboard

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivarex.toolbox.floating_window.R
import kotlin.math.roundToInt

class KeyTipsWindow(context: Context)
    : ConstraintLayout(context) {
    companion object {
        /**
         * Overwritten by every construction with the inflated bg view's layout-params size and
         * shared across instances.
         */
        var viewHeight: Int = 0
        var viewWidth: Int = 0
    }
    private val keyTipSize = context.resources.getDimension(R.dimen.keyboard_key_tip_size)
    private var currentViews: KeyboardMappingData? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.window_key_tips, this)
        viewWidth = findViewById<ConstraintLayout>(R.id.bg).layoutParams.width
        viewHeight = findViewById<ConstraintLayout>(R.id.bg).layoutParams.height
        refreshKeyTips()
    }

    fun refreshKeyTips() {
        // Removes every child, including the views inflated in init, so repeated calls do not
        // stack markers.
        removeAllViewsInLayout()
        currentViews = KeyboardManager.currentMapping()
        currentViews?.keyList?.forEach { key ->
            val x = key.point.centerX.toFloat() - keyTipSize / 2
            val y = key.point.centerY.toFloat() - keyTipSize / 2
            val keyTip = ImageView(context)
            keyTip.isClickable = false
            keyTip.x = x
            keyTip.y = y
            addView(keyTip)
            // addView supplies default layout params, so the size is set on them after the view is
            // added.
            keyTip.layoutParams = keyTip.layoutParams.apply {
                width = keyTipSize.roundToInt()
                height = keyTipSize.roundToInt()
            }
            keyTip.setImageResource(key.keyCode.srcEdit)
            if (key.keyType == "vision") {
                val eyeTip = ImageView(context)
                eyeTip.isClickable = false
                // The eye badge sits in the tip's top-right quarter: shifted right by half a tip,
                // same top edge, half the size.
                eyeTip.x = x + keyTipSize / 2
                eyeTip.y = y
                addView(eyeTip)
                eyeTip.layoutParams = eyeTip.layoutParams.apply {
                    width = (keyTipSize / 2).roundToInt()
                    height = (keyTipSize / 2).roundToInt()
                }
                eyeTip.setImageResource(R.drawable.ic_eye)
            }
        }
        if (currentViews?.mouse != null) {
            addMouse()
        }
        // Called without a null check because addMouseScroller returns early when the mapping has
        // no scroller.
        addMouseScroller()
        KeyboardManager.getConfigurationList().macroList?.forEach {
            if (it.enabled) {
                addMacroButtons(it)
            }
        }
    }

    private fun addMouse() {
        val x = currentViews?.mouse?.point?.centerX!!.toFloat() - keyTipSize / 2
        val y = currentViews?.mouse?.point?.centerY!!.toFloat() - keyTipSize / 2
        val mouse = ImageView(context)
        mouse.isClickable = false
        mouse.x = x
        mouse.y = y
        addView(mouse)
        mouse.layoutParams = mouse.layoutParams.apply {
            width = keyTipSize.roundToInt()
            height = keyTipSize.roundToInt()
        }
        mouse.setImageResource(currentViews?.mouse?.keyCode?.srcEdit!!)
    }

    private fun addMouseScroller() {
        if (currentViews?.mouseScroller == null) return
        val x = currentViews?.mouseScroller?.point?.centerX!!.toFloat() - keyTipSize / 2
        val y = currentViews?.mouseScroller?.point?.centerY!!.toFloat() - keyTipSize / 2
        val scroller = ImageView(context)
        scroller.isClickable = false
        scroller.x = x
        scroller.y = y
        addView(scroller)
        scroller.layoutParams = scroller.layoutParams.apply {
            width = keyTipSize.roundToInt()
            height = keyTipSize.roundToInt()
        }
        scroller.setImageResource(currentViews?.mouseScroller?.keyCode?.srcEdit!!)
    }

    private fun addMacroButtons(m: KeyboardData.Macro) {
        m.points.forEachIndexed { index, it ->
            val v = LayoutInflater.from(context).inflate(R.layout.macro_button_small, null)
            addView(v)
            val keyCode = KeyboardMappingData.keyCodeOf(m.key.code)!!
            v.findViewById<ImageView>(R.id.key).setImageResource(keyCode.srcEdit)
            // The point's position in the list, counted from 1, is the button's label, so the
            // first point shows 1.
            v.findViewById<TextView>(R.id.index).text = (index + 1).toString()

            // Placement goes through KeyboardFloatWindow.fixPositioningView with the raw point
            // coordinates, unlike key tips, which are offset here.
            KeyboardFloatWindow.fixPositioningView(v, it.x.toFloat(), it.y.toFloat())
        }
    }
}
