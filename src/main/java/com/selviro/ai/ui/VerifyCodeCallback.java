/*
 * Handles the reply to the send verification code request from the edit phone screen. Each outcome
 * is logged and reported through showTipDialog. Only a 2xx reply whose body has error code 0 also
 * disables the get-code button, starts the countdown and refreshes the button color.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import pig.AiLogger;

public final class VerifyCodeCallback implements Callback {

    public final EditPhoneActivity activity;

    public VerifyCodeCallback(EditPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
            int initialValue = EditPhoneActivity.INITIAL_VALUE;
            AiLogger.logInfo(activity.tag, "sendVerifyCode " + response);
            if (response.isSuccessful()) {
                CommonResponse body = (CommonResponse) response.body();
                AiLogger.logInfo(activity.tag, "sendVerifyCode = " + body);
                // Error code 0 means success. A body with code 0 starts the countdown, while a
                // code such as 1 is shown as the text ResponseCode.getCodeString gives for it.
                if (null != body && body.getErrorCode() == 0) {
                    activity.binding.tvGetVcode.setEnabled(false);
                    activity.countdownTimer.start();
                    activity.updateVcodeColor();
                    activity.showTipDialog(activity.getString(R.string.get_vcode_success), null);
                } else if (null == body) {
                    activity.showTipDialog(activity.getString(R.string.get_vcode_failed), null);
                } else {
                    activity.showTipDialog(ResponseCode.getCodeString(activity, body.getErrorCode()), null);
                }
            } else {
                // Statuses outside 2xx also get the generic failed text.
                activity.showTipDialog(activity.getString(R.string.get_vcode_failed), null);
            }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
            int initialValue = EditPhoneActivity.INITIAL_VALUE;
            AiLogger.logInfo(activity.tag, "sendVerifyCode error " + t);
            activity.showTipDialog(activity.getString(R.string.get_vcode_failed), null);
    }
}
