// Stand-in for com.github.getActivity:ShapeView (not served): the plain AppCompatEditText the layouts
// declare as ShapeEditText; the shape attributes (corners, fill, stroke) are not drawn.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

public class ShapeEditText extends androidx.appcompat.widget.AppCompatEditText {

    public ShapeEditText(Context context) {
        super(context);
    }

    public ShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
