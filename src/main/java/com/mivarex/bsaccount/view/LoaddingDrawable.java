/*
 * Draws a circular loading spinner: a full ring in one color, with two rounded arcs in another
 * color that chase each other around it. A ValueAnimator sweeps mValue from 0 to 360 once per
 * second, forever. Each update invalidates the drawable so that draw() renders both arcs from that
 * value. Colors and intrinsic size come from XML attributes in inflate(), while stroke width and
 * the arc rectangle are derived from the bounds in onBoundsChange().
 */
package com.mivarex.bsaccount.view;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.mivarex.bsaccount.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LoaddingDrawable extends Drawable implements ValueAnimator.AnimatorUpdateListener, Animatable {

    /**
     * This is the largest sweep an arc reaches, at mValue 180. Three times this value, 270
     * degrees, is how far an arc's tail advances in one animation cycle.
     */
    private static final int ARC_MAX_ANGLE = 90;

    private final Paint mPaintArc;
    private final Paint mPaintCircle;

    private ValueAnimator mValueAnimator;

    private int mArcColor;
    private int mCircleColor;
    private int mLoaddingSize;
    private int mLineWidth;

    private int mValue;

    private final RectF mArcRect;

    public LoaddingDrawable() {
        mPaintArc = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintCircle = new Paint(Paint.ANTI_ALIAS_FLAG);

        mArcRect = new RectF();
    }


    @Override
    public void draw(Canvas canvas) {
        // Stroke widths are applied on every draw because onBoundsChange recomputes mLineWidth,
        // and it can run after inflate has already configured the paints.
        mPaintCircle.setStrokeWidth(mLineWidth);
        mPaintArc.setStrokeWidth(mLineWidth);

        canvas.drawArc(mArcRect, 0, 360, false, mPaintCircle);
        // The two arcs start 180 degrees apart, one from the top and one from the bottom, so they
        // stay mirrored.
        drawArc(canvas, -90);
        drawArc(canvas, 90);
    }

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws
            XmlPullParserException, IOException {
        super.inflate(r, parser, attrs, theme);

        final TypedArray array = r.obtainAttributes(attrs, R.styleable.Ir4sLoaddingDrawable);

        mArcColor = array.getColor(R.styleable.Ir4sLoaddingDrawable_Ir4sLoaddingArcColor, 0);
        mCircleColor = array.getColor(R.styleable.Ir4sLoaddingDrawable_Ir4sLoaddingCircleColor, 0);
        mLoaddingSize = array.getDimensionPixelSize(R.styleable.Ir4sLoaddingDrawable_Ir4sLoaddingSize, 0);

        array.recycle();


        mPaintArc.setColor(mArcColor);
        mPaintArc.setStyle(Paint.Style.STROKE);
        mPaintArc.setStrokeCap(Paint.Cap.ROUND);
        mPaintArc.setStrokeWidth(mLineWidth);


        mPaintCircle.setColor(mCircleColor);
        mPaintCircle.setStyle(Paint.Style.STROKE);
        mPaintCircle.setStrokeWidth(mLineWidth);


        initValueAnimator();

    }

    private void initValueAnimator() {
        if (mValueAnimator == null) {
            // Integer values from 0 to 360 over 1000 ms, with a linear interpolator and infinite
            // repeat, give one constant-speed cycle per second.
            mValueAnimator = ValueAnimator.ofInt(0, 360);
            mValueAnimator.addUpdateListener(this);

            mValueAnimator.setDuration(1000);
            mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mValueAnimator.setInterpolator(new LinearInterpolator());
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        mValue = (int) valueAnimator.getAnimatedValue();
        invalidateSelf();
    }

    @Override
    public void start() {
        if (mValueAnimator == null) {
            initValueAnimator();
        }
        mValueAnimator.start();
    }

    @Override
    public void stop() {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return mValueAnimator != null && mValueAnimator.isRunning();
    }

    private void drawArc(Canvas canvas, int offset) {

        // This is the tail position, computed as 270 * mValue / 360 in integer arithmetic. For
        // example, mValue 120 gives 90 degrees and mValue 240 gives 180.
        float degrees = ARC_MAX_ANGLE * 3 * mValue / 360;

        float sweepAngle;

        // The sweep grows from 0 to 90 over the first half and shrinks back to 0 over the second.
        // For example, 120 gives 60, and 240 gives (360 - 240) / 2 = 60.
        if (mValue < 180) {
            sweepAngle = mValue / 2;
        } else {
            sweepAngle = (360 - mValue) / 2;
        }

        // At mValue 0 or 360 the sweep would be 0, so it is held at 1 degree and an arc is always
        // drawn.
        if (sweepAngle <= 1) {
            sweepAngle = 1;
        }

        if (mValue < 180) {
            canvas.drawArc(mArcRect, offset + degrees, +sweepAngle, false, mPaintArc);
        } else {
            // In the second half the head stays at offset + 90 + degrees and the tail trails it by
            // the sweep. For example, mValue 240 draws from offset + 210 to offset + 270, and
            // mValue 180 spans offset + 135 to offset + 225, continuing the first half's motion.
            canvas.drawArc(mArcRect, offset + ARC_MAX_ANGLE + degrees - (360 - mValue) / 2, sweepAngle, false, mPaintArc);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        final int w = getBounds().width();
        final int h = getBounds().height();

        // The stroke is one seventh of the width, and the rectangle is inset by half the stroke so
        // it stays inside the bounds. For example, width 70 gives stroke 10, inset 5, and a
        // rectangle from 5 to 65.
        mLineWidth = w / 7;
        final int insets = mLineWidth / 2;

        mArcRect.top = mArcRect.left = insets;
        mArcRect.right = w - insets;
        mArcRect.bottom = h - insets;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return mLoaddingSize > 0 ? mLoaddingSize : super.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mLoaddingSize > 0 ? mLoaddingSize : super.getIntrinsicHeight();
    }

}
