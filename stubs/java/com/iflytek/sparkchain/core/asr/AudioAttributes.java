// Stand-in for the iFlytek SparkChain SDK (not served): the audio format of a dictation (16 kHz
// 16-bit mono PCM).
package com.iflytek.sparkchain.core.asr;

public class AudioAttributes {
    public int sampleRate = 16000;
    public String encoding = "raw";
}
