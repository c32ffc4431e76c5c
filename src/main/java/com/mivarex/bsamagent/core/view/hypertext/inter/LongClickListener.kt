/*
 * Callback for a long press, with no arguments at all.
 */
package com.mivarex.bsamagent.core.view.hypertext.inter

interface LongClickListener {
    fun onLongClick()
}
