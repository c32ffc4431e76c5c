/*
 * Turns high-level requests into command packets for a connected earbud device and decodes the
 * packets that come back. connectType picks the transport, GATT or SPP. transportCallback receives
 * connection changes, events and acks from that transport. handleEvent, handleAck and
 * handleStatusReport then update the shared DeviceInfo and raise change bits through the inherited
 * notifyDeviceInfoChanged. Events and acks not handled here are offered to BeeProManager first,
 * and only then to the registered callback. TTS work goes to a TtsManager whose outgoing packets
 * come back through sendCommand, so they use the same transport as every other command.
 */
package com.realsil.sdk.bbpro.applicationlayer;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.text.TextUtils;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.core.protocol.CommandContract;
import com.realsil.sdk.bbpro.core.protocol.EventContract;
import com.realsil.sdk.bbpro.core.protocol.params.Parameters;
import com.realsil.sdk.bbpro.core.transportlayer.AckPacket;
import com.realsil.sdk.bbpro.core.transportlayer.SppTransportLayer;
import com.realsil.sdk.bbpro.core.transportlayer.TransportLayerCallback;
import com.realsil.sdk.bbpro.core.transportlayer.TransportLayerPacket;
import com.realsil.sdk.bbpro.internal.BaseBeeProManager;
import com.realsil.sdk.bbpro.model.AncGroup;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.model.DspCapability;
import com.realsil.sdk.bbpro.model.DspParams;
import com.realsil.sdk.bbpro.transportlayer.GattTransportLayer;
import com.realsil.sdk.bbpro.tts.TtsCallback;
import com.realsil.sdk.bbpro.tts.TtsManager;
import com.realsil.sdk.bbpro.tts.TtsProfile;
import com.realsil.sdk.bbpro.utilities.BbproUtils;
import com.realsil.sdk.core.bluetooth.BluetoothHelper;
import com.realsil.sdk.core.logger.ZLogger;

import java.nio.charset.StandardCharsets;

public class ApplicationLayer extends BaseApplicationLayer {
    /**
     * Selects the transport: 2 uses GATT and 1 uses SPP. Any other value leaves both transports
     * unset, and connect and sendCommand then return false.
     */
    public int connectType;

    /**
     * Bridges the transport into this layer. Each override first calls the base implementation and
     * then routes the call to this layer's handlers.
     */
    public TransportLayerCallback transportCallback = new TransportLayerCallback() {
        @Override
        public void onConnectionStateChanged(BluetoothDevice device, boolean connected, int state) {
            super.onConnectionStateChanged(device, connected, state);
            // A connect report fills in the BR/EDR name from the system device name only when the
            // device has not reported one itself. Any other report is treated as a disconnect.
            if (connected && state != BluetoothProfile.STATE_DISCONNECTED) {
                if (TextUtils.isEmpty(getDeviceInfo().getBrEdrName())) {
                    getDeviceInfo().setBrEdrName(device.getName());
                }
                ZLogger.v(getDeviceInfo().toString());
            } else {
                // On disconnect the TTS session is aborted and the device info is replaced by a
                // new empty object, so values from the previous link are not reported for the next
                // one.
                ApplicationLayer.this.closePassive();
                deviceInfo = new DeviceInfo();
            }

            // The listener is told after local state is updated, so it sees the filled-in or
            // freshly reset device info.
            if (null != callback) {
                callback.onConnectionStateChanged(device, ApplicationLayer.this, connected, state);
            } else {
                ZLogger.w("no callback registed");
            }
        }

        @Override
        public void onDataReceive(TransportLayerPacket packet) {
            super.onDataReceive(packet);
            ApplicationLayer.this.handleEvent(packet);
        }

        @Override
        public void onAckReceive(AckPacket packet) {
            super.onAckReceive(packet);
            ApplicationLayer.this.handleAck(packet);
        }

        @Override
        public void onError(int errorCode) {
            super.onError(errorCode);
            if (null != callback) {
                callback.onError(errorCode);
            } else {
                ZLogger.w("no callback registed");
            }
        }
    };

    public Context context;

    /**
     * Both are created lazily by the getters below. The constructor creates only the one matching
     * connectType, but connect and sendCommand also go through the getters.
     */
    public SppTransportLayer sppLayer;
    public GattTransportLayer gattLayer;
    public TtsManager ttsManager = null;

