/*
 * Saves a recording under the title chosen in the selection dialog, then resets the recording
 * screen to its idle look.
 */
package com.selviro.ai.ui;

import android.view.View;

import com.selviro.ai.R;

import sheep.SelectionListener;
import pig.AiLogger;

public final class RecordSaveCallback implements SelectionListener {

    public final RecordActivity activity;

    public RecordSaveCallback(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect(String title) {
        // When saveRecord invokes the lambda, it logs the saved id and finishes the activity.
        activity.viewModel.saveRecord(title, id -> {
            AiLogger.logDebug(activity.tag, "数据已保存 id = " + id);
            activity.finish();
        });
        System.currentTimeMillis();
        // Stops recognition and switches the view back to the start-record text, the resume icon
        // and the empty list state.
        activity.viewModel.recognizer.stopAsync();
        activity.binding.recordMsgText.setText(R.string.click_start_record);
        activity.binding.list.setVisibility(View.GONE);
        activity.binding.noRecordLayout.setVisibility(View.VISIBLE);
        activity.binding.controlIcon.setImageResource(R.drawable.ai_ic_resume);
        activity.binding.controlText.setText(R.string.ai_start);
    }

    @Override
    public final void onCancel() {

    }
}
