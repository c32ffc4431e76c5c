/*
 * Pushes each list emitted by the observed LiveData into the draw activity's adapter, then
 * schedules the activity's scroll runnable on its handler 100 ms later.
 */
package com.selviro.ai.ui;

import androidx.lifecycle.Observer;

import java.util.List;

public final class AIDrawListObserver implements Observer {
    public final AIDrawActivity activity;
    public AIDrawListObserver(AIDrawActivity activity) {
        this.activity = activity;
    }
    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object value) {
        List list = (List) value;
        activity.adapter.submitList(list);
        activity.handler.postDelayed(activity.scrollRunnable, 100);
    }
}