    /**
     * ttsCallback is a field initializer, so it is already set when the constructor body calls
     * getTtsManager, even though it is declared at the end of the class.
     */
    public ApplicationLayer(Context context, int connectType, ApplicationLayerCallback callback) {
        this.context = context;

        this.callback = callback;
        this.connectType = connectType;
        // 2: GATT, 1: SPP
        if (connectType == 2) {
            getGattTransportLayer();
        } else if (connectType == 1) {
            getSppTransportLayer();
        }
        getTtsManager();
    }

    /**
     * Obtains the SPP layer through getInstance and registers transportCallback on it once.
     * destroy unregisters and clears the field, so a later call registers again.
     */
    public final SppTransportLayer getSppTransportLayer() {
        if (null == sppLayer) {
            sppLayer = SppTransportLayer.getInstance();
            sppLayer.register(transportCallback);
        }

        return sppLayer;
    }

    /**
     * Unlike SPP, the GATT layer is constructed for this application layer, with transportCallback
     * passed in directly.
     */
    public final GattTransportLayer getGattTransportLayer() {
        if (null == gattLayer) {
            gattLayer = new GattTransportLayer(transportCallback);
        }

        return gattLayer;
    }

    /**
     * The type selects which name the configuration packet sets. The return value only tells
     * whether sendCommand succeeded.
     */
    public boolean changeDeviceName(byte type, String name) {
        ZLogger.v("type=" + type + ", name=" + name);
        byte[] data = CommandContract.prepareSetConfigurationPacket(type, name);
        return sendCommand(data);
    }

    /**
     * Calls the getter first so the transport exists again even after destroy cleared the SPP
     * field.
     */
    public boolean connect(BluetoothDevice device, BluetoothSocket socket) {
        if (connectType == 2) {
            getGattTransportLayer();
            return gattLayer.connect(device, socket);
        } else if (connectType == 1) {
            getSppTransportLayer();
            return sppLayer.connect(device, socket);
        }

        return false;
    }

    public final TtsManager getTtsManager() {
        if (null == ttsManager) {
            ttsManager = TtsManager.getInstance(context);
            ttsManager.setCallback(ttsCallback);
        }
        return ttsManager;
    }

    /**
     * Clears the listener before tearing down the transports, so any notification raised during
     * teardown is only logged.
     */
    public void destroy() {
        ZLogger.v("destroy");
        callback = null;
        if (gattLayer != null) {
            gattLayer.destory();
        }
        if (sppLayer != null) {
            sppLayer.unregister(transportCallback);
            sppLayer.disconnect();
            sppLayer = null;
        }
    }

    /**
     * Aborts any TTS session before disconnecting whichever transports exist. Unlike destroy, it
     * keeps the listener and both layer objects, so connect can be called again.
     */
    public void disconnect() {
        ZLogger.v("disconnect");
        getTtsManager().abort();
        if (gattLayer != null) {
            gattLayer.disconnect();
        }
        if (sppLayer != null) {
            sppLayer.disconnect();
        }
    }

    public int getConnectType() {
        return this.connectType;
    }

    /**
     * Sends command 23 with the name type as its single parameter. Its ack is handled under id 23
     * in handleAck.
     */
    public boolean getName(byte type) {
        ZLogger.v("getName: " + type);
        short command = 23;
        byte[] data = CommandContract.buildPacket(command, type);
        return sendCommand(data);
    }

    /**
     * The map lookup only feeds the log line. The index byte is sent unchanged as the parameter of
     * command 24.
     */
    public boolean getStatus(byte statusIndex) {
        ZLogger.v("statusIndex=" + Parameters.STATUS_INDEX_MAPS.get(statusIndex));
        short command = 24;
        byte[] data = CommandContract.buildPacket(command, statusIndex);
        return sendCommand(data);
    }

