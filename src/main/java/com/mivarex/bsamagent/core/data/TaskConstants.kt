/*
 * Integer codes for why a task paused, how it resumed, how it started and how it installs; values
 * repeat across groups, so each code only has meaning within its group.
 */
package com.mivarex.bsamagent.core.data

object TaskConstants {
    const val PAUSE_BY_MANUAL = 1
    const val PAUSE_BY_REMOVE = 2
    const val PAUSE_BY_WIFI = 3
    const val PAUSE_BY_OTHER = 4

    const val CONTINUE_MANUAL = 1
    const val CONTINUE_AUTO = 2
    const val CONTINUE_WIFI_CONNECTED = 3

    const val STARTUP_MANUAL_UPDATE = 4
    const val STARTUP_MANUAL_INSTALL = 1
    const val STARTUP_SUBSCRIBE_AUTO = 2
    const val STARTUP_AUTO_UPDATE = 3

    const val INSTALL_BY_SILENT = 1
    const val INSTALL_BY_AUTO_INSTALLER = 2
    const val INSTALL_BY_MANUAL_INSTALLER = 3
}
