/*
 * Gson type token for List<AIChatListItem>, keeping the element type for deserialization.
 */
package deer;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class ChatHistoryTypeToken extends TypeToken<List<AIChatListItem>> {
    public ChatHistoryTypeToken() {}
}
