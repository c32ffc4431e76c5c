// Stand-in for com.github.getActivity:ShapeView (not served): the plain LinearLayout the layouts
// declare as ShapeLinearLayout; the shape attributes (corners, fill, stroke) are not drawn.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

public class ShapeLinearLayout extends android.widget.LinearLayout {

    public ShapeLinearLayout(Context context) {
        super(context);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
