/*
 * An edit text whose keyboard input passes through a DeleteInputConnection wrapper, so that a
 * backspace listener can be attached, and which passes selection changes on to an optional
 * listener. One wrapper is made with no target. Each time the framework asks for an input
 * connection, the superclass's fresh connection becomes the wrapper's target and that same wrapper
 * is returned.
 */
package com.mivarex.bsamagent.core.view.hypertext.view

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.appcompat.widget.AppCompatEditText

import com.mivarex.bsamagent.core.view.hypertext.inter.SelectionChangeListener
import com.mivarex.bsamagent.core.view.hypertext.wrapper.DeleteInputConnection

class DeletableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyle) {
    private var inputConnection = DeleteInputConnection(null, true)
    private var selectionChangeListener: SelectionChangeListener? = null

    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection? {
        this.inputConnection.setTarget(super.onCreateInputConnection(outAttrs))
        return this.inputConnection
    }

    fun setBackSpaceListener(backspaceListener: DeleteInputConnection.BackspaceListener?) {
        // The listener is stored on the wrapper rather than on a connection, so it applies to
        // whichever connection the wrapper targets, including ones made later.
        this.inputConnection.setBackspaceListener(backspaceListener)
    }

    fun setOnSelectionChangeListener(listener: SelectionChangeListener) {
        selectionChangeListener = listener
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // The superclass runs first, and only then is the listener told the new start and end
        // offsets.
        super.onSelectionChanged(selStart, selEnd)
        selectionChangeListener?.onSelectionChange(selStart, selEnd)
    }
}
