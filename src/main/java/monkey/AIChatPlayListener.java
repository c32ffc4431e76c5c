/*
 * Links one chat message, by its id, to text-to-speech playback and mirrors the playback state
 * onto that message. startPlay looks the message up in the view model's history map, registers
 * this listener with the shared TtsManager and queues the message text. The TtsManager then calls
 * onPlayStart and onPlayEnd, which set the message's playing flag and post the message to the view
 * model's statusLiveData. The view model is held weakly, so once it has been collected each step
 * does nothing.
 */
package monkey;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.AIChatListItem;

import java.lang.ref.WeakReference;

import rabbit.TtsManager;
import rabbit.TtsManagerHolder;
import rabbit.TtsPlayListener;
import deer.ChatHistory;
import pig.AiLogger;

/**
 * 聊天使用的TTS播放监听
 */
public final class AIChatPlayListener implements TtsPlayListener {

    /**
     * Weak, so a pending playback does not keep the view model alive; each use must null-check
     * get().
     */
    public final WeakReference<AIChatViewModel> viewModelRef;
    public final String                                    itemId;

    public AIChatPlayListener(AIChatViewModel viewModel, String itemId) {
        this.viewModelRef = new WeakReference<>(viewModel);
        this.itemId = itemId;
    }

    /**
     * Nothing is registered or queued if the view model is gone, itemId is empty, or messageMap
     * has no entry for the id. Registration comes before enqueue so the listener is already in the
     * list when playback starts.
     */
    public final void startPlay() {
        AiLogger.logDebug("AIChatViewModel", "startPlay--->" + itemId);


        AIChatListItem item = null;
        ChatHistory historyStore = null;
        if (viewModelRef != null) {
            AIChatViewModel viewModel = viewModelRef.get();
            if (viewModel != null) {
                historyStore = viewModel.history;
            }
        }
        if (historyStore != null && !TextUtils.isEmpty(itemId)) {
            item = (AIChatListItem) historyStore.messageMap.get(itemId);
        }
        if (item != null) {

            TtsManager ttsManager = TtsManagerHolder.instance;
            // Locks on the manager itself, the same monitor onPlayEnd uses for removal, so add and
            // remove on listeners never interleave.
            synchronized (ttsManager) {
                ttsManager.listeners.add(this);
            }
            ttsManager.enqueue("AIChatViewModel", item.getMsg(), "cn");
        }
    }

    public final void notifyPlayStateChanged(boolean isPlaying) {
        AiLogger.logDebug("AIChatViewModel", "notifyPlayStateChanged isPlaying = " + isPlaying + " --->" + itemId);
        ChatHistory historyStore = null;

        AIChatListItem item = null;
        MutableLiveData messageLiveData = null;
        if (viewModelRef != null) {
            AIChatViewModel viewModel = viewModelRef.get();
            if (viewModel != null) {
                historyStore = viewModel.history;
                messageLiveData = viewModel.statusLiveData;
            }
        }
        if (historyStore != null && !TextUtils.isEmpty(itemId)) {
            item = (AIChatListItem) historyStore.messageMap.get(itemId);
        }
        // Posts only when the flag actually changes. For example, a second start for an item that
        // is already playing posts nothing.
        if (messageLiveData != null && item != null && item.isPlaying() != isPlaying) {
            item.setPlaying(isPlaying);
            messageLiveData.postValue(item);
        }
    }

    /**
     * msgId is not checked, so any start event delivered while this listener is registered marks
     * this listener's item as playing.
     */
    @Override
    public final void onPlayStart(String msgId) {
        AiLogger.logDebug("AIChatViewModel", "onPlayStart--->"+itemId);
        notifyPlayStateChanged(true);
    }

    @Override
    public final void onPlayEnd(String msgId) {
        AiLogger.logDebug("AIChatViewModel", "onPlayEnd--->"+itemId);
        // The listener unregisters itself at the end, so each startPlay is paired with one
        // removal.
        TtsManager ttsManager = TtsManagerHolder.instance;
        synchronized (ttsManager) {
            ttsManager.listeners.remove(this);
        }
        notifyPlayStateChanged(false);
    }
}
