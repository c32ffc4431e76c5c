/*
 * Drives the features of AB1568 devices by turning each public request into a FlowObj queued on
 * the LorvevelSDK singleton, running it later through execFlow and answering it from the manager
 * callbacks. A public getter or setter packs its arguments into a string-keyed parameter map.
 * execFlow sends the flow enum to a matching do method, which unpacks that map and sends one
 * command through mLorvevelMmiMgr1568, or through the inherited mLorvevelMmiMgr for key maps and
 * ANC saves. The notify callbacks build a LorvevelBaseMsg and resolve LorvevelSDK.mRunningFlow
 * with updateResult or updateFailResult. The ANC helpers translate between UI filter ordinals,
 * device filter indexes and a 12-byte record, using the state held in mSdkAncSettings.
 */
package com.lorvevel.sdk;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.model.KeyActionInfo;
import com.lorvevel.libmmi1568.LorvevelMmiListener1568;
import com.lorvevel.libmmi1568.LorvevelMmiMgr1568;
import com.lorvevel.libmmi1568.model.AdaptiveAncLogInfo;
import com.lorvevel.libutils.Common.LorvevelGestureInfo;
import com.lorvevel.libutils.Converter;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelGestureMsg;
import com.lorvevel.sdk.api.message.LorvevelGestureSettings;
import com.lorvevel.sdk.api.message.LorvevelShareModeInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class adds the share mode, touch, auto pause, auto power off and sidetone flows, plus the
 * 12-byte ANC layout, on top of AB155xDeviceControl. Requests are queued as flows and answered
 * through the LorvevelMmiListener1568 callbacks.
 */
