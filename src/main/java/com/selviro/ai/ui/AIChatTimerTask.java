/*
 * Self-rescheduling one-second ticker that shows the time since activity.lastUpdateTime as mm:ss
 * in timeText. It stops reposting itself once lastUpdateTime is 0 or the binding is null.
 */
package com.selviro.ai.ui;


import fox.EditorBinding;
import android.widget.TextView;

import fox.EditorBinding;

public final class AIChatTimerTask implements Runnable {

    public final AIChatActivity activity;

    public AIChatTimerTask(AIChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Zero in lastUpdateTime means "not timing", so clearing it or the binding ends the loop
        // on the next run.
        if (activity.lastUpdateTime != 0 && activity.binding != null) {
            long now = System.currentTimeMillis();
            long duration = now - activity.lastUpdateTime;
            TextView caption = ((EditorBinding) activity.binding).timeText;
            // Example: 125400 ms gives 125 s, so min 2 and sec 5, shown as "02:05"; minutes are
            // not capped at 59.
            long totalS = duration / 1000;
            long min = totalS / 60;
            long sec = totalS % 60;
            caption.setText(String.format("%02d:%02d", min, sec));
            // Each run posts itself again one second later, so one post keeps the clock going
            // until the guard above fails.
            activity.mainHandler.postDelayed(this, 1000);
        }
    }

}
