package deer;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.AIChatListItem;

import java.util.List;

/**
 * Gives Gson the generic type List<AIChatListItem>, which a plain class literal cannot carry.
 */
class ChatHistoryTypeToken extends TypeToken<List<AIChatListItem>> {
    public ChatHistoryTypeToken() {
    }
}