public class AB1568DeviceControl extends AB155xDeviceControl implements
        LorvevelMmiListener1568 {

    /*
     * =================Anc Filter Define==================
     */
    private class AB1568_ANC_INDEX {
        /**
         * Device filter indexes as stored in mSdkAncSettings' ANC/pass-through filter and written
         * to byte 1 of the ANC record. 0x01 to 0x04 select ANC filters, 0x09 to 0x0B select
         * pass-through filters and 0x00 turns ANC off. Indexes 0x05 to 0x08 have no constant, so
         * queryCustomFilter reports them as ordinal 0.
         */
        public static final int ANC_FILTER_1 = 0x01;
        public static final int ANC_FILTER_2 = 0x02;
        public static final int ANC_FILTER_3 = 0x03;
        public static final int ANC_FILTER_4 = 0x04;
        public static final int PASSTHRU_FILTER_1 = 0x09;
        public static final int PASSTHRU_FILTER_2 = 0x0A;
        public static final int PASSTHRU_FILTER_3 = 0x0B;
        public static final int ANC_OFF = 0x00;
    }

    /**
     * Manager for the 1568-specific commands. It is created in the constructor with this object
     * registered as its listener, and it is also handed out by getLorvevelMmiMgr1568.
     */
    LorvevelMmiMgr1568 mLorvevelMmiMgr1568;

    public AB1568DeviceControl(LorvevelConnector connector) {
        super(connector);
        // TAG is set before addListener because it is the key this listener is registered under.
        // The manager is built from mTargetAddr, mAbstractHost and mLinkParam as the super
        // constructor left them.
        TAG = "AB1568DeviceControl";
        mLorvevelMmiMgr1568 = new LorvevelMmiMgr1568(mTargetAddr, mAbstractHost, mLinkParam);
        mLorvevelMmiMgr1568.addListener(TAG, this);

        // Stop sending further commands once a command fails
        mLorvevelMmiMgr1568.setMgrStopWhenFail(true);
    }

    /**
     * Returns the same manager instance this object is registered on, not a new one.
     */
    public LorvevelMmiMgr1568 getLorvevelMmiMgr1568() {
        return mLorvevelMmiMgr1568;
    }


    /**
     * Handles the share mode, gesture set, touch, auto pause, auto power off and sidetone enums
     * here and returns true for them. Every other enum, GET_GESTURE_STATUS included, goes to the
     * superclass, and its return value is passed back. Each case handled here only sends a command
     * and returns; none of them resolves the flow itself.
     */
    @Override
    protected boolean execFlow(FlowObj flow) {
        gLogger.d(TAG, "execFlow");

        boolean isProcessed = true;

        switch (flow.getFlowEnum()) {
            case GET_SHARE_MODE_STATE:
                doGetShareModeState(flow);
                break;
            case SET_SHARE_MODE:
                doSetShareMode(flow);
                break;
            case SET_GESTURE_STATUS:
                doSetGestureStatus(flow);
                break;
            case GET_TOUCH_STATUS: {
                doGetTouchStatus(flow);
            }
            break;
            case SET_TOUCH_STATUS: {
                doSetTouchStatus(flow);
            }
            break;
            case GET_AUTO_PLAY_PAUSE_STATUS:
                doGetAutoPlayPauseStatus(flow);
                break;
            case SET_AUTO_PLAY_PAUSE_STATUS:
                doSetAutoPlayPauseStatus(flow);
                break;
            case GET_AUTO_POWER_OFF_STATUS:
                doGetAutoPowerOffStatus(flow);
                break;
            case SET_AUTO_POWER_OFF_STATUS:
                doSetAutoPowerOffStatus(flow);
                break;
            case GET_SIDETONE_LEVEL:
                doGetSidetoneLevel(flow);
                break;
            case SET_SIDETONE_LEVEL:
                doSetSidetoneLevel(flow);
                break;
            default:
                isProcessed = super.execFlow(flow);
                break;
        }
        return isProcessed;
    }


    /**
     * Queues a flow with no parameter map, since doGetShareModeState never reads the flow.
     * notifyShareModeState builds the SHARE_MODE_STATE message for the reply.
     */
    @Override
    public void getShareModeState(LorvevelDeviceListener l) {
        FlowObj f = new FlowObj(
                        LorvevelSDK.FLOW_ENUM.GET_SHARE_MODE_STATE,
                        LorvevelMessageID.SHARE_MODE_STATE,
                        l);
        LorvevelSDK.getInst().addFlow(f);
    }

    /**
     * The byte is autoboxed to Byte under SHARE_MODE_ONOFF, and doSetShareMode casts it back with
     * (Byte). The key and the boxed type must match on both sides, or the lookup yields null or
     * the cast throws.
     */
    @Override
    public void setShareMode(byte shareModeOnOff, LorvevelDeviceListener l) {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("SHARE_MODE_ONOFF", shareModeOnOff);
        FlowObj f =
                new FlowObj(
                        LorvevelSDK.FLOW_ENUM.SET_SHARE_MODE,
                        LorvevelMessageID.SHARE_MODE_STATE,
                        parameter,
                        l);
        LorvevelSDK.getInst().addFlow(f);
    }

    public void doGetShareModeState(FlowObj flow) {
        gLogger.d(TAG, "doGetShareModeState-begin");
        mLorvevelMmiMgr1568.getShareModeState();
        gLogger.d(TAG, "doGetShareModeState-end");
    }

    public void doSetShareMode(FlowObj flow) {
        gLogger.d(TAG, "doSetShareMode-begin");

        byte onOff;
        onOff =
                (Byte)
                        flow.getParameter().get("SHARE_MODE_ONOFF");
        mLorvevelMmiMgr1568.setShareMode(onOff);

        gLogger.d(TAG, "doSetShareMode-end");
    }

    @Override
    public void getTouchStatus(LorvevelDeviceListener l) {

        FlowObj f = new FlowObj(
                LorvevelSDK.FLOW_ENUM.GET_TOUCH_STATUS,
                LorvevelMessageID.TOUCH_STATUS,
                l
        );

        LorvevelSDK.getInst().addFlow(f);
    }

    /**
     * The int is boxed as Integer under TOUCH_STATUS, which matches the (Integer) cast in
     * doSetTouchStatus.
     */
    @Override
    public void setTouchStatus(int enabled, LorvevelDeviceListener l) {

        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("TOUCH_STATUS", enabled);

        FlowObj f = new FlowObj(
                LorvevelSDK.FLOW_ENUM.SET_TOUCH_STATUS,
                LorvevelMessageID.TOUCH_STATUS,
                parameter,
                l
        );

        LorvevelSDK.getInst().addFlow(f);
    }

    @Override
    public void doGetTouchStatus(FlowObj flow) {
        gLogger.d(TAG, "doGetTouchStatus-begin");
        mLorvevelMmiMgr1568.getTouchStatus();
        gLogger.d(TAG, "doGetTouchStatus-end");
    }

    @Override
    public void doSetTouchStatus(FlowObj flow) {
        gLogger.d(TAG, "doSetTouchStatus-begin");
        int enabled =
                (Integer) flow.getParameter().get("TOUCH_STATUS");
        // Only 0 and 1 are mapped to a device command. Any other value sends no command at all.
        if (enabled == 0) {
            mLorvevelMmiMgr1568.setTouchStatus(false);
        } else if (enabled == 1) {
            mLorvevelMmiMgr1568.setTouchStatus(true);
        }
        gLogger.d(TAG, "doSetTouchStatus-end");
    }

    @Override
    public void getAutoPlayPauseStatus(LorvevelDeviceListener l) {
        gLogger.d(TAG, "getAutoPlayPauseStatus");
        FlowObj f = new FlowObj(
                LorvevelSDK.FLOW_ENUM.GET_AUTO_PLAY_PAUSE_STATUS,
                LorvevelMessageID.AUTO_PAUSE, l);

        LorvevelSDK.getInst().addFlow(f);
    }

    /**
     * The primitive boolean is boxed under AUTO_PAUSE_ONOFF, so doSetAutoPlayPauseStatus never
     * reads a null from that key for flows built here.
     */
    @Override
    public void setAutoPlayPauseStatus(boolean enableOrNot, LorvevelDeviceListener l) {
        gLogger.d(TAG, "setAutoPlayPauseStatus: enableOrNot=" + enableOrNot);

        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("AUTO_PAUSE_ONOFF", enableOrNot);

        FlowObj f = new FlowObj(
                LorvevelSDK.FLOW_ENUM.SET_AUTO_PLAY_PAUSE_STATUS,
                LorvevelMessageID.AUTO_PAUSE, parameter, l);

        LorvevelSDK.getInst().addFlow(f);
    }

    @Override
    public void doGetAutoPlayPauseStatus(FlowObj flow) {
        gLogger.d(TAG, "doGetAutoPlayPauseStatus-begin");
        mLorvevelMmiMgr1568.getAutoPlayPauseStatus();
        gLogger.d(TAG, "doGetAutoPlayPauseStatus-end");
    }

    @Override
    public void doSetAutoPlayPauseStatus(FlowObj flow) {
        gLogger.d(TAG, "doSetAutoPlayPauseStatus-begin");
        Boolean enableOrNot = (Boolean)
                flow.getParameter().get("AUTO_PAUSE_ONOFF");
        mLorvevelMmiMgr1568.setAutoPlayPauseStatus(enableOrNot);
        gLogger.d(TAG, "doSetAutoPlayPauseStatus-end");
    }

    @Override
    public void getAutoPowerOffStatus(LorvevelDeviceListener l) {
        gLogger.d(TAG, "getAutoPowerOffStatus");
        FlowObj f = new FlowObj(
                LorvevelSDK.FLOW_ENUM.GET_AUTO_POWER_OFF_STATUS,
                LorvevelMessageID.AUTO_POWER_OFF, l);

        LorvevelSDK.getInst().addFlow(f);
    }

    /**
     * autoPowerOff is in minutes here. It is stored unconverted as an Integer.
     * doSetAutoPowerOffStatus turns it into seconds, and notifySetAutoPowerOffStatus reads the
     * same minutes back.
     */
    @Override
    public void setAutoPowerOffStatus(int autoPowerOff, LorvevelDeviceListener l) {
        gLogger.d(TAG, "setAutoPowerOffStatus: autoPowerOff=" + autoPowerOff);
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("AUTO_POWER_OFF_INTERVAL", autoPowerOff);

        FlowObj f = new FlowObj(
                LorvevelSDK.FLOW_ENUM.SET_AUTO_POWER_OFF_STATUS,
                LorvevelMessageID.AUTO_POWER_OFF, parameters, l);
        LorvevelSDK.getInst().addFlow(f);
    }

    public void doGetAutoPowerOffStatus(FlowObj flow) {
        gLogger.d(TAG, "doGetAutoPowerOffStatus-begin");
        mLorvevelMmiMgr1568.getAutoPowerOffStatus();
        gLogger.d(TAG, "doGetAutoPowerOffStatus-end");
    }

    public void doSetAutoPowerOffStatus(FlowObj flow) {
        gLogger.d(TAG, "doSetAutoPowerOffStatus-begin");
        int autoPoweroff =
                (Integer)
                        flow.getParameter().get("AUTO_POWER_OFF_INTERVAL");

        // Minutes to seconds: 5 becomes 300. The int product is not range-checked, so any input
        // above 35791394 minutes overflows.
        int autoPoweroffSecond = autoPoweroff * 60;

        // The enable flag comes from the product, so 0 or any negative interval sends enable=false
        // together with that non-positive second count.
        boolean enableOrNot = autoPoweroffSecond > 0;

        mLorvevelMmiMgr1568.setAutoPowerOffStatus(enableOrNot, autoPoweroffSecond);
        gLogger.d(TAG, "doSetAutoPowerOffStatus-end");
    }

    /**
     * Builds the full key map to write from the caller's GESTURELIST, read with an unchecked cast.
     * gToSetGestureSetting starts as the caller's entries. Each cached entry in gGotGestureSetting
     * whose gesture ID the caller did not supply is then appended.
     */
    @Override
    public void doSetGestureStatus(FlowObj flow) {
        gLogger.d(TAG, "doSetGestureStatus-begin");

        List<LorvevelGestureSettings> obj =
                (List<LorvevelGestureSettings>)
                        flow.getParameter().get("GESTURELIST");

        gLogger.d(TAG, "From API: gesture info = "
                + getGestureInfoListString(ConvertToGestureInfo(obj)));

        gLogger.d(TAG, "Got Before: gesture info = "
                + getGestureInfoListString(KeyActionInfo.gGotGestureSetting));

        // Combine got info and image original info which didn't change.
        KeyActionInfo.gToSetGestureSetting = ConvertToGestureInfo(obj);

        // Check if there is the situation: set to partner, but no partner at this channel
        if (!mIsPartnerExisting && !IsSetGestureToExistChannel(KeyActionInfo.gToSetGestureSetting)) {

            // The flow is cancelled rather than failed, and no key map command is sent.
            // gToSetGestureSetting has already been replaced with the caller's entries at this
            // point.
            gLogger.d(TAG, "SetGestureStatus: SetGestureInfo to partner, " +
                    "but partner does not exist.");
            updateCancelResult(flow, "SetGestureInfo to partner, " +
                    "but partner does not exist.");
            return;
        }

        // Example: the cache holds IDs 1, 2 and 3, and the caller sends ID 2 with a new action.
        // The list to set becomes the caller's 2, then the cached 1 and 3, so the cached action
        // for 2 is dropped. Each cache entry is checked against every caller entry, so duplicate
        // IDs in the caller's list are all kept.
        for (int i = 0; i < KeyActionInfo.gGotGestureSetting.size(); i++) {
            boolean isSameGestureID = false;

            for (int index = 0; index < obj.size(); index++) {
                if (obj.get(index).getGestureId() == KeyActionInfo.gGotGestureSetting.get(i).getGestureId()) {
                    isSameGestureID = true;
                    break;
                }
            }

            if (!isSameGestureID) {
                KeyActionInfo.gToSetGestureSetting.add(KeyActionInfo.gGotGestureSetting.get(i));
            }
        }

        gLogger.d(TAG, "To set after Combined: gesture info = "
                + getGestureInfoListString(KeyActionInfo.gToSetGestureSetting));
        gLogger.d(TAG, "mIsPartnerExisting = " + mIsPartnerExisting);
        // The key map is sent through the inherited mLorvevelMmiMgr, not mLorvevelMmiMgr1568.
        mLorvevelMmiMgr.setKeyMap(true, mIsPartnerExisting);

        gLogger.d(TAG, "doSetGestureStatus-end");
    }

    /**
     * Reads ANC data through the 1568 manager. saveAncSettingToNv writes through the inherited
     * mLorvevelMmiMgr, so reads and writes go to different manager objects.
     */
    @Override
    protected void readAncNV() {
        gLogger.d(TAG, "readAncNV");
        mLorvevelMmiMgr1568.getAncData();
    }

    @Override
    protected void saveAncSettingToNv() {
        gLogger.d(TAG, "saveAncSettingToNv");
        // The 12-byte layout built below is what the inherited manager receives, together with
        // mIsPartnerExisting and the fixed 0xE1E0 argument.
        byte[] ancValue = generateWriteBackAncData();
        mLorvevelMmiMgr.saveAncData(ancValue, mIsPartnerExisting, 0xE1E0);
    }

    /*==============================
     * SideTone
     *==============================
     */
    public void getSidetoneLevel(LorvevelDeviceListener l) {
        gLogger.d(TAG, "getSidetoneLevel");
        FlowObj f = new FlowObj(
                LorvevelSDK.FLOW_ENUM.GET_SIDETONE_LEVEL,
                LorvevelMessageID.SIDETONE_LEVEL, l);

        LorvevelSDK.getInst().addFlow(f);
    }

    /**
     * The level is boxed as Short under KEY_SIDETONE_LEVEL and is not range-checked. The (Short)
     * cast in doSetSidetoneLevel relies on this boxed type.
     */
    public void setSidetoneLevel(short level, LorvevelDeviceListener l) {
        gLogger.d(TAG, "setSidetoneLevel: level=" + level);
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("KEY_SIDETONE_LEVEL", level);

        FlowObj f = new FlowObj(
                LorvevelSDK.FLOW_ENUM.SET_SIDETONE_LEVEL,
                LorvevelMessageID.SIDETONE_LEVEL, parameters, l);
        LorvevelSDK.getInst().addFlow(f);
    }

    public void doSetSidetoneLevel(FlowObj flow) {
        gLogger.d(TAG, "doSetSidetoneLevel-begin");
        short level = (Short)
                flow.getParameter().get("KEY_SIDETONE_LEVEL");
        mLorvevelMmiMgr1568.setSidetoneLevel(level);
        gLogger.d(TAG, "doSetSidetoneLevel-end");
    }

    public void doGetSidetoneLevel(FlowObj flow) {
        gLogger.d(TAG, "doGetSidetoneLevel-begin");
        mLorvevelMmiMgr1568.getSidetoneLevel();
        gLogger.d(TAG, "doGetSidetoneLevel-end");
    }

    /**
     * Layout: byte 0 is an on flag, 1 for any filter index other than ANC_OFF. Byte 1 holds the
     * filter index, and bytes 2 and 3 stay zero. Bytes 4-5 and 6-7 hold the ANC and pass-through
     * gains scaled by 100, and bytes 8-11 hold the ANC mode as an int. Byte order within each
     * field is whatever Converter produces.
     */
    @Override
    protected byte[] generateWriteBackAncData() {
        byte[] ancValue = new byte[12];
        int filterIdx = mSdkAncSettings.getAncPassthruFilter();
        double ancGain = mSdkAncSettings.getAncGain();
        double PassthruGain = mSdkAncSettings.getPassthruGain();

        int mode = mSdkAncSettings.getAncMode();
        if (filterIdx != AB1568_ANC_INDEX.ANC_OFF) {
            ancValue[0] = 1; // ANC on
        } else {
            ancValue[0] = 0; // ANC off
        }
        ancValue[1] = (byte) filterIdx;
        byte[] temp;
        // The product is a double, and the cast to short drops the fraction toward zero: a gain of
        // -3.456 becomes -345.6 and then -345. A product outside the short range wraps rather than
        // saturates, so 400.0 gives 40000 and then -25536.
        temp = Converter.shortToBytes((short) (ancGain * (short) 100));
        ancValue[4] = temp[0];
        ancValue[5] = temp[1];
        temp = Converter.shortToBytes((short) (PassthruGain * (short) 100));
        ancValue[6] = temp[0];
        ancValue[7] = temp[1];
        // All four bytes of the int form of the mode are copied, even when the mode is small.
        temp = Converter.intToByteArray(mode);
        ancValue[8] = temp[0];
        ancValue[9] = temp[1];
        ancValue[10] = temp[2];
        ancValue[11] = temp[3];

        return ancValue;
    }

    /**
     * Example: a stored index of 0x0A returns PassThrough2.ordinal(). This is the value
     * queryLorvevelFilterAndSetSetting would accept to store 0x0A again.
     */
    @Override
    protected int queryCustomFilter() {
        int filter;

        int ancPassthruFilter = mSdkAncSettings.getAncPassthruFilter();

        // This maps the device filter index to the UI filter ordinal and is the inverse of
        // queryLorvevelFilterAndSetSetting. An unknown index reports 0, the ordinal of the first
        // UI_ANC_FILTER constant.
        switch (ancPassthruFilter) {
            case AB1568_ANC_INDEX.ANC_OFF:                // 0x00
                filter = LorvevelAncSettings.UI_ANC_FILTER.OFF.ordinal();
                break;
            case AB1568_ANC_INDEX.ANC_FILTER_1:            // 0x01
                filter = LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal();
                break;
            case AB1568_ANC_INDEX.ANC_FILTER_2:            // 0x02
                filter = LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal();
                break;
            case AB1568_ANC_INDEX.ANC_FILTER_3:            // 0x03
                filter = LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal();
                break;
            case AB1568_ANC_INDEX.ANC_FILTER_4:            // 0x04
                filter = LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal();
                break;
            case AB1568_ANC_INDEX.PASSTHRU_FILTER_1:          // 0x09
                filter = LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal();
                break;
            case AB1568_ANC_INDEX.PASSTHRU_FILTER_2:          // 0x0a
                filter = LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal();
                break;
            case AB1568_ANC_INDEX.PASSTHRU_FILTER_3:          // 0x0b
                filter = LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal();
                break;

            default:
                filter = 0;
                break;
        }

        return filter;
    }

    /**
     * Maps a UI filter ordinal to the device index and stores the result in mSdkAncSettings.
     * customFilter indexes UI_ANC_FILTER.values() directly, so an ordinal outside the enum's range
     * throws ArrayIndexOutOfBoundsException before anything is stored.
     */
    @Override
    protected int queryLorvevelFilterAndSetSetting(int customFilter, double gain) {
        double ancGainValue = mSdkAncSettings.getAncGain();
        double PassthruGainValue = mSdkAncSettings.getPassthruGain();
        int request_update_filter = 0;
        LorvevelAncSettings.UI_ANC_FILTER settingsEnum = LorvevelAncSettings.UI_ANC_FILTER.values()[customFilter];
        // Only the gain of the chosen side is replaced: the other side keeps its stored value, and
        // OFF keeps both. Example: with an ANC gain of 1.0 stored, PassThrough2 with gain 0.8
        // stores index 0x0A and pass-through gain 0.8 and leaves the ANC gain at 1.0.
        // generateWriteBackAncData then writes these as 100 and 80. An enum constant without a
        // case keeps index 0.
        switch (settingsEnum) {
            case OFF:
                request_update_filter = AB1568_ANC_INDEX.ANC_OFF;
                break;
            case ANC1:
                request_update_filter = AB1568_ANC_INDEX.ANC_FILTER_1;
                ancGainValue = gain;

                break;
            case ANC2:
                request_update_filter = AB1568_ANC_INDEX.ANC_FILTER_2;
                ancGainValue = gain;

                break;
            case ANC3:
                request_update_filter = AB1568_ANC_INDEX.ANC_FILTER_3;
                ancGainValue = gain;

                break;
            case ANC4:
                request_update_filter = AB1568_ANC_INDEX.ANC_FILTER_4;
                ancGainValue = gain;

                break;
            case PassThrough1:
                request_update_filter = AB1568_ANC_INDEX.PASSTHRU_FILTER_1;
                PassthruGainValue = gain;

                break;
            case PassThrough2:
                request_update_filter = AB1568_ANC_INDEX.PASSTHRU_FILTER_2;
                PassthruGainValue = gain;

                break;
            case PassThrough3:
                request_update_filter = AB1568_ANC_INDEX.PASSTHRU_FILTER_3;
                PassthruGainValue = gain;

                break;
        }
        // All five fields are written on every call, including the raw gain and the UI ordinal, so
        // later reads see the new index alongside the unchanged gain of the other side.
        mSdkAncSettings.setAncGain(ancGainValue);
        mSdkAncSettings.setPassthruGain(PassthruGainValue);
        mSdkAncSettings.setAncPassthruFilter(request_update_filter);
        mSdkAncSettings.setGain(gain);
        mSdkAncSettings.setFilter(customFilter);
        return request_update_filter;
    }

    /**
     * Status 0 reports success with STATE_SET_SUCCESS, and any other byte fails the running flow
     * with the status in hex. Without a running flow the reply is dropped, unlike in
     * notifyShareModeState.
     */
    @Override
    public void notifySetShareModeStatus(byte status) {
        gLogger.d(TAG, "notifySetShareModeStatus: " + Converter.byte2HexStr(status));

        if (LorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mRunningFlow == null");
            return;
        }

        if (status != 0) {
            updateFailResult(LorvevelSDK.mRunningFlow, "Failed to set share mode: status= " + Converter.byte2HexStr(status));
        } else {
            LorvevelShareModeInfo shareModeInfo =
                    new LorvevelShareModeInfo(
                            LorvevelShareModeInfo.ShareModeState.STATE_SET_SUCCESS);
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
            msg.setMsgContent(shareModeInfo);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    @Override
    public void notifyShareModeState(byte shareModeState) {
        gLogger.d(TAG, "notifyShareModeState: " + Converter.byte2HexStr(shareModeState));

        LorvevelShareModeInfo shareModeInfo =
                new LorvevelShareModeInfo(
                        shareModeState);
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
        msg.setMsgContent(shareModeInfo);

        // A state reported while no flow is running is still published, through
        // updateGlobalResult. Otherwise the state answers the running flow.
        if (LorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mRunningFlow == null");
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            return;
        }

        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public void notifyLeAudioState(byte leAudioStatus) {

    }

    /**
     * Acts only when a GET_GESTURE_STATUS flow is running. It reads the requested ID from that
     * flow's GESTURE parameter and answers from the cached gGotGestureSetting. With any other
     * running flow, nothing is reported from here.
     */
    @Override
    public void notifyGetKeyMap(byte partnerId, boolean status, List<LorvevelGestureInfo> listLorvevelGestureInfo) {
        gLogger.d(TAG, "notifyGetKeyMap");

        if (LorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mRunningFlow == null");
            return;
        }


        if (LorvevelSDK.mRunningFlow != null &&
                LorvevelSDK.mRunningFlow.getFlowEnum() ==
                        LorvevelSDK.FLOW_ENUM.GET_GESTURE_STATUS) {

            // True when this reply is the one to act on. An agent reply counts only if no partner
            // exists, and a partner reply always counts. Example: with a partner connected, an
            // agent reply gives false and every branch below does nothing, so this call leaves the
            // flow unresolved.
            boolean fromSingleLinkGetKeyMapToPartner = partnerId == AgentPartnerEnum.AGENT.getId() ? !mIsPartnerExisting : partnerId == AgentPartnerEnum.PARTNER.getId();

            // A false status fails the flow only on the reply that counts. On the other reply it
            // has no effect.
            if (fromSingleLinkGetKeyMapToPartner && !status) {
                String detailInfo = "GetGestureInfo has wrong status = " + status;
                gLogger.d(TAG, "notifyGetGestureInfo: " + detailInfo);
                updateFailResult(LorvevelSDK.mRunningFlow, detailInfo);
                return;
            }

            int gestureID =
                    (Integer)
                            LorvevelSDK.mRunningFlow.getParameter().get("GESTURE");

            List<LorvevelGestureInfo> returnedGestureInfo = new ArrayList<>();

            // 0xFF, 0xFE and 0xFD are selectors, not gesture IDs. Any other value is looked up as
            // a single gesture ID.
            if (gestureID == 0xFF) {
                // get all gesture info of each channel from local cache
                if (fromSingleLinkGetKeyMapToPartner) {
                    gLogger.d(TAG, "GetGestureInfo: return all gesture info = "
                            + getGestureInfoListString(KeyActionInfo.gGotGestureSetting));
                    LorvevelGestureMsg msgObject =
                            new LorvevelGestureMsg(
                                    ConvertToGestureSettings(
                                            KeyActionInfo.gGotGestureSetting));
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgObject);
                }
            } else if (gestureID == 0xFE || gestureID == 0xFD) {
                // get all left gesture info or all right gesture info
                if (fromSingleLinkGetKeyMapToPartner) {
                    // 0xFE keeps even gesture IDs and 0xFD keeps odd ones, so the side depends
                    // only on the parity of the ID. Each match is copied with just its gesture and
                    // action IDs.
                    int boolLeftorRight = gestureID == 0xFE ? 0 : 1;
                    for (LorvevelGestureInfo nInfo : KeyActionInfo.gGotGestureSetting) {
                        if ((nInfo.getGestureId()) % 2 == boolLeftorRight) {
                            LorvevelGestureInfo newLorvevelGestureInfo = new LorvevelGestureInfo();
                            newLorvevelGestureInfo.setGestureId(nInfo.getGestureId());
                            newLorvevelGestureInfo.setActionId(nInfo.getActionId());
                            returnedGestureInfo.add(newLorvevelGestureInfo);
                        }
                    }
                    // An empty selection fails the flow instead of returning an empty list.
                    if (returnedGestureInfo.size() > 0) {
                        gLogger.d(TAG, "GetGestureInfo: total gesture info = "
                                + getGestureInfoListString(KeyActionInfo.gGotGestureSetting));
                        gLogger.d(TAG, "GetGestureInfo: returned gesture info = "
                                + getGestureInfoListString(returnedGestureInfo));
                        LorvevelGestureMsg msgObject =
                                new LorvevelGestureMsg(
                                        ConvertToGestureSettings(
                                                returnedGestureInfo));
                        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgObject);
                    } else {
                        gLogger.d(TAG, "notifyGetGestureInfo: It can't get corresponding gesture action id.");
                        updateFailResult(LorvevelSDK.mRunningFlow, "It can't get corresponding gesture action id.");
                    }
                }
            } else {
                // get single gesture info
                if (fromSingleLinkGetKeyMapToPartner) {
                    // Only the first cached entry with the requested ID is returned. The return
                    // skips the failure below, which runs only when no entry matches.
                    for (LorvevelGestureInfo nInfo : KeyActionInfo.gGotGestureSetting) {
                        if (nInfo.getGestureId() == gestureID) {
                            LorvevelGestureInfo newLorvevelGestureInfo = new LorvevelGestureInfo();
                            newLorvevelGestureInfo.setGestureId(nInfo.getGestureId());
                            newLorvevelGestureInfo.setActionId(nInfo.getActionId());
                            returnedGestureInfo.add(newLorvevelGestureInfo);
                            gLogger.d(TAG, "GetGestureInfo: total gesture info = "
                                    + getGestureInfoListString(KeyActionInfo.gGotGestureSetting));
                            gLogger.d(TAG, "GetGestureInfo: returned gesture info = "
                                    + getGestureInfoListString(returnedGestureInfo));
                            LorvevelGestureMsg msgObject =
                                    new LorvevelGestureMsg(
                                            ConvertToGestureSettings(
                                                    returnedGestureInfo));
                            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msgObject);
                            return;
                        }
                    }
                    gLogger.d(TAG, "notifyGetGestureInfo: It can't get corresponding gesture action id.");
                    updateFailResult(LorvevelSDK.mRunningFlow, "It can't get corresponding gesture action id.");
                }
            }
        }
    }

    /**
     * Reports success with the interval taken from the running flow's AUTO_POWER_OFF_INTERVAL
     * parameter, still in minutes, rather than a value from the device. The result byte does not
     * change the status.
     */
    @Override
    public void notifySetAutoPowerOffStatus(byte result) {
        gLogger.d(TAG, "notifySetAutoPowerOffStatus");

        if (LorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mRunningFlow == null");
            return;
        }

        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.AUTO_POWER_OFF);
        int sdkautoPowerOffSecond = (Integer)
                LorvevelSDK.mRunningFlow.getParameter().get("AUTO_POWER_OFF_INTERVAL");

        msg.setMsgContent(sdkautoPowerOffSecond);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public void notifyAutoPowerOffStatus(byte enableOrNot, int autoPowerOffSecond) {
        gLogger.d(TAG, "notifyAutoPowerOffStatus");

        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.AUTO_POWER_OFF);

        // Seconds back to minutes with integer division: 300 becomes 5 and 90 becomes 1, so any
        // part below a minute is dropped. Values set through doSetAutoPowerOffStatus are whole
        // minutes and come back unchanged.
        int sdkautoPowerOffSecond = autoPowerOffSecond / 60;

        msg.setMsgContent(sdkautoPowerOffSecond);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public void notifySidetoneLevel(short level) {
        gLogger.d(TAG, "notifySidetoneLevel");
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.SIDETONE_LEVEL);
        // The level is passed on unchanged as a boxed Short.
        msg.setMsgContent(level);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public void notifyAdaptiveAncLogInfo(AdaptiveAncLogInfo adaptiveAncLogInfo) {
    }

    @Override
    public void notifyTouchOnOff(byte touchStatus) {
        // The message carries the status widened to int, so 0 and 1 stay 0 and 1.
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.TOUCH_STATUS);
        msg.setMsgContent((int) touchStatus);

        // 0xFF marks failure. The message still carries the value, which becomes -1 after widening
        // because byte is signed. Every other byte is reported as success.
        if (touchStatus == (byte) 0xff) {
            updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
        } else {
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

}
