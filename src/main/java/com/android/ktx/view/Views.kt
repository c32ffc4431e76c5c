package com.android.ktx.view

import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/** State the view listeners keep across events. */
internal object Views {
    /** Per EditText: its delayed watcher and the runnable that watcher posts. */
    val textChangeMap = HashMap<EditText, Pair<TextWatcher, Runnable>>()

    /** Per view id: (clicks wanted, clicks so far, time of the last click). */
    val clickMap = HashMap<Int, Triple<Int, Int, Long>>()
}

/** The view's id, given a generated one first if it has none. */
internal fun getViewId(view: View): Int {
    if (view.id == View.NO_ID) {
        view.id = View.generateViewId()
    }
    return view.id
}
