/*
 * Gives Gson the full generic List<AIChatListItem> type for the chat cache.
 */
package deer;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class ChatCacheType extends TypeToken<List<AIChatListItem>> {
    public ChatCacheType() {}
}
