/*
 * Exposes MtTranslator results as LiveData. Each getter creates its LiveData on its first call and
 * only then installs a translator listener that posts into it. Until a getter has been called,
 * that channel's results have no LiveData to reach.
 */
package monkey;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selviro.ai.data.TranslateData;

import deer.MtTranslator;

public class TranslateViewModel extends ViewModel {

    public final MtTranslator repository;
    public MutableLiveData<TranslateData> translateResult;
    public MutableLiveData ttsResult;

    public TranslateViewModel() {
        repository = new MtTranslator();
    }

    public final MutableLiveData<TranslateData> getTranslateResult() {
        if (translateResult == null) {
            translateResult = new MutableLiveData<>();
            // Installed once, because the same null check guards both creation and wiring; later
            // calls return the same object.
            repository.translateResultListener = translateData -> {
                translateResult.postValue((TranslateData) translateData);
            };
        }
        return translateResult;
    }

    public final MutableLiveData getTtsResult() {

        if (ttsResult == null) {
            ttsResult = new MutableLiveData<>();
            // getTtsResult wires the translator's transErrorListener, so ttsResult carries
            // whatever that listener reports.
            repository.transErrorListener = result -> {
                ttsResult.postValue(result);
            };
        }
        return ttsResult;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
    }
}
