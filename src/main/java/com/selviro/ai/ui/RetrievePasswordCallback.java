/*
 * Handles the reset-password reply. Only an HTTP success whose body is present with error code 0
 * shows the success tip, and its FinishAfterRetrieveListener closes the screen. A missing body,
 * transport failure or HTTP error shows the generic failure text, and a nonzero code shows its
 * mapped message.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RetrievePasswordCallback implements Callback<CommonResponse> {

    public final RetrievePasswordActivity activity;

    public RetrievePasswordCallback(RetrievePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<CommonResponse> call, Throwable t) {
        activity.showTip(activity.getString(R.string.retrieve_password_fail), null);
    }

    @Override
    public final void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
        if (response.isSuccessful()) {
            CommonResponse rsp = response.body();
            // Checked before reading the error code, since a successful status can still carry no
            // body.
            if (rsp == null) {
                activity.showTip(activity.getString(R.string.retrieve_password_fail), null);
                return;
            }
            if (rsp.getErrorCode() != 0) {
                activity.showTip(ResponseCode.getCodeString(activity, rsp.getErrorCode()), null);
                return;
            }
            activity.showTip(activity.getString(R.string.retrieve_password_success), new FinishAfterRetrieveListener(this));
        } else {
            activity.showTip(activity.getString(R.string.retrieve_password_fail), null);
        }
    }
}
