/*
 * Collects real-time recognition and translation results into one chat item per sentence id, in
 * first-seen order, and posts a fresh list snapshot after each change. When automatic broadcast is
 * on, a finished sentence with a translation is queued for speech. The list can be cached as JSON
 * in preferences and restored. getTransLiveData must run before results arrive and before
 * loadCache or setPlaying, because it creates transListLiveData and installs the result listener.
 */
package monkey;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RTASRData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rabbit.ConfigHolder;
import rabbit.TtsManager;
import rabbit.TtsManagerHolder;
import deer.RtasrRecorder;
import pig.AppContextHolder;
import pig.MediaControl;
import pig.GsonHolder;
import pig.PreferenceStore;
import lion.StringUtils;

public class ChatViewModel extends ViewModel {
    public MutableLiveData<List<ChatListItem>> transListLiveData;
    public MutableLiveData<Double> transLiveData;
    public MutableLiveData transcriptLiveData;
    public final RtasrRecorder recognizer;
    /**
     * Keyed by sid. LinkedHashMap keeps insertion order, and putting an existing key again keeps
     * its position, so items stay in the order their first result arrived.
     */
    public final LinkedHashMap itemMap = new LinkedHashMap();

    public ChatViewModel() {
        this.recognizer = new RtasrRecorder();
    }

    public final MutableLiveData<List<ChatListItem>> getTransLiveData() {
        if (this.transListLiveData == null) {
            MutableLiveData<List<ChatListItem>> mutableLiveData = new MutableLiveData<>();
            this.transListLiveData = mutableLiveData;
            this.recognizer.resultListener = obj -> onRecognized((RTASRData) obj);
        }
        return this.transListLiveData;
    }

    public final void onRecognized(RTASRData rtasrData) {
        String sid = rtasrData.getSid();
        String data = rtasrData.getData();
        String srcLang = rtasrData.getSrcLang();
        String transData = rtasrData.getTransData();
        String transLang = rtasrData.getTransLang();
        Role role = Role.of(rtasrData.getTag());
        int dataState = rtasrData.getDataState();
        int tranState = rtasrData.getTranState();
        // Drops results without an id or a known role. Also drops results with no text at all,
        // unless dataState is 3, which must still reach the speech step.
        if (TextUtils.isEmpty(sid) || role == null || (TextUtils.isEmpty(data) && TextUtils.isEmpty(transData) && dataState != 3)) {
            return;
        }
        // dataState 2 carries new source text that is appended to the item. This block and the
        // translation block can both run for the same result.
        if (dataState == 2) {
            ChatListItem chatListItem = (ChatListItem) this.itemMap.get(sid);
            if (chatListItem != null) {
                chatListItem.setSrc(chatListItem.getSrc() + data);
            } else {
                chatListItem = new ChatListItem(sid, data, srcLang, "", transLang, role, System.currentTimeMillis());
            }
            this.itemMap.put(sid, chatListItem);
            // A new ArrayList is posted each time so observers never hold the map's live values
            // view; the items inside are still shared and changed in place.
            this.transListLiveData.postValue(new ArrayList(this.itemMap.values()));
        }
        if (tranState == 2) {
            ChatListItem chatListItem2 = (ChatListItem) this.itemMap.get(sid);
            if (chatListItem2 != null) {
                chatListItem2.setTrans(chatListItem2.getTrans() + transData);
            } else {
                // Leading punctuation is trimmed only from the first translation piece. "，你好"
                // starts the item as "你好", while a later "，世界" is appended as is, giving "你好，世界".
                String trimLeadingPunctuation = StringUtils.trimLeadingPunctuation(transData);
                chatListItem2 = new ChatListItem(sid, "", srcLang, trimLeadingPunctuation, transLang, role, System.currentTimeMillis());
            }
            this.itemMap.put(sid, chatListItem2);
            this.transListLiveData.postValue(new ArrayList(this.itemMap.values()));
        }
        // a finished sentence is read aloud when automatic speech is enabled
        if (dataState == 3 && ConfigHolder.instance.autoBroadcast) {
            ChatListItem spokenItem;
            if (TextUtils.isEmpty(sid)) {
                spokenItem = null;
            } else {
                spokenItem = (ChatListItem) this.itemMap.get(sid);
            }
            if (spokenItem == null) {
                return;
            }
            String trans = spokenItem.getTrans();
            if (StringUtils.isNullOrEmpty(trans)) {
                return;
            }
            // The listener is registered under the manager's monitor, and before enqueue is
            // called.
            TtsManager ttsManager = TtsManagerHolder.instance;
            ChatItemPlayListener listener = new ChatItemPlayListener(this, spokenItem);
            synchronized (ttsManager) {
                ttsManager.listeners.add(listener);
            }
            // The item's id is the tag, so each listener hears only its own playback.
            ttsManager.enqueue(spokenItem.getId(), trans, spokenItem.getTransLang());
        }
    }

