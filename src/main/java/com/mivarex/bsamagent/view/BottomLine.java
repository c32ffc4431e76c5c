/*
 * Fills its whole bounds with a slanted parallelogram in a single color. The color comes from the
 * draw_color attribute, defaulting to white, or from setDrawColor, which redraws the view.
 */
package com.mivarex.bsamagent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.mivarex.bsamagent.core.R;

/**
 * Description:底部斜线
 * <p>
 */
public class BottomLine extends View {

    private  int drawColor;

    /**
     * drawColor stays 0 here, which draws fully transparent until setDrawColor is called.
     */
    public BottomLine(Context context) {
        super(context);
    }

    public BottomLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomLine);
        drawColor = typedArray.getColor(R.styleable.BottomLine_draw_color, Color.parseColor("#ffffff"));
        typedArray.recycle();

    }

    public BottomLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomLine);
        drawColor = typedArray.getColor(R.styleable.BottomLine_draw_color, Color.parseColor("#ffffff"));
        typedArray.recycle();


    }

    public void setDrawColor(int color){
        drawColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setColor(drawColor);
        Path path = new Path();
        // The top edge starts 4 px in from the left and the bottom edge ends 4 px short of the
        // right, which slants both sides. For example, with width 100 and height 10 the corners
        // are (4,0), (100,0), (96,10) and (0,10).
        path.moveTo(4,0);
        path.lineTo(getWidth(),0);
        path.lineTo(getWidth()-4,getHeight());
        path.lineTo(0,getHeight());
        path.close();
        canvas.drawPath(path,paint);


    }

}
