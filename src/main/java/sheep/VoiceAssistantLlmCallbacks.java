/*
 * Receives streamed LLM results for VoiceAssistantDialog. Results whose userContext does not equal
 * the owner's current requestId are ignored. Text chunks collect in transcriptBuilder and go to
 * the speech queue in sentence-sized pieces. Each non-empty chunk restarts the 60-second
 * autoDismiss timer on workerHandler. An error or the final result (status 2) clears chatActive.
 */
package sheep;

import android.util.Log;

import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;

import rabbit.TtsManagerHolder;

public final class VoiceAssistantLlmCallbacks implements LLMCallbacks {
    public final VoiceAssistantDialog owner;

    public VoiceAssistantLlmCallbacks(VoiceAssistantDialog voiceAssistantDialog) {
        this.owner = voiceAssistantDialog;
    }

    @Override // com.iflytek.sparkchain.core.LLMCallbacks
    public final void onLLMError(LLMError error, Object userContext) {
        pig.AiLogger.logDebug("VoiceAssistantDialogFragment", "onLLMError\n");
        pig.AiLogger.logDebug("VoiceAssistantDialogFragment", "onLLMError sid:" + error.getSid());
        pig.AiLogger.logError("VoiceAssistantDialogFragment", "errCode:" + error.getErrCode() + "errDesc:" + error.getErrMsg());
        // Partial text is dropped unspoken on error, so it cannot be joined to the next reply.
        this.owner.transcriptBuilder.setLength(0);
        this.owner.chatActive = false;
    }

    @Override // com.iflytek.sparkchain.core.LLMCallbacks
    public final void onLLMEvent(LLMEvent event, Object userContext) {
        pig.AiLogger.logDebug("VoiceAssistantDialogFragment", "onLLMEvent\n");
        Log.w("VoiceAssistantDialogFragment", "onLLMEvent: " + event.getEventID() + " " + event.getEventMsg());
    }

    @Override // com.iflytek.sparkchain.core.LLMCallbacks
    public final void onLLMResult(LLMResult result, Object userContext) {
        // userContext is expected to be the Integer request id; results from an earlier request
        // are skipped, and so is any later handling of them.
        if (this.owner.requestId != ((Integer) userContext).intValue()) {
            return;
        }
        pig.AiLogger.logDebug("VoiceAssistantDialogFragment", "onLLMResult sid:" + result.getSid());
        String content = result.getContent();
        pig.AiLogger.logError("VoiceAssistantDialogFragment", "onLLMResult:" + content);
        int status = result.getStatus();
        if (!lion.StringUtils.isNullOrEmpty(content)) {
            this.owner.transcriptBuilder.append(content);
            // Text is flushed when the stream ends, or once the buffer is longer than 15
            // characters and the latest chunk ends in sentence punctuation. For example, 10
            // buffered characters plus "明天下雨。" make 15, which is not more than 15, so nothing is
            // spoken; one more chunk ending in "。" pushes it past 15 and flushes it.
            if (status == 2 || (this.owner.transcriptBuilder.length() > 15 && "，。！？.!?".indexOf(content.charAt(content.length() - 1)) != -1)) {
                TtsManagerHolder.instance.enqueue("VoiceAssistantDialogFragment", this.owner.transcriptBuilder.toString(), this.owner.language);
                this.owner.transcriptBuilder.setLength(0);
            }
            VoiceAssistantDialog voiceAssistantDialog = this.owner;
            // Removing before posting restarts the 60000 ms countdown instead of adding a second
            // one.
            voiceAssistantDialog.workerHandler.removeCallbacks(voiceAssistantDialog.autoDismiss);
            voiceAssistantDialog.workerHandler.postDelayed(voiceAssistantDialog.autoDismiss, 60000L);
        }
        if (status == 2) {
            pig.AiLogger.logError("VoiceAssistantDialogFragment", "completionTokens:" + result.getCompletionTokens() + "promptTokens:" + result.getPromptTokens() + "totalTokens:" + result.getTotalTokens());
            if (this.owner.transcriptBuilder.length() > 0) {
                TtsManagerHolder.instance.enqueue("VoiceAssistantDialogFragment", this.owner.transcriptBuilder.toString(), this.owner.language);
                this.owner.transcriptBuilder.setLength(0);
            }
            this.owner.chatActive = false;
        }
    }
}
