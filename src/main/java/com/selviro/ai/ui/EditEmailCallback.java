/*
 * Reports the result of the email-change request. Error code 0 shows a success tip with an
 * EditEmailFinishCallback, any other code shows its mapped message, and onError shows the
 * modification-failed tip.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;

import monkey.SimpleCallback;

public final class EditEmailCallback implements SimpleCallback {

    public final EditEmailActivity activity;

    public EditEmailCallback(EditEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // Casts the untyped result, so anything other than a CommonResponse throws a
        // ClassCastException.
        CommonResponse commonResponse = (CommonResponse) result;
        if (commonResponse.getErrorCode() == 0) {
            activity.showTip(activity.getString(R.string.modification_successful), new EditEmailFinishCallback(this));
        } else {
            activity.showTip(ResponseCode.getCodeString(activity, commonResponse.getErrorCode()), null);
        }
    }

    @Override
    public final void onError() {
        activity.showTip(activity.getString(R.string.modification_failed), null);
    }
}