    /**
     * Maps a request id to a query packet. Ids outside the switch build nothing and return false
     * without sending. The log prints the request id, not the opcode: readReq(12) logs command=
     * 0x000C but sends opcode 1536.
     */
    public boolean readReq(int command) {
        byte[] data = null;
        switch (command) {
            case 1:
                data = CommandContract.reqCmdInfo((byte) 0);
                break;
            case 5:
                // LE address
                data = CommandContract.buildPacket((short) 261);
                break;
            case 7:
                data = CommandContract.buildPacket((short) 515);
                break;
            case 8:
                data = CommandContract.buildPacket((short) 21);
                break;
            case 12:
                // OTA device info
                data = CommandContract.buildPacket((short) 1536);
                break;
            case 14:
                data = CommandContract.reqCmdInfo((byte) 1);
                break;
        }

        if (data != null) {
            ZLogger.v(String.format("command= 0x%04X", command));
            return sendCommand(data);
        } else {
            return false;
        }
    }

    /**
     * The tone code is narrowed to one byte, so only its low 8 bits are sent: 0x1FF would go out
     * as 0xFF.
     */
    public boolean sendATone(int tonecode) {
        return sendCommand(CommandContract.buildPacket((short) 8, new byte[]{(byte) tonecode}));
    }

    /**
     * Every outgoing packet in this class ends here. The transport getters recreate a cleared
     * layer, and an unknown connectType returns false.
     */
    public boolean sendCommand(byte[] data) {
        if (connectType == 2) {
            return getGattTransportLayer().sendCmd(data);
        } else if (connectType == 1) {
            return getSppTransportLayer().sendCmd(data);
        }
        return false;
    }

    /**
     * The app-side language is converted using the command-set version stored from the info reply,
     * so the result depends on that reply having been handled first.
     */
    public boolean setLanguage(byte language) {
        byte[] data = CommandContract.buildPacket((short) 22,
                BbproUtils.convertLocalLang2Server(getDeviceInfo().getCmdSetVersion(), language));
        return sendCommand(data);
    }

    /**
     * Only forwards the language to the TTS manager; the return value is always 0.
     */
    public int setTtsLanguage(byte language) {
        getTtsManager().setTtsLanguage(language);
        return 0;
    }

    /**
     * Works like readReq, but for action commands. Most ids send an MMI packet carrying one action
     * byte, id 3 sends command 11 with parameter 2, and unknown ids return false.
     */
    public boolean writeCmd(int command) {
        byte[] data = null;
        switch (command) {
            case 3:
                data = CommandContract.buildPacket((short) 11, (byte) 2);
                break;
            case 8:
                data = CommandContract.builderCmdMmiPacket((byte) 116);
                break;
            case 9:
                data = CommandContract.builderCmdMmiPacket((byte) 20);
                break;
            case 10:
                data = CommandContract.builderCmdMmiPacket((byte) 49);
                break;
            case 11:
                data = CommandContract.builderCmdMmiPacket((byte) 48);
                break;
            case 12:
                data = CommandContract.builderCmdMmiPacket((byte) -96);
                break;
            case 21:
                data = CommandContract.builderCmdMmiPacket((byte) 81);
                break;
            case 22:
                data = CommandContract.builderCmdMmiPacket((byte) 82);
                break;
            case 23:
                data = CommandContract.builderCmdMmiPacket((byte) 86);
                break;
            case 257:
                data = CommandContract.builderCmdMmiPacket((byte) 101);
                break;
        }
        if (data != null) {
            ZLogger.v(String.format("command= 0x%04X", command));
            return sendCommand(data);
        } else {
            return false;
        }
    }

