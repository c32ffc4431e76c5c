/*
 * Scrolls the call screen's conversation list to its last item, reading the size when it runs.
 * With 5 items it scrolls to position 4.
 */
package com.selviro.ai.ui;

import java.util.List;

public final class ScrollToBottomTask implements Runnable {

    public final AIChatCallActivity activity;
    public final List list;

    public ScrollToBottomTask(AIChatCallActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void run() {
        activity.binding.rvConv.scrollToPosition(list.size() - 1);
    }
}
