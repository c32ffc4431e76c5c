/*
 * Handles the reply to a chat-completion request started by VoiceAssistantFragment. Either outcome
 * first clears the fragment's chatPending flag. A successful reply is unpacked along response
 * body, first choice, message and content. Non-empty text is queued for speech under the "cn"
 * language tag, and the fragment's timeoutRunnable is restarted. Each missing piece along the way
 * is logged and ends the handling without speaking.
 */
package sheep;

import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;

import java.util.List;

import rabbit.TtsManagerHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChatGptResponseCallback implements Callback {
    public final VoiceAssistantFragment fragment;

    public ChatGptResponseCallback(VoiceAssistantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        pig.AiLogger.logError("VoiceAssistantDialogFragment", "startChat onFailure " + th.getMessage());
        // Cleared on failure as well, so a failed request does not leave the fragment marked as
        // waiting.
        this.fragment.chatPending = false;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Cleared before any check, so every early return below still releases the pending state.
        this.fragment.chatPending = false;
        if (response.isSuccessful()) {
            ChatGptCompletionsResponse chatGptCompletionsResponse = (ChatGptCompletionsResponse) response.body();
            pig.AiLogger.logDebug("VoiceAssistantDialogFragment", "startChat " + chatGptCompletionsResponse);
            if (chatGptCompletionsResponse == null) {
                pig.AiLogger.logError("VoiceAssistantDialogFragment", "startChat response error");
                return;
            }
            List<ChatGptCompletionsResponse.Choices> choices = chatGptCompletionsResponse.getChoices();
            if (choices == null || choices.isEmpty()) {
                pig.AiLogger.logError("VoiceAssistantDialogFragment", "startChat choices error");
                return;
            }
            // Only the first choice is read; any further choices are ignored.
            ChatGptMessages message = choices.get(0).getMessage();
            if (message == null) {
                pig.AiLogger.logError("VoiceAssistantDialogFragment", "startChat messages error");
                return;
            }
            String content = message.getContent();
            pig.AiLogger.logDebug("VoiceAssistantDialogFragment", "startChat content " + content);
            // Empty or null text is dropped without a log entry and leaves the timeout untouched.
            if (lion.StringUtils.isNullOrEmpty(content)) {
                return;
            }
            TtsManagerHolder.instance.enqueue("VoiceAssistantDialogFragment", content, "cn");
            // Removing the callback before posting it again restarts the 60-second countdown
            // (60000 ms) instead of stacking a second timeout.
            this.fragment.handler.removeCallbacks(this.fragment.timeoutRunnable);
            this.fragment.handler.postDelayed(this.fragment.timeoutRunnable, 60000L);
            return;
        }
        pig.AiLogger.logError("VoiceAssistantDialogFragment", "startChat response failed");
    }
}
