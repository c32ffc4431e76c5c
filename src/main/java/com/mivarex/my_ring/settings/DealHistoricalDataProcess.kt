/*
 * Receives the three historical-data broadcast actions and hands each one to its top-level
 * handler, passing null folders so the handlers use the app's default Downloads files directory.
 */
package com.mivarex.my_ring.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * # DealHistoricalData # 历史数据导入导出、删除
 */
class DealHistoricalDataProcess: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // Other actions, and a null intent, are ignored.
        when(intent?.action) {
            "nightrring.action.IMPORT_HISTORICAL_DATA" -> {
                importHisData(context, null)
            }
            "nightrring.action.EXPORT_HISTORICAL_DATA" -> {
                exportHisData(context, null, null)
            }
            "nightrring.action.CALC_SLEEP_DATA" -> {
                calcSleepData(context)
            }
        }
    }

}
