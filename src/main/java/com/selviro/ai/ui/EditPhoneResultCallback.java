/*
 * Handles the phone-change result. Error code 0 shows a success dialog whose either button closes
 * the screen via EditPhoneFinishListener. Any other code shows that code's text from ResponseCode,
 * and a failed request shows a generic failure dialog.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;

import monkey.SimpleCallback;

public final class EditPhoneResultCallback implements SimpleCallback {

    public final EditPhoneActivity activity;

    public EditPhoneResultCallback(EditPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The data must be a CommonResponse; any other type throws ClassCastException.
        CommonResponse response = (CommonResponse) data;
        if (response.getErrorCode() == 0) {
            activity.showTipDialog(activity.getString(R.string.modification_successful), new EditPhoneFinishListener(this));
        } else {
            // With a null listener, dismissing this dialog leaves the edit screen open.
            activity.showTipDialog(ResponseCode.getCodeString(activity, response.getErrorCode()), null);
        }
    }

    @Override
    public void onError() {
        activity.showTipDialog(activity.getString(R.string.modification_failed), null);
    }

}
