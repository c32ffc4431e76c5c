package com.mivarex.analyticssdk.d;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A repeating report timer on the main looper: start() posts message 1, which calls onFinish after
 * the interval; onTick runs once a minute in between.
 */
public abstract class CountDownTimer2 {
    public static final long INTERVAL_MS = 30 * 60 * 1000L;
    private static final long TICK_MS = 60 * 1000L;
    private long finishAt;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1) return;
            long left = finishAt - System.currentTimeMillis();
            if (left <= 0) {
                onFinish();
            } else {
                onTick();
                sendEmptyMessageDelayed(1, Math.min(left, TICK_MS));
            }
        }
    };

    public void start() {
        finishAt = System.currentTimeMillis() + INTERVAL_MS;
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, Math.min(INTERVAL_MS, TICK_MS));
    }

    public void cancel() {
        handler.removeMessages(1);
    }

    public abstract void onTick();

    public abstract void onFinish();
}
