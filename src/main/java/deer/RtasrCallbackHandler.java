/*
 * Turns real-time recognition results into RTASRData for a RtasrRecorder's result listener and
 * tags sentences with ids so a later translation can be matched to its source. A sentence whose
 * recognition finishes (status 2) gets a fresh random id and becomes the recorder's lastData; a
 * finished translation (translation status 2) reuses lastData's id. When Cantonese is involved but
 * the pair is not Mandarin to or from Cantonese, finished sentences also go to the recorder's
 * MtTranslator, and the answer is published as a second update of the same RTASRData. An error
 * only clears the recorder's running flag.
 */
package deer;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.TranslateData;

import java.util.UUID;

import pig.AiLogger;
import lion.StringUtils;
import elephant.LanguageRepository;

public final class RtasrCallbackHandler implements RTASRCallbacks {

    public final RtasrRecorder recorder;
    public final String srcLang;
    public final String dstLang;
    public final String audioPath;

    /**
     * The language codes and audio path are fixed for the recorder's session and are copied into
     * every RTASRData and translation request.
     */
    public RtasrCallbackHandler(RtasrRecorder recorder, String srcLang, String dstLang, String audioPath) {

        this.recorder = recorder;
        this.srcLang = srcLang;
        this.dstLang = dstLang;
        this.audioPath = audioPath;
    }

    @Override
    public void onResult(RTASR.RtAsrResult result, Object userTag) {
        String sid = result.getSid();
        AiLogger.logDebug("RTASRModelImplIf", "-----------------------------------");
        AiLogger.logDebug("RTASRModelImplIf", "data:" + result.getData());
        AiLogger.logDebug("RTASRModelImplIf", "RawResult:" + result.getRawResult());
        AiLogger.logDebug("RTASRModelImplIf", "data status:" + result.getStatus());
        AiLogger.logDebug("RTASRModelImplIf", "src:" + result.getTransResult().getSrc());
        AiLogger.logDebug("RTASRModelImplIf", "dst:" + result.getTransResult().getDst());
        AiLogger.logDebug("RTASRModelImplIf", "transstatus:" + result.getTransResult().getStatus());
        AiLogger.logDebug("RTASRModelImplIf", "sid:" + sid);
        AiLogger.logDebug("RTASRModelImplIf", "tag:" + userTag);
        AiLogger.logDebug("RTASRModelImplIf", "-----------------------------------");
        int status = result.getStatus();
        int transStatus = result.getTransResult().getStatus();
        // userTag is cast to String and becomes the data's first field, so a non-String tag throws
        // here.
        RTASRData data = new RTASRData(
                (String) userTag,
                sid,
                status,
                srcLang,
                result.getData(),
                transStatus,
                dstLang,
                result.getTransResult().getDst()
        );
        if (status == 2) {
            data.setPid(UUID.randomUUID().toString());
            recorder.lastData = data;
        }
        // A finished translation takes the id of the most recently finished sentence. If both
        // statuses are 2 in one result, the id generated just above is kept; if no sentence has
        // finished yet, no id is set here.
        if (transStatus == 2) {
            RTASRData lastData = recorder.lastData;
            if (lastData != null) {
                data.setPid(lastData.getPid());
            }
        }
        AiLogger.logDebug("RTASRModelImplIf", "notifyRTASRData " + data);
        ResultListener listener = recorder.resultListener;
        if (listener != null) {
            listener.onResult(data);
        }
        // 普通话与粤语互译以外、且涉及粤语的句子另行翻译
        if (!("cn".equals(srcLang) && "cn_cantonese".equals(dstLang))
                && !("cn".equals(dstLang) && "cn_cantonese".equals(srcLang))
                && ("cn_cantonese".equals(srcLang) || "cn_cantonese".equals(dstLang))) {
            // Example: srcLang "cn_cantonese" with dstLang "en" reaches this check, while "cn" to
            // "cn_cantonese" or "en" to "fr" does not. Only data in state 2 is translated, after
            // leading punctuation is stripped, and text left empty by stripping is skipped.
            if (data.getDataState() == 2) {
                String transSrcText = StringUtils.trimLeadingPunctuation(data.getData());
                if (!StringUtils.isNullOrEmpty(transSrcText)) {
                    MtTranslator translator = recorder.translator;
                    LanguageListItem srcItem = LanguageRepository.findLanguage(srcLang, LanguageRepository.getAllLanguages());
                    LanguageListItem dstItem = LanguageRepository.findLanguage(dstLang, LanguageRepository.getAllLanguages());
                    // The ITS codes come from the language repository entries; if either language
                    // is not listed, nothing is translated and no error is reported.
                    if (srcItem != null && dstItem != null) {
                        // The lambda captures this data object, so the translation updates the
                        // same object the listener already received.
                        translator.translate(
                                audioPath,
                                srcItem.getItsLang(),
                                dstItem.getItsLang(),
                                transSrcText,
                                obj -> onTransResult(data, (TranslateData) obj)
                        );
                    }
                }
            }
        }
    }

    @Override
    public void onError(RTASR.RtAsrError error, Object userTag) {
        AiLogger.logDebug("RTASRModelImplIf", "errorcode:" + error.getCode());
        AiLogger.logDebug("RTASRModelImplIf", "errortag:" + (String) userTag);
        // Only the running flag changes; the timer, audio recording and PCM file are left as they
        // are.
        recorder.running = false;
    }

    @Override
    public void onBeginOfSpeech() {

    }

    @Override
    public void onEndOfSpeech() {

    }

    /**
     * Marks the data as carrying a finished translation (data state 0, translation state 2),
     * replaces its translated text with the MT output, and publishes it again. A null result
     * changes nothing and publishes nothing.
     */
    public void onTransResult(RTASRData data, TranslateData translateData) {
        if (translateData != null) {
            data.setDataState(0);
            data.setTranState(2);
            data.setTransData(translateData.getOutText());
            AiLogger.logDebug("RTASRModelImplIf", "notifyRTASRData " + data);
            ResultListener listener = recorder.resultListener;
            if (listener != null) {
                listener.onResult(data);
            }
        }
    }

}
