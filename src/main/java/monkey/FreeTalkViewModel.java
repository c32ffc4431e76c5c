/*
 * Builds a live free-talk transcript from RecognitionSession results. Each result is merged by sid
 * into an insertion-ordered, synchronized map of ChatListItem, and a fresh list copy is posted to
 * chatLiveData after each change. Translations can be queued for speech through the shared
 * TtsManager, with a FreeTalkPlayCallback registered per sid. Only getChatLiveData wires
 * handleResult, and loadCache and setPlaying use chatLiveData directly, so getChatLiveData has to
 * run first. A JSON cache in preferences keeps the list between sessions.
 */
package monkey;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RTASRData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import deer.RecognitionSession;
import rabbit.ConfigHolder;
import rabbit.TtsManager;
import rabbit.TtsManagerHolder;
import pig.GsonHolder;
import pig.PreferenceStore;
import lion.StringUtils;

public class FreeTalkViewModel extends ViewModel {
    /**
     * Keyed by sid. The LinkedHashMap keeps first-insertion order, and putting an existing key
     * does not move it, so posted lists stay in arrival order even as older segments grow.
     */
    public final Map<String, ChatListItem> chatItems = Collections.synchronizedMap(new LinkedHashMap<>());

    public MutableLiveData<List<ChatListItem>> chatLiveData;
    public MutableLiveData<Double> transcriptLiveData;
    public MutableLiveData<Boolean> stopLiveData;
    public MutableLiveData<com.selviro.ai.data.ErrorMsg> playingLiveData;

    public final RecognitionSession engine;

    public FreeTalkViewModel() {
        this.engine = new RecognitionSession();

    }

    /**
     * Creates the LiveData and installs the session's data listener in one step, so results start
     * flowing only after the first call.
     */
    public final MutableLiveData<List<ChatListItem>> getChatLiveData() {
        if (chatLiveData == null) {
            chatLiveData = new MutableLiveData<>();
            engine.dataListener = data -> {
                handleResult((RTASRData) data);
            };
        }
        return chatLiveData;
    }

    /**
     * Each value the session reports to its listener is cast to Double and posted to
     * transcriptLiveData.
     */
    public final MutableLiveData<Double> getDurationLiveData() {
        if (transcriptLiveData == null) {
            transcriptLiveData = new MutableLiveData<>();
            engine.listener = seconds -> {
                getDurationLiveData().postValue((Double) seconds);
            };
        }
        return transcriptLiveData;
    }

    /**
     * Posts the session's error messages, as ErrorMsg, to playingLiveData.
     */
    public final MutableLiveData<com.selviro.ai.data.ErrorMsg> getIsPlayingLiveData() {
        if (playingLiveData == null) {
            playingLiveData = new MutableLiveData<>();
            engine.errorListener = playing -> {
                playingLiveData.postValue((com.selviro.ai.data.ErrorMsg) playing);
            };
        }
        return playingLiveData;
    }

    public final MutableLiveData<Boolean> getStopLiveData() {
        if (stopLiveData == null) {
            stopLiveData = new MutableLiveData<>();
            engine.statusListener = data -> {
                stopLiveData.postValue((Boolean) data);
            };
        }
        return stopLiveData;
    }

    @Override
    public final void onCleared() {
        super.onCleared();

        RecognitionSession engine = this.engine;
        // The session is stopped before its executor and timer are shut down.
        engine.stop();
        ExecutorService executor = engine.executor;
        // The engine executor is shut down at most once. The scheduler is shut down if a session
        // started it.
        if (executor != null && !executor.isShutdown()) {
            engine.executor.shutdown();
        }
        if (engine.timer != null) engine.timer.shutdown();
    }


    /**
     * Merges one event into the item for its sid. A dataState of 2 appends source text. A
     * tranState of 2 appends the translation and, when autoBroadcast is on, queues it for speech.
     * Other states change nothing.
     */
    public final void handleResult(RTASRData data) {
        String pid = data.getSid();
        String text = data.getData();
        String srcLang = data.getSrcLang();
        String tran = data.getTransData();
        String transLang = data.getTransLang();
        Role role = Role.of(data.getTag());
        int dst = data.getDataState();
        int tdst = data.getTranState();
        // Events without a sid, or with a tag that Role.of does not map, are dropped.
        if (TextUtils.isEmpty(pid) || role == null) return;
        // Events with neither source nor translated text are skipped unless dataState is 3.
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(tran) && dst != 3) return;

