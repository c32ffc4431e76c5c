/*
 * Shows a titled on/off switch row whose state is stored in SPUtils under a key. Init reads the
 * title, key and default from XML attributes, loads the stored value, paints the matching drawable
 * and attaches the tap handler. Each tap flips mIsOpen, repaints and writes the value through
 * modifySharePreferences and SPUtils, while setKey rebinds the key and reloads its value later.
 */
package com.mivarex.bsamagent.mine

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.util.modifySharePreferences
import com.blankj.utilcode.util.SPUtils

class SettingSwitchItem(context: Context, attrs: AttributeSet?, defStyleAttr: Int):
        FrameLayout(context, attrs, defStyleAttr) {
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context): this(context, null)

    private val mTextMax = 20

    /**
     * Declared before init so the layout exists when init looks up its views, because property
     * initializers and init blocks run in declaration order.
     */
    private val mView: View = View.inflate(context, R.layout.setting_item_switch, this)
    /**
     * Starts true, so without a key the switch shows open regardless of state_default.
     */
    private var mIsOpen: Boolean = true
    private var mDefault = true
    private var mKey:String? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SettingSwitchItem)
        var txt = array.getString(R.styleable.SettingSwitchItem_state_title)
        if (!(txt.isNullOrEmpty())){
            // Titles over 23 characters become 20 plus "...", so 30 characters become 23.
            if (txt.length > (mTextMax + 3)) {
                txt = txt.substring(0, mTextMax) + "..."
            }
            val title = mView.findViewById<TextView>(R.id.tv_title)
            title.setText(txt)
        }
        mKey = array.getString(R.styleable.SettingSwitchItem_state_key)
        mDefault = array.getBoolean(R.styleable.SettingSwitchItem_state_default, true)
        mKey?.takeIf { it.isNotEmpty() }?.let {
            mIsOpen = SPUtils.getInstance().getBoolean(it, mDefault)
        }
        switchState()
        array.recycle()
        setOnSwitchClick()
    }

    private fun setOnSwitchClick(){
        mView.findViewById<ImageView>(R.id.image_switch).setOnClickListener {
            // Without a non-empty key, a tap changes nothing and only logs an error.
            mKey?.takeIf { it.isNotEmpty() }?.let {
                mIsOpen = !mIsOpen
                switchState()
                modifySharePreferences(it, mIsOpen)
                SPUtils.getInstance().put(it, mIsOpen)
                return@setOnClickListener
            }
            Log.e("SettingSwitchItem", "error because sp key is null or empty")
        }
    }

    private fun switchState() {
        if (mIsOpen){
            mView.findViewById<ImageView>(R.id.image_switch).setImageResource(R.drawable.switch_open)
        } else {
            mView.findViewById<ImageView>(R.id.image_switch).setImageResource(R.drawable.switch_close)
        }
    }

    fun setKey(key: String) {
        Log.d("switch_key", "key:" + key)
        mKey = key
        // mDefault comes from XML, or is true if the attribute was absent.
        mIsOpen = SPUtils.getInstance().getBoolean(key, mDefault)
        switchState()
    }
}
