/*
 * Event packet holding the device's current and supported equalizer index, each read as a
 * little-endian 16-bit value from the start of the event parameters that EventPacket.parse fills
 * in.
 */
package com.realsil.sdk.bbpro.equalizer;

import com.realsil.sdk.bbpro.core.transportlayer.EventPacket;

public class AudioEqSettingIndex extends EventPacket {

    public short currentIndex;
    public short supportedIndex;

    public static AudioEqSettingIndex builder(byte[] raw) {
        AudioEqSettingIndex packet = new AudioEqSettingIndex();
        if (packet.parse(raw)) {
            return packet;
        } else {
            return null;
        }
    }

    @Override
    public boolean parse(byte[] raw) {
        if (!super.parse(raw))
            return false;

        if (paramsLen > 1) {
            // Little-endian: parameter bytes 0x03, 0x00 give 3; each field stays 0 when too few
            // parameter bytes (under two, or under four) are present.
            currentIndex = (short) (((mEventParams[1] << 8) & 0xFF00) | (mEventParams[0] & 0xFF));
        }

        if (paramsLen > 3) {
            supportedIndex = (short) (((mEventParams[3] << 8) & 0xFF00) | (mEventParams[2] & 0xFF));
        }
        return true;
    }

    @Override
    public String toString() {
        return "" + String.format("currentIndex=0x%04X, supportedIndex=0x%04X ",
                currentIndex, supportedIndex);
    }

}
