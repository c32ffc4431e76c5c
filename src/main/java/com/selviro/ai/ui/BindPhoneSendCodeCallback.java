/*
 * Handles the Retrofit reply to the bind-phone verification-code request. An HTTP success whose
 * CommonResponse has error code 0 disables text2, starts bindPhoneHelper and refreshes the buttons
 * before confirming. Every other outcome shows a tip dialog with either the mapped server error or
 * the generic failure text.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import pig.AiLogger;

public final class BindPhoneSendCodeCallback implements Callback {
    public final BindPhoneActivity activity;

    public BindPhoneSendCodeCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        AiLogger.logInfo(activity.tag, "sendVerifyCode error " + t);
        activity.showTipDialog(activity.getString(R.string.get_vcode_failed), null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        AiLogger.logInfo(activity.tag, "sendVerifyCode " + response);
        if (response.isSuccessful()) {
            CommonResponse body = (CommonResponse) response.body();
            AiLogger.logInfo(activity.tag, "sendVerifyCode = " + body);
            if (body != null && body.getErrorCode() == 0) {
                activity.binding.text2.setEnabled(false);
                activity.bindPhoneHelper.start();
                activity.updateButtonState();
                activity.showTipDialog(activity.getString(R.string.get_vcode_success), null);
            } else {
                // A successful HTTP reply with no body falls back to the generic failure text. A
                // non-zero code is turned into readable text by ResponseCode.
                String errorText = body != null
                        ? ResponseCode.getCodeString(activity, body.getErrorCode())
                        : activity.getString(R.string.get_vcode_failed);
                activity.showTipDialog(errorText, null);
            }
        } else {
            // A non-2xx status, for example 500, ends here without reading the body.
            activity.showTipDialog(activity.getString(R.string.get_vcode_failed), null);
        }
    }

}
