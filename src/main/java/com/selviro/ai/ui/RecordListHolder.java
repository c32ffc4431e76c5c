/*
 * Holds a reference to the record list activity and nothing else.
 */
package com.selviro.ai.ui;

public final class RecordListHolder {

    public final RecordListActivity activity;

    public RecordListHolder(RecordListActivity activity) {
        this.activity = activity;
    }
}