    /**
     * Decodes an incoming event by opcode and updates DeviceInfo, raising a change bit for each
     * handled case. Opcodes not handled here go to BeeProManager, then to the legacy DSP handler,
     * and only then to the listener as a raw event.
     */
    public final void handleEvent(TransportLayerPacket packet) {
        int eventcode = packet.getOpcode();
        byte[] parameter = packet.getParameters();
        byte[] payload = packet.getPayload();
        switch (eventcode) {
            case 17:
                // Byte 0 picks the info type and byte 1 is a status. Packets shorter than two
                // bytes are dropped without any notification.
                if (parameter == null || parameter.length < 2) {
                    return;
                }
                switch (parameter[0]) {
                    case 0: {
                        int cmdVer = 0;
                        if (parameter[1] == 0 && parameter.length >= 4) {
                            // Reads a big-endian version from bytes 2 and 3: 0x01, 0x05 gives
                            // 0x0105. The final mask removes the sign extension of byte 2, so
                            // 0x80, 0x05 gives 0x8005 rather than a negative number. A non-zero
                            // status or a short packet stores version 0.
                            cmdVer = (parameter[2] << 8 | parameter[3] & 0xff) & 0xffff;
                        }
                        ZLogger.d(String.format("cmdVersion=0x%02X", cmdVer));
                        getDeviceInfo().setCmdSetVersion(cmdVer);
                        // The flow mechanism is read back from DeviceInfo after the version is
                        // stored, so the TTS manager follows the updated device info.
                        getTtsManager().setTtsFlowMechanism(getDeviceInfo().getTtsFlowMechanism());
                        notifyDeviceInfoChanged(15);
                    }
                    break;
                    case 1: {
                        // Needs status 0 and six capability bytes at offsets 2 to 7. Otherwise
                        // nothing is stored and no change is raised.
                        if (parameter[1] == 0 && parameter.length >= 8) {
                            byte[] socDetails = new byte[6];
                            System.arraycopy(parameter, 2, socDetails, 0, 6);
                            DspCapability dspCapability = new DspCapability(socDetails);
                            getDeviceInfo().setDspCapability(dspCapability);
                            notifyDeviceInfoChanged(17);
                        }
                    }
                    break;
                }
                break;
            case 14: {
                // Each of the three TTS events is only logged when TTS support is off in the
                // BeeProParams.
                if (BaseBeeProManager.getBeeProParams().isTtsSupported()) {
                    ZLogger.v(">> EVENT_REQ_TTS_ACTION");
                    getTtsManager().processTtsReqAction(parameter);
                } else {
                    ZLogger.v("not supported TTS module");
                }
            }
            break;
            case 5: {
                if (BaseBeeProManager.getBeeProParams().isTtsSupported()) {
                    ZLogger.v("EVENT_CALLER_ID");
                    getTtsManager().processCallerId(parameter);
                } else {
                    ZLogger.v("not supported TTS module");
                }
            }
            break;

            case 15: {
                if (BaseBeeProManager.getBeeProParams().isTtsSupported()) {
                    ZLogger.v(">> EVENT_RESUME_TTS");
                    // Resumes only when TtsProfile.Resume.parse returns true for the payload.
                    if (TtsProfile.Resume.parse(payload)) {
                        getTtsManager().resume();
                    }
                } else {
                    ZLogger.v("not supported TTS module");
                }
            }
            break;

            case 3104: {
                ZLogger.v(">> EVENT_ANC_QUERY");
                // Any non-empty parameter array is handed to AncGroup.builder as is.
                if (parameter == null || parameter.length <= 0) {
                    return;
                }

                AncGroup ancGroup = AncGroup.builder(parameter);
                getDeviceInfo().setAncGroup(ancGroup);
                notifyDeviceInfoChanged(48);
            }
            break;
            case 3105: {
                ZLogger.v(">> EVENT_ANC_SET_STATE");

                if (parameter == null || parameter.length <= 1) {
                    return;
                }

                // Byte 1 is the result. Only a zero result stores byte 0 as the new ANC status,
                // but change 49 is raised either way.
                if (parameter[1] == 0) {
                    getDeviceInfo().setAncStatus(parameter[0]);
                }
                notifyDeviceInfoChanged(49);
            }
            break;

            case 24: {
                if (BaseBeeProManager.getBeeProParams().isFunctionSupported()) {
                    ZLogger.v(">> EVENT_REPORT_CFG_SETTINGS");
                    // A payload the builder cannot parse yields null, and the event is dropped.
                    EventContract.ReportName eventName = EventContract.ReportName.builder(payload);
                    if (eventName == null) {
                        return;
                    }
                    byte type = eventName.type;
                    String deviceName = null;
                    if (eventName.name != null) {
                        // trim also strips trailing NUL bytes, because they are below the space
                        // character.
                        deviceName = new String(eventName.name, 0, eventName.name.length, StandardCharsets.UTF_8).trim();
                    }
                    ZLogger.v("type=" + type + "， name=" + deviceName);
                    // 0: LE name, 1: BR/EDR name
                    if (type == 0) {
                        getDeviceInfo().setLeName(deviceName);
                        notifyDeviceInfoChanged(3);
                    } else if (type == 1) {
                        getDeviceInfo().setBrEdrName(deviceName);
                        notifyDeviceInfoChanged(2);
                    }

                } else {
                    ZLogger.v("not supported function module");
                }
            }
            break;
            case 25: {
                ZLogger.v(">> EVENT_REPORT_STATUS");
                handleStatusReport(parameter);
            }
            break;

            case 23: {
                ZLogger.v(">> EVENT_REPORT_PROMPT_LANGUAGE");
                EventContract.ReportPromptLan eventSetLanguage = EventContract.ReportPromptLan.builder(payload);
                if (null != eventSetLanguage) {
                    ZLogger.v(eventSetLanguage.toString());

                    // The reported language is stored raw as the DSP language and also converted
                    // to the app's code using the current command-set version.
                    byte appLanguage = BbproUtils.convertServerLang2Local(getDeviceInfo().getCmdSetVersion(), eventSetLanguage.getCurrentLanuage());
                    getDeviceInfo().setDspCurrentLanguage(eventSetLanguage.getCurrentLanuage());
                    getDeviceInfo().setDspSupportedLanguage(eventSetLanguage.getSupportedLanguage());
                    getDeviceInfo().setAppCurrentLanguage(appLanguage);
                    notifyDeviceInfoChanged(1);
                }
            }
            break;

            case 260: {
                if (BaseBeeProManager.getBeeProParams().isLeAddrSupported()) {
                    ZLogger.v(">> EVENT_LE_ADDR");
                    // BluetoothHelper turns the parameter bytes into the address string that is
                    // stored.
                    getDeviceInfo().setLeAddr(BluetoothHelper.convertMac(parameter));
                    notifyDeviceInfoChanged(4);
                } else {
                    ZLogger.v("not supported ota module");
                }
            }
            break;
            case 1536: {
                if (BaseBeeProManager.getBeeProParams().isFunctionSupported()) {
                    ZLogger.v(">> EVENT_OTA_GET_DEVICE_INFO");
                    // Nothing is parsed from this event; it only raises change 37 for the
                    // listener.
                    notifyDeviceInfoChanged(37);
                } else {
                    ZLogger.v("not supported ota module");
                }
            }
            break;

            default: {
                // BeeProManager gets the first chance. A true result means it consumed the packet,
                // and nothing later sees it.
                if (BeeProManager.getInstance(context).processEventPacket(packet)) {
                    return;
                }

                if (handleLegacyEvent(packet)) {
                    return;
                }

                if (callback != null) {
                    callback.onEventReported(eventcode, parameter);
                } else {
                    ZLogger.d("no callback registed");
                }
            }
        }
    }

