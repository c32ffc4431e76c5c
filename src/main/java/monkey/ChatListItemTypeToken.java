/*
 * Captures the generic type List<ChatListItem> so Gson can serialize and parse the cached chat
 * list.
 */
package monkey;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.ChatListItem;

import java.util.List;

class ChatListItemTypeToken extends TypeToken<List<ChatListItem>> {
    public ChatListItemTypeToken() {}
}
