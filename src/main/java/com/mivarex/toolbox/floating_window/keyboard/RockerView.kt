/*
 * Floating joystick view that the user drags around the screen and resizes through four edge
 * handles. Touches on the background and on the four handles all go to onTouch. ACTION_DOWN
 * records the grab offset and the screen position. ACTION_MOVE then either moves the view with the
 * finger (background) or derives a new radius from the finger's distance to the stored center
 * (handles). Both paths clamp the view inside the screen size from ScreenUtils and keep
 * centerX/centerY and newRadius in step, which onLayout refreshes after each layout pass; the
 * caller learns of drags through actionMove and of release on the background through actionUp.
 */
package com.mivarex.toolbox.floating_window.keyboard

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivarex.toolbox.floating_window.R
import com.mivarex.toolbox.floating_window.util.ScreenUtils
import kotlin.math.abs

class RockerView(
    mContext: Context,
    val actionMove: () -> Unit,
    val actionUp: () -> Unit
) : ConstraintLayout(mContext), View.OnTouchListener {

    companion object {
        /**
         * Divisors of the screen width that bound the size: the radius must lie between width/5/2
         * and width/3/2, so a 1080-pixel-wide screen allows radii from 108 to 180.
         */
        val MIN_WIDTH_SCALE = 5
        val MAX_WIDTH_SCALE = 3
    }

    /**
     * Touch point inside the touched view at ACTION_DOWN; it is subtracted from the finger's
     * screen position so the view keeps the same grab point while dragged.
     */
    private var xView = 0f//窗口的坐标
    private var yView = 0f

    private var xDownInScreen = 0f//手指按下的位置
    private var yDownInScreen = 0f

    private var xHandMoveScreen = 0f//手指移动的位置
    private var yHandMoveScreen = 0f

    /**
     * Center in parent coordinates; resizing keeps it fixed, and it is refreshed after every drag
     * and every layout.
     */
    private var centerX = 0f
    private var centerY = 0f

    /**
     * Half the current width; set from the declared background width, then from
     * onSizeChanged/onLayout, and overwritten by cannotUpdateRockerSize when a handle drag
     * proposes a valid size.
     */
    private var newRadius = 0f
    /**
     * Captured in onLayout and reused by updateRockerSize; null until the first layout pass.
     */
    private var mParams: ViewGroup.LayoutParams? = null

    init {
        LayoutInflater.from(mContext.applicationContext).inflate(R.layout.window_rocker, this)
        // Initial radius comes from the declared width of rocker_bg, before any layout has run.
        newRadius = (findViewById<ConstraintLayout>(R.id.rocker_bg).layoutParams.width / 2).toFloat()
        initListener()
    }

    /**
     * 设置监听事件
     */
    private fun initListener() {
        // Every touchable part shares this listener, and onTouch tells them apart by comparing v
        // with these looked-up views.
        this.findViewById<ConstraintLayout>(R.id.rocker_bg).setOnTouchListener(this)
        this.findViewById<View>(R.id.img_top_click).setOnTouchListener(this)
        this.findViewById<View>(R.id.img_left_click).setOnTouchListener(this)
        this.findViewById<View>(R.id.img_right_click).setOnTouchListener(this)
        this.findViewById<View>(R.id.img_bottom_click).setOnTouchListener(this)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        newRadius = (w / 2).toFloat()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * 处理传递过来的触摸事件
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event matches no branch, and the touch is still consumed.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // The move position starts equal to the down position, so a later move event at
                // the same spot is treated as no movement.
                updateBaseCoordinate(
                    event.x,
                    event.y,
                    event.rawX,
                    event.rawY,
                    event.rawX,
                    event.rawY
                )
            }
            MotionEvent.ACTION_MOVE -> {
                updateMoveCoordinate(event.rawX, event.rawY)
                //判断移动距离
                if (xHandMoveScreen == xDownInScreen && yHandMoveScreen == yDownInScreen) return true
                // Only reached once the finger has left its down position.
                when (v) {
                    this.findViewById<ConstraintLayout>(R.id.rocker_bg) -> {
                        actionMove()
                        updateMoveCoordinate(event.rawX, event.rawY)
                        if (xHandMoveScreen != xDownInScreen || yHandMoveScreen != yDownInScreen) {
                            updateViewPosition()
                        }
                    }
                    // Left and right handles size from the horizontal distance to the center, top
                    // and bottom from the vertical distance; an out-of-range radius leaves the
                    // view unchanged.
                    this.findViewById<View>(R.id.img_left_click) -> { //改变window大小
                        if (cannotUpdateRockerSize(false)) return true
                        updateRockerSize()
                    }
                    this.findViewById<View>(R.id.img_top_click) -> {
                        if (cannotUpdateRockerSize(true)) return true
                        updateRockerSize()
                    }
                    this.findViewById<View>(R.id.img_right_click) -> {
                        if (cannotUpdateRockerSize(false)) return true
                        updateRockerSize()
                    }
                    this.findViewById<View>(R.id.img_bottom_click) -> {
                        if (cannotUpdateRockerSize(true)) return true
                        updateRockerSize()
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                // Releasing a handle does not notify the caller.
                if (v == this.findViewById<ConstraintLayout>(R.id.rocker_bg)) {
                    actionUp()
                }
            }
        }
        // Always consumes the event so the touched view keeps receiving the rest of the gesture.
        return true
    }

    /**
     * Example: screen width 1080, diameter 300, lastX 900; since 900 + 300 exceeds 1080, x becomes
     * 780, and a negative value pins to 0.
     */
    private fun updateViewPosition() {
        val lastX: Float = xHandMoveScreen - xView
        val lastY: Float = yHandMoveScreen - yView
        //更新悬浮窗位置
        if (lastX < 0) {
            x = 0f
        } else if (lastX + newRadius * 2 > ScreenUtils().getScreenWidth(context)) {
            x = ScreenUtils().getScreenWidth(context) - (newRadius * 2)
        } else {
            x = lastX
        }
        if (lastY < 0) {
            y = 0f
        } else if (lastY + newRadius * 2 > ScreenUtils().getScreenHeight(context)) {
            y = ScreenUtils().getScreenHeight(context) - (newRadius * 2)
        } else {
            y = lastY
        }
        // Keeps the center in step so a following handle resize grows around the new spot.
        updateCenterCoordinate()
    }

    /**
     * 初始化坐标系
     */
    private fun updateBaseCoordinate(
        windowPointX: Float,
        windowPointY: Float,
        downPointX: Float,
        downPointY: Float,
        movePointX: Float,
        movePointY: Float
    ) {
        updateDownViewCoordinate(windowPointX, windowPointY)
        updateDownScreenCoordinate(downPointX, downPointY)
        updateMoveCoordinate(movePointX, movePointY)
    }

    private fun updateDownViewCoordinate(windowPointX: Float, windowPointY: Float) {
        xView = windowPointX
        yView = windowPointY
    }

    private fun updateDownScreenCoordinate(downPointX: Float, downPointY: Float) {
        xDownInScreen = downPointX
        yDownInScreen = downPointY
    }

    private fun updateMoveCoordinate(movePointX: Float, movePointY: Float) {
        xHandMoveScreen = movePointX
        yHandMoveScreen = movePointY
    }


    /**
     * 判断是否可以更新摇杆大小
     */
    private fun cannotUpdateRockerSize(verOrHo: Boolean): Boolean {
        // Besides answering, it stores an accepted radius in newRadius, which the following
        // updateRockerSize() call relies on.
        val radiusAfterSizeChange = getRadiusAfterSizeChange(verOrHo)
        if ((radiusAfterSizeChange < ScreenUtils().getScreenWidth(context) / MIN_WIDTH_SCALE / 2)
            || (radiusAfterSizeChange > ScreenUtils().getScreenWidth(context) / MAX_WIDTH_SCALE / 2)
        ) {
            return true
        }
        newRadius = radiusAfterSizeChange
        return false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // height / 2 is integer division before it is added to the Float position.
        centerY = y + height / 2
        centerX = x + width / 2
        mParams = layoutParams
        // Re-syncs the radius with the width actually laid out, for example after updateRockerSize
        // changed the params.
        newRadius = (width / 2).toFloat()
    }

    private fun updateCenterCoordinate() {
        centerY = y + height / 2
        centerX = x + width / 2
    }

    private fun getRadiusAfterSizeChange(verOrHo: Boolean): Float {
        // For a center at (300, 500) and a finger at (420, 700), a horizontal handle gives 120 and
        // a vertical one gives 200.
        return if (verOrHo) abs(centerY - yHandMoveScreen)
        else abs(centerX - xHandMoveScreen)
    }

    /**
     * Resizes around the stored center: with centerX 300 and radius 150, lastX is 150 and the
     * width becomes 300. The clamp may shift the view near an edge, and without an argument it
     * uses newRadius as already set.
     */
    fun updateRockerSize(radius: Float? = null) {
        radius?.let {
            newRadius = radius
        }
        val lastX: Float = centerX - newRadius
        val lastY: Float = centerY - newRadius
        //更新悬浮窗位置
        if (lastX < 0) {
            x = 0f
        } else if (lastX + newRadius * 2 > ScreenUtils().getScreenWidth(context)) {
            x = ScreenUtils().getScreenWidth(context) - (newRadius * 2)
        } else {
            x = lastX
        }
        if (lastY < 0) {
            y = 0f
        } else if (lastY + newRadius * 2 > ScreenUtils().getScreenHeight(context)) {
            y = ScreenUtils().getScreenHeight(context) - (newRadius * 2)
        } else {
            y = lastY
        }
        mParams?.apply { width = (newRadius * 2).toInt() }
        mParams?.apply { height = (newRadius * 2).toInt() }
        // Reassigning the params requests a new layout, after which onLayout refreshes the center
        // and the radius.
        layoutParams = mParams
    }

}
