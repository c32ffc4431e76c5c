/*
 * Receives a recognition result, casts it to ASRData and posts it to the view model's
 * errorLiveData, so observers get it on the main thread.
 */
package monkey;

import com.selviro.ai.data.ASRData;

import deer.ResultReceiver;

public final class AsrResultCallback implements ResultReceiver {

    public final AIChatViewModel viewModel;
    public AsrResultCallback(AIChatViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onResult(Object result) {
        ASRData data = (ASRData) result;
        viewModel.errorLiveData.postValue(data);
    }
}
