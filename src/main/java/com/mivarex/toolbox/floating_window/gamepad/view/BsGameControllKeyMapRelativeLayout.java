/*
 * A RelativeLayout that reports attaching to and detaching from a window through an optional
 * listener. Callers can use it to react when the key-map panel is shown or removed.
 */
package com.mivarex.toolbox.floating_window.gamepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BsGameControllKeyMapRelativeLayout extends RelativeLayout {

    private WindowActionListener mActionListener;

    public BsGameControllKeyMapRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mActionListener != null) {
            mActionListener.onOpen();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mActionListener != null) {
            mActionListener.onClose();
        }
    }

    /**
     * The listener must be set before the view is attached, or onOpen for that attachment is not
     * delivered.
     */
    public void setWindowActionListener(WindowActionListener listener) {
        mActionListener = listener;
    }

    public interface WindowActionListener {
        void onOpen();
        void onClose();
    }
}
