/*
 * Gson type token that captures List<ChatListItem> for generic deserialization.
 */
package monkey;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.ChatListItem;

import java.util.List;

class ChatItemListType extends TypeToken<List<ChatListItem>> {
    public ChatItemListType() {}
}
