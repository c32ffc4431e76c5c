/*
 * Radio button that unchecks when tapped again and then clears its group's selection.
 */
package com.mivarex.bsamagent.core.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton

class ToggleRadioButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    override fun toggle() {
        isChecked = !isChecked
        // The parent must be a RadioGroup, or this cast throws when unchecking.
        if (!isChecked) (parent as RadioGroup).clearCheck()
    }
}
