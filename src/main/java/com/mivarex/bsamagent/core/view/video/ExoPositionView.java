/*
 * A TextView that forwards every text change to one optional listener, after the normal TextView
 * handling has run; the controller writes position and duration text into it.
 */
package com.mivarex.bsamagent.core.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The controller's position / duration label; tells a listener each new text.
 */
public class ExoPositionView extends TextView {
    private OnTextChangeListener onTextChangeListener;

    public ExoPositionView(Context context) {
        super(context);
    }

    public ExoPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; passing null stops the forwarding.
     */
    public void setOnTextChangeListener(OnTextChangeListener listener) {
        onTextChangeListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // No listener exists until setOnTextChangeListener runs, so the call is skipped until
        // then.
        if (onTextChangeListener != null) {
            onTextChangeListener.onTextChanged(text);
        }
    }

    public interface OnTextChangeListener {
        void onTextChanged(CharSequence text);
    }
}
