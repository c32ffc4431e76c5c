/*
 * Parses one fragment of an equalizer report laid out as a length byte, a sample-rate byte and a
 * fragment flag, followed by payload bytes. builder returns the parsed packet or null. wrapper
 * lets a caller append this fragment's payload to bytes gathered from earlier fragments, so a
 * split report can be rebuilt in arrival order.
 */
package com.realsil.sdk.bbpro.equalizer;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.protocol.BasePacket;
import com.realsil.sdk.core.utility.DataConverter;

public class AudioEqPacket extends BasePacket {

    public int eqLen;
    public byte eqSampleRate;

    public byte flag;

    /**
     * FLAG_FULL marks a report carried whole in one packet; START, CONTINUE and END mark the
     * first, middle and last fragments of a split report.
     */
    public static final byte FLAG_FULL = (byte) 0xFF;
    public static final byte FLAG_START = 0x01;
    public static final byte FLAG_CONTINUE = 0x02;
    public static final byte FLAG_END = 0x03;

    public int payloadLen;
    public byte[] payload;

    public static AudioEqPacket builder(byte[] raw) {
        AudioEqPacket packet = new AudioEqPacket();
        if (packet.parse(raw)) {
            return packet;
        } else {
            return null;
        }
    }

    public int getEqLen() {
        return eqLen;
    }

    public byte getEqSampleRate() {
        return eqSampleRate;
    }

    public byte getFlag() {
        return flag;
    }

    public byte[] getPayload() {
        return payload;
    }

    @Override
    public boolean parse(byte[] raw) {
        // At least four bytes are required (three header bytes plus one payload byte), so a
        // header-only fragment is rejected and builder returns null.
        if ((raw == null) || (raw.length <= 3)) {
            ZLogger.w("invalid AudioEq:" + DataConverter.bytes2HexWithSeparate(raw));
            return false;
        }

        int position = 0;
        // Masked so the length reads unsigned, e.g. 0xC8 gives 200; the payload size comes from
        // the remaining bytes instead.
        this.eqLen = raw[position++] & 0xFF;
        this.eqSampleRate = raw[position++];
        this.flag = raw[position++];

        payloadLen = raw.length - position;
        payload = new byte[payloadLen];
        System.arraycopy(raw, position, payload, 0, payloadLen);

        return true;
    }

    /**
     * Returns lastPayload followed by this payload, e.g. 10 earlier bytes plus 6 here give 16;
     * with null it returns this packet's own array rather than a copy.
     */
    public byte[] wrapper(byte[] lastPayload) {
        if (lastPayload == null) return this.payload;

        int lastPayloadLen = lastPayload.length;
        byte[] newPayload = new byte[payloadLen + lastPayloadLen];

        //copy lastPayload
        System.arraycopy(lastPayload, 0, newPayload, 0, lastPayloadLen);
        //copy payload
        System.arraycopy(this.payload, 0, newPayload, lastPayloadLen, payloadLen);

        return newPayload;
    }

}
