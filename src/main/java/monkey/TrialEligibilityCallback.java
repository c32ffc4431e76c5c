/*
 * Checks whether the user may take a free trial and publishes the charge info to
 * AuthPayViewModel.orderLiveData. Only a 2xx reply whose ChargeInfo has a charge id is posted.
 * Every failure path, including a network error, just logs or returns and posts nothing, so
 * observers see no change.
 */
package monkey;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.response.ChargeInfo;
import com.selviro.ai.data.response.FreeTrialChargeResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import pig.AiLogger;

public final class TrialEligibilityCallback implements Callback<FreeTrialChargeResponse> {
    public final AuthPayViewModel viewModel;

    public TrialEligibilityCallback(AuthPayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Call<FreeTrialChargeResponse> call, Response<FreeTrialChargeResponse> response) {
        if (!response.isSuccessful()) {
            return;
        }

        FreeTrialChargeResponse result = response.body();
        if (result == null || result.getData() == null) {
            AiLogger.logError("AuthPayViewModel", "fetchUserEligibleForTrial error: response data is null");

            return;
        }

        ChargeInfo info = result.getData();
        // A charge id is required; a ChargeInfo without one is logged as an error and dropped.
        if (info == null || info.getChargeId() == null) {
            AiLogger.logError("AuthPayViewModel", "fetchUserEligibleForTrial error: ChargeInfo is null");

            return;
        }

        AiLogger.logInfo("AuthPayViewModel", "fetchUserEligibleForTrial result: " + info);
        MutableLiveData<ChargeInfo> mutable = viewModel.orderLiveData;
        // Creates the view model's LiveData if it does not exist yet. LiveData keeps its last
        // value, so observers that attach later still receive the info.
        if (mutable == null) {
            viewModel.orderLiveData = mutable = new MutableLiveData<>();
        }
        // postValue, because Retrofit callbacks may arrive off the main thread.
        mutable.postValue(info);
    }

    @Override
    public final void onFailure(Call<FreeTrialChargeResponse> call, Throwable t) {

        AiLogger.logError("AuthPayViewModel", "fetchUserEligibleForTrial failed: " + t.getMessage());
    }
}
