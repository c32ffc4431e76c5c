/*
 * Draws a rotating sweep-gradient glow that shows only through the opaque pixels of a bitmap
 * drawable, such as a light running around an outline. The animator supplies an angle each frame.
 * onAnimationUpdate turns the gradient about the view centre and invalidates. onDraw then fills an
 * offscreen layer with the gradient and masks it with the drawable. onSizeChanged must run before
 * drawing because it builds the gradient and sizes the drawable. The animation runs only while the
 * view is attached to a window.
 */
package com.mivarex.toolbox.floating_window.gamepad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.mivarex.toolbox.floating_window.R;

public class BrightView extends View implements ValueAnimator.AnimatorUpdateListener {
    private static final int DURATION = 8000;
    private static final int CENTER_COLOR = 0xFF000000;
    private static final int END_COLOR = 0xFF000000;
    /**
     * Set from the bright_line_color attribute in the constructor; the literal here is also that
     * attribute's default.
     */
    private static int START_COLOR = 0xFF00C03C;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SweepGradient mSweepGradient;
    private RectF mRect = new RectF();
    private BitmapDrawable mDrawable;
    private Matrix mMatrix = new Matrix();
    private int[] COLORS;
    /**
     * Together with the constructor settings, this yields 0 to 360 degrees at a linear rate, one
     * full turn per DURATION ms (8 s), repeating without end.
     */
    private ValueAnimator mDegreesAnimator = ValueAnimator.ofInt(0, 360);
    private PorterDuffXfermode mPorterDuffXfermode;

    public BrightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDegreesAnimator.setInterpolator(new LinearInterpolator());
        mDegreesAnimator.setDuration(DURATION);
        mDegreesAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mDegreesAnimator.addUpdateListener(this);

        // DST_IN keeps the layer's existing pixels only where the drawn source is opaque, scaled
        // by the source alpha.
        mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.bright_view_style);
        mDrawable = (BitmapDrawable) typedArray.getDrawable(R.styleable.bright_view_style_lineDrawable);
        START_COLOR = typedArray.getColor(R.styleable.bright_view_style_bright_line_color, 0xFF00C03C);
        typedArray.recycle();

        // With null positions the ten stops are evenly spaced at i/9 of the circle. The start
        // colour sits at indices 0, 3, 6 and 9, that is 0, 120, 240 and 360 degrees, with black
        // between them, giving three bright arcs.
        COLORS = new int[]{START_COLOR, CENTER_COLOR, CENTER_COLOR, START_COLOR, CENTER_COLOR, CENTER_COLOR, START_COLOR, CENTER_COLOR, CENTER_COLOR, START_COLOR};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layer keeps the DST_IN masking away from whatever is already on the canvas;
        // restore() then composites the masked glow back.
        canvas.saveLayer(0, 0, getWidth(), getBottom(), mPaint);
        canvas.drawRect(mRect, mPaint);
        mDrawable.getPaint().setXfermode(mPorterDuffXfermode);
        mDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mSweepGradient = new SweepGradient(w / 2, h / 2, COLORS, null);
        mPaint.setShader(mSweepGradient);

        mRect.left = 0;
        mRect.top = 0;
        mRect.right = w;
        mRect.bottom = h;
        mDrawable.setBounds(0, 0, w, h);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        // Frames can arrive before the first size change, when no gradient exists yet; those are
        // skipped.
        if (mMatrix != null && mSweepGradient != null) {
            mMatrix.setRotate(value, getWidth() / 2, getHeight() / 2);
            mSweepGradient.setLocalMatrix(mMatrix);
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    private void startAnimation() {
        mDegreesAnimator.start();
    }

    public void stopAnimation() {
        mDegreesAnimator.cancel();
    }
}
