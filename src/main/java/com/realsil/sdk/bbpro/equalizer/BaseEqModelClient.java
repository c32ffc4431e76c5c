/*
 * Routes acknowledgements and events from the device to every registered EqModelCallback, picking
 * a handler by command group (cid) and then by opcode. State derived from these messages is kept
 * here: whether the index feature is supported, the last reported enabled state, and
 * pendingPayload, which accumulates fragmented equalizer reports across successive events until
 * the end fragment arrives. Each handler returns true when it recognised the opcode and false
 * otherwise, so the caller can tell whether the message was consumed.
 */
package com.realsil.sdk.bbpro.equalizer;

import com.realsil.sdk.bbpro.core.transportlayer.AckPacket;
import com.realsil.sdk.bbpro.core.transportlayer.TransportLayerPacket;
import com.realsil.sdk.bbpro.internal.ModelClient;
import com.realsil.sdk.bbpro.model.EqIndex;
import com.realsil.sdk.core.logger.ZLogger;

import java.util.Locale;

public class BaseEqModelClient extends ModelClient<EqModelCallback> {

    /*if eq index feature supported*/
    public byte indexFeatureSupported = 0;
    /**
     * Payload of the fragments received so far; set to null by a full report, by an end fragment,
     * or by a fragment that fails to parse.
     */
    public byte[] pendingPayload;
    /**
     * Last value from an EQ query event of type 0; only 1 counts as enabled in isEqEnabled, and
     * any other value reads as disabled.
     */
    public byte eqEnabledState = 0;

    public boolean isEqEnabled() {
        return eqEnabledState == 1;
    }

    public boolean isEqIndexFeatureSupported() {
        return indexFeatureSupported == 1;
    }

    /**
     * cid 0 goes to handleSetGetEqAck, while cids 1 and 2 share handleQueryEqAck; any other cid
     * returns false. The same opcode, e.g. 516, triggers different callbacks in the two groups, so
     * the cid must match the command that was sent.
     */
    public boolean processAckPacket(int cid, AckPacket ackParams) {
        switch (cid) {
            case 0:
                return handleSetGetEqAck(ackParams);
            case 1:
            case 2:
                return handleQueryEqAck(ackParams);
        }

        return false;
    }

    /**
     * Same split as for acks: cid 0 events go to handleEventPacket, cids 1 and 2 go to
     * handleEqEvent, and other cids are reported as unhandled.
     */
    public boolean processEventPacket(int cid, TransportLayerPacket packet) {
        if ((cid == 0)) {
            return handleEventPacket(packet);
        } else if ((cid == 1)
                || (cid == 2)) {
            return handleEqEvent(packet);
        }
        return false;
    }

    @Override
    public int getVendorCmd() {
        return 0;
    }

    @Override
    public int getVendorEvent() {
        return 0;
    }

