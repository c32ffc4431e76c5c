package com.mivarex.bsamagent.core.view.textview.model

import com.mivarex.bsamagent.core.view.textview.app.StatusType

/**
 * Keeps a list item's expanded / collapsed state, so a recycled ExpandableTextView shows it again.
 */
interface ExpandableStatusFix {
    var status: StatusType?
}
