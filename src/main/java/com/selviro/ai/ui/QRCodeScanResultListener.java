/*
 * Validates a scanned license string after full-width commas are turned into ASCII ones. Text with
 * at least three comma-separated non-empty parts is stored on the activity and returned, and the
 * scan screen closes. Anything else shows a format error, at most once at a time, and resumes
 * image analysis.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;

import sheep.SelectionListener;
import horse.RegexUtils;

public final class QRCodeScanResultListener implements SelectionListener {
    public final QRCodeScanActivity activity;

    public QRCodeScanResultListener(QRCodeScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String selection) {
        // Check Format

        // 替换中文逗号为英文逗号
        if (selection != null)
            selection = selection.replace("，", ",");

        // ".+" also matches commas, so "a,b,c,d" passes while "a,b" and "a,,b" fail.
        final String regex = "^.+,.+,.+$";
        if (!RegexUtils.matches(regex, selection)) {
            String message = activity.getString(R.string.ai_license_format_error);
            if (!activity.confirmDialog.isAdded()) {
                activity.confirmDialog.title = activity.getString(R.string.tip);
                activity.confirmDialog.message = message;
                activity.confirmDialog.setCancelable(false);
                activity.confirmDialog.show(activity.getSupportFragmentManager(), "QRCodeScanActivity");
            }
            // Analysis is re-enabled so the next frame can be scanned. Cancelling re-enables it
            // the same way.
            activity.getCameraScan().setAnalyzeImage(true);
        } else {
            activity.scanResult = selection;
            activity.returnResult();
            activity.finish();
        }
    }

    @Override
    public void onCancel() {

        activity.getCameraScan().setAnalyzeImage(true);

    }
}
