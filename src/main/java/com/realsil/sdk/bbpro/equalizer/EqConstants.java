/*
 * Byte codes for audio sample rates, numbered 0x00 for 8 kHz up to 0x06 for 96 kHz in ascending
 * order of rate.
 */
package com.realsil.sdk.bbpro.equalizer;

public class EqConstants {

    public interface SampleRate {

        /*8kHz*/
        byte SR_8K = 0x00;
        /*16kHz*/
        byte SR_16K = 0x01;
        /*32kHz*/
        byte SR_32K = 0x02;
        /*44.1kHz*/
        byte SR_44P1K = 0x03;
        /*48kHz*/
        byte SR_48K = 0x04;
        /*88.2kHz*/
        byte SR_88P2K = 0x05;
        /*96kHz*/
        byte SR_96K = 0x06;
    }

}
