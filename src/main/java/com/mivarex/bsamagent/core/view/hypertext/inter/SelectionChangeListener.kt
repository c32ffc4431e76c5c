/*
 * Callback with the new selection's start and end offsets in text.
 */
package com.mivarex.bsamagent.core.view.hypertext.inter

interface SelectionChangeListener {
    fun onSelectionChange(selStart: Int, selEnd: Int)
}
