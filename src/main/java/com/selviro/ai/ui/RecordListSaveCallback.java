/*
 * Takes the name chosen in a selection dialog and asks the record list view model to save the
 * recording under it, logging the returned id once the save completes.
 */
package com.selviro.ai.ui;

import sheep.SelectionListener;
import pig.AiLogger;

/**
 * 保存录音的 Callback
 */
public final class RecordListSaveCallback implements SelectionListener {

    public final RecordListActivity activity;

    public RecordListSaveCallback(RecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect(String name) {
        // 保存录音信息，完成后记录 id
        activity.viewModel.saveRecord(name, id -> {
            AiLogger.logDebug(activity.tag, "数据已保存 id = " + id);
        });
    }

    @Override
    public final void onCancel() {
    }
}
