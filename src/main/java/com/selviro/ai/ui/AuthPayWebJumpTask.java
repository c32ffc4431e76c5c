/*
 * Opens the pay view model's demo URL in an external app on a debounced click.
 */
package com.selviro.ai.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import pig.DebouncedClickListener;
import pig.AiLogger;
import lion.StringUtils;
import monkey.AuthPayViewModel;

public final class AuthPayWebJumpTask extends DebouncedClickListener {
    public final AuthPayActivity activity;
    public AuthPayWebJumpTask(AuthPayActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public final void onDebouncedClick() {
        AuthPayViewModel payViewModel = activity.viewModel;
        // The LiveData is created here if absent, so on first use getValue returns null and
        // nothing opens.
        if (payViewModel.demoUrlLiveData == null) {
            payViewModel.demoUrlLiveData = new MutableLiveData<>();
        }
        String url = payViewModel.demoUrlLiveData.getValue();
        // A null or empty URL means no intent is sent.
        if (!StringUtils.isNullOrEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // If no app can handle ACTION_VIEW, the error is logged and the click ends there.
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                AiLogger.logError("AppUtil", "jumpWebBrowser Exception");
            }
        }
    }
}
