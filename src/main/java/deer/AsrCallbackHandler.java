/*
 * Passes speech-recognition results to a Recognizer's listener as ASRData holding the status and
 * best-matching text, and shuts the recognizer down when recognition ends. A result with status 2
 * is the last one: the listener sees it first, then running is cleared and stop is called. An
 * error does the same shutdown without notifying the listener. Begin-of-speech, end-of-speech and
 * volume callbacks do nothing.
 */
package deer;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AsrCallbacks;
import com.selviro.ai.data.ASRData;

import pig.AiLogger;

public final class AsrCallbackHandler implements AsrCallbacks {

    public final Recognizer recognizer;

    public AsrCallbackHandler(Recognizer recognizer) {

        this.recognizer = recognizer;
    }

    @Override
    public void onBeginOfSpeech() {

    }

    @Override
    public void onEndOfSpeech() {

    }

    @Override
    public void onResult(ASR.ASRResult result, Object usrTag) {
        AiLogger.logDebug("ASRModelImplIf", "onASRResult begin = " + result.getBegin());
        AiLogger.logDebug("ASRModelImplIf", "onASRResult end = " + result.getEnd());
        AiLogger.logDebug("ASRModelImplIf", "onASRResult status = " + result.getStatus());
        AiLogger.logDebug("ASRModelImplIf", "onASRResult bestMatchText = " + result.getBestMatchText());
        AiLogger.logDebug("ASRModelImplIf", "onASRResult tag = " + usrTag);
        ASRData asrData = new ASRData(result.getStatus(), result.getBestMatchText());
        // The listener is optional; a final result still shuts the recognizer down when none is
        // set.
        if (recognizer.listener != null)
            recognizer.listener.onResult(asrData);
        if (result.getStatus() == 2) {
            recognizer.running = false;
            recognizer.stop();
        }
    }

    @Override
    public void onError(ASR.ASRError error, Object usrTag) {
        AiLogger.logDebug("ASRModelImplIf", "ASR.ASRError error " + error.getCode());
        recognizer.running = false;
        recognizer.stop();
    }

    @Override
    public void onRecordVolume(double volume, int endFlag) {
    }
}
