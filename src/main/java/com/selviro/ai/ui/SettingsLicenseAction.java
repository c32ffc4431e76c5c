/*
 * Starts a license query from settings, unless the activity is not ready. It shows loading, sets
 * authMode to 0 and passes CacheClearListener to receive the result.
 */
package com.selviro.ai.ui;

import rabbit.AuthManagerHolder;

public final class SettingsLicenseAction implements SimpleAction {

    public final SettingsActivity activity;

    public SettingsLicenseAction(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isNotReady()) {
            return;
        }
        activity.showLoading();
        activity.authMode = 0;
        AuthManagerHolder.instance.queryLicense(new CacheClearListener(this));
    }
}
