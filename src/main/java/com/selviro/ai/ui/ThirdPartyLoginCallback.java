/*
 * Handles the third-party login reply. On error code 0 it opens AIHomeActivity when autoJumpAi is
 * set, opens BindPhoneActivity when the user has an empty user name and the locale is Chinese,
 * then closes the login screen. Other outcomes show a failure tip.
 */
package com.selviro.ai.ui;

import android.content.Intent;

import com.selviro.ai.R;
import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.data.response.UserInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import elephant.LocaleUtils;
import lion.StringUtils;

/**
 * 三方登录回调实现
 */
public final class ThirdPartyLoginCallback implements Callback<LoginResponse> {

    public final LoginActivity activity;

    public ThirdPartyLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<LoginResponse> call, Throwable t) {
        activity.showTipDialog(activity.getString(R.string.login_fail) + " 三方登录异常 " + t.getMessage());
    }

    @Override
    public final void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        if (response.isSuccessful()) {
            LoginResponse rsp = response.body();
            if (rsp == null || rsp.getErrorCode() != 0) {
                activity.showTipDialog(rsp == null ? activity.getString(R.string.login_fail) : ResponseCode.getCodeString(activity, rsp.getErrorCode()));
                return;
            }

            // data may be null; in that case userInfo is null and the bind-phone step is skipped.
            UserInfo userInfo = rsp.getData() != null ? rsp.getData().getUserInfo() : null;

            if (activity.autoJumpAi) {
                activity.startActivity(new Intent(activity, AIHomeActivity.class));
            }
            // This starts after the home screen, so it sits on top of it; for example, a
            // Chinese-locale user with an empty user name lands on phone binding with home below.
            if (userInfo != null && StringUtils.isNullOrEmpty(userInfo.getUserName()) && LocaleUtils.isChinese(activity)) {
                activity.startActivity(new Intent(activity, BindPhoneActivity.class));
            }
            activity.finish();
            return;
        }
        activity.showTipDialog(activity.getString(R.string.login_fail) + " 三方登录请求失败 " + response.code());
    }
}
