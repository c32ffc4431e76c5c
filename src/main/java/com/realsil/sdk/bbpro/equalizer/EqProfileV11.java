/*
 * Extends the V10 builders with frame type codes and adds a parameter-set payload whose length
 * field is two bytes wide.
 */
package com.realsil.sdk.bbpro.equalizer;

public class EqProfileV11 extends EqProfileV10 {
    public static final int FRAME_TYPE_SINGLE_FRAME = 0x00;
    public static final int FRAME_TYPE_START_FRAME = 0x01;
    public static final int FRAME_TYPE_CONTINUE_FRAME = 0x02;
    public static final int FRAME_TYPE_END_FRAME = 0x03;
    public static final int FRAME_TYPE_ABORT_FRAME = 0x04;

    /**
     * The layout is 03 02, the index, two zero bytes, a 16-bit little-endian length, then the
     * parameters. For example, 300 bytes gives length bytes 2C 01 and a 307-byte array.
     */
    public static byte[] setEqIndexParameterV11(byte eqIndex, byte[] buffers) {
        int param_len = 0;
        if (buffers != null) {
            param_len = buffers.length;
        }
        byte[] valueBuffer = new byte[3 + 1 + 1 + 2 + param_len];
        valueBuffer[0] = (byte) 0x03;
        valueBuffer[1] = (byte) 0x02;
        valueBuffer[2] = eqIndex;
        valueBuffer[3] = (byte) 0x00;
        valueBuffer[4] = (byte) 0x00;
        // parameter length, little-endian
        valueBuffer[5] = (byte) (param_len & 0xff);
        valueBuffer[6] = (byte) ((param_len >> 8) & 0xff);
        if (param_len > 0) {
            System.arraycopy(buffers, 0, valueBuffer, 7, param_len);
        }
        return valueBuffer;
    }

}
