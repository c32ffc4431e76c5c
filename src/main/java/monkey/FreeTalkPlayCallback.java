/*
 * A TTS play listener that passes playback start and end to FreeTalkViewModel.setPlaying by tag.
 * When playback ends, it also removes that tag's entry from the TTS manager's tagListeners.
 */
package monkey;

import pig.AiLogger;
import rabbit.TtsManager;
import rabbit.TtsManagerHolder;
import rabbit.TtsPlayListener;

public final class FreeTalkPlayCallback implements TtsPlayListener {
    public final FreeTalkViewModel viewModel;

    public FreeTalkPlayCallback(FreeTalkViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPlayStart(String tag) {
        AiLogger.logDebug("FreeTalkViewModel", "onPlayStart tag = " + tag);
        viewModel.setPlaying(tag, true);
    }

    @Override
    public void onPlayEnd(String tag) {
        AiLogger.logDebug("FreeTalkViewModel", "onPlayEnd tag = " + tag);
        viewModel.setPlaying(tag,false);
        TtsManager mgr = TtsManagerHolder.instance;
        // The manager instance is the lock for its listener collections. A null tag skips the
        // removal, but the playing state above has already been cleared.
        synchronized (mgr) {
            if (tag == null) return;
            mgr.tagListeners.remove(tag);
        }
    }
}
