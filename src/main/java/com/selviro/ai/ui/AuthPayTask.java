/*
 * Debounced click handler on the pay screen that asks the activity to load pay info.
 */
package com.selviro.ai.ui;

import pig.DebouncedClickListener;

public final class AuthPayTask extends DebouncedClickListener {
    public final AuthPayActivity activity;
    public AuthPayTask(AuthPayActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public final void onDebouncedClick() {
        activity.loadPayInfo();
    }
}
