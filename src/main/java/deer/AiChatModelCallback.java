/*
 * Receives streamed language-model callbacks for one ChatHistory and appends each reply chunk to
 * the chat named by the user context. When the stream ends, it clears the session's generating
 * flag and tells the session's save listener which chat finished. The user context sent with each
 * request must be the chat id as a String, because every callback casts it. On error, a message
 * from the app's string resources is appended to that chat instead of a reply and generating is
 * cleared, but the save listener is not called.
 */
package deer;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;
import com.selviro.ai.R;

import pig.AppContextHolder;
import pig.AiLogger;

public final class AiChatModelCallback implements LLMCallbacks {

    public final ChatHistory session;

    public AiChatModelCallback(ChatHistory session) {

        this.session = session;
    }

    @Override
    public void onLLMResult(LLMResult result, Object usrContext) {
        AiLogger.logDebug("AIChatModelImplIf", "onLLMResult sid:" + result.getSid());
        String text = result.getContent();
        AiLogger.logError("AIChatModelImplIf", "onLLMResult:" + text);
        int state = result.getStatus();
        String chatId = (String) usrContext;
        // Chunks with null content are skipped. Each non-null chunk is appended with role 1, the
        // same role the error text uses below.
        if (text != null) {
            session.appendMessage(chatId, 1, text);
        }
        // Status 2 marks the final chunk of a response; token counts are logged and the session
        // released only then.
        if (state == 2) {
            AiLogger.logError("AIChatModelImplIf", "completionTokens:" + result.getCompletionTokens() +
                    "promptTokens:" + result.getPromptTokens() +
                    "totalTokens:" + result.getTotalTokens());
            session.generating = false;
            // The save listener runs only for a non-empty chat id, so a request sent with an empty
            // or null context finishes without notifying it.
            if (!TextUtils.isEmpty(chatId)) {
                ResultListener doneListener = session.saveListener;
                if (doneListener != null) {
                    doneListener.onResult(chatId);
                }
            }
        }
    }

    @Override
    public void onLLMEvent(LLMEvent event, Object usrContext) {
        AiLogger.logDebug("AIChatModelImplIf", "onLLMEvent\n");
        Log.w("AIChatModelImplIf", "onLLMEvent: " + event.getEventID() + " " + event.getEventMsg());
    }

    @Override
    public void onLLMError(LLMError error, Object usrContext) {
        AiLogger.logDebug("AIChatModelImplIf", "onLLMError\n");
        AiLogger.logDebug("AIChatModelImplIf", "onLLMError sid:" + error.getSid());
        AiLogger.logError("AIChatModelImplIf", "errCode:" + error.getErrCode() + "errDesc:" + error.getErrMsg());
        String chatId = (String) usrContext;
        String content = AppContextHolder.appContext.getString(R.string.generate_error_content);
        session.appendMessage(chatId, 1, content);
        session.generating = false;
    }
}
