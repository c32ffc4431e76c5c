package com.mivarex.bsamagent.core.view.textview

import com.mivarex.bsamagent.core.view.textview.app.StatusType
import com.mivarex.bsamagent.core.view.textview.model.ExpandableStatusFix

/**
 * A list item (a comment) with the expanded / collapsed state of its text.
 */
class ViewModelWithFlag(val commentData: Any?) : ExpandableStatusFix {
    override var status: StatusType? = null
}
