package deer;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AsrCallbacks;
import com.iflytek.sparkchain.core.asr.Segment;
import com.iflytek.sparkchain.core.asr.Transcription;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.TranslateData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import elephant.LanguageRepository;
import pig.GsonHolder;
import pig.AiLogger;

// Implementation of AsrCallbacks for real-time ASR
public final class FreeTalkAsrCallbacks implements AsrCallbacks {
    /**
     * Turns ASR results into A-side or B-side chat items and requests their translation, using the
     * language pair fixed at construction.
     */
    public final RecognitionSession owner;
    public final String sourceLang;
    public final String targetLang;

    public FreeTalkAsrCallbacks(RecognitionSession owner, String sourceLang, String targetLang) {
        this.owner = owner;
        this.sourceLang = sourceLang;
        this.targetLang = targetLang;
    }

    @Override
    public void onResult(ASR.ASRResult result, Object tag) {
        int status = result.getStatus();
        AiLogger.logDebug("FreeTalkModelImplIf", "onASRResult begin = " + result.getBegin());
        AiLogger.logDebug("FreeTalkModelImplIf", "onASRResult end = " + result.getEnd());
        AiLogger.logDebug("FreeTalkModelImplIf", "onASRResult status = " + status);
        AiLogger.logDebug("FreeTalkModelImplIf", "onASRResult bestMatchText = " + result.getBestMatchText());
        AiLogger.logDebug("FreeTalkModelImplIf", "onASRResult tag = " + tag);

        // Status 2 emits no text from this result and starts a new session with the parameters
        // saved on the owner; asrRunning is cleared first.
        if (status == 2) {
            // Status 2: start a new session
            owner.sessionActive = false;
            owner.startSession(owner.tag, owner.sourceLang, owner.targetLang, owner.translationEnabled);
            return;
        }

        // Time-stamped data tag
        String dataTag = "FreeTalkModelImplIf" + System.currentTimeMillis();

        // Accumulate speech text and count segments per detected language
        StringBuilder textSb = new StringBuilder();
        Map<String, Integer> lgCountMap = new HashMap<>();
        List<Transcription> transcriptions = result.getTranscriptions();
        String lg = null;
        int countMax = 0; // highest count seen so far

        // Starts at owner.retryCount and advances it once per transcription, so
        // transcriptions handled in earlier callbacks are skipped.
        for (int i = owner.retryCount; i < transcriptions.size(); i++) {
            owner.retryCount++;
            Transcription transcription = transcriptions.get(i);
            List<Segment> segments = transcription.getSegments();
            for (int j = 0; j < segments.size(); j++) {
                Segment segment = segments.get(j);
                String text = segment.getText();
                String segmentLang = segment.getLg();
                textSb.append(text);

                // Track how many segments map to each language
                Integer count = lgCountMap.get(segmentLang);
                // A language's first segment counts as 1, and countMax starts at 0 with a
                // strict >, so a language with a single segment can be chosen. Example:
                // segments en, en give counts 1 then 2, so lg = en. On a tie, the language that
                // reached the count first wins.
                count = count == null ? 1 : count + 1;
                lgCountMap.put(segmentLang, count);
                if (count > countMax) {
                    lg = segmentLang; // language with the highest count so far
                    countMax = count;
                }
            }
        }

        // With no segment seen, nothing is emitted, but transcriptionIndex has already
        // moved past this text, so it is not seen again.
        if (lg == null) {
            return;
        }

        AiLogger.logDebug("FreeTalkModelImplIf", "onASRResult language = " + sourceLang);
        AiLogger.logDebug("FreeTalkModelImplIf", "onASRResult tranLanguage = " + targetLang);
        AiLogger.logDebug("FreeTalkModelImplIf", "onASRResult resultTextLang = " + lg);
        AiLogger.logDebug("FreeTalkModelImplIf", "onASRResult textSb = " + textSb);
        AiLogger.logDebug("FreeTalkModelImplIf", "onASRResult lgCountMap = " + GsonHolder.gson.toJson(lgCountMap));

        // Skip output if language information cannot be determined
        int languageMode = elephant.AudioConstants.MODE_TWO;
        // Both codes are looked up in the same list: primary when languageMode is 0, otherwise
        // secondary when languageSubMode is 0, otherwise other.
        LanguageListItem sourceItem = LanguageRepository.findLanguage(sourceLang,
                languageMode == 0 ? LanguageRepository.allLanguages
                : elephant.AudioConstants.MODE_THREE == 0 ? LanguageRepository.allLanguages : LanguageRepository.allLanguages);
        LanguageListItem targetItem = LanguageRepository.findLanguage(targetLang,
                languageMode == 0 ? LanguageRepository.allLanguages
                : elephant.AudioConstants.MODE_THREE == 0 ? LanguageRepository.allLanguages : LanguageRepository.allLanguages);
        if (sourceItem == null || targetItem == null) {
            return;
        }
        String lgA = sourceItem.getAiAsrLang();
        String lgB = targetItem.getAiAsrLang();

        // Build a chat data object for the A-side language
        if (lg.equals(lgA)) {
            RTASRData rtasrData = new RTASRData(
                    Role.A.name(),
                    dataTag,
                    2,
                    sourceLang,
                    textSb.toString(),
                    0,
                    targetLang,
                    ""
            );
            // Notified once now with an empty translation and again from the listener below. Both
            // times it is the same rtasrData instance, changed in place.
            owner.notifyData(rtasrData);

            TranslateListener translateListener = given -> {
                TranslateData td = (TranslateData) given;
                // A null result leaves the item without a translation and sends no second
                // notification.
                if (td != null) {
                    rtasrData.setDataState(0);
                    rtasrData.setTranState(2);
                    rtasrData.setTransData(td.getOutText());
                    owner.notifyData(rtasrData);
                }
            };
            LanguageListItem srcItem = LanguageRepository.findLanguage(sourceLang, LanguageRepository.getAllLanguages());
            LanguageListItem outItem = LanguageRepository.findLanguage(targetLang, LanguageRepository.getAllLanguages());
            // If either language has no translate entry, no translation is requested and the item
            // keeps its empty translation.
            if (srcItem != null && outItem != null) {
                owner.translator.translate(dataTag, srcItem.getItsLang(), outItem.getItsLang(),
                        textSb.toString(), translateListener);
            }
        }
        // Build a chat data object for the B-side language
        else if (lg.equals(lgB)) {
            // Side B swaps the pair: the text is attributed to targetLang and translated into
            // sourceLang.
            RTASRData rtasrData = new RTASRData(
                    Role.B.name(),
                    dataTag,
                    2,
                    targetLang,
                    textSb.toString(),
                    0,
                    sourceLang,
                    ""
            );
            owner.notifyData(rtasrData);

            TranslateListener translateListener = given -> {
                TranslateData td = (TranslateData) given;
                if (td != null) {
                    rtasrData.setDataState(0);
                    rtasrData.setTranState(2);
                    rtasrData.setTransData(td.getOutText());
                    owner.notifyData(rtasrData);
                }
            };
            LanguageListItem srcItem = LanguageRepository.findLanguage(targetLang, LanguageRepository.getAllLanguages());
            LanguageListItem outItem = LanguageRepository.findLanguage(sourceLang, LanguageRepository.getAllLanguages());
            if (srcItem != null && outItem != null) {
                owner.translator.translate(dataTag, srcItem.getItsLang(), outItem.getItsLang(),
                        textSb.toString(), translateListener);
            }
        }
    }

    @Override
    public void onError(ASR.ASRError error, Object tag) {
        AiLogger.logDebug("FreeTalkModelImplIf", "ASR.ASRError error " + error.getCode());
        // Any ASR error clears asrRunning and restarts the session; there is no retry limit here.
        owner.sessionActive = false;
        owner.startSession(owner.tag, owner.sourceLang, owner.targetLang, owner.translationEnabled);
    }

    /**
     * Speech boundaries and volume are not used by this flow.
     */
    @Override
    public void onBeginOfSpeech() {}

    @Override
    public void onEndOfSpeech() {}

    @Override
    public void onRecordVolume(double volume, int vad) {}
}