    /**
     * Maps the acknowledged command id to one callback. Opcodes 512 to 514 are forwarded whatever
     * the status. Opcodes 515 to 518 are forwarded only on status 0, so a failed ack for them is
     * still consumed (returns true) without notifying anyone.
     */
    public final boolean handleQueryEqAck(AckPacket ackParams) {
        int opcode = ackParams.getToAckId();
        byte status = ackParams.getStatus();
        switch (opcode) {
            case 513:
                ZLogger.v(String.format("onEnableAudioEqResponse: 0x%02X", status));
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    for (EqModelCallback item : mCallbacks) {
                        item.onEnableAudioEqResponse(status);
                    }
                } else {
                    ZLogger.v("no callback registed");
                }
                break;
            case 514:
                ZLogger.v(String.format("onDisableAudioEqResponse: 0x%02X", status));
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    for (EqModelCallback item : mCallbacks) {
                        item.onDisableAudioEqResponse(status);
                    }
                } else {
                    ZLogger.v("no callback registed");
                }
                break;
            case 515:
                // Success-only: a non-zero status falls through to break with no callback and no
                // log.
                if (status == 0) {
                    ZLogger.v(String.format("onSetAudioEqIndexParamsResponse: 0x%02X", status));
                    if (mCallbacks != null && mCallbacks.size() > 0) {
                        for (EqModelCallback item : mCallbacks) {
                            item.onSetAudioEqIndexParamsResponse(status);
                        }
                    } else {
                        ZLogger.v("no callback registed");
                    }
                }
                break;
            case 516:
                if (status == 0) {
                    ZLogger.v(String.format("onGetAudioEqIndexParamsResponse: 0x%02X", status));
                    if (mCallbacks != null && mCallbacks.size() > 0) {
                        for (EqModelCallback item : mCallbacks) {
                            item.onGetAudioEqIndexParamsResponse(status);
                        }
                    } else {
                        ZLogger.v("no callback registed");
                    }
                }
                break;
            case 517:
                if (status == 0) {
                    ZLogger.v(String.format("onSetAudioEqIndexResponse: 0x%02X", status));
                    if (mCallbacks != null && mCallbacks.size() > 0) {
                        for (EqModelCallback item : mCallbacks) {
                            item.onSetAudioEqIndexResponse(status);
                        }
                    } else {
                        ZLogger.v("no callback registed");
                    }
                }
                break;
            case 518:
                if (status == 0) {
                    ZLogger.v(String.format("onGetAudioEqIndexResponse: 0x%02X", status));
                    if (mCallbacks != null && mCallbacks.size() > 0) {
                        for (EqModelCallback item : mCallbacks) {
                            item.onGetAudioEqIndexResponse(status);
                        }
                    } else {
                        ZLogger.v("no callback registed");
                    }
                }
                break;
            case 512:
                ZLogger.v(String.format("onQueryAudioEqResponse: 0x%02X", status));
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    for (EqModelCallback item : mCallbacks) {
                        item.onQueryAudioEqResponse(status);
                    }
                } else {
                    ZLogger.v("no callback registed");
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Ack dispatch for cid 0. Here 516 to 518 mean set, clear and get EQ rather than the index
     * operations they mean in handleQueryEqAck. Every recognised opcode notifies listeners
     * whatever the status.
     */
    public final boolean handleSetGetEqAck(AckPacket ackParams) {
        int opcode = ackParams.getToAckId();
        byte status = ackParams.getStatus();
        switch (opcode) {
            // Status 0 marks the index feature supported and 1 or 2 mark it unsupported; any other
            // status leaves the flag as it was. Listeners are notified in every case.
            case 519:
                ZLogger.v(String.format("onGetAudioEqIndexResponse: 0x%02X", status));
                if ((status == 2)
                        || (status == 1)) {
                    indexFeatureSupported = 0;
                } else if (status == 0) {
                    indexFeatureSupported = 1;
                }
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    for (EqModelCallback item : mCallbacks) {
                        item.onGetAudioEqIndexResponse(status);
                    }
                } else {
                    ZLogger.v("no callback registed");
                }
                break;
            case 520:
                ZLogger.v(String.format("onSetAudioEqIndexResponse: 0x%02X", status));
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    for (EqModelCallback item : mCallbacks) {
                        item.onSetAudioEqIndexResponse(status);
                    }
                } else {
                    ZLogger.v("no callback registed");
                }
                break;
            case 516:
                ZLogger.v(String.format("onSetAudioEqResponse: 0x%02X", status));
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    for (EqModelCallback item : mCallbacks) {
                        item.onSetAudioEqResponse(status);
                    }
                } else {
                    ZLogger.v("no callback registed");
                }
                break;
            case 518:
                ZLogger.v(String.format("onClearAudioEqResponse: 0x%02X", status));
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    for (EqModelCallback item : mCallbacks) {
                        item.onClearAudioEqResponse(status);
                    }
                } else {
                    ZLogger.v("no callback registed");
                }
                break;
            case 517:
                ZLogger.v(String.format("onGetAudioEqResponse: 0x%02X", status));
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    for (EqModelCallback item : mCallbacks) {
                        item.onGetAudioEqResponse(status);
                    }
                } else {
                    ZLogger.v("no callback registed");
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Handles cid 0 events: 516 feeds the raw parameters into fragment reassembly, and 517 parses
     * the packet payload as an AudioEqSettingIndex. Both cases return true even when parsing fails
     * and nothing is reported.
     */
    public final boolean handleEventPacket(TransportLayerPacket packet) {
        int eventId = packet.getOpcode();
        byte[] eventParams = packet.getParameters();
        byte[] eventPayload = packet.getPayload();
        switch (eventId) {
            case 516: {
                ZLogger.v(">> EVENT_DSP_REPORT_AUDIO_EQ");
                reassembleEqPayload(eventParams);
            }
            break;
            case 517: {
                ZLogger.v(">> EVENT_DSP_REPORT_AUDIO_SETTING_EQ_IDX");
                // A null result from a short or invalid payload skips the report silently.
                AudioEqSettingIndex eqIndex = AudioEqSettingIndex.builder(eventPayload);
                if (eqIndex != null) {
                    ZLogger.v(eqIndex.toString());
                    if (mCallbacks != null && mCallbacks.size() > 0) {
                        for (EqModelCallback item : mCallbacks) {
                            item.onAudioEqIndexReport(eqIndex.currentIndex, eqIndex.supportedIndex);
                        }
                    } else {
                        ZLogger.v("no callback registed");
                    }
                }
            }
            break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Hands the sample-rate byte and the equalizer bytes to every listener; with none registered
     * the report is only logged and then lost.
     */
    public final void notifyDspAudioEq(byte rate, byte[] peq){
        if (mCallbacks != null && mCallbacks.size() > 0) {
            for (EqModelCallback item : mCallbacks) {
                item.onDspAudioEqReport(rate, peq);
            }
        } else {
            ZLogger.v("no callback registed");
        }
    }

    /**
     * Rebuilds a report split over several events. Example: START with 5 payload bytes sets
     * pending to 5 bytes, CONTINUE with 4 grows it to 9, and END with 3 delivers 12 bytes with the
     * END packet's sample rate, then clears pending. A CONTINUE or END with no prior START starts
     * from its own bytes, since wrapper(null) returns just this fragment. A flag outside the four
     * known values leaves pending untouched.
     */
    public final void reassembleEqPayload(byte[] raw) {
        AudioEqPacket audioEqPacket = AudioEqPacket.builder(raw);
        // An unparseable fragment also discards any partial report, so later CONTINUE or END
        // fragments cannot join bytes across the gap.
        if (audioEqPacket == null) {
            pendingPayload = null;
            return;
        }
        byte flag = audioEqPacket.getFlag();
        switch (flag) {
            case AudioEqPacket.FLAG_FULL:
                // A full report clears any unfinished sequence before it is delivered.
                pendingPayload = null;
                notifyDspAudioEq(audioEqPacket.getEqSampleRate(), audioEqPacket.getPayload());
                break;
            case AudioEqPacket.FLAG_START:
                // START replaces, rather than extends, whatever an unfinished earlier sequence
                // left behind.
                pendingPayload = audioEqPacket.getPayload();
                break;
            case AudioEqPacket.FLAG_CONTINUE:
                pendingPayload = audioEqPacket.wrapper(pendingPayload);
                break;
            case AudioEqPacket.FLAG_END:

                // END must append before notifying and clear only afterwards, otherwise the
                // accumulated bytes would be lost.
                byte[] payload = audioEqPacket.wrapper(pendingPayload);
                notifyDspAudioEq(audioEqPacket.getEqSampleRate(), payload);
                pendingPayload = null;
                break;
        }
    }

    /**
     * Handles cid 1 and 2 events. For 512, the parameters are [queryType, queryValue]: type 0
     * stores and reports the enabled state, and type 1 reports the entry count. 513 reports parsed
     * index parameters, and 514 reports the entry index from the first parameter byte. For 512 and
     * 514, parameters that are too short are ignored, yet the event still counts as handled.
     */
    public final boolean handleEqEvent(TransportLayerPacket packet) {
        byte[] eventPayload = packet.getPayload();
        int eventId = packet.getOpcode();
        byte[] eventParams = packet.getParameters();
        switch (eventId) {
            case 512:
                ZLogger.d(">> EVENT_AUDIO_EQ_QUERY");
                if ((eventParams != null) && (eventParams.length >= 2)) {
                    byte queryType = eventParams[0];
                    byte queryValue = eventParams[1];
                    if (queryType == 0) {
                        eqEnabledState = queryValue;
                        if (mCallbacks != null && mCallbacks.size() > 0) {
                            for (EqModelCallback item : mCallbacks) {
                                item.onAudioEqStateReport(eqEnabledState);
                            }
                        } else {
                            ZLogger.v("no callback registed");
                        }
                    } else if (queryType == 1) {
                        if (mCallbacks != null && mCallbacks.size() > 0) {
                            for (EqModelCallback item : mCallbacks) {
                                item.onAudioEqEntryNumberReport(queryValue);
                            }
                        } else {
                            ZLogger.v("no callback registed");
                        }
                    } else {
                        ZLogger.v(String.format(Locale.US,
                                "Unknown query type: 0x%02X", queryType));
                    }
                }
                break;
            case 513:
                ZLogger.v(">> EVENT_AUDIO_EQ_PARAM_REPORT");
                EqIndex eqIndex;
                // The parser version follows the device's EQ flow mechanism: value 2 selects
                // parseV11, and any other value selects parseV10.
                if (deviceManager.getDeviceInfo().getEqFlowMechanism() == 2) {
                    eqIndex = EqIndex.parseV11(eventParams);
                } else {
                    eqIndex = EqIndex.parseV10(eventParams);
                }
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    for (EqModelCallback item : mCallbacks) {
                        item.onAudioEqIndexParamsReport(eqIndex);
                    }
                } else {
                    ZLogger.v("no callback registed");
                }
                break;
            case 514:
                if ((eventParams != null) && (eventParams.length >= 1)) {
                    if (mCallbacks != null && mCallbacks.size() > 0) {
                        for (EqModelCallback item : mCallbacks) {
                            item.onAudioEqEntryIndexReport(eventParams[0]);
                        }
                    } else {
                        ZLogger.v("no callback registed");
                    }
                }
                break;
            default:
                return false;
        }
        return true;
    }
}
