/*
 * Event with an update flag and an optional map of UpgradeApp by key.
 */
package com.mivarex.bsamagent.core.event

import com.mivarex.bsamagent.core.data.UpgradeApp
import java.util.HashMap

data class GameUpdateEvent(val isGameUpdate: Boolean, val mUpdateApps: HashMap<String, UpgradeApp>?)
