/*
 * Holds the AI chat screen's state. It exposes LiveData that are created on first request and fed
 * by listeners on a ChatHistory, and it keeps at most one AIChatPlayListener in currentPlayer.
 * Both play and onCleared go through runExclusive, which uses the shared lock. If a player is
 * active, runExclusive ends it and passes the pending action to the TTS manager's stop call. If no
 * player is active, it runs the action at once. onCleared stops the history's LLM before doing
 * this.
 */
package monkey;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.iflytek.sparkchain.core.LLM;

import java.util.List;

import deer.ChatHistory;
import deer.Recognizer;
import pig.AiLogger;
import rabbit.TtsManagerHolder;

public class AIChatViewModel extends ViewModel {
    public MutableLiveData<List> speechResultLiveData;
    public MutableLiveData statusLiveData;
    public MutableLiveData<String> demoUrlLiveData;
    public MutableLiveData errorLiveData;
    public final Object lock = new Object();
    public final ChatHistory history;
    public volatile AIChatPlayListener currentPlayer = null;
    public final Recognizer recognizer;

    public AIChatViewModel() {
        history = new ChatHistory();
        recognizer = new Recognizer();
    }

    // ========================== 对外接口 ==========================

    public final MutableLiveData<List> getSpeechResult() {
        if (speechResultLiveData == null) {
            speechResultLiveData = new MutableLiveData<>();
            // The listener is installed only on the first call, so history updates reach observers
            // only after this getter has run once. postValue lets the listener fire from any
            // thread.
            history.listener = given -> speechResultLiveData.postValue((List) given);
        }
        return speechResultLiveData;
    }

    public final void play(String itemId) {
        runExclusive(() -> {
            // This lock is reentrant when runExclusive runs the action directly while already
            // holding the lock. It also takes the lock when the action is run from elsewhere.
            synchronized (lock) {
                AIChatPlayListener tmp = new AIChatPlayListener(this, itemId);
                // The field is set before startPlay so that a later runExclusive can find and end
                // this player.
                currentPlayer = tmp;
                currentPlayer.startPlay();
                return;
            }
        });
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        LLM llm = history.llm;
        if (llm != null) {
            llm.stop();
        }
        // A null action only ends an active player; nothing new starts.
        runExclusive(null);
    }

    public final MutableLiveData<String> getDemoUrl() {
        if (demoUrlLiveData == null) {
            demoUrlLiveData = new MutableLiveData<>();
            // As with the speech result, history save events are forwarded only once this getter
            // has been called.
            history.saveListener = given -> demoUrlLiveData.postValue((String) given);
        }
        return demoUrlLiveData;
    }

    // Stops the current player, if any, and hands the action to the TTS manager; otherwise runs it directly.
    public final void runExclusive(Runnable action) {
        synchronized (lock) {
            if (this.currentPlayer != null) {
                AIChatPlayListener expiredPlayer = this.currentPlayer;
                AiLogger.logDebug("AIChatViewModel", "stopPlay--->" + expiredPlayer.itemId);
                // The expired player is told it has ended, and the action goes to the TTS stop
                // call instead of running here. The field is then cleared.
                expiredPlayer.onPlayEnd("AIChatViewModel");
                TtsManagerHolder.instance.stop(action);
                this.currentPlayer = null;
            } else if (action != null) {
                action.run();
            }
            return;
        }
    }
}
