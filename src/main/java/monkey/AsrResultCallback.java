package monkey;

import com.selviro.ai.data.ASRData;

import engine.AsrListener;

/**
 * Forwards each ASR result to the view model's asrLiveData. postValue allows any thread, and rapid
 * results may be coalesced to the latest.
 */
public final class AsrResultCallback implements AsrListener {

    public final AsrViewModel viewModel;
    public AsrResultCallback(AsrViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onResult(Object o) {
        ASRData data = (ASRData) o;
        viewModel.asrLiveData.postValue(data);
    }
}
