/*
 * Reports a failed import on the record list screen by showing the import-failed text followed by
 * the reason, with no cancel button.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;

public final class ImportFailureHandler {

    public final RecordListActivity activity;

    public ImportFailureHandler(RecordListActivity activity) {
        this.activity = activity;
    }

    public final void onImportFailed(String reason) {
        activity.loadingDialog.dismiss();

        String message = activity.getString(R.string.import_failed) + reason;
        // Loading is dismissed before this check, so it closes even when the tip dialog is already
        // up and this message is dropped.
        if (activity.tipDialog.isAdded()) return;
        activity.tipDialog.title = activity.getString(R.string.tip);
        activity.tipDialog.message = message;
        activity.tipDialog.showCancel = false;
        activity.tipDialog.show(activity.getSupportFragmentManager(), activity.tag);
    }
}
