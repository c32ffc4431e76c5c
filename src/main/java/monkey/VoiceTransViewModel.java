/*
 * Turns real-time transcription and translation results from an RtasrRecorder into ChatListItem
 * entries keyed by sid, and posts snapshots of them to observers. It can also speak finished
 * translations through the TTS manager. getResultLiveData creates resultLiveData and installs
 * handleData as the recorder's result listener. handleData, loadCache and updatePlaying all post
 * to that same field. Playback state comes back through VoiceTransPlayCallback into updatePlaying,
 * and the list can be saved to and restored from preferences as JSON.
 */
package monkey;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RTASRData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import deer.RtasrRecorder;
import pig.AppContextHolder;
import pig.GsonHolder;
import pig.MediaControl;
import pig.PreferenceStore;
import lion.StringUtils;
import rabbit.ConfigHolder;
import rabbit.TtsManager;
import rabbit.TtsManagerHolder;

public class VoiceTransViewModel extends ViewModel {
    public MutableLiveData<List<ChatListItem>> resultLiveData;
    public MutableLiveData<com.selviro.ai.data.ErrorMsg> ttsLiveData;
    public MutableLiveData<Double> volumeLiveData;
    /**
     * Keyed by sid. A LinkedHashMap keeps first-insertion order, and putting an existing sid again
     * does not move it, so posted lists stay in arrival order.
     */
    public final LinkedHashMap<String, ChatListItem> items = new LinkedHashMap<>();
    public final RtasrRecorder recorder;
    /**
     * This is the sid of the latest result whose data state was 3. Translation that arrives later
     * for this sid also triggers auto broadcast.
     */
    public String finalSid;

    public VoiceTransViewModel() {
        recorder = new RtasrRecorder();
    }

    // ========================== 核心逻辑 ==========================

    public final void handleData(RTASRData data) {
        String sid = data.getSid();
        String src = data.getData();
        String srcLanguage = data.getSrcLang();
        String trans = data.getTransData();
        String transLanguage = data.getTransLang();
        String tag = data.getTag();
        Role role = Role.of(tag);
        int state = data.getDataState();
        int tranState = data.getTranState();
        // Results with no sid, or with a tag that Role.of does not map, are dropped.
        if (!TextUtils.isEmpty(sid) && role != null) {
            // Empty source and translation are ignored unless the state is 3, which must still
            // pass so finalSid is recorded.
            if (!TextUtils.isEmpty(src) || !TextUtils.isEmpty(trans) || state == 3) {
                // State 2 appends source text to an existing entry: "Hel" then "lo" for one sid
                // gives "Hello". A new entry starts with empty translation.
                if (state == 2) {
                    ChatListItem sourceItem = items.get(sid);
                    if (sourceItem != null) {
                        sourceItem.setSrc(sourceItem.getSrc() + src);
                    } else {
                        sourceItem = new ChatListItem(sid, src, srcLanguage, "", transLanguage, role, System.currentTimeMillis());
                    }
                    // The put matters only for a new entry. Posting a new ArrayList hands
                    // observers a copy of the values.
                    items.put(sid, sourceItem);
                    resultLiveData.postValue(new ArrayList(items.values()));
                }
                // Translation chunks accumulate the same way. A new entry gets leading punctuation
                // trimmed and an empty source.
                if (tranState == 2) {
                    ChatListItem transItem = items.get(sid);
                    if (transItem != null) {
                        transItem.setTrans(transItem.getTrans() + trans);
                    } else {
                        String cleanTrans = StringUtils.trimLeadingPunctuation(trans);
                        transItem = new ChatListItem(sid, "", srcLanguage, cleanTrans, transLanguage, role, System.currentTimeMillis());
                    }
                    items.put(sid, transItem);
                    resultLiveData.postValue(new ArrayList(items.values()));
                }
                if (state == 3) {
                    finalSid = sid;
                }
                // Speaking happens when a sentence has just ended, or when more translation
                // arrives for the sid that already ended, and only with auto broadcast on. Each
                // such result enqueues the whole translation gathered so far.
                if ((state == 3 || (tranState == 2 && sid.equals(finalSid))) && ConfigHolder.instance.autoBroadcast) {
                    String transText;
                    ChatListItem item;
                    if ((item = items.get(sid)) != null) {
                        transText = item.getTrans();
                        if (!StringUtils.isNullOrEmpty(transText)) {
                            TtsManager ttsManager = TtsManagerHolder.instance;
                            // A fresh callback per enqueue, added under the manager's lock, ties
                            // this playback to the item so updatePlaying can flag it.
                            VoiceTransPlayCallback ttsCallback = new VoiceTransPlayCallback(this, item);
                            synchronized (ttsManager) {
                                ttsManager.listeners.add(ttsCallback);
                            }
                            // The text is spoken in the item's translation language and tagged
                            // with this class name.
                            ttsManager.enqueue("VoiceTransViewModel", transText, item.getTransLang());
                        }
                    }
                }
            }
        }
    }

