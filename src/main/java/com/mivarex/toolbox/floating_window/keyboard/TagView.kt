package com.mivarex.toolbox.floating_window.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.mivarex.toolbox.floating_window.R
import com.mivarex.toolbox.floating_window.util.ScreenUtils

/**
 * keyboard's actions tagView
 */

class TagView(
    context: Context,
    private val actionDown: ((tagView: TagView) -> Unit)? = null,
    private val actionMove: ((centerX: Float, centerY: Float, tagView: TagView) -> Unit)? = null,
    private val actionUp: ((centerX: Float, centerY: Float, tagView: TagView) -> Unit)? = null
) :
    FrameLayout(context) {
    private var newRadius: Float = 0f
    private var xHandMoveScreen = 0.0f
    private var yHandMoveScreen = 0.0f
    private var xDownInScreen = 0.0f
    private var yDownInScreen = 0.0f
    private var xView = 0.0f
    private var yView = 0.0f
    private var centerY = 0f
    private var centerX = 0f
    private val mView: View
    private var keyCode: KeyboardMappingData.KeyCode? = null
    var keyType:String = "normal"
    set(type) {
        // Only "vision" shows the eye icon; any other value hides it.
        field = type
        this.setImgEyeVisibility(field == "vision")
    }
    private val imgKey: ImageView
    private val imgEye: ImageView

    init {
        mView = LayoutInflater.from(context).inflate(R.layout.keyboard_tabview, this)
        imgKey = mView.findViewById(R.id.img_key)
        imgEye = mView.findViewById(R.id.img_eye)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        //get default width,切记不要在onCreate中setWidth,因为此时还没有宽度
        if (newRadius == 0f) {
            // Half of the laid-out width, taken once on the first touch. Integer division is used,
            // so a width of 121 gives a radius of 60.
            newRadius = (this.layoutParams.width / 2).toFloat()
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                updateBaseCoordinate(
                    event.x,
                    event.y,
                    event.rawX,
                    event.rawY,
                    event.rawX,
                    event.rawY
                )
                actionDown!!.invoke(this)
            }
            MotionEvent.ACTION_MOVE -> {
                updateMoveCoordinate(event.rawX, event.rawY)
                // Both offsets from the down point are checked, so a drag along either axis moves
                // the view.
                if (xHandMoveScreen != xDownInScreen || yHandMoveScreen != yDownInScreen) {
                    // The callback gets the centre from before this move, because
                    // updateViewPosition runs after it.
                    actionMove!!.invoke(centerX, centerY, this)
                    updateViewPosition()
                }
            }
            MotionEvent.ACTION_UP -> {
                // The centre is taken from the view's current position.
                updateCenterCoordinate()
                actionUp!!.invoke(centerX, centerY, this)
            }
            else -> {
            }
        }
        // Every event is consumed, so this view keeps receiving the MOVE and UP events of the
        // gesture.
        return true
    }

    private fun updateViewPosition() {
        // update l,t
        val scalexView = xHandMoveScreen - xView
        val scaleyView = yHandMoveScreen - yView
        //不允许超屏幕
        if (scalexView < 0) {
            x = 0f
        } else if (newRadius * 2 + scalexView > ScreenUtils().getScreenWidth(context)) {
            x = (ScreenUtils().getScreenWidth(context)) - newRadius * 2
        } else {
            x = scalexView
        }
        if (scaleyView < 0) {
            y = 0f
        } else if (newRadius * 2 + scaleyView > ScreenUtils().getScreenHeight(context)) {
            y = (ScreenUtils().getScreenHeight(context)) - newRadius * 2
        } else {
            y = scaleyView
        }
        updateCenterCoordinate()
    }

    private fun updateCenterCoordinate() {
        // Uses the measured size with integer halves, while the clamp uses the layoutParams width.
        centerY = y + height / 2
        centerX = x + width / 2
    }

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

    fun setKeyCode(code: KeyboardMappingData.KeyCode) {
        keyCode = code
    }

    /**
     * setKeyCode must be called first, otherwise this throws.
     */
    fun getKeyCode(): KeyboardMappingData.KeyCode {
        return keyCode!!
    }

    fun setKeyImg(res: Int) {
        imgKey.setImageResource(res)
    }

    private fun setImgEyeVisibility(show:Boolean){
        imgEye.visibility = if(show) View.VISIBLE else View.GONE
    }
}
