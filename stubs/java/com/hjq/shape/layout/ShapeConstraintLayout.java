// Stand-in for com.github.getActivity:ShapeView (not served): the plain ConstraintLayout the layouts
// declare as ShapeConstraintLayout; the shape attributes (corners, fill, stroke) are not drawn.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

public class ShapeConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {

    public ShapeConstraintLayout(Context context) {
        super(context);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
