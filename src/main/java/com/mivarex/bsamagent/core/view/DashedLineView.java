/*
 * Draws one dashed line along the view's left edge (vertical) or top edge (horizontal), in a
 * colour read from layout attributes. Every constructor runs setCustomAttributes, which prepares
 * the paint and path, and onDraw then rebuilds the path on each frame.
 */
package com.mivarex.bsamagent.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.mivarex.bsamagent.core.R;

public class DashedLineView extends View {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private static final int DEFAULT_COLOR_THEME = Color.parseColor("#4DFFFFFF");
    private int orientation;
    private Paint paint = null;
    private Path path = null;
    /**
     * The intervals alternate 5 units drawn and 5 skipped, and the phase of 1 starts the pattern
     * one unit into the first dash.
     */
    private PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
    private int lineColor;

    public DashedLineView(Context context) {
        super(context, null);
        setCustomAttributes(null);
    }

    public DashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setCustomAttributes(attrs);
    }

    public DashedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomAttributes(attrs);
    }

    private void setCustomAttributes(AttributeSet attrs) {
        // With null attrs, as the one-argument constructor passes, both values below fall back to
        // their defaults.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.Dashedline);
        lineColor = array.getColor(R.styleable.Dashedline_dashedLineColor, DEFAULT_COLOR_THEME);
        orientation = array.getInt(R.styleable.Dashedline_dashedOrientation, VERTICAL);
        paint = new Paint();
        path = new Path();
        // No stroke width is set, so the stroke stays at the default hairline width.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        paint.setAntiAlias(true);
        array.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is rebuilt on every draw from the current size, so it follows layout changes.
        path.moveTo(0, 0);
        if (orientation == VERTICAL) {
            path.lineTo(0, getHeight());
        } else {
            path.lineTo(getWidth(), 0);
        }
        paint.setPathEffect(effects);
        canvas.drawPath(path, paint);
        // Resetting the path stops segments from piling up across repeated draws.
        path.reset();
    }
}
