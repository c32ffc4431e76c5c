/*
 * Builds four static lookup tables that map Android permission names to localized descriptions,
 * split into charge, privacy, media and settings groups. The tables start empty and are filled
 * only by initPermission, which reads every label through the given Context's string resources, so
 * callers must invoke it before any lookup. Each entry is a PermissionData built from a group
 * label, a title string and a description string, plus the constant 2 that every entry here
 * passes. Several entries are a single object stored under more than one permission key.
 */
package com.mivarex.bsamagent.detail

import android.Manifest
import android.content.Context
import com.mivarex.bsamagent.core.data.PermissionData
import java.util.HashMap

class PermissionConfiguration {
    /**
     * The maps live in the companion object, so there is one set per process shared by all
     * callers. Nothing here clears them, and a repeated initPermission call overwrites each
     * existing key with freshly resolved strings rather than adding duplicates.
     */
    companion object {
        // Permission descriptions grouped by category, keyed by permission name
        val chargeData = HashMap<String, PermissionData>()
        val privacyData = HashMap<String, PermissionData>()
        val mediaData = HashMap<String, PermissionData>()
        val settingData = HashMap<String, PermissionData>()

        /**
         * All strings are resolved at call time in the Context's current configuration, so the
         * stored texts stay in the language active at that moment until this is called again. A
         * missing string resource makes getString throw, which leaves the maps holding only the
         * puts done before that point.
         */
        fun initPermission(ctx: Context) {
            val CHARGE_RELATIVE = ctx.getString(R.string.charge_relative)
            // Held in a variable because the same instance is stored under both CALL_PHONE and
            // ACCEPT_HANDOVER below, so both keys reference one object.
            var tempPermissionData = PermissionData(CHARGE_RELATIVE,
                                                    ctx.getString(R.string.HIPS_Perm_Call),
                                                    ctx.getString(R.string.HIPS_Perm_Call_Desc),
                                                    2)
            // The privacy group label is resolved once here and reused for every privacy entry,
            // including the shared SMS, location and calendar objects.
            val PRIVACY_RELATIVE = ctx.getString(R.string.privacy_relative)
            var tempPermissionMsgData = PermissionData(
                PRIVACY_RELATIVE,
                ctx.getString(R.string.HIPS_Perm_Read_SMS),
                ctx.getString(R.string.HIPS_Perm_Read_SMS_Desc),
                2)

            // Shared by ACCESS_COARSE_LOCATION and ACCESS_FINE_LOCATION, so both keys return the
            // same instance.
            var tempPermissionLocData = PermissionData(
                PRIVACY_RELATIVE,
                ctx.getString(R.string.HIPS_Perm_Location),
                ctx.getString(R.string.HIPS_Perm_Location_Desc),
                2)

            // Shared by READ_CALENDAR and WRITE_CALENDAR in privacyData.
            var tempPermissionCalendarData =
                PermissionData(PRIVACY_RELATIVE,
                               ctx.getString(R.string.HIPS_Perm_Calendar),
                               ctx.getString(R.string.HIPS_Perm_Calendar_Desc),
                               2)
            val MEDIA_RELATIVE = ctx.getString(R.string.media_relative)
            // Shared by READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE in mediaData;
            // MEDIA_RELATIVE is also reused for the camera and audio entries.
            var tempPermissionExternalFile =
                PermissionData(MEDIA_RELATIVE,
                               ctx.getString(R.string.HIPS_Perm_External_Storage),
                               ctx.getString(R.string.HIPS_Perm_External_Storage_Desc),
                               2)
            // Reads the same charge_relative resource as CHARGE_RELATIVE, so the SMS and MMS
            // entries carry the same group label text as the call entry.
            val CHARGE_RELATIVE2 = ctx.getString(R.string.charge_relative)
            var tempPermissionSendSms =
                PermissionData(CHARGE_RELATIVE2,
                               ctx.getString(R.string.HIPS_Perm_SendSMS),
                               ctx.getString(R.string.HIPS_Perm_SendSMS_Desc),
                               2)
            var tempPermissionSendMms =
            PermissionData(CHARGE_RELATIVE2,
             ctx.getString(R.string.HIPS_Perm_SendMMS),
             ctx.getString(R.string.HIPS_Perm_SendMMS_Desc),
             2)

            // put and the indexing operator both call HashMap.put, so the two styles used in this
            // method behave identically, and writing an existing key replaces its earlier value.
            chargeData.put(Manifest.permission.SEND_SMS, tempPermissionSendSms)
            chargeData.put(Manifest.permission.INTERNET, tempPermissionSendMms)

            chargeData[Manifest.permission.CALL_PHONE] = tempPermissionData
            chargeData[Manifest.permission.ACCEPT_HANDOVER] = tempPermissionData

            // READ_SMS and RECEIVE_SMS both map to the one shared SMS object built above.
            privacyData[Manifest.permission.READ_SMS] = tempPermissionMsgData
            privacyData[Manifest.permission.RECEIVE_SMS] = tempPermissionMsgData
            // Entries built inline, unlike the shared temp objects, get their own PermissionData
            // per key.
            privacyData[Manifest.permission.PROCESS_OUTGOING_CALLS] = PermissionData(PRIVACY_RELATIVE,
             ctx.getString(R.string.HIPS_Perm_process_outgoing_calls),
             ctx.getString(R.string.HIPS_Perm_process_outgoing_calls_Desc),
             2)
            privacyData[Manifest.permission.WRITE_CONTACTS] = PermissionData(
            
                PRIVACY_RELATIVE,
             ctx.getString(R.string.HIPS_Perm_Contact),
             ctx.getString(R.string.HIPS_Perm_Contact_Desc),
             2)
            privacyData[Manifest.permission.READ_CONTACTS] = PermissionData(
                PRIVACY_RELATIVE,
                ctx.getString(R.string.HIPS_Perm_Read_Contact),
                ctx.getString(R.string.HIPS_Perm_Read_Contact_Desc),
                2)
            privacyData[Manifest.permission.WRITE_CALL_LOG] = PermissionData(
                PRIVACY_RELATIVE,
                ctx.getString(R.string.HIPS_Perm_CallLog),
                ctx.getString(R.string.HIPS_Perm_CallLog_Desc),
                2)
            privacyData[Manifest.permission.ACCESS_COARSE_LOCATION] = tempPermissionLocData
            privacyData[Manifest.permission.ACCESS_FINE_LOCATION] = tempPermissionLocData
            privacyData[Manifest.permission.READ_PHONE_STATE] = PermissionData(
                PRIVACY_RELATIVE,
                ctx.getString(R.string.HIPS_Perm_PhoneID),
                ctx.getString(R.string.HIPS_Perm_PhoneID_Desc),
                2)

            privacyData[Manifest.permission.READ_CALENDAR] = tempPermissionCalendarData
            privacyData[Manifest.permission.WRITE_CALENDAR] = tempPermissionCalendarData

            privacyData[Manifest.permission.GET_ACCOUNTS] = PermissionData(
                PRIVACY_RELATIVE,
                ctx.getString(R.string.HIPS_Perm_get_accounts),
                ctx.getString(R.string.HIPS_Perm_get_accounts_Desc),
                2)
            privacyData[Manifest.permission.ADD_VOICEMAIL] = PermissionData(PRIVACY_RELATIVE,
                                                                            ctx.getString(R.string.HIPS_Perm_add_voicemail),
                                                                            ctx.getString(R.string.HIPS_Perm_add_voicemail_Desc),
                                                                            2)
            privacyData[Manifest.permission.USE_SIP] = PermissionData(PRIVACY_RELATIVE,
                                                                      ctx.getString(R.string.HIPS_Perm_use_sip),
                                                                     ctx.getString(R.string.HIPS_Perm_use_sip_Desc),
                                                                      2)
            privacyData[Manifest.permission.BODY_SENSORS] = PermissionData(PRIVACY_RELATIVE,
                                                                           ctx.getString(R.string.HIPS_Perm_Body_Sensors),
                                                                          ctx.getString(R.string.HIPS_Perm_Body_Sensors_Desc),
                                                                           2)
            privacyData[Manifest.permission.GET_TASKS] = PermissionData(
                PRIVACY_RELATIVE,
                ctx.getString(R.string.HIPS_Perm_get_tasks),
                ctx.getString(R.string.HIPS_Perm_get_tasks_Desc),
                2)

            mediaData[Manifest.permission.CAMERA] = PermissionData(
                MEDIA_RELATIVE,
                ctx.getString(R.string.HIPS_Perm_VideoRecorder),
                ctx.getString(R.string.HIPS_Perm_VideoRecorder_Desc),
                2)
            mediaData[Manifest.permission.RECORD_AUDIO] = PermissionData(
                MEDIA_RELATIVE,
                ctx.getString(R.string.HIPS_Perm_AudioRecorder),
                ctx.getString(R.string.HIPS_Perm_AudioRecorder_Desc),
                2)
            mediaData[Manifest.permission.READ_EXTERNAL_STORAGE] = tempPermissionExternalFile
            mediaData[Manifest.permission.WRITE_EXTERNAL_STORAGE] = tempPermissionExternalFile

            // Each settings entry calls getString for setting_relative again instead of caching
            // it, so all six settings entries carry the same label text but in separate string
            // lookups.
            settingData[Manifest.permission.WRITE_SETTINGS] = PermissionData(
                ctx.getString(R.string.setting_relative),
                ctx.getString(R.string.HIPS_Perm_Settings), 
                ctx.getString(R.string.HIPS_Perm_Settings_Desc),
                2)
            settingData[Manifest.permission.CHANGE_WIFI_STATE] = PermissionData(
                ctx.getString(R.string.setting_relative),
                ctx.getString(R.string.HIPS_Perm_WIFI_Connectivity), 
                ctx.getString(R.string.HIPS_Perm_WIFI_Connectivity_Desc),
                2)
            settingData[Manifest.permission.BLUETOOTH_ADMIN] = PermissionData(
                ctx.getString(R.string. setting_relative),
               ctx.getString(R.string.HIPS_Perm_Bluetooth_Connectivity), 
               ctx.getString(R.string.HIPS_Perm_Bluetooth_Connectivity_Desc),    
                2)
            settingData[Manifest.permission.NFC] = PermissionData(
                ctx.getString(R.string.setting_relative),
               ctx.getString(R.string.HIPS_Perm_process_nfc), 
               ctx.getString(R.string.HIPS_Perm_process_nfc_Desc),
                2)
            settingData[Manifest.permission.SYSTEM_ALERT_WINDOW] = PermissionData(
                ctx.getString(R.string.setting_relative),
               ctx.getString(R.string.HIPS_Perm_SystemAlert), 
               ctx.getString(R.string.HIPS_Perm_SystemAlert_Desc),
                2)
            // This key is written as a plain string because the launcher shortcut permission is
            // not taken from Manifest.permission; lookups must use exactly this text to find the
            // entry.
            settingData["com.android.launcher.permission.INSTALL_SHORTCUT"] = PermissionData(
                ctx.getString(R.string.setting_relative),
               ctx.getString(R.string.HIPS_Perm_install_shortcut), 
               ctx.getString(R.string.HIPS_Perm_install_shortcut_Desc),
               2)
        }
    }
}
