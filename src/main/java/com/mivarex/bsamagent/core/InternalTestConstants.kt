/*
 * Holds one process-wide, mutable report entity and an untyped report payload, both starting null.
 */
package com.mivarex.bsamagent.core

import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity

object InternalTestConstants {

    var reportParams: AnalyticsExposureClickEntity? = null

    var reportData: Any? = null
}
