/*
 * Holds the chat transcript in insertion order, keyed by message id. Streamed text is merged into
 * the existing message for its id. The whole list is saved to or restored from preferences as JSON
 * under ai_chat_cache. The constructor creates the text-generation client with a window memory of
 * size 5 and registers an AiChatModelCallback bound to this instance. After each load or append,
 * listener receives a fresh copy of all messages.
 */
package deer;

import android.text.TextUtils;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.Memory;
import com.selviro.ai.data.AIChatListItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import pig.GsonHolder;
import pig.PreferenceStore;

public final class ChatHistory {

    /**
     * LinkedHashMap keeps first-insertion order, so replacing an existing id later does not move
     * it.
     */
    public final LinkedHashMap<String, AIChatListItem> messageMap = new LinkedHashMap<>();
    public final LLM llm;

    public volatile boolean generating = false;
    public ResultListener saveListener;
    public ResultListener listener;

    public ChatHistory() {

        llm = LLMFactory.textGeneration(LLMConfig.builder()
                .domain("generalv3.5")
                .url("ws(s)://spark-api.xf-yun.com/v3.5/chat")
                ,
                Memory.windowMemory(5));
        AiChatModelCallback llmCallback = new AiChatModelCallback(this);
        llm.registerLLMCallbacks(llmCallback);
    }

    public void saveHistory() {

        List<AIChatListItem> messages = new ArrayList<>(messageMap.values());
        // An empty history writes nothing, leaving any earlier cache in place.
        if (messages.isEmpty()) return;

        PreferenceStore pm = PreferenceStore.getInstance();
        Type type = (new ChatCacheType()).getType();
        pm.putString("ai_chat_cache", GsonHolder.gson.toJson(messages, type));
    }

    public void loadHistory() {
        String json = PreferenceStore.getInstance().prefs.getString("ai_chat_cache", "");

        if (TextUtils.isEmpty(json)) return;
        Type type = (new ChatHistoryListTypeToken()).getType();
        List<AIChatListItem> messages = GsonHolder.gson.fromJson(json, type);

        // Items whose sid is already in the map replace that entry in its original position.
        for (AIChatListItem item : messages) {
            messageMap.put(item.getSid(), item);
        }

        List<AIChatListItem> list = new ArrayList<>(messageMap.values());
        if (listener != null) listener.onResult(list);
    }

    public void appendMessage(String id, int identity, String msg) {

        // Text is accumulated per id: if id x holds Hel and lo arrives, the stored message becomes
        // Hello, with the identity taken from this call.
        AIChatListItem currentMessage = messageMap.get(id);
        if (currentMessage != null)
            msg = currentMessage.getMsg() + msg;

        AIChatListItem message = new AIChatListItem(id, identity, msg);
        messageMap.put(id, message);
        List<AIChatListItem> list = new ArrayList<>(messageMap.values());
        if (listener == null) return;
        listener.onResult(list);
    }
}
