package deer;

import android.text.TextUtils;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMFactory;
import com.selviro.ai.data.AIChatListItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import pig.GsonHolder;
import pig.PreferenceStore;

/**
 * Model class for AI drawing
 */
public final class AIDrawModel {
    // Key: data tag (sid), value: data item
    public final LinkedHashMap itemCache = new LinkedHashMap<>();
    public final LLM imageModel;
    public ResultCallback2 listener;
    public boolean generating = false;

    private final String KEY_DRAW_CACHE = "ai_draw_cache";

    public AIDrawModel() {
        AIDrawLlmCallbacks drawCallbacks = new AIDrawLlmCallbacks(this);
        // Images are requested at 1024 by 1024.
        imageModel = LLMFactory.imageGeneration(1024, 1024);
        imageModel.registerLLMCallbacks(drawCallbacks);
    }

    /**
     * Save the current cache to SharedPreferences
     */
    public final void saveDrawCache() {
        List<AIChatListItem> cacheList = new ArrayList<>(itemCache.values());
        // An empty cache does not overwrite stored JSON, so clearing items in memory leaves the
        // disk copy in place.
        if (cacheList.isEmpty()) {
            return;
        }
        PreferenceStore instance = PreferenceStore.getInstance();
        DrawCacheType saveType = new DrawCacheType();
        Type type = saveType.getType();
        String json = GsonHolder.gson.toJson(cacheList, type);
        instance.putString(KEY_DRAW_CACHE, json);
    }

    /**
     * Load the draw cache from disk and retrieve previous data
     */
    public final void loadDrawCache() {
        String cacheJson = PreferenceStore.getInstance().prefs.getString(KEY_DRAW_CACHE, "");
        if (TextUtils.isEmpty(cacheJson)) {
            return;
        }
        Type type = new DrawCacheType().getType();
        List<AIChatListItem> cacheList = GsonHolder.gson.fromJson(cacheJson, type);
        // Items are keyed by sid, so a duplicate sid keeps the last item but the first position.
        for(AIChatListItem item : cacheList) {
            itemCache.put(item.getSid(), item);
        }
        // Notify the listener with the current items
        List<AIChatListItem> values = new ArrayList<>(itemCache.values());
        ResultCallback2 listener = this.listener;
        if (listener == null) {
            return;
        }
        // The listener receives a copy of the values, not the live map.
        listener.onResult(values);
    }

    /**
     * Update or insert a data item
     *
     * @param role  Role code
     * @param tag   Data tag
     * @param msg   Message content
     * @param filePath Path to the generated image file
     */
    public void upsertItem(int role, String tag, String msg, String filePath) {
        AIChatListItem item = (AIChatListItem) itemCache.get(tag);
        // The role is used only for a new item; an existing item keeps its role. An existing item
        // is replaced by a copy, so the list's diff compares the old row with the new one.
        if (item == null) {
            item = new AIChatListItem(tag, role, msg);
        } else {
            AIChatListItem old = item;
            item = new AIChatListItem(tag, old.getRole(), old.getMsg());
            item.setFilePath(old.getFilePath());
        }
        // With an empty path, the type becomes text and any earlier filePath is left on the item.
        if (TextUtils.isEmpty(filePath)) {
            item.setType(0);
            item.setMsg(msg);
        } else {
            item.setType(1);
            item.setMsg(msg);
            item.setFilePath(filePath);
        }
        // Re-putting an existing tag keeps its place in the LinkedHashMap, so updates never
        // reorder the list.
        itemCache.put(tag, item);
        // Notify the listener with the current items
        List<AIChatListItem> values = new ArrayList<>(itemCache.values());
        ResultCallback2 listener = this.listener;
        if (listener == null) {
            return;
        }
        listener.onResult(values);
    }
}
