/*
 * Handles a failed WeChat login by logging the reason and, half a second later on the main
 * handler, showing the failure.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;

import rabbit.ThirdLoginListener;
import pig.MainHandler;
import pig.AiLogger;

public final class WechatLoginCallback extends ThirdLoginListener {
    public final LoginActivity activity;
    public WechatLoginCallback(LoginActivity activity) {
        super();
        this.activity = activity;
    }
    public final void showLoginFail(String desc) {
        // Closes the loading dialog if it is showing, then shows the login-fail text followed by
        // the description.
        if (activity.loadingDialog.isAdded()) {
            activity.loadingDialog.dismiss();
        }
        activity.showTipDialog(activity.getString(R.string.login_fail) + " " + desc);
    }
    @Override
    public final void onError(String desc) {
        AiLogger.logDebug(activity.tag, "thirdLoginCallback onFail WECHAT " + desc);
        MainHandler.instance.handler.postDelayed(() -> showLoginFail(desc), 500);
    }
}
