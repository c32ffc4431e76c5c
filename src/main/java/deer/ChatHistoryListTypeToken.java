/*
 * Captures the generic type List<AIChatListItem> so Gson can rebuild saved chat history.
 */
package deer;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class ChatHistoryListTypeToken extends TypeToken<List<AIChatListItem>> {
    public ChatHistoryListTypeToken() {
    }
}
