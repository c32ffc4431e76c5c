/*
 * Draws a stamp-like badge: two concentric stroked rings, two parallel lines inside the inner
 * ring, and a centred text, with the lines and text tilted by 30 degrees. Sizes, stroke widths,
 * colors and the text are read once from styled attributes in init, which also builds the paints
 * and caches the font metrics. onDraw works out the centre and radii from the current size each
 * time it draws, so the badge scales with the view's width.
 */
package com.mivarex.bsamagent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.mivarex.bsamagent.R;

/**
 * Description:过期图标
 * <p>
 */
public class ExpiredView extends View {
    /**
     * 画笔
     */
    private Paint bigPaint, smallPaint, linePaint, textPaint;
    /**
     * View中点
     */
    private int mXCenter, mYCenter;

    /**
     * 字体大小
     */
    private float expiredTextSize;
    /**
     * 大圆半径
     */
    private float bigRadius;
    /**
     * 小圆半径
     */
    private float smallRadius;
    /**
     * 大圆和小圆的宽度差
     */
    private float differenceRing;
    /**
     * 大圆画笔宽度
     */
    private float bigRingWidth;
    /**
     * 小圆画笔宽度
     */
    private float smallRingWidth;
    /**
     * 斜线宽度
     */
    private float lineWidth;
    /**
     * 字符串
     */
    private String expiredText;

    private Path path;

    /**
     * 文本字体度量
     */
    private Paint.FontMetrics fm;

    /**
     * Ring, line and text colors. The first three default to one shared color resource and the
     * text to another.
     */
    private int bigRingColor, smallRingColor, lineColor, txtColor;


    public ExpiredView(Context context) {
        this(context, null);
    }

    public ExpiredView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ExpiredView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * getDimension returns pixels, so the numeric defaults such as 20f and 30f are raw pixels, not
     * dp. The finally block recycles the TypedArray even if a lookup throws.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpiredView, defStyleAttr, 0);
        try {
            expiredTextSize = typedArray.getDimension(R.styleable.ExpiredView_expiredTextSize, 20f);
            differenceRing = typedArray.getDimension(R.styleable.ExpiredView_differenceRing, 30f);
            bigRingWidth = typedArray.getDimension(R.styleable.ExpiredView_bigRingWidth, 10f);
            smallRingWidth = typedArray.getDimension(R.styleable.ExpiredView_smallRingWidth, 4f);
            lineWidth = typedArray.getDimension(R.styleable.ExpiredView_lineWidth, 4f);
            // Defaults to empty when unset, since onDraw measures this text.
            expiredText = typedArray.getString(R.styleable.ExpiredView_expiredText);
            if (expiredText == null) {
                expiredText = "";
            }

            bigRingColor = typedArray.getColor(R.styleable.ExpiredView_bigRingColor, context.getColor(R.color.expired_view_color));
            smallRingColor = typedArray.getColor(R.styleable.ExpiredView_smallRingColor, context.getColor(R.color.expired_view_color));
            lineColor = typedArray.getColor(R.styleable.ExpiredView_lineColor, context.getColor(R.color.expired_view_color));
            txtColor = typedArray.getColor(R.styleable.ExpiredView_txtColor, context.getColor(R.color.expired_txt_color));
        } finally {
            //回收属性
            typedArray.recycle();
        }

        path = new Path();

        bigPaint = new Paint();
        bigPaint.setAntiAlias(true);//抗锯齿
        bigPaint.setStyle(Paint.Style.STROKE);
        bigPaint.setColor(bigRingColor);
        bigPaint.setStrokeWidth(bigRingWidth);

        smallPaint = new Paint();
        smallPaint.setAntiAlias(true);//抗锯齿
        smallPaint.setStyle(Paint.Style.STROKE);
        smallPaint.setColor(smallRingColor);
        smallPaint.setStrokeWidth(smallRingWidth);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);//抗锯齿
        // drawLine always strokes, so lineWidth sets the thickness of the two lines whatever style
        // is set here.
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setColor(txtColor);
        textPaint.setTextSize(expiredTextSize);
        // Metrics are taken once because the text size never changes after init, and onDraw reuses
        // them for vertical centring.
        fm = textPaint.getFontMetrics();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        // The stroke width is subtracted so the centred stroke stays inside the view. For example,
        // width 200 with ring width 10 gives radius 95, whose outer edge is at 100. Only the width
        // is used, so a view shorter than it is wide clips the rings.
        bigRadius = (getWidth() - bigRingWidth) / 2;
        smallRadius = bigRadius - differenceRing;


        canvas.drawCircle(mXCenter, mYCenter, bigRadius, bigPaint);
        canvas.drawCircle(mXCenter, mYCenter, smallRadius, smallPaint);

        //斜线起点横坐标为：mXCenter - Math.sqrt(Math.pow(smallRadius, 2) - Math.pow(differenceRing, 2));
        //斜线终点横坐标为：mXCenter + Math.sqrt(Math.pow(smallRadius, 2) - Math.pow(differenceRing, 2));
        //俩点纵坐标相同都是：mYCenter - differenceRing;
        //下面线起点：mXCenter - Math.sqrt(Math.pow(smallRadius, 2) - Math.pow(differenceRing, 2));
        //下面线终点：mXCenter + Math.sqrt(Math.pow(smallRadius, 2) - Math.pow(differenceRing, 2));
        //下面线起点纵坐标相同都是：mYCenter + differenceRing;


        canvas.rotate(-30f, mXCenter, mYCenter);

        // A horizontal chord at distance differenceRing from the centre meets the inner circle at
        // x = centre ± sqrt(r² − d²). For example, r 65 and d 30 give about ±57.7. If
        // differenceRing exceeds smallRadius, the root is NaN. Both lines and the text below are
        // drawn on the canvas rotated by −30 degrees.
        canvas.drawLine((float) (mXCenter - Math.sqrt(Math.pow(smallRadius, 2) - Math.pow(differenceRing, 2))), mYCenter - differenceRing,
                (float) (mXCenter + Math.sqrt(Math.pow(smallRadius, 2) - Math.pow(differenceRing, 2))), mYCenter - differenceRing, linePaint);
        canvas.drawLine((float) (mXCenter - Math.sqrt(Math.pow(smallRadius, 2) - Math.pow(differenceRing, 2))), mYCenter + differenceRing,
                (float) (mXCenter + Math.sqrt(Math.pow(smallRadius, 2) - Math.pow(differenceRing, 2))), mYCenter + differenceRing, linePaint);


        float tw = textPaint.measureText(expiredText, 0, expiredText.length());
        // ascent is negative and descent positive, so the sum is descent − |ascent|. Subtracting
        // half of it from the centre places the baseline so the glyphs sit vertically centred. For
        // example, ascent −20 and descent 5 give −15, and the baseline goes 7.5 px below the
        // centre.
        float fontHeight = fm.ascent + fm.descent;
        canvas.drawText(expiredText, mXCenter - tw / 2, mYCenter - fontHeight / 2, textPaint);


    }
}
