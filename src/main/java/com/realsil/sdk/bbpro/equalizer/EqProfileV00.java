/*
 * Defines command and event codes for the base EQ protocol and builds the payload for setting an
 * audio EQ. The EQ_INDEX flags each set a different single bit, from 0x0001 up to 0x0400.
 * builderDspSetAudioEQPacket puts a fixed four-byte header before the caller's parameter bytes and
 * returns a new array.
 */
package com.realsil.sdk.bbpro.equalizer;

public class EqProfileV00 {
    // Audio Command
    public static final short CMD_DSP_GET_PARAM = 0x0203;
    public static final short CMD_DSP_SET_AUDIO_EQ = 0x0204;
    public static final short CMD_DSP_GET_AUDIO_EQ = 0x0205;
    public static final short CMD_DSP_CLEAR_AUDIO_EQ = 0x0206;
    public static final short CMD_DSP_GET_AUDIO_EQ_SETTING_IDX = 0x0207;
    public static final short CMD_DSP_SET_AUDIO_EQ_SETTING_IDX = 0x0208;

    // Audio Event
    public static final int EVENT_DSP_STATUS = 0x0201;
    public static final int EVENT_DSP_REPORT_PARAM = 0x0203;
    public static final int EVENT_DSP_REPORT_AUDIO_EQ = 0x0204;
    public static final int EVENT_DSP_REPORT_AUDIO_SETTING_EQ_IDX = 0x0205;

    public static final byte DSP_STATUS_ACTION_A2DP_DECODE = 0x04;

    public interface EQ_INDEX {
        static final short EQ_OFF = 0x0001;
        static final short CUSTOMER_EQ_1 = 0x0002;
        static final short CUSTOMER_EQ_2 = 0x0004;
        static final short CUSTOMER_EQ_3 = 0x0008;
        static final short BUILD_IN_EQ_1 = 0x0010;
        static final short BUILD_IN_EQ_2 = 0x0020;
        static final short BUILD_IN_EQ_3 = 0x0040;
        static final short BUILD_IN_EQ_4 = 0x0080;
        static final short BUILD_IN_EQ_5 = 0x0100;
        static final short REALTIME_EQ = 0x0200;
        static final short REALTIME_EQ_2 = 0x0400;
    }

    /**
     * The layout is the A2DP decode action byte, a fixed 0x02, the parameter length and the index,
     * then the parameters. A null buffers counts as empty, which gives a 4-byte result.
     */
    public static byte[] builderDspSetAudioEQPacket(byte index, byte[] buffers) {
        int paramLen = 0;
        if (buffers != null) {
            paramLen = buffers.length;
        }
        byte[] valueBuffer = new byte[3 + 1 + paramLen];
        valueBuffer[0] = DSP_STATUS_ACTION_A2DP_DECODE;
        valueBuffer[1] = (byte) 0x02;
        valueBuffer[2] = (byte) paramLen;
        // Example: index 2 with 5 parameter bytes yields 9 bytes, 04 02 05 02, then the five
        // copied bytes.
        valueBuffer[3] = index;
        if (paramLen > 0) {
            System.arraycopy(buffers, 0, valueBuffer, 4, paramLen);
        }
        return valueBuffer;
    }
}
