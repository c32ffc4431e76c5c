/*
 * Makes the tag buttons act as a toggle group whose selection is kept in the activity's tagId and
 * tagName.
 */
package com.mivarex.bsamagent.discover

import android.view.View
import android.widget.LinearLayout
import com.mivarex.bsamagent.core.view.ToggleRadioButton

internal class RadioButtonClickListener(private val button: ToggleRadioButton,private val activity: AppEditorActivity,private val buttonId: Int,private val btnContent: String,private val rlp: LinearLayout.LayoutParams) : View.OnClickListener {
    override fun onClick(v: View) {
        // Choosing a different button selects it; clicking the selected one again clears both
        // fields, so no tag is left.
        if (activity.tagId == null || button.id != activity.tagId) {
            activity.tagId = button.id
            activity.tagName = button.text.toString()
        } else {
            activity.tagId = null
            activity.tagName = null
        }
    }
}
