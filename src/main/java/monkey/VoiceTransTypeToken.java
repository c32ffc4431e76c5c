/*
 * A Gson TypeToken for List<ChatListItem>, used by loadCache to parse the stored JSON.
 */
package monkey;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.ChatListItem;

import java.util.List;

class VoiceTransTypeToken extends TypeToken<List<ChatListItem>> {
    public VoiceTransTypeToken() {}
}
