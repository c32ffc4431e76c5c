/*
 * Holds one report entry: an event type label and its JSON text.
 */
package com.mivarex.hostapi.bean

data class AnalyticsJsonData(val eventType: String, val jsonData: String)
