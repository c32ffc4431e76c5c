/*
 * Builds command packets for a set of vendor operations, hands them to the inherited
 * sendVendorData, and routes the device's acknowledgements and events to each registered
 * VendorModelCallback by opcode. A single process-wide instance is kept in a static field, and
 * initialize must run before getInstance returns anything but null. The outgoing opcodes 0x0002,
 * 0x0003 and 0x0B10 reappear as ACK ids in processAckPacket, so a request and its response share
 * one number. Both process methods return false for codes they do not list.
 */
package com.realsil.sdk.bbpro.vendor;

import android.content.Context;

import com.realsil.sdk.bbpro.core.BeeError;
import com.realsil.sdk.bbpro.core.protocol.CommandContract;
import com.realsil.sdk.bbpro.core.transportlayer.AckPacket;
import com.realsil.sdk.bbpro.core.transportlayer.TransportLayerPacket;
import com.realsil.sdk.bbpro.internal.ModelClient;
import com.realsil.sdk.core.logger.ZLogger;

import java.util.List;

/**
 * 用于扩展业务命令处理。
 */
public class VendorModelClient extends ModelClient<VendorModelCallback> {
    /**
     * Volatile so that the double-checked locking in initialize lets other threads see a fully
     * constructed instance.
     */
    public static volatile VendorModelClient sharedInstance;

    @Override
    public int getVendorCmd() {
        return 0;
    }

    @Override
    public int getVendorEvent() {
        return 0;
    }

    public VendorModelClient(Context context) {
        mContext = context;
    }

    /**
     * When initialize has not run, this only logs a warning and still returns null, so callers
     * must check the result.
     */
    public static VendorModelClient getInstance() {
        if (null == sharedInstance) {
            ZLogger.w("please call setup(Context, BeeProManager) first");
        }
        return sharedInstance;
    }

    public static void initialize(Context context) {
        // The unsynchronized test skips the lock once an instance exists, and the inner test stops
        // two racing threads from each creating one. Later calls with a different Context change
        // nothing.
        if (null == sharedInstance) {
            synchronized (VendorModelClient.class) {
                if (null == sharedInstance) {
                    // The application context is stored so that the long-lived singleton holds no
                    // reference to a shorter-lived component's context.
                    sharedInstance = new VendorModelClient(context.getApplicationContext());
                }
            }
        }
    }

    //--------------------------------------------------ACK write packet--------------------------------------------------

    /**
     * CREATE_CONNECTION_COMMAND
     */
    public BeeError createConnection(byte session, byte pageScanMode, byte[] bdAddr) {
        // Layout: byte 0 is the session, byte 1 the page scan mode, bytes 2-7 the six-byte
        // address. For example, session 1, mode 0 and address AA BB CC DD EE FF give 01 00 AA BB
        // CC DD EE FF.
        byte[] parameters = new byte[8];
        parameters[0] = (byte) (session & 0xFF);
        parameters[1] = (byte) (pageScanMode & 0xFF);

        // An address that is null or not exactly six bytes is skipped, so bytes 2-7 stay zero and
        // the command is still sent.
        if (null != bdAddr && bdAddr.length == 6) {
            System.arraycopy(bdAddr, 0, parameters, 2, 6);
        }

        return sendVendorData(CommandContract.buildPacket((short) 0x0002, parameters));
    }

    /**
     * DISCONNECT_COMMAND
     */
    public BeeError disconnect(byte[] bdAddr, byte reason) {
        // Seven bytes: the address fills 0-5 and the reason fills 6, with the same zero-filling
        // when the address is null or the wrong length.
        byte[] parameters = new byte[7];
        if (null != bdAddr && bdAddr.length == 6) {
            System.arraycopy(bdAddr, 0, parameters, 0, 6);
        }

        parameters[6] = (byte) (reason & 0xFF);

        return sendVendorData(CommandContract.buildPacket((short) 0x0003, parameters));
    }

    /**
     * PKT_CMD_SOUND_PRESS_CALIBRATION
     */
    public BeeError playRingtoneDuringSoundPressCalibration() {
        // Sent with no parameters. Its ACK comes back through onPlayRingtongResponse, and event
        // 0x0B10 later delivers onPlayRingtongResult.
        return sendVendorData(CommandContract.buildPacket((short) 0x0B10));
    }

    /**
     * 游戏模式切换
     */
    public BeeError toggleGamingMode() {
        // Sent as an MMI packet with action byte 0x80, not as a plain opcode. processAckPacket has
        // no case for its ACK, so no callback fires for it here.
        return sendVendorData(CommandContract.builderCmdMmiPacket((byte) 0x80));
    }

