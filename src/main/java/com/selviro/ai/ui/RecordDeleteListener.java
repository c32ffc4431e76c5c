/*
 * Confirm listener bound to one audio record list item. On confirm it passes that item's id to the
 * view model's loadRecord, and cancelling does nothing.
 */
package com.selviro.ai.ui;

import com.selviro.ai.data.AudioRecordListItem;

import sheep.ConfirmListener;

public final class RecordDeleteListener implements ConfirmListener {

    public final RecordListActivity activity;
    public final AudioRecordListItem item;

    public RecordDeleteListener(RecordListActivity activity, AudioRecordListItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onConfirm() {
        activity.viewModel.loadRecord(item.getId());
    }

    @Override
    public final void onCancel() {

    }
}
