/*
 * While attached to a window, turns on keyboard data receiving in KeyboardManager and listens on
 * the default EventBus for KeyCode events. Each event is passed to the given callback on the main
 * thread.
 */
package com.mivarex.toolbox.floating_window.keyboard

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KeySelectView(context: Context, layoutResID: Int, val onKeySelected: (key: KeyboardMappingData.KeyCode) -> Unit) : FrameLayout(context) {

    init {
        LayoutInflater.from(context).inflate(layoutResID, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        KeyboardManager.openReceiverKeyboardData()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Reverses the attach order: unregister from the bus first, then close the receiver.
        EventBus.getDefault().unregister(this)
        KeyboardManager.closeReceiverKeyboardData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKeyboardKeySelected(key: KeyboardMappingData.KeyCode) {
        onKeySelected(key)
    }
}