    /**
     * 查询游戏模式状态
     */
    public BeeError getGamingModeState() {

        // Opcode 0x0018 with the single parameter byte 0x06. Its ACK is likewise not handled by
        // this class.
        return sendVendorData(CommandContract.buildPacket((short) 0x0018, (byte) 0x06));
    }


    /**
     * 处理ACK
     */
    @Override
    public boolean processAckPacket(AckPacket ackPacket) {
        // Starts true and is cleared only in the default branch, so only the three listed ACK ids
        // count as handled.
        boolean isHandled = true;
        int toAckId = ackPacket.getToAckId();
        byte state = ackPacket.getStatus();
        switch (toAckId) {
            case 0x0002: {
                ZLogger.v(String.format("onCreateConnectionResponse: 0x%02X", state));

                // Reads the inherited callback list into a local, and every callback receives the
                // raw status byte.
                List<VendorModelCallback> mCallbacks = this.mCallbacks;
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    for (VendorModelCallback callback : mCallbacks) {
                        callback.onCreateConnectionResponse(state);
                    }
                } else {
                    ZLogger.v("no callback registed");
                }
            }
            break;
            case 0x0003: {
                ZLogger.v(String.format("onDisconnectResponse: 0x%02X", state));

                List<VendorModelCallback> mCallbacks = this.mCallbacks;
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    for (VendorModelCallback callback : mCallbacks) {
                        callback.onDisconnectResponse(state);
                    }
                } else {
                    ZLogger.v("no callback registed");
                }
            }
            break;
            case 0x0B10: {
                ZLogger.v(String.format("onPlayRingtongResponse: 0x%02X", state));

                List<VendorModelCallback> mCallbacks = this.mCallbacks;
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    for (VendorModelCallback callback : mCallbacks) {
                        callback.onPlayRingtongResponse(state);
                    }
                } else {
                    ZLogger.v("no callback registed");
                }
            }
            break;
            default:
                isHandled = false;
        }
        return isHandled;
    }


    /**
     * 处理设备上报的事件
     */
    @Override
    public boolean processEventPacket(TransportLayerPacket transportLayerPacket) {
        boolean isHandled = true;
        int eventCode = transportLayerPacket.getOpcode();
        byte[] parameters = transportLayerPacket.getParameters();
        transportLayerPacket.getPayload();
        switch (eventCode) {
            case 0x0003: {
                ZLogger.v(">> EVENT_BT_CONNECT_STATUS");

                // Shorter events reach no callback but are still reported as handled, because
                // isHandled stays true.
                if (null != parameters && parameters.length >= 7) {
                    byte status = parameters[0];
                    byte[] bdAddr = new byte[6];
                    // Byte 0 is the status, and bytes 1-6 are copied into a new array for the
                    // callbacks. For example, 00 11 22 33 44 55 66 gives status 0 and address 11
                    // 22 33 44 55 66.
                    System.arraycopy(parameters, 1, bdAddr, 0, 6);

                    List<VendorModelCallback> mCallbacks = this.mCallbacks;
                    if (mCallbacks != null && mCallbacks.size() > 0) {
                        for (VendorModelCallback callback : mCallbacks) {
                            callback.onProfileConnected(status, bdAddr);
                        }
                    } else {
                        ZLogger.v("no callback registed");
                    }
                }
            }
            break;
            case 0x0004: {
                ZLogger.v(">> EVENT_BT_DISCONNECT_STATUS");

                // Uses the same seven-byte layout as the connect event, delivered through
                // onProfileDisconnected.
                if (null != parameters && parameters.length >= 7) {
                    byte status = parameters[0];
                    byte[] bdAddr = new byte[6];
                    System.arraycopy(parameters, 1, bdAddr, 0, 6);

                    List<VendorModelCallback> mCallbacks = this.mCallbacks;
                    if (mCallbacks != null && mCallbacks.size() > 0) {
                        for (VendorModelCallback callback : mCallbacks) {
                            callback.onProfileDisconnected(status, bdAddr);
                        }
                    } else {
                        ZLogger.v("no callback registed");
                    }
                }
            }
            break;
            case 0x0B10: {
                ZLogger.v(">> EVENT_SOUND_PRESS_CALIBRATION");

                // Reads only the first byte as the result status and ignores any further bytes.
                if (null != parameters && parameters.length >= 1) {
                    byte status = parameters[0];
                    List<VendorModelCallback> mCallbacks = this.mCallbacks;
                    if (mCallbacks != null && mCallbacks.size() > 0) {
                        for (VendorModelCallback callback : mCallbacks) {
                            callback.onPlayRingtongResult(status);
                        }
                    } else {
                        ZLogger.v("no callback registed");
                    }
                }
            }
            break;
            default:
                isHandled = false;
        }
        return isHandled;
    }


}
