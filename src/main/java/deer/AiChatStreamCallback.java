/*
 * Feeds streamed model output for an AIChatModel into speech and into a final list item. Each
 * non-empty chunk goes to partialText, which is spoken and cleared sentence by sentence, and to
 * resultText, which keeps the whole reply. On the final chunk (status 2), the full reply is added
 * to pendingItems as a new item with role 1, the list is passed to resultCallback, and chatting is
 * cleared. An error only clears chatting.
 */
package deer;

import rabbit.TtsManagerHolder;

import android.util.Log;

import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;
import com.selviro.ai.data.AIChatListItem;

import java.util.UUID;

import pig.AiLogger;
import lion.StringUtils;
import rabbit.TtsManager;

public final class AiChatStreamCallback implements LLMCallbacks {

    public final AIChatModel session;

    public AiChatStreamCallback(AIChatModel session) {

        this.session = session;
    }

    @Override
    public void onLLMResult(LLMResult result, Object usrContext) {
        result.getSid();
        String text = result.getContent();
        int state = result.getStatus();
        AiLogger.logDebug("AIChatCallModelImpl", "onLLMResult: " + state + " " + text);
        String chatId = (String) usrContext;
        // Empty chunks skip buffering, but a status-2 chunk with no text still flushes the text
        // held in partialText.
        if (!StringUtils.isNullOrEmpty(text)) {
            session.partialText.append(text);
            session.resultText.append(text);
        }
        // 结束或攒够一句话时送去播报
        if (state == 2 || (!StringUtils.isNullOrEmpty(text) && session.partialText.length() > 8
                && "，。！？.!?".indexOf(text.charAt(text.length() - 1)) != -1)) {
            // Speech is queued only while the session is ready; otherwise partialText keeps
            // growing until a later flush. Example: partialText at 9 characters plus a chunk
            // ending in '。' triggers a flush, while 8 characters would not, because the length
            // must exceed 8.
            if (session.ready && session.partialText.length() > 0) {
                TtsManagerHolder.instance.enqueue("AIChatCallModelImpl", session.partialText.toString()
                        , session.language);
                session.partialText.setLength(0);
            }
        }
        // Each finished reply gets a fresh random UUID as its item id.
        if (state == 2) {
            String newId = UUID.randomUUID().toString();
            AIChatListItem aiChatListItem = new AIChatListItem(newId, 1, session.resultText.toString());
            session.pendingItems.add(aiChatListItem);
            if (session.pendingItems != null && session.resultCallback != null) {
                session.resultCallback.onResult(session.pendingItems);
            }
            session.chatting = false;
        }
    }

    @Override
    public void onLLMEvent(LLMEvent event, Object usrContext) {
        AiLogger.logDebug("AIChatCallModelImpl", "onLLMEvent\n");
        Log.w("AIChatCallModelImpl", "onLLMEvent: " + event.getEventID() + " " + event.getEventMsg());
    }

    @Override
    public void onLLMError(LLMError error, Object usrContext) {
        AiLogger.logDebug("AIChatCallModelImpl", "onLLMError\n");
        AiLogger.logDebug("AIChatCallModelImpl", "onLLMError sid:" + error.getSid());
        AiLogger.logError("AIChatCallModelImpl", "errCode:" + error.getErrCode() + "errDesc:" + error.getErrMsg());
        // Text already buffered in partialText and resultText is left as it is on error.
        session.chatting = false;
    }
}