        // 1. 识别结果
        if (dst == 2) {
            // 识别结果
            ChatListItem item = chatItems.get(pid);
            if (item != null) {
                // Segments are concatenated with no separator; for example, "Hello" plus " world"
                // gives "Hello world".
                item.setSrc(item.getSrc() + text);
            } else {
                item = new ChatListItem(
                        pid,
                        text,
                        srcLang,
                        "",
                        transLang,
                        role,
                        System.currentTimeMillis());
            }
            // For a new item the put adds it at the end; for an existing one it stores the same
            // reference and keeps its position.
            chatItems.put(pid, item);

            // 通知更新
            chatLiveData.postValue(new ArrayList<>(chatItems.values()));
        }

        // 2. 翻译结果
        if (tdst == 2) {
            ChatListItem item = chatItems.get(pid);
            if (item != null) {
                // Later translation segments are appended as they arrive; only a translation that
                // creates a new item has its leading punctuation trimmed.
                item.setTrans(item.getTrans() + tran);
            } else {
                // 处理句首有标点的情况
                String normalizedTrans = StringUtils.trimLeadingPunctuation(tran);

                item = new ChatListItem(
                        pid,
                        "",
                        srcLang,
                        normalizedTrans,
                        transLang,
                        role,
                        System.currentTimeMillis());
            }
            chatItems.put(pid, item);

            // 通知更新
            chatLiveData.postValue(new ArrayList<>(chatItems.values()));

            // 是否需要合成语音
            if (!ConfigHolder.instance.autoBroadcast) return;

            // 入队
            TtsManager ttsManager = TtsManagerHolder.instance;
            FreeTalkPlayCallback listener = new FreeTalkPlayCallback(this);
            // The listener is stored under the sid while holding the TtsManager's monitor, and
            // before the text is enqueued.
            synchronized (ttsManager) {
                ttsManager.tagListeners.put(pid, listener);
            }
            ttsManager.enqueue(pid, tran, transLang);
        }
    }

    /**
     * Synchronized on the view model. Empty or unknown pids are ignored; otherwise the flag is set
     * on the item and the whole list is reposted.
     */
    public final synchronized void setPlaying(String pid, boolean playing) {
        if (TextUtils.isEmpty(pid)) return;
        ChatListItem item = chatItems.get(pid);
        if (item == null) return;
        item.setPlaying(playing);

        // 通知更新
        chatLiveData.postValue(new ArrayList<>(chatItems.values()));
    }

    /**
     * Restores the saved transcript. It posts the parsed list and refills chatItems by item id, so
     * a later result carrying a cached sid appends to the restored item instead of creating a new
     * one.
     */
    public final void loadCache() {
        // 从本地缓存中获取Json数据
        String jsonData = PreferenceStore.getInstance().prefs.getString("free_talk_cache", "");
        if (TextUtils.isEmpty(jsonData)) return;

        // 解析Json
        Gson gson = GsonHolder.gson;
        List<ChatListItem> items = gson.fromJson(jsonData, new ChatListItemTypeToken().getType());
        chatLiveData.postValue(items);
        for (ChatListItem item : items) {
            chatItems.put(item.getId(), item);
        }
    }

    /**
     * Saves the value last delivered to chatLiveData, not chatItems itself. An unset or empty list
     * leaves the stored cache as it was.
     */
    public final void saveCache() {
        // 从缓存中读取
        List<ChatListItem> items = getChatLiveData().getValue();
        if (items == null) return;
        if (items.isEmpty()) return;
        Gson gson = GsonHolder.gson;
        String jsonData = gson.toJson(items, new ChatListItemTypeToken().getType());

        // 保存到本地
        PreferenceStore.getInstance().putString("free_talk_cache", jsonData);
    }
}
