/*
 * A Switch that ignores all touches while not clickable, so setClickable(false) stops the user
 * from toggling it by tap or slide.
 */
package com.mivarex.toolbox.floating_window.gamepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Switch;

public class BaseSlidingButton extends Switch  {

    public BaseSlidingButton(Context context) {
        super(context);
    }

    public BaseSlidingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed, so views underneath can receive it.
        if (!isClickable()) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
