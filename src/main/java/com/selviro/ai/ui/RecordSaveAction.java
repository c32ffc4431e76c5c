/*
 * Save button for a recording. With no pending items, it warns that the recording is too short.
 * Otherwise it pauses the recorder the same way RecordToggleAction does: it sets paused, shuts
 * down the scheduler and switches the labels to resume. It then opens a name dialog whose
 * RecordSaveCallback does the saving.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;

import java.util.concurrent.ExecutorService;

import fox.IconGridBinding;
import deer.RtasrRecorder;
import pig.DebouncedClickListener;

/**
 * 保存当前录音
 */
public final class RecordSaveAction extends DebouncedClickListener {

    public final RecordActivity activity;

    public RecordSaveAction(RecordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        // An empty pendingItems list means nothing has been collected yet, so there is nothing to
        // save.
        if (activity.viewModel.pendingItems.isEmpty()) {
            String message = activity.getString(R.string.record_too_short);
            if (activity.tipDialog.isAdded()) return;
            activity.tipDialog.title = activity.getString(R.string.tip);
            activity.tipDialog.message = message;
            // This sets showCancel to false on the shared tipDialog, and it stays false for later
            // uses unless another caller sets it again.
            activity.tipDialog.showCancel = false;
            activity.tipDialog.show(activity.getSupportFragmentManager(), activity.tag);
        } else {
            RtasrRecorder recorder = activity.viewModel.recognizer;
            // The recording is paused before the name dialog opens; RecordToggleAction's resume
            // path later clears paused and restarts the timer.
            recorder.paused = true;
            ExecutorService executor = recorder.scheduler;
            // Shutdown is skipped when there is no scheduler or it is already shut down; a
            // shut-down executor takes no new tasks.
            if (executor != null && !executor.isShutdown()) {
                recorder.scheduler.shutdown();
            }
            ((IconGridBinding) activity.binding).recordMsgText.setText(R.string.pause);
            ((IconGridBinding) activity.binding).controlIcon.setImageResource(R.drawable.ai_ic_resume);
            ((IconGridBinding) activity.binding).controlText.setText(R.string.ai_continue);
            // If the input dialog is already showing, the UI still switches to paused, but no
            // second dialog opens.
            if (activity.inputDialog.isAdded()) return;
            activity.inputDialog.title = activity.getString(R.string.record_name);
            activity.inputDialog.hint = activity.getString(R.string.please_input_record_name);
            activity.inputDialog.listener = new RecordSaveCallback(activity);
            activity.inputDialog.show(activity.getSupportFragmentManager(), activity.tag);
        }
    }

}
