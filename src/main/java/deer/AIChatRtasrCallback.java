/*
 * Turns live speech transcription results into chat turns for the AI chat model held in owner. A
 * result with status 2 that carries text, arriving while the session is active and audio is not
 * muted, interrupts speech playback and any running LLM answer. It then sends the cleaned text to
 * the LLM and adds it to the chat list as a user message. Status 3 or an error ends the session by
 * clearing the owner's sessionActive and streaming flags. All state lives on the owner, shared
 * with whatever else drives that model.
 */
package deer;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.data.AIChatListItem;

import java.util.UUID;

import pig.AiLogger;
import lion.StringUtils;
import rabbit.TtsManagerHolder;

public final class AIChatRtasrCallback implements RTASRCallbacks {
    public final AIChatModel owner;

    public AIChatRtasrCallback(AIChatModel owner) {
        this.owner = owner;
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(RTASR.RtAsrError error, Object usrTag) {
        int code = error.getCode();
        AiLogger.logDebug("AIChatCallModelImpl", "errorcode:" + code);
        AiLogger.logDebug("AIChatCallModelImpl", "errortag:" + usrTag);

        // An error ends the session, and the sessionActive check in onResult then ignores any
        // later results.
        owner.sessionActive = false;
        owner.streaming = false;
    }

    @Override
    public void onResult(RTASR.RtAsrResult result, Object usrTag) {
        AiLogger.logDebug("AIChatCallModelImpl", "-----------------------------------");
        AiLogger.logDebug("AIChatCallModelImpl", "data:" + result.getData());
        AiLogger.logDebug("AIChatCallModelImpl", "RawResult:" + result.getRawResult());
        AiLogger.logDebug("AIChatCallModelImpl", "data status:" + result.getStatus());
        AiLogger.logDebug("AIChatCallModelImpl", "src:" + result.getTransResult().getSrc());
        AiLogger.logDebug("AIChatCallModelImpl", "dst:" + result.getTransResult().getDst());
        AiLogger.logDebug("AIChatCallModelImpl", "transstatus:" + result.getTransResult().getStatus());
        AiLogger.logDebug("AIChatCallModelImpl", "sid:" + result.getSid());
        AiLogger.logDebug("AIChatCallModelImpl", "tag:" + usrTag);
        AiLogger.logDebug("AIChatCallModelImpl", "-----------------------------------");

        int status = result.getStatus();
        String data = result.getData();
        // Only status 2 results with text are acted on, and only while the session is active;
        // status 2 with empty data, or any result after an error cleared sessionActive, is only
        // logged.
        if (status == 2 && owner.sessionActive && !StringUtils.isNullOrEmpty(data)) {
            boolean mute = false;
            if (owner.audioBound && owner.audioService != null)
                mute = owner.audioService.muted;
            if (mute) return;

            // Speech playback and any LLM request still running are stopped first, so a new
            // utterance cuts off the previous answer.
            TtsManagerHolder.instance.stop(null);
            if (owner.llm != null)
                owner.llm.stop();

            data = StringUtils.trimLeadingPunctuation(data);
            startLLM(data);
            // The user's words are appended with identity 0 after startLLM runs, so they are added
            // even when startLLM returns early.
            appendMsg(0, data);
        }

        // Status 3 marks the end of the stream and clears the same two flags as onError.
        if (status == 3) {
            owner.sessionActive = false;
            owner.streaming = false;
            AiLogger.logInfo("AIChatCallModelImpl", "isEnd");
        }
    }
    /**
     * Requires owner.llm to be set and no answer in progress; a fixed prompt prefix is prepended
     * to the text before the asynchronous arun call.
     */
    private void startLLM(String data) {
        if (owner.llm == null) {
            AiLogger.logError("AIChatCallModelImpl", "startLLM failed,please setLLMConfig before!");
            return;
        }

        if (owner.chatting) {
            AiLogger.logError("AIChatCallModelImpl", "session not finished");
            return;
        }

        data = "\u6b63\u5e38\u56de\u7b54\u4ee5\u4e0b\u5185\u5bb9\uff0c100\u5b57\u4ee5\u5185(\u56de\u7b54\u4e2d\u4e0d\u8981\u63d0\u53ca\u672c\u53e5)\uff1a" + data;
        int ret = owner.llm.arun(data, "AIChatCallModelImpl");
        if (ret != 0) {
            AiLogger.logError("AIChatCallModelImpl", "startLLM failed: " + ret);
            owner.chatting = false;
            return;
        }

        // The answer buffers are cleared only after a successful start, so a failed start leaves
        // their contents untouched.
        owner.resultText.setLength(0);
        owner.partialText.setLength(0);
        owner.chatting = true;
    }

    /**
     * Each message gets a fresh random id; the whole pending list, not just the new item, is
     * handed to resultCallback.
     */
    private void appendMsg(int identity, String msg) {
        String sid = UUID.randomUUID().toString();
        AIChatListItem item = new AIChatListItem(sid, identity, msg);
        owner.pendingItems.add(item);
        if (owner.pendingItems == null || owner.resultCallback == null) return;
        owner.resultCallback.onResult(owner.pendingItems);
    }

}
