/*
 * Handles the reply to a send-verification-code request on the password-editing screen. A network
 * failure logs the error and shows a failure tip. A non-successful HTTP reply shows the same tip
 * and enables the code button. A body with error code 0 disables the button, starts the activity's
 * countdown timer and shows a success tip. Any other code shows that code's message. Each branch
 * that touches the button then calls updateVcodeColor, so the colour follows the enabled state.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;

import fox.CheckboxFormBinding;
import pig.AiLogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EditPasswordCodeCallback implements Callback {
    public final EditPasswordActivity activity;

    public EditPasswordCodeCallback(EditPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Throwable e) {
        AiLogger.logDebug(activity.tag, "error = " + e.getMessage());
        activity.showTipDialog(activity.getString(R.string.get_vcode_failed), null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            CommonResponse resp = (CommonResponse) response.body();
            AiLogger.logInfo(activity.tag, "sendVerifyCode = ".concat(String.valueOf(resp)));
            // A successful reply with no body is only logged, and the button stays as it was.
            if (resp == null) {
                return;
            }
            int code = resp.getErrorCode();
            if (code == 0) {
                ((CheckboxFormBinding) activity.binding).label.setEnabled(false);
                activity.updateVcodeColor();
                activity.countDownTimer.start();
                activity.showTipDialog(activity.getString(R.string.get_vcode_success), null);
                ((CheckboxFormBinding) activity.binding).label.setEnabled(false);
                activity.updateVcodeColor();
            } else {
                activity.showTipDialog(ResponseCode.getCodeString(activity, code), null);
                ((CheckboxFormBinding) activity.binding).label.setEnabled(code != 2014);
                activity.updateVcodeColor();
            }
        } else {
            activity.showTipDialog(activity.getString(R.string.get_vcode_failed), null);
            ((CheckboxFormBinding) activity.binding).label.setEnabled(true);
            activity.updateVcodeColor();
        }
    }
}
