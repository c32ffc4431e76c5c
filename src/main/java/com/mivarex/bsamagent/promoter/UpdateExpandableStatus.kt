/*
 * Wraps an UpgradeApp as an ExpandableStatusFix whose status starts as null and is kept in a
 * private field.
 */
package com.mivarex.bsamagent.promoter

import com.mivarex.bsamagent.core.data.UpgradeApp
import com.mivarex.bsamagent.core.view.textview.app.StatusType
import com.mivarex.bsamagent.core.view.textview.model.ExpandableStatusFix

class UpdateExpandableStatus(val model: UpgradeApp) : ExpandableStatusFix {

    private var mStatus: StatusType? = null

    override var status: StatusType?
        get() = mStatus
        set(status) {
            mStatus = status
        }
}
