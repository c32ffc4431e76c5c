/*
 * Data class pairing the isSelfUpdate flag with a map from string keys to UpgradeApp entries,
 * which may be null.
 */
package com.mivarex.bsamagent.core.event

import com.mivarex.bsamagent.core.data.UpgradeApp
import java.util.HashMap

data class SelfUpdateEvent(
    val isSelfUpdate: Boolean,
    val mUpdateApps: HashMap<String, UpgradeApp>?
)
