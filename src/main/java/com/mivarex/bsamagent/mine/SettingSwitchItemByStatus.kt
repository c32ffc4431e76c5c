/*
 * Shows the same titled switch row as a read-only indicator whose state is set from code rather
 * than stored. Init reads only the title attribute from the SettingSwitchItem styleable and paints
 * the closed drawable. setMIsOpen updates the flag and repaints, and no tap handler is attached,
 * so the image never toggles on its own.
 */
package com.mivarex.bsamagent.mine

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.mivarex.bsamagent.R

class SettingSwitchItemByStatus(context: Context, attrs: AttributeSet?, defStyleAttr: Int):
        FrameLayout(context, attrs, defStyleAttr) {
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context): this(context, null)

    private val mTextMax = 20

    private val mView: View = View.inflate(context, R.layout.setting_item_switch, this)
    private var mIsOpen: Boolean = false

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SettingSwitchItem)
        var txt = array.getString(R.styleable.SettingSwitchItem_state_title)
        if (!(txt.isNullOrEmpty())){
            // Same limit as SettingSwitchItem: over 23 characters, keep 20 and append "...".
            if (txt.length > (mTextMax + 3)) {
                txt = txt.substring(0, mTextMax) + "..."
            }
            val title = mView.findViewById<TextView>(R.id.tv_title)
            title.setText(txt)
        }
        switchState()
        array.recycle()
    }

    private fun switchState() {
        if (mIsOpen){
            mView.findViewById<ImageView>(R.id.image_switch).setImageResource(R.drawable.switch_open)
        } else {
            mView.findViewById<ImageView>(R.id.image_switch).setImageResource(R.drawable.switch_close)
        }
    }

    /**
     * Each call repaints, even when the value is unchanged.
     */
    fun setMIsOpen(isIpen: Boolean) {
        mIsOpen = isIpen
        switchState()
    }
}
