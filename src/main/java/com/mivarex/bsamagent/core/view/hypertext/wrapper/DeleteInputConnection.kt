/*
 * Wraps an InputConnection so an editor can see a deletion before the wrapped connection does. Two
 * routes an input method can use to delete are checked: a DEL key event, and deleteSurroundingText
 * of one character before the cursor.
 */
package com.mivarex.bsamagent.core.view.hypertext.wrapper

import android.view.KeyEvent
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

/**
 * Passes a backspace (key event or an empty deletion) to the listener first; the listener may
 * consume it.
 */
class DeleteInputConnection(target: InputConnection?, mutable: Boolean) : InputConnectionWrapper(target, mutable) {

    interface BackspaceListener {
        fun onBackspace(): Boolean
    }

    private var backspaceListener: BackspaceListener? = null

    fun setBackspaceListener(listener: BackspaceListener?) {
        backspaceListener = listener
    }

    override fun sendKeyEvent(event: KeyEvent): Boolean {
        // Only the key-down is offered, so one press calls the listener once; the key-up passes
        // through.
        if (event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN
            && backspaceListener?.onBackspace() == true) {
            return true
        }
        return super.sendKeyEvent(event)
    }

    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
        // Only a one-character deletion before the cursor counts; larger or forward deletions
        // always go to the wrapped connection.
        if (beforeLength == 1 && afterLength == 0 && backspaceListener?.onBackspace() == true) {
            return true
        }
        return super.deleteSurroundingText(beforeLength, afterLength)
    }
}