    public final boolean handleLegacyEvent(TransportLayerPacket packet) {
        // Legacy DSP events are decoded only when the EQ flow mechanism is 0. Otherwise this
        // returns false and the event falls through to the listener.
        if (getDeviceInfo().getEqFlowMechanism() == 0) {
            return handleDspReport(packet);
        }

        return false;
    }

    /**
     * Returns true for opcodes 513 and 515 even when the packet is too short or the feature is
     * unsupported, so those events never reach the listener. Any other opcode returns false.
     */
    public final boolean handleDspReport(TransportLayerPacket packet) {

        int eventcode = packet.getOpcode();
        byte[] parameter = packet.getParameters();
        byte[] payload = packet.getPayload();

        switch (eventcode) {
            case 513: {
                if (BaseBeeProManager.getBeeProParams().isDspStatusSupported()) {
                    if (parameter != null && parameter.length > 0) {
                        ZLogger.d(">> EVENT_DSP_STATUS");
                        // Only the first parameter byte is used, as the DSP status.
                        getDeviceInfo().setDspStatus(parameter[0]);
                        notifyDeviceInfoChanged(12);
                    }
                } else {
                    ZLogger.v("not supported function module");
                }
            }
            return true;
            case 515: {
                // At least 18 bytes are required, since bytes 0..17 are read; shorter packets
                // are silently consumed.
                if (parameter != null && parameter.length >= 18) {
                    if (BaseBeeProManager.getBeeProParams().isFunctionSupported()) {
                        ZLogger.d(">> EVENT_DSP_REPORT_PARAM");

                        // two single bytes, then four 32-bit little-endian values
                        int volume = parameter[0] & 0xFF;
                        int usableBandNum = parameter[1] & 0xFF;

                        // Example: bytes 2 to 5 of 0x01, 0x02, 0x03, 0x04 assemble to 0x04030201.
                        // The top byte is shifted without a mask, so a value whose byte 5 is 0x80
                        // or above is negative as a Java int.
                        int dropBandField = 0;
                        dropBandField |= (parameter[5] << 24);
                        dropBandField |= ((parameter[4] & 0xff) << 16);
                        dropBandField |= ((parameter[3] & 0xff) << 8);
                        dropBandField |= (parameter[2] & 0xff);
                        dropBandField &= 0xFFFFFFFF;

                        int reserved = 0;
                        reserved |= (parameter[9] << 24);
                        reserved |= ((parameter[8] & 0xff) << 16);
                        reserved |= ((parameter[7] & 0xff) << 8);
                        reserved |= (parameter[6] & 0xff);
                        reserved &= 0xFFFFFFFF;

                        int frequency0 = 0;
                        frequency0 |= (parameter[13] << 24);
                        frequency0 |= ((parameter[12] & 0xff) << 16);
                        frequency0 |= ((parameter[11] & 0xff) << 8);
                        frequency0 |= (parameter[10] & 0xff);
                        frequency0 &= 0xFFFFFFFF;

                        int frequency1 = 0;
                        frequency1 |= (parameter[17] << 24);
                        frequency1 |= ((parameter[16] & 0xff) << 16);
                        frequency1 |= ((parameter[15] & 0xff) << 8);
                        frequency1 |= (parameter[14] & 0xff);
                        frequency1 &= 0xFFFFFFFF;

                        DspParams dspParams = new DspParams(volume, usableBandNum, dropBandField, reserved, frequency0, frequency1);


                        getDeviceInfo().setDspParams(dspParams);
                        notifyDeviceInfoChanged(13);
                    } else {
                        ZLogger.v("not supported function module");
                    }
                }
            }
            return true;
            default:
                return false;
        }
    }