    // ========================== LiveData ==========================

    public final MutableLiveData<List<ChatListItem>> getResultLiveData() {
        if (resultLiveData == null) {
            resultLiveData = new MutableLiveData<>();
            // handleData becomes the recorder's result listener only when the LiveData is first
            // created.
            recorder.resultListener = given0 -> handleData((RTASRData) given0);
        }
        return resultLiveData;
    }

    public final MutableLiveData<Double> getVolumeLiveData() {
        if (volumeLiveData == null) {
            volumeLiveData = new MutableLiveData<>();
            // Calling the getter inside the lambda returns the already-created field.
            recorder.progressListener = volume -> getVolumeLiveData().postValue((Double) volume);
        }
        return volumeLiveData;
    }

    public final MutableLiveData<com.selviro.ai.data.ErrorMsg> getTtsLiveData() {
        if (ttsLiveData == null) {
            MutableLiveData tts = ttsLiveData = new MutableLiveData<>();
            // Recorder errors are posted unchanged through the captured local.
            recorder.errorListener = given0 -> tts.postValue(given0);
        }
        return ttsLiveData;
    }

    // ========================== 生命周期 ==========================

    @Override
    public final void onCleared() {
        super.onCleared();
        RtasrRecorder recorder = this.recorder;
        // Recording stops, the executor is shut down, and the result listener is dropped so no
        // more results reach this cleared model. Audio focus is released last.
        recorder.stopAsync();
        ExecutorService executor = recorder.executor;
        if (executor != null && !executor.isShutdown()) {
            recorder.executor.shutdown();
        }
        recorder.executor.shutdown();
        recorder.resultListener = null;
        MediaControl.releaseAudioFocus(AppContextHolder.appContext);
    }

    // ========================== 缓存 ==========================

    public final void saveCache() {
        // Going through the getter creates the LiveData and installs the listener if that has not
        // happened yet. An unset or empty list leaves the stored cache unchanged.
        List<ChatListItem> data = (List<ChatListItem>) getResultLiveData().getValue();
        if (data == null || data.isEmpty()) {
            return;
        }
        PreferenceStore prefs = PreferenceStore.getInstance();
        Type type = new ChatListTypeToken().getType();
        // The list is stored as JSON with its full generic type so loadCache can parse it back
        // into ChatListItem objects.
        prefs.putString("voice_trans_cache", GsonHolder.gson.toJson(data, type));
    }

    public final void loadCache() {
        // A missing key gives an empty string, and nothing is restored.
        String text = PreferenceStore.getInstance().prefs.getString("voice_trans_cache", "");
        if (!TextUtils.isEmpty(text)) {
            Type type = new VoiceTransTypeToken().getType();
            List<ChatListItem> list = GsonHolder.gson.fromJson(text, type);
            // The parsed list is posted as is, and items is refilled so later results for a cached
            // sid append to that entry instead of creating a new one.
            resultLiveData.postValue(list);
            for (ChatListItem dataBean : list) {
                items.put(dataBean.getId(), dataBean);
            }
        }
    }

    // ========================== 更新数据 ==========================

    public final void updatePlaying(String id, boolean playing) {
        ChatListItem item;
        // An empty id, or one not in items, changes nothing and posts nothing.
        if (TextUtils.isEmpty(id)) return;
        item = items.get(id);
        if (item != null) {
            item.setPlaying(playing);
            resultLiveData.postValue(new ArrayList(items.values()));
        }
    }
}
