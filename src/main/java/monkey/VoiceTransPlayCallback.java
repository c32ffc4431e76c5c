/*
 * A TTS play listener tied to one ChatListItem. It marks that item as playing on start. On end, it
 * removes itself from the manager's listeners and then clears the flag.
 */
package monkey;

import com.selviro.ai.data.ChatListItem;

import rabbit.TtsManager;
import rabbit.TtsManagerHolder;
import rabbit.TtsPlayListener;

public final class VoiceTransPlayCallback implements TtsPlayListener {
    public final VoiceTransViewModel viewModel;
    public final ChatListItem item;

    public VoiceTransPlayCallback(VoiceTransViewModel viewModel, ChatListItem item) {
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public void onPlayStart(String tag) {
        viewModel.updatePlaying(item.getId(), true);
    }

    @Override
    public void onPlayEnd(String tag) {
        TtsManager ttsManager = TtsManagerHolder.instance;
        synchronized (ttsManager) {
            // The removal takes the manager lock, matching the locked add in
            // VoiceTransViewModel.handleData.
            ttsManager.listeners.remove(this);
        }
        viewModel.updatePlaying(item.getId(), false);
    }
}
