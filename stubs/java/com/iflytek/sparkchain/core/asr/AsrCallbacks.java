// Stand-in for the iFlytek SparkChain SDK (not served): receives dictation results.
package com.iflytek.sparkchain.core.asr;

public interface AsrCallbacks {
    void onResult(ASR.ASRResult result, Object usrTag);

    void onError(ASR.ASRError error, Object usrTag);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onRecordVolume(double volume, int vad);
}