    /**
     * Operation Status Report
     */
    public final void handleStatusReport(byte[] parameter) {
        // Byte 0 is the status index, followed by up to two data bytes. Missing data bytes stay 0,
        // so a two-byte report gives statusData1 = 0. A null or empty array is ignored.
        if (null == parameter || parameter.length <= 0) {
            return;
        }

        byte statusIndex = parameter[0];
        byte statusData0 = 0x00;
        byte statusData1 = 0x00;
        if (parameter.length > 2) {
            statusData0 = parameter[1];
            statusData1 = parameter[2];
        } else if (parameter.length > 1) {
            statusData0 = parameter[1];
        }

        switch (statusIndex) {
            case 0: {
                getDeviceInfo().setRwsState(statusData0);
                notifyDeviceInfoChanged(5);
            }
            break;
            case 1: {
                getDeviceInfo().setRwsChannel(statusData0);
                notifyDeviceInfoChanged(6);
            }
            break;
            case 2: {
                // Battery levels are widened with & 0xFF, so a byte of 0xC8 becomes 200 rather
                // than -56.
                getDeviceInfo().setPrimaryBatStatus(statusData0 & 0xFF);
                getDeviceInfo().setSecondaryBatStatus(statusData1 & 0xFF);
                notifyDeviceInfoChanged(7);
            }
            break;
            case 3: {
                getDeviceInfo().setAudioPassthroughStatus(statusData0);
                notifyDeviceInfoChanged(8);
            }
            break;
            case 6: {
                getDeviceInfo().setGamingModeState(statusData0);
                notifyDeviceInfoChanged(9);
            }
            break;
            default: {
                // Unknown indexes go to BeeProManager. If it does not consume them they are only
                // logged and never passed to the listener.
                if (BeeProManager.getInstance(context).processStatusReport(statusIndex, parameter)) {
                    return;
                }

                ZLogger.v(String.format("ignore statusIndex=0x%02x", statusIndex));
            }
        }
    }

