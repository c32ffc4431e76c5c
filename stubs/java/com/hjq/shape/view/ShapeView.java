// Stand-in for com.github.getActivity:ShapeView (not served): the plain View the layouts
// declare as ShapeView; the shape attributes (corners, fill, stroke) are not drawn.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

public class ShapeView extends android.view.View {

    public ShapeView(Context context) {
        super(context);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
