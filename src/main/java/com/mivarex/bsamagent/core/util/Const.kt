/*
 * Preference key names for network, install, beta, push, advertising notification and home
 * settings.
 */
package com.mivarex.bsamagent.core.util

const val SP_WLAN_ON = "sp_wlan_on"
const val SP_DATA_ON = "sp_data_on"
const val SP_AUTO_INSTALL_ON = "sp_auto_install_on"
const val SP_SUBSCRIBE_AUTO_INSTALL_ON = "sp_subscribe_auto_install_on"
const val SP_JOIN_IN_BETA = "sp_join_in_beta"
const val SP_PUSH_STATUS = "sp_push_status"
// 广告推送
const val SP_RECEIVE_AD_NOTIFICATION = "sp_receive_ad_notification"
const val SP_HOME="home"
