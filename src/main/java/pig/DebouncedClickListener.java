package pig;

import android.view.View;

/**
 * A click listener that ignores clicks coming within 500 ms of the last one it let through, so a
 * double tap starts an action once.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    public static final long INTERVAL_MS = 500L;
    private long lastClick;

    public DebouncedClickListener() {
    }

    @Override
    public final void onClick(View v) {
        long now = android.os.SystemClock.elapsedRealtime();
        if (lastClick != 0L && now - lastClick < INTERVAL_MS) {
            return;
        }
        lastClick = now;
        onDebouncedClick();
    }

    public abstract void onDebouncedClick();
}
