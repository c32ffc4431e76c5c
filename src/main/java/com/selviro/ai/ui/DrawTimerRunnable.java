/*
 * Updates the elapsed-time label on the drawing screen once a second by reposting itself on the
 * activity's handler, until lastTime is zero or the binding is null.
 */
package com.selviro.ai.ui;

import fox.AnimatedInputBinding;

public final class DrawTimerRunnable implements Runnable {

    public final AIDrawActivity activity;

    public DrawTimerRunnable(AIDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.lastTime == 0 || activity.binding == null) {
            return;
        }
        long diff = System.currentTimeMillis() - activity.lastTime;
        // Example: a diff of 125000 ms gives 125 s, so s is 5 and m is 2, shown as 02:05; minutes
        // are not wrapped, so 3725 s shows 62:05.
        long s = (diff / 1000) % 60;
        long m = (diff / 1000) / 60;
        ((AnimatedInputBinding) activity.binding).tvTime.setText(String.format("%02d:%02d", m, s));
        activity.handler.postDelayed(this, 1000);
    }
}
