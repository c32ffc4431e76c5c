/*
 * Handles the account-password login reply from Retrofit. Error code 0 closes the login screen,
 * first opening AIHomeActivity when autoJumpAi is set. A server error code shows its mapped text,
 * and transport or HTTP failures show the generic failure text with the exception message or
 * status code appended.
 */
package com.selviro.ai.ui;

import android.content.Intent;

import com.selviro.ai.R;
import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.data.response.ResponseCode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录回调实现
 */
public final class LoginCallback implements Callback<LoginResponse> {

    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<LoginResponse> call, Throwable t) {
        activity.showTipDialog(activity.getString(R.string.login_fail) + " 登录异常 " + t.getMessage());
    }

    @Override
    public final void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        if (response.isSuccessful()) {
            LoginResponse rsp = response.body();
            if (rsp != null && rsp.getErrorCode() == 0) {
                if (activity.autoJumpAi) {
                    activity.startActivity(new Intent(activity, AIHomeActivity.class));
                }
                // The login screen closes in both cases; without autoJumpAi the user goes back to
                // whatever screen lies below it.
                activity.finish();
                return;
            }
            activity.showTipDialog(rsp == null ? activity.getString(R.string.login_fail)
                    : ResponseCode.getCodeString(activity, rsp.getErrorCode()));
            return;
        }
        activity.showTipDialog(activity.getString(R.string.login_fail) + " 登录请求失败 " + response.code());
    }
}
