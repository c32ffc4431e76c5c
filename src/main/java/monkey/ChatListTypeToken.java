/*
 * A Gson TypeToken for List<ChatListItem>, used when saving the voice translation cache.
 */
package monkey;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.ChatListItem;

import java.util.List;

class ChatListTypeToken extends TypeToken<List<ChatListItem>> {
    public ChatListTypeToken() {}
}
