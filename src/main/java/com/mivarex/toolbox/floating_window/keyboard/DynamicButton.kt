/*
 * Shows an inflated image button with a delete badge in its corner. Tapping the badge passes this
 * button to the callback given at construction, so one handler can serve many buttons. The badge's
 * visibility is also the stored shown or hidden state read back by getAngleState.
 */
package com.mivarex.toolbox.floating_window.keyboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivarex.toolbox.floating_window.R

class DynamicButton(context: Context, val method: (btn: DynamicButton) -> Unit) : ConstraintLayout(context) {
    companion object {
        /**
         * Shared by every instance: each construction overwrites both with the layout-params size
         * of its inflated dynamic_bg view, so they hold the size from the most recently built
         * button.
         */
        var viewHeight: Int = 0
        var viewWidth: Int = 0
    }
    private var mKeyCode: KeyboardMappingData.KeyCode? = null
        set(value) {
           field = value
        }
    var keyCode: KeyboardMappingData.KeyCode?
        get() = mKeyCode
        set(value) {
            mKeyCode = value
        }
    init {
        LayoutInflater.from(context).inflate(R.layout.dynamic_button, this)
        viewHeight = findViewById<ConstraintLayout>(R.id.dynamic_bg).layoutParams.height
        viewWidth = findViewById<ConstraintLayout>(R.id.dynamic_bg).layoutParams.width

        // Only the delete badge gets a click listener; taps on the rest of the button do not reach
        // the callback.
        findViewById<ImageView>(R.id.img_delete).setOnClickListener {
            method(this)
        }
    }

    /* 设置图片资源 */
    fun setResource(src: Int) {
        findViewById<ImageView>(R.id.img_content).setImageResource(src)
    }

    /* 设置删除按钮角标显示状态 */
    fun setAngleState(isShow: Boolean) {
        if (isShow) {
            findViewById<ImageView>(R.id.img_delete).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.img_delete).visibility = View.GONE
        }
    }

    /* 获取删除按钮角标显示状态 */
    fun getAngleState(): Boolean {
        return findViewById<ImageView>(R.id.img_delete).visibility == View.VISIBLE
    }
}
