/*
 * Retrofit callback for the send-verification-code request. An HTTP error or a network failure
 * shows a failure tip and re-enables the code link; otherwise the parsed body decides between
 * success and a server error message.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;

import binding.LoginBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import pig.AiLogger;

/**
 * SendCode 的 Callback
 */
public final class RegisterSendCodeCallback implements Callback {

    public final RegisterActivity activity;

    public RegisterSendCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // A non-2xx status is handled like a network failure: the link is enabled again and
        // recoloured, so another request can be made.
        if (!response.isSuccessful()) {
            activity.showTipDialog(activity.getString(R.string.get_vcode_failed), null);
            ((LoginBinding) activity.binding).forgetPasswordText.setEnabled(true);
            activity.updateGetCodeColor();
            return;
        }

        CommonResponse body = (CommonResponse) response.body();
        AiLogger.logInfo(activity.tag, "sendVerifyCode = " + body);
        // A successful response with no body is only logged; the link keeps whatever enabled state
        // it already had.
        if (body == null) {
            return;
        }

        // Error code 0 means success: the link is disabled and recoloured, and
        // activity.textWatcher is started before the success tip appears.
        if (body.getErrorCode() == 0) {
            ((LoginBinding) activity.binding).forgetPasswordText.setEnabled(false);
            activity.updateGetCodeColor();

            activity.textWatcher.start();

            activity.showTipDialog(activity.getString(R.string.get_vcode_success), null);
        } else {
            // Any other code shows its mapped message; code 2014 leaves the link disabled, and
            // every other code re-enables it.
            activity.showTipDialog(ResponseCode.getCodeString(activity, body.getErrorCode()), null);
            ((LoginBinding) activity.binding).forgetPasswordText.setEnabled(body.getErrorCode() == 2014 ? false : true);
            activity.updateGetCodeColor();
        }
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        AiLogger.logDebug(activity.tag, "error = " + error.getMessage());
        activity.showTipDialog(activity.getString(R.string.get_vcode_failed), null);
        ((LoginBinding) activity.binding).forgetPasswordText.setEnabled(true);
        activity.updateGetCodeColor();
    }
}
