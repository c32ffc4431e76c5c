/*
 * Pairs a game-update flag with an optional string-keyed map of UpgradeApp entries.
 */
package com.mivarex.bsamagent.butler.events

import com.mivarex.bsamagent.core.data.UpgradeApp
import java.util.HashMap

data class GameUpdateEvent(
    val isGameUpdate: Boolean,
    val mUpdateApps: HashMap<String, UpgradeApp>?
)
