/*
 * Builds the byte payloads for the audio EQ control commands. Each builder returns a new array
 * that starts with its command code in little-endian order; for example, CMD_AUDIO_EQ_INDEX_SET
 * 0x0205 becomes 05 02. Any arguments follow those two bytes. Each of the two query builders adds
 * a query type as the third byte.
 */
package com.realsil.sdk.bbpro.equalizer;

public class EqProfileV10 {
    // Audio Control Command
    public static final short CMD_AUDIO_EQ_QUERY = 0x0200;
    public static final byte QUERY_TYPE_EQ_STATE = 0x00;
    public static final byte QUERY_TYPE_EQ_ENTRY_NUMBER = 0x01;
    public static final short CMD_AUDIO_EQ_ENABLE = 0x0201;
    public static final short CMD_AUDIO_EQ_DISABLE = 0x0202;
    public static final short CMD_AUDIO_EQ_PARAM_SET = 0x0203;
    public static final short CMD_AUDIO_EQ_PARAM_GET = 0x0204;
    public static final short CMD_AUDIO_EQ_INDEX_SET = 0x0205;
    public static final short CMD_AUDIO_EQ_INDEX_GET = 0x0206;

    // Audio Control Event
    public static final short EVENT_AUDIO_EQ_QUERY = 0x0200;
    public static final short EVENT_AUDIO_EQ_PARAM_REPORT = 0x0201;
    public static final short EVENT_AUDIO_EQ_INDEX_REPORT = 0x0202;

    public static byte[] queryEqState() {
        byte[] valueBuffer = new byte[3];
        // QUERY_TYPE_EQ_STATE is 0x00, the same as the low byte of CMD_AUDIO_EQ_QUERY, so it
        // serves as the opcode here.
        valueBuffer[0] = QUERY_TYPE_EQ_STATE;
        valueBuffer[1] = (byte) 0x02;
        valueBuffer[2] = QUERY_TYPE_EQ_STATE;
        return valueBuffer;
    }

    public static byte[] queryEqEntryNumber() {
        byte[] valueBuffer = new byte[3];
        valueBuffer[0] = QUERY_TYPE_EQ_STATE;
        valueBuffer[1] = (byte) 0x02;
        // Only this third byte, the query type, differs from queryEqState.
        valueBuffer[2] = QUERY_TYPE_EQ_ENTRY_NUMBER;
        return valueBuffer;
    }

    public static byte[] setEqIndex(byte index) {
        byte[] valueBuffer = new byte[3];
        valueBuffer[0] = (byte) 0x05;
        valueBuffer[1] = (byte) 0x02;
        // The result is three bytes, 05 02 and then the index.
        valueBuffer[2] = index;
        return valueBuffer;
    }

    /**
     * This takes no arguments, so the two-byte command code is the whole payload.
     */
    public static byte[] getEqIndex() {
        byte[] valueBuffer = new byte[2];
        valueBuffer[0] = (byte) 0x06;
        valueBuffer[1] = (byte) 0x02;
        return valueBuffer;
    }

    public static byte[] enableEq() {
        byte[] valueBuffer = new byte[2];
        valueBuffer[0] = (byte) 0x01;
        valueBuffer[1] = (byte) 0x02;
        return valueBuffer;
    }

    public static byte[] disableEq() {
        byte[] valueBuffer = new byte[2];
        valueBuffer[0] = (byte) 0x02;
        valueBuffer[1] = (byte) 0x02;
        return valueBuffer;
    }

    /**
     * The layout is 03 02, the index, a one-byte length, then the parameters. Index comes before
     * length here, the reverse of the order in the V00 builder. A null buffers gives a 4-byte
     * result with length 0.
     */
    public static byte[] setEqIndexParameter(byte eqIndex, byte[] buffers) {
        int paramLen = 0;
        if (buffers != null) {
            paramLen = buffers.length;
        }
        byte[] valueBuffer = new byte[3 + 1 + paramLen];
        valueBuffer[0] = (byte) 0x03;
        valueBuffer[1] = (byte) 0x02;
        valueBuffer[2] = eqIndex;
        valueBuffer[3] = (byte) paramLen;
        if (paramLen > 0) {
            System.arraycopy(buffers, 0, valueBuffer, 4, paramLen);
        }
        return valueBuffer;
    }

    /**
     * The result is 04 02 followed by the index whose parameters are requested.
     */
    public static byte[] getEqIndexParameter(byte eqIndex) {
        byte[] valueBuffer = new byte[3];
        valueBuffer[0] = (byte) 0x04;
        valueBuffer[1] = (byte) 0x02;
        valueBuffer[2] = eqIndex;
        return valueBuffer;
    }
}
