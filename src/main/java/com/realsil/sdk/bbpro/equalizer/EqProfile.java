/*
 * Holds shared EQ constants: flow mechanism version numbers and the one-byte codes that identify
 * each EQ sample rate.
 */
package com.realsil.sdk.bbpro.equalizer;

public class EqProfile {
    // EQ flow mechanism versions
    public static final int FLOW_MECHANISM_BASE = 0x0000;
    public static final int FLOW_MECHANISM_V1 = 0x0001;
    public static final int FLOW_MECHANISM_V2 = 0x0002;

    // EQ sample rate codes
    public static final byte EQ_SAMPLE_RATE_96K = 0x06;
    public static final byte EQ_SAMPLE_RATE_48K = 0x04;
    public static final byte EQ_SAMPLE_RATE_441K = 0x03;
}
