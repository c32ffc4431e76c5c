/*
 * Handles the reply to the retrieve-password get-code request and keeps the get-code button's
 * enabled state and color in step with it. Code 0 disables the button, starts viewBindingHolder
 * and shows success. Any other code shows its mapped message and enables the button unless the
 * code is 2014, and a non-2xx response re-enables it. Transport failures only log and show a tip,
 * leaving the button as it was.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;

import binding.ForgetPasswordBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import pig.AiLogger;

public final class VerifyCodeCallback2 implements Callback<CommonResponse> {

    public final RetrievePasswordActivity activity;

    public VerifyCodeCallback2(RetrievePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<CommonResponse> call, Throwable t) {
        AiLogger.logDebug(activity.tag, "error = " + t.getMessage());
        activity.showTip(activity.getString(R.string.get_vcode_failed), null);
    }

    @Override
    public final void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
        if (response.isSuccessful()) {
            CommonResponse rsp = response.body();
            AiLogger.logInfo(activity.tag, "sendVerifyCode = " + rsp);
            if (rsp == null) return;

            int errorCode = rsp.getErrorCode();
            // Error code 0 means the code was sent. The button is disabled, viewBindingHolder is
            // started and the success tip is shown; the countdown's end enables the button again.
            if (errorCode == 0) {
                ((ForgetPasswordBinding) activity.binding).getVcodeView.setEnabled(false);
                // updateGetVcodeColor follows each setEnabled call, so the color is computed from
                // the new state.
                activity.updateGetVcodeColor();
                activity.viewBindingHolder.start();
                activity.showTip(activity.getString(R.string.get_vcode_success), null);
            } else {
                activity.showTip(ResponseCode.getCodeString(activity, errorCode), null);
                ((ForgetPasswordBinding) activity.binding).getVcodeView.setEnabled(errorCode != 2014);
                activity.updateGetVcodeColor();
            }
        } else {
            activity.showTip(activity.getString(R.string.get_vcode_failed), null);
            ((ForgetPasswordBinding) activity.binding).getVcodeView.setEnabled(true);
            activity.updateGetVcodeColor();
        }
    }
}
