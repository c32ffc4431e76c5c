package com.mivarex.toolbox.floating_window.gamepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The press-and-release panel of the advanced settings. Press and release positions are set on
 * the key map view itself, so this panel only explains them.
 */
public class BsGamePadPressUpSettingView extends LinearLayout {

    public BsGamePadPressUpSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
