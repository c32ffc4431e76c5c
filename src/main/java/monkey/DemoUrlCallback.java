/*
 * A Retrofit callback that reads a demo video URL from a successful response and posts it to
 * AuthPayViewModel's demoUrlLiveData. An empty body, missing data or a blank URL is logged and
 * dropped, and so are network failures.
 */
package monkey;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.SetInfo;

import pig.AiLogger;
import lion.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DemoUrlCallback implements Callback {
    public final AuthPayViewModel viewModel;

    public DemoUrlCallback(AuthPayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A non-2xx response returns without logging, unlike the other failure paths.
        if (!response.isSuccessful()) return;
        CommonResponse<SetInfo> body = (CommonResponse<SetInfo>) response.body();
        if (body == null || body.getData() == null) {
            AiLogger.logError("AuthPayViewModel", "fetchVideoDemoUrl error");
            return;
        }
        SetInfo contentInfo = body.getData();
        if (StringUtils.isNullOrEmpty(contentInfo.getDemoVideoUrl())) {
            AiLogger.logError("AuthPayViewModel", "fetchVideoDemoUrl null");
            return;
        }
        AuthPayViewModel viewModel = this.viewModel;
        // The LiveData is created here if no getter has made it yet, so the posted URL is kept as
        // the latest value for a later observer.
        if (viewModel.demoUrlLiveData == null) {
            viewModel.demoUrlLiveData = new MutableLiveData<>();
        }
        viewModel.demoUrlLiveData.postValue(contentInfo.getDemoVideoUrl());
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        AiLogger.logError("AuthPayViewModel", "fetchVideoDemoUrl error" + t);
    }
}
