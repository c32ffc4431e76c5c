/*
 * Supplies a no-op body for every callback in the SDK's IServiceCallback AIDL interface by
 * extending its generated Stub, so any instance is a Binder object the remote service can call
 * into. Subclasses such as BackgroundSyncJob, HrRecordSyncTask and SetUserProfileTask override
 * only the few callbacks they react to, and register themselves under a key with
 * HDServiceCallbackImpl. Every other event lands in the empty bodies here and is dropped. The
 * adapter holds no state, so it imposes no order of calls of its own.
 */
package com.mivarex.gswellness.hardware.composer.huadu.adapter

import com.sxr.sdk.ble.keepfit.aidl.IServiceCallback

/**
 * Do not implement [IServiceCallback].
 * Extends from [HDServiceCallbackAdapter] instead, override the needed items only.
 */
abstract class HDServiceCallbackAdapter : IServiceCallback.Stub() {
    /**
     * BackgroundSyncJob overrides this to start or stop its polling timer, and HrRecordSyncTask
     * overrides it to end a sync on disconnect; with the empty default, a subclass does not
     * observe connection changes at all.
     */
    override fun onConnectStateChanged(state: Int) {
    }
    override fun onDeviceTestCmd() {
    }
    override fun onCharacteristicWrite(uuid: String?, value: ByteArray?, status: Int) {
    }
    override fun onCharacteristicChanged(uuid: String?, value: ByteArray?) {
    }
    override fun onEditDeviceDialCustom() {
    }
    override fun onSendVibrationSignal(p0: Int) {
    }
    override fun onSendWeather(p0: Int) {
    }
    /**
     * The nine scan values keep the SDK's positional names; an override receives them in this same
     * order whatever it renames them to.
     */
    override fun onScanCallback(
        p0: String?,
        p1: String?,
        p2: Int,
        p3: String?,
        p4: String?,
        p5: String?,
        p6: String?,
        p7: String?,
        p8: String?
    ) {
    }
    override fun onGetOxygenOfflineData(p0: Long, p1: Int) {
    }
    override fun onGetSportSteps(p0: Int) {
    }
    override fun onGetChatgptAction(p0: Int) {
    }
    override fun onReadCurrentSportData(p0: Int, p1: String?, p2: Int, p3: Int) {
    }
    override fun onAuthDeviceResult(p0: Int) {
    }
    override fun onAuthSdkResult(p0: Int) {
    }
    override fun onGetPhoneVolume() {
    }
    /**
     * Unlike the rest, the two EQ callbacks return an Int to the caller, so the default hands back
     * 0; a subclass that handles EQ has to supply its own return value.
     */
    override fun onGetEqInfo2(p0: Int, p1: Int, p2: Int, p3: IntArray?): Int {
        return 0
    }
    override fun onSetEqInfo2(p0: Int, p1: Int, p2: Int, p3: IntArray?): Int {
        return 0
    }
    override fun onGetBandFunction(p0: Int, p1: BooleanArray?) {
    }
    override fun onGetWifiSsid(p0: Int, p1: Int, p2: Int, p3: Int, p4: String?) {
    }
    override fun onGetWifiSsidCount(p0: Int) {
    }
    override fun onGetWifiState(p0: Int, p1: String?, p2: String?, p3: String?, p4: Int) {
    }
    override fun onGetFactoryTestData(p0: ByteArray?) {
    }
    override fun onGetDeviceTime(p0: Int, p1: String?) {
    }
    override fun onNotifyClassicBtInfo(p0: Int, p1: Int, p2: String?, p3: String?) {
    }
    override fun onNotifyClassicBtName(p0: String?) {
    }
    override fun onNotifyDeviceSystemStateInfo(p0: Int) {
    }
    override fun onNotifyDeviceWifiApState(p0: Int) {
    }
    override fun onNotifyAiConnectionMethod(p0: Int) {
    }
    override fun onNotifyDialJsonContent(p0: String?) {
    }
    override fun onGetDeviceFileState(p0: Int) {
    }
    override fun onNotifyFtpStateInfo(p0: Int, p1: String?, p2: Long, p3: Int) {
    }
    override fun onNotifyContactCrc(p0: String?) {
    }
    override fun onNotifyBindedInfo(p0: Int, p1: Int) {
    }
    override fun onNotifyAppId(p0: String?) {
    }
    override fun onNotifySmsRspSend(p0: Int, p1: String?) {
    }
    override fun onNotifySmsRspNeedUpdate(p0: ByteArray?) {
    }
    override fun onNotifyECardNeedUpdate(p0: ByteArray?) {
    }
    override fun onSetPhontMode(p0: Int) {
    }
    override fun onGetWorshipInfo(p0: Int, p1: Int) {
    }
    override fun onGetTemperatureData(p0: Int, p1: Int) {
    }
    override fun onSetTemperatureMode(p0: Int) {
    }
    override fun onSetEcgMode(p0: Int, p1: Int) {
    }
    /**
     * SetUserProfileTask overrides this to finish its task, treating a result of 1 as success and
     * any other value as failure.
     */
    override fun onSetUserInfo(p0: Int) {
    }
    override fun onSetFemaleReminder() {
    }
    override fun onGetEcgHistoryData(p0: Int, p1: IntArray?) {
    }
    override fun onSetDeviceName(p0: Int) {
    }
    override fun onGetGSensorData(p0: Int, p1: IntArray?) {
    }
    override fun onSetDeviceTime(p0: Int) {
    }
    override fun onGetWorshipTimesData(p0: Int) {
    }
    override fun onGetDeviceBatery(p0: Int, p1: Int) {
    }
    override fun onSetDeviceDialState() {
    }
    override fun onSetDeviceHeartRateArea(p0: Int) {
    }
    /**
     * HrRecordSyncTask collects heart-rate samples through this callback and closes out each
     * requested day in onGetDataByDayEnd below.
     */
    override fun onGetDataByDay(p0: Int, p1: Long, p2: Int, p3: Int) {
    }
    override fun onGetEcgValue(p0: Int, p1: IntArray?) {
    }
    /**
     * BackgroundSyncJob overrides this only to record when the last report arrived, which lets its
     * timer skip a poll when data came in recently.
     */
    override fun onGetCurSportData(
        p0: Int,
        p1: Long,
        p2: Int,
        p3: Int,
        p4: Int,
        p5: Int,
        p6: Int,
        p7: Int
    ) {
    }
    override fun onGetDeviceCode(p0: ByteArray?) {
    }
    override fun onSetDeviceCode(p0: Int) {
    }
    override fun onGetEcgStartEnd(p0: Int, p1: Int, p2: Long) {
    }
    override fun onGetEcgHistory(p0: Long, p1: Int) {
    }
    override fun onSetAntiLost(p0: Int) {
    }
    override fun onGetDataByDayEnd(p0: Int, p1: Long) {
    }
    override fun onSetGoalStep(p0: Int) {
    }
    override fun onGetDeviceRssi(p0: Int) {
    }
    override fun onGetSenserData(p0: Int, p1: Long, p2: Int, p3: Int) {
    }
    override fun onReceiveSensorData(p0: Int, p1: Int, p2: Int, p3: Int, p4: Int) {
    }
    override fun onReceiveSensorOxygenData(p0: Int) {
    }
    override fun onGetMultipleSportData(p0: Int, p1: String?, p2: Int, p3: Int) {
    }
    override fun onSetLanguage(p0: Int) {
    }
    override fun onSetAlarm(p0: Int) {
    }
    override fun onGetOfflineSpeechRecognitionMode(p0: Int) {
    }
    override fun onSetNotify(p0: Int) {
    }
    override fun onSensorStateChange(p0: Int, p1: Int) {
    }
    override fun onSetSleepTime(p0: Int) {
    }
    override fun onSetIdleTime(p0: Int) {
    }
    override fun onGetDeviceAction(p0: Int) {
    }
    override fun onSetDeviceInfo(p0: Int) {
    }
    override fun onTemperatureModeChange(p0: Int) {
    }
    override fun onGetRawData(p0: Int, p1: Int, p2: Int, p3: Int, p4: IntArray?) {
    }
    override fun onSetBPAdjust(p0: Int) {
    }
    override fun onSetBloodOxygenMode(p0: Int) {
    }
    override fun onSetBloodPressureMode(p0: Int) {
    }
    override fun onGetOtaInfo(p0: Boolean, p1: String?, p2: String?) {
    }
    override fun onSetDeviceWallpaperState() {
    }
    override fun onSetHourFormat(p0: Int) {
    }
    override fun onSetDeviceMode(p0: Int) {
    }
    override fun onSetReminderText(p0: Int) {
    }
    override fun onGetAiAction(p0: Int) {
    }
    override fun onGetOtaUpdate(p0: Int, p1: Int) {
    }
    override fun onGetTouchMode(p0: Int) {
    }
    override fun onGetDeviceDial(
        p0: String?,
        p1: String?,
        p2: Int,
        p3: Int,
        p4: Int,
        p5: Int,
        p6: Int,
        p7: Int,
        p8: Int,
        p9: Int,
        p10: Int
    ) {
    }

    override fun onGetOxygenOfflineDataEnd(p0: Long) {
    }
    /**
     * Although it lacks the on prefix, this is still an IServiceCallback member; removing this
     * default would force every concrete subclass to implement it.
     */
    override fun setAutoHeartMode(p0: Int) {
    }
    override fun onGetDeviceDialCustom(p0: Int, p1: Int, p2: Int, p3: Int) {
    }
    override fun onGetDeviceState(p0: Boolean, p1: Boolean, p2: Boolean) {
    }
    override fun onGetDeviceInfo(
        p0: Int,
        p1: String?,
        p2: String?,
        p3: String?,
        p4: Int
    ) {
    }
    override fun onSetReminder(p0: Int) {
    }
}