    /**
     * Applies device-specific handling for acks of known command ids, then usually forwards the
     * ack to the listener. For several ids, status 2 is read as unsupported and replaces the ack
     * with a device-info change.
     */
    public final void handleAck(AckPacket packet) {
        int toAckId = packet.getToAckId();
        byte status = packet.getStatus();

        switch (toAckId) {
            case 3105: {
                // Status 2 resets ANC to 0 and raises change 49 instead of forwarding the ack.
                if (status == 2) {
                    ZLogger.d("CMD_ANC_SET_STATE not supported");
                    getDeviceInfo().setAncStatus((byte) 0);
                    notifyDeviceInfoChanged(49);
                } else {
                    notifyAckReceived(toAckId, status);
                }
            }
            break;
            case 3104: {
                if (status == 2) {
                    ZLogger.d("CMD_ANC_QUERY not supported");
                    getDeviceInfo().setAncGroup(null);
                    notifyDeviceInfoChanged(48);
                } else {
                    notifyAckReceived(toAckId, status);
                }
            }
            break;
            case 261: {
                // Any non-zero status clears the LE address and raises change 4. A success is
                // neither stored nor forwarded.
                if (status != 0) {
                    ZLogger.d("CMD_GET_LE_ADDR not supported");
                    getDeviceInfo().setLeAddr(null);
                    notifyDeviceInfoChanged(4);
                }
            }
            break;
            case 1536: {
                ZLogger.v("ACK-CMD_OTA_GET_DEVICE_INFO");
                // Status 0 sets function bit 2 without a change notification. Status 1 or 2 clears
                // it and raises change 37, and any other status leaves it alone. The ack is
                // forwarded in every case.
                if (status != 2 && status != 1) {
                    if (status == 0) {
                        getDeviceInfo().setFunctionBitmaskEnabled(2, true);
                    }
                } else {
                    getDeviceInfo().setFunctionBitmaskEnabled(2, false);
                    notifyDeviceInfoChanged(37);
                }
                notifyAckReceived(toAckId, status);
            }
            break;

            case 23: {
                // Status 2 raises change 2 and stops without forwarding the ack.
                if (status == 2) {
                    ZLogger.d("CMD_GET_CFG_SETTINGS not supported");
                    notifyDeviceInfoChanged(2);
                    break;
                }
            }
            // otherwise handled like an info request ack
            case 12: {
                ZLogger.v("ACK-CMD_INFO_REQ");
                // For an unsupported info request, version 0 is stored and the TTS flow mechanism
                // refreshed, the same as handleEvent does for a failed info reply.
                if (status == 2) {
                    int cmdVer = 0;
                    ZLogger.w("CMD_INFO_REQ not supported, cmdVersion=" + cmdVer);
                    getDeviceInfo().setCmdSetVersion(cmdVer);
                    getTtsManager().setTtsFlowMechanism(getDeviceInfo().getTtsFlowMechanism());
                    notifyDeviceInfoChanged(15);
                }
                notifyAckReceived(toAckId, status);
            }
            break;
            case 11: {
                ZLogger.v("ACK-CMD_TTS");
                // The TTS manager state decides the route. In state 514, a failed ack ends the
                // session opening. States 515 and 516 pass the status to the manager, 257 forwards
                // it to the listener, and any other state drops it.
                if (getTtsManager().getState() == 514) {
                    if (status == 0) {
                        getTtsManager().receiveAck(status);
                    } else {
                        getTtsManager().openSessionFailed();
                    }
                } else if (getTtsManager().getState() == 514 ||
                        getTtsManager().getState() == 515 ||
                        getTtsManager().getState() == 516) {
                    getTtsManager().receiveAck(status);
                } else if (getTtsManager().getState() == 257) {
                    notifyAckReceived(toAckId, status);
                } else {
                    ZLogger.d(String.format("ignore ack when state：0x%04X", getTtsManager().getState()));
                }
            }
            break;
            default: {
                if (BeeProManager.getInstance(context).processAckPacket(packet)) {
                    return;
                }

                notifyAckReceived(toAckId, status);
            }
        }
    }

    /**
     * Called from transportCallback on disconnect. It only aborts TTS; the caller resets the
     * device info.
     */
    public final void closePassive() {
        ZLogger.v("closePassive");
        getTtsManager().abort();
    }

    /**
     * Acks are forwarded only when a listener is set; otherwise they are logged and lost.
     */
    public final void notifyAckReceived(int toAckId, byte status) {
        if (null != callback) {
            callback.onAckReceived(toAckId, status);
        } else {
            ZLogger.v("no callback registed");
        }
    }

    /**
     * TTS packets built by the manager are sent like any other command, over the transport chosen
     * by connectType, and the send result is ignored.
     */
    public TtsCallback ttsCallback = new TtsCallback() {
        @Override
        public void onPacketReady(byte[] packet) {
            sendCommand(packet);
        }
    };
}
