// Stand-in for ShadowLayout (com.lihang, not served): a FrameLayout; no shadow is drawn, so its
// shadow reach is zero.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final float shadowLimit = 0f;

    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getShadowLimit() {
        return shadowLimit;
    }
}
