/*
 * Handles the Retrofit reply to the password change. Only an HTTP success whose body carries error
 * code 0 shows the success tip, with an EditPasswordFinishListener tied to this callback. A
 * network failure, non-2xx status or missing body shows the generic failure text, and a non-zero
 * code shows ResponseCode's message.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EditPasswordCallback implements Callback {
    public final EditPasswordActivity activity;

    public EditPasswordCallback(EditPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        String errorText = activity.getString(R.string.modification_failed);
        activity.showTipDialog(errorText, null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            CommonResponse body = (CommonResponse) response.body();
            if (body != null && body.getErrorCode() == 0) {
                String tipText = activity.getString(R.string.modification_successful);
                // Only this tip gets a listener; every error tip passes null.
                activity.showTipDialog(tipText, new EditPasswordFinishListener(this));
            } else {
                String errorText = body != null
                        ? ResponseCode.getCodeString(activity, body.getErrorCode())
                        : activity.getString(R.string.modification_failed);
                // A 200 reply with a null body lands here and falls back to modification_failed.
                activity.showTipDialog(errorText, null);
            }
        } else {
            String errorText = activity.getString(R.string.modification_failed);
            activity.showTipDialog(errorText, null);
        }
    }


}
