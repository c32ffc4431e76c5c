/*
 * Turns the Retrofit result of a registration request into a tip dialog on the register screen.
 * Only a successful HTTP response with errorCode 0 shows success, with a listener that closes the
 * screen on confirm.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import pig.AiLogger;

public final class RegisterResponseCallback implements Callback {
    public final RegisterActivity activity;
    public RegisterResponseCallback(RegisterActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onFailure(Call commonResponse, Throwable throwable) {
        // A transport failure shows the generic failure text with no listener.
        activity.showTipDialog(activity.getString(R.string.register_fail), null);
    }
    @Override
    public final void onResponse(Call request, Response resp) {
        if (resp.isSuccessful()) {
            CommonResponse commonResponse = (CommonResponse) resp.body();
            AiLogger.logInfo(activity.tag, "registerUser commonResponse = " + commonResponse);
            if (commonResponse != null && commonResponse.getErrorCode() == 0) {
                activity.showTipDialog(activity.getString(R.string.register_success), new RegisterSuccessCallback(this));
            } else if (commonResponse == null) {
                activity.showTipDialog(activity.getString(R.string.register_fail), null);
            } else {
                // Any other nonzero code is turned into a message by ResponseCode, so an errorCode
                // of 1 shows that code's text.
                activity.showTipDialog(ResponseCode.getCodeString(activity, commonResponse.getErrorCode()), null);
            }
        } else {
            activity.showTipDialog(activity.getString(R.string.register_fail), null);
        }
    }
}
