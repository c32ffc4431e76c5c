/*
 * Handles the response to the request that sends an email verification code, logging both
 * callbacks through AiLogger under the activity tag. On success with error code 0 it disables the
 * get-code button, starts the activity's countdownTimer and calls updateVcodeButton before showing
 * a success tip; every other outcome only shows a tip.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;

import fox.ProfileEditBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import pig.AiLogger;

/**
 * 处理修改邮箱验证码发送响应的回调
 */
public final class EditEmailCodeCallback implements Callback<CommonResponse> {

    public final EditEmailActivity activity;

    public EditEmailCodeCallback(EditEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<CommonResponse> call, Throwable t) {
        AiLogger.logInfo(activity.tag, "sendVerifyCode error " + t);
        activity.showTip(activity.getString(R.string.get_vcode_failed), null);
    }

    @Override
    public final void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
        AiLogger.logInfo(activity.tag, "sendVerifyCode " + response);
        if (response.isSuccessful()) {
            CommonResponse rsp = response.body();
            AiLogger.logInfo(activity.tag, "sendVerifyCode = " + rsp);

            // The null check comes first, so a successful HTTP reply with an empty body falls to
            // the failure text instead of throwing.
            if (rsp != null && rsp.getErrorCode() == 0) {
                ((ProfileEditBinding) activity.binding).tvGetVcode.setEnabled(false);
                activity.countdownTimer.start();
                activity.updateVcodeButton();
                activity.showTip(activity.getString(R.string.get_vcode_success), null);
            } else {
                activity.showTip(rsp == null ? activity.getString(R.string.get_vcode_failed)
                        : ResponseCode.getCodeString(activity, rsp.getErrorCode()), null);
            }
        } else {
            // A non-2xx status gets the same generic text as a transport failure.
            activity.showTip(activity.getString(R.string.get_vcode_failed), null);
        }
    }
}
