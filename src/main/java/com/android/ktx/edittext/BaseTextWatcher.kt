package com.android.ktx.edittext

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher whose callbacks do nothing until a subclass overrides the ones it needs. */
abstract class BaseTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {}
}
