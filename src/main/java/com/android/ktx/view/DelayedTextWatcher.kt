/*
 * Debounces edits: each change cancels the callback already waiting on this EditText and posts it
 * again after timeout milliseconds. The action therefore runs once, with the text current at that
 * moment, after typing pauses. The Runnable is kept in Views.textChangeMap under the EditText, so
 * each change reuses and cancels the same one.
 */
package com.android.ktx.view

import android.text.Editable
import android.widget.EditText

import com.android.ktx.edittext.BaseTextWatcher

internal class DelayedTextWatcher(
    private val et: EditText,
    private val action: (text: String) -> Unit,
    private val ignoreEmpty: Boolean,
    private val timeout: Int
) : BaseTextWatcher() {

    override fun afterTextChanged(s: Editable) {
        // reuse the runnable registered for this EditText so pending callbacks can be cancelled
        val runnable: Runnable = if (!Views.textChangeMap.containsKey(et)) {
            Runnable {
                action.invoke(et.text.toString())
            }
        } else {
            Views.textChangeMap[et]!!.second
        }
        if (!Views.textChangeMap.containsKey(et)) {
            Views.textChangeMap[et] = Pair(this, runnable)
        }
        et.removeCallbacks(runnable)
        // With ignoreEmpty, emptying the field still cancels the waiting call but posts nothing,
        // so no action runs for empty text.
        if (ignoreEmpty && s.toString().isEmpty()) {
            return
        }
        et.postDelayed(runnable, timeout.toLong())
    }

}
