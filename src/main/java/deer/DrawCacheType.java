/*
 * Gives Gson the full generic List<AIChatListItem> type for the draw cache.
 */
package deer;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class DrawCacheType extends TypeToken<List<AIChatListItem>> {
    public DrawCacheType() {}
}