    public final MutableLiveData<Double> getElapsedLiveData() {
        if (this.transLiveData == null) {
            MutableLiveData<Double> mutableLiveData = new MutableLiveData<>();
            this.transLiveData = mutableLiveData;
            this.recognizer.progressListener = obj -> getElapsedLiveData().postValue((Double) obj);
        }
        return this.transLiveData;
    }

    public final MutableLiveData getTranscriptLiveData() {
        if (this.transcriptLiveData == null) {
            MutableLiveData mutableLiveData = new MutableLiveData<>();
            this.transcriptLiveData = mutableLiveData;
            // Error objects from the recognizer are posted as they come, so this LiveData is left
            // untyped.
            this.recognizer.errorListener = mutableLiveData::postValue;
        }
        return this.transcriptLiveData;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        RtasrRecorder rtasrRecorder = this.recognizer;
        // Recognition stops before its scheduler and executor shut down. The result listener is
        // then dropped, so the recognizer no longer refers to this view model.
        rtasrRecorder.stopRecognition();
        if (rtasrRecorder.scheduler != null && !rtasrRecorder.scheduler.isShutdown()) {
            rtasrRecorder.scheduler.shutdown();
        }
        rtasrRecorder.executor.shutdown();
        rtasrRecorder.resultListener = null;
        MediaControl.releaseAudioFocus(AppContextHolder.appContext);
    }

    public final void saveCache() {
        // getValue returns the last value already delivered; a postValue still pending is not
        // visible here. A null or empty list saves nothing, leaving any earlier cache in place.
        List<ChatListItem> list = (List) getTransLiveData().getValue();
        if (list == null || list.isEmpty()) {
            return;
        }
        PreferenceStore.getInstance().putString("conv_trans_cache", GsonHolder.gson.toJson(list, new ChatListType().getType()));
    }

    public final void loadCache() {
        String string = PreferenceStore.getInstance().prefs.getString("conv_trans_cache", "");
        if (TextUtils.isEmpty(string)) {
            return;
        }
        // Restored items are posted and put back into itemMap by id, so later results for the same
        // sid extend the cached item. Entries already in the map are kept, and matching ids are
        // overwritten.
        List<ChatListItem> list = (List) GsonHolder.gson.fromJson(string, new ChatItemListType().getType());
        this.transListLiveData.postValue(list);
        for (ChatListItem chatListItem : list) {
            this.itemMap.put(chatListItem.getId(), chatListItem);
        }
    }

    public final void setPlaying(String id, boolean playing) {
        ChatListItem chatListItem;
        // An empty or unknown id is ignored; otherwise the whole list is reposted so the playing
        // flag redraws.
        if (TextUtils.isEmpty(id) || (chatListItem = (ChatListItem) this.itemMap.get(id)) == null) {
            return;
        }
        chatListItem.setPlaying(playing);
        this.transListLiveData.postValue(new ArrayList(this.itemMap.values()));
    }
}
