/*
 * Reacts to the bind-phone update result. Error code 0 shows a success tip whose
 * FinishActivityListener is built with this callback. Any other code shows ResponseCode's text,
 * and onError shows the generic failure.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;

import monkey.SimpleCallback;

public final class BindPhoneUpdateCallback implements SimpleCallback {
    public final BindPhoneActivity activity;

    public BindPhoneUpdateCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The data must be a CommonResponse; anything else fails the cast with a
        // ClassCastException.
        CommonResponse response = (CommonResponse) data;
        if (response.getErrorCode() == 0) {
            activity.showTipDialog(activity.getString(R.string.modification_successful), new FinishActivityListener(this));
        } else {
            String errorText = ResponseCode.getCodeString(activity, response.getErrorCode());
            activity.showTipDialog(errorText, null);
        }
    }

    @Override
    public void onError() {
        String errorText = activity.getString(R.string.modification_failed);
        activity.showTipDialog(errorText, null);
    }


}
