/*
 * Tracks text-to-speech playback of one chat item for ChatViewModel, setting the item's playing
 * flag on start and clearing it on end. Start events must carry the item's own id. End events also
 * accept the manager's tag, after which the listener removes itself from TtsManager.
 */
package monkey;

import com.selviro.ai.data.ChatListItem;

import rabbit.TtsManager;
import rabbit.TtsManagerHolder;
import rabbit.TtsPlayListener;

public final class ChatItemPlayListener implements TtsPlayListener {
    public final ChatViewModel owner;
    public final ChatListItem item;

    public ChatItemPlayListener(ChatViewModel viewModel, ChatListItem item) {
        this.owner = viewModel;
        this.item = item;
    }

    @Override
    public final void onPlayEnd(String msgId) {
        // TtsManager.stop ends every playback under its own tag.
        if (!isOwnItem(msgId) && !"TTSManager".equals(msgId)) {
            return;
        }
        TtsManager ttsManager = TtsManagerHolder.instance;
        synchronized (ttsManager) {
            ttsManager.listeners.remove(this);
        }
        owner.setPlaying(item.getId(), false);
    }
    @Override
    public final void onPlayStart(String msgId) {
        if (!isOwnItem(msgId)) {
            return;
        }
        owner.setPlaying(item.getId(), true);
    }

    /**
     * Compares the decimal text of the id; for example, id 42 matches only msgId "42".
     */
    private boolean isOwnItem(String msgId) {
        return String.valueOf(item.getId()).equals(msgId);
    }
}
