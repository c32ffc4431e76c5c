/*
 * Handles the charge-list HTTP response. A successful response with a body and data posts the list
 * to the view model's chargeListLiveData, creating that LiveData if it is absent. A failure or an
 * empty body is only logged.
 */
package monkey;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.response.ChargeListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import pig.AiLogger;

public final class ChargeListCallback implements Callback<ChargeListResponse> {
    public final AuthPayViewModel viewModel;

    public ChargeListCallback(AuthPayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(Call<ChargeListResponse> call, Throwable t) {
        AiLogger.logError("AuthPayViewModel", "fetchChargeList error" + t);
    }

    @Override
    public final void onResponse(Call<ChargeListResponse> call, Response<ChargeListResponse> response) {
        // A non-2xx response is dropped without a log entry, so observers keep their last list.
        if (!response.isSuccessful()) {
            return;
        }
        ChargeListResponse chargeListResponse = response.body();
        if ((chargeListResponse != null) && (chargeListResponse.getData() != null)) {
            AiLogger.logInfo("AuthPayViewModel", "fetchChargeList" + chargeListResponse);
            // chargeListLiveData has no initializer in AuthPayViewModel, so the first good
            // response creates it before posting.
            if (this.viewModel.chargeListLiveData == null) {
                this.viewModel.chargeListLiveData = new MutableLiveData<>();
            }
            this.viewModel.chargeListLiveData.postValue(chargeListResponse.getData());
        } else {
            AiLogger.logError("AuthPayViewModel", "fetchChargeList error");
        }

    }
}
