/*
 * Gson type token for List<ChatListItem>, keeping the element type at runtime.
 */
package monkey;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.ChatListItem;

import java.util.List;

class ChatListType extends TypeToken<List<ChatListItem>> {
    public ChatListType() {}
}
