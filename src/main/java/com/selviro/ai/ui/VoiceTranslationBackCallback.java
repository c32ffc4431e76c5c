/*
 * Back-press handler for voice translation. While the recorder is running, a confirm dialog wired
 * to VoiceTranslationExitCallback is shown; when the recorder is idle, the activity finishes at
 * once.
 */
package com.selviro.ai.ui;

import androidx.activity.OnBackPressedCallback;

import com.selviro.ai.R;

import sheep.CommonDialogFragment;

/**
 * 语音翻译返回键回调
 */
public final class VoiceTranslationBackCallback extends OnBackPressedCallback {

    public final VoiceTranslationActivity activity;

    public VoiceTranslationBackCallback(VoiceTranslationActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        if (activity.viewModel.recorder.running) {
            // 录音中，先弹窗确认再退出
            if (activity.tipDialog.isAdded()) {
                // An already-added tip dialog means a confirmation is on screen, so further back
                // presses are ignored.
                return;
            }
            activity.tipDialog.title = activity.getString(R.string.tip);
            activity.tipDialog.message = activity.getString(R.string.record_tip);
            CommonDialogFragment exitDialog = activity.tipDialog;
            // The listener is set on every show, replacing whatever listener the shared tip dialog
            // held before.
            exitDialog.listener = new VoiceTranslationExitCallback(activity);
            exitDialog.show(activity.getSupportFragmentManager(), activity.tag);
        } else {
            activity.finish();
        }
    }
}
