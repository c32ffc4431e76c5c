/*
 * The two display states an expandable text item can record.
 */
package com.mivarex.bsamagent.core.view.textview.app

enum class StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
