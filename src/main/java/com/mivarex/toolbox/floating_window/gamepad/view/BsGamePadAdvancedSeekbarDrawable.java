/*
 * Draws a horizontal seek bar track made of three parts: a full-width background strip, a filled
 * strip whose length follows the drawable level, and optional tick marks with numeric labels above
 * them. inflate reads sizes and colors from XML attributes into the paints. onBoundsChange and
 * onLevelChange recompute both strips through updateRect, and onBoundsChange also rebuilds the
 * fill gradient. onStateChange sets the enabled flag that draw uses to choose normal or disabled
 * colors. The label paint's color is shared state: draw sets it, then drawTickMarks changes it for
 * each label.
 */
package com.mivarex.toolbox.floating_window.gamepad.view;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.mivarex.toolbox.floating_window.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BsGamePadAdvancedSeekbarDrawable extends Drawable {

    /**
     * Upper bound of the Drawable level; updateRect divides by it, so level 10000 fills the whole
     * width.
     */
    private static final int MAX_LEVEL = 10000;
    private int mProgressDrawableHeight;
    /**
     * Both entries are equal, so the gradient built in onBoundsChange paints one solid color.
     */
    private int[] mColors = {0xFF00C03C, 0xFF00C03C};//默认渐变色数组
    private LinearGradient mLinearGradient;
    private boolean mEnabled = true;//默认启用
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//底层进度画笔
    private RectF mDrawableRectF = new RectF();//底层进度矩形
    private Drawable mTickMark;//刻度
    private int mTickMarkCounts;//刻度数量
    private int mBackgroundColor;//背景颜色
    private int mProgressDisableColor;//不可用状态进度颜色
    private int mTickMarkTextSize;//刻度文本大小
    private int mTickMarkTextColor;//刻度文本颜色
    private int mTickMarkTextDisableColor;//不可用状态刻度文本颜色
    private int mDefaultColor;//刻度 0 的文本颜色
    //背景框的样式
    private Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mBackgroundRectF = new RectF();
    //不可用时，进度条框的样式
    private Paint mDisablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //刻度文字的样式
    private Paint mTickMarkTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Reports the drawable as opaque to the framework, whatever colors are in use.
        return PixelFormat.OPAQUE;
    }

    @Override
    public boolean isStateful() {
        // Returning true makes the framework pass state changes to onStateChange, which tracks the
        // enabled state.
        return true;
    }


    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws XmlPullParserException, IOException {
        super.inflate(r, parser, attrs, theme);
        // Every attribute falls back to 0 when absent, so a missing tick count leaves tick marks
        // undrawn.
        final TypedArray a = obtainCustomAttributes(r, theme, attrs, R.styleable.GradientDrawableWithTickMarkText);
        mProgressDrawableHeight =
                a.getDimensionPixelOffset(R.styleable.GradientDrawableWithTickMarkText_seekBar_progressDrawableHeight, 0);
        mTickMark =
                a.getDrawable(R.styleable.GradientDrawableWithTickMarkText_seekBar_tickMark);
        mTickMarkCounts =
                a.getInt(R.styleable.GradientDrawableWithTickMarkText_seekBar_tickMarkCounts, 0);
        mBackgroundColor =
                a.getColor(R.styleable.GradientDrawableWithTickMarkText_seekBar_progressBackground, 0);
        mProgressDisableColor =
                a.getColor(R.styleable.GradientDrawableWithTickMarkText_seekBar_progressDisableColor, 0);
        mTickMarkTextSize =
                a.getDimensionPixelSize(R.styleable.GradientDrawableWithTickMarkText_seekBar_tickMarkTextSize, 0);
        mTickMarkTextColor =
                a.getColor(R.styleable.GradientDrawableWithTickMarkText_seekBar_tickMarkTextColor, 0);
        mTickMarkTextDisableColor =
                a.getColor(R.styleable.GradientDrawableWithTickMarkText_seekBar_tickMarkTextDisableColor, 0);
        mDefaultColor =
                a.getColor(R.styleable.GradientDrawableWithTickMarkText_seekBar_defaultColor, 0);
        // Recycle only after every value is read, because the TypedArray must not be used
        // afterwards.
        a.recycle();
        //初始化颜色
        mBackgroundPaint.setColor(mBackgroundColor);
        mDisablePaint.setColor(mProgressDisableColor);
        mTickMarkTextPaint.setTextSize(mTickMarkTextSize);
        mTickMarkTextPaint.setColor(mTickMarkTextColor);
    }

    @Override
    public void draw(Canvas canvas) {

        //设置通用的背景显示
        canvas.drawRect(mBackgroundRectF, mBackgroundPaint);
        //不同状态下显示不同的画笔
        if (mEnabled) {
            canvas.drawRect(mDrawableRectF, mPaint);
            // This color also applies to the leading "-2" label, which drawTickMarks draws before
            // its loop sets the color for each label.
            mTickMarkTextPaint.setColor(mTickMarkTextColor);
        } else {
            canvas.drawRect(mDrawableRectF, mDisablePaint);
            mTickMarkTextPaint.setColor(mTickMarkTextDisableColor);
        }
        //增加刻度和文字显示
        drawTickMarks(canvas);

    }

    protected void drawTickMarks(Canvas canvas) {
        if (mTickMark != null) {
            final int count = mTickMarkCounts;
            final int w = getBounds().width();
            // Vertical center of the bounds in canvas coordinates; labels are drawn with their
            // baseline 35 px above it.
            final int halfH = getBounds().top + (int) (getBounds().height() / 2);
            if (count > 1) {
                final int intrinsicWidth = mTickMark.getIntrinsicWidth();
                final int intrinsicHeight = mTickMark.getIntrinsicHeight();
                // A negative intrinsic size means the mark has no fixed size, so it falls back to
                // a 2 by 2 px mark centered on the origin.
                int halfIntrinsicWidth = intrinsicWidth >= 0 ? (intrinsicWidth / 2) : 1;
                int halfIntrinsicHeight = intrinsicHeight >= 0 ? (intrinsicHeight / 2) : 1;
                mTickMark.setBounds(-halfIntrinsicWidth, -halfIntrinsicHeight, halfIntrinsicWidth, halfIntrinsicHeight);
                // count intervals span the width, giving count + 1 tick positions; for width 400
                // and count 4, spacing is 100 and ticks fall at x 0, 100, 200, 300 and 400.
                final float spacing = w / (float) (count);
                // The translations below accumulate, so the canvas is saved and restored to keep
                // later drawing unaffected.
                final int saveCount = canvas.save();
                canvas.translate(0, halfH);
                //在起点处居中绘制 -2 的刻度文字
                canvas.drawText("-2", -measureText("-2") / 2, -35.0F, mTickMarkTextPaint);
                // Each pass draws the tick at the current origin, then the label for the next tick
                // one spacing to the right, then moves the origin; with count 4, the labels read
                // -2 to 2 across the five ticks.
                for (int j = 0; j <= count; ++j) {
                    mTickMark.draw(canvas);
                    //设置刻度的文本内容
                    String text = j - 1 + "";
                    // Only label 0 uses mDefaultColor while enabled; when disabled, every label
                    // uses the disabled text color.
                    if (text.equals("0")) {
                        //如果是0，设置为设置的颜色值
                        if (mEnabled) {
                            mTickMarkTextPaint.setColor(mDefaultColor);
                        } else {
                            mTickMarkTextPaint.setColor(mTickMarkTextDisableColor);
                        }
                    } else {
                        if (mEnabled) {
                            mTickMarkTextPaint.setColor(mTickMarkTextColor);
                        } else {
                            mTickMarkTextPaint.setColor(mTickMarkTextDisableColor);
                        }
                    }
                    // The last pass draws no label, since there is no tick one spacing further on.
                    if (j < count) {
                        canvas.drawText(text, spacing - measureText(text) / 2, -35.0F, mTickMarkTextPaint);
                    }
                    canvas.translate(spacing, 0);
                }
                canvas.restoreToCount(saveCount);
            }
        }
    }

    /**
     * 计算字符串的长度
     */
    private int measureText(String text) {
        Rect rect = new Rect();
        mTickMarkTextPaint.getTextBounds(text, 0, text.length(), rect);
        // The width comes from Paint.measureText, truncated to int; callers halve it to center a
        // label on its tick.
        return (int) mTickMarkTextPaint.measureText(text);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateRect();
        // The gradient uses absolute x coordinates, so it is rebuilt on each bounds change; CLAMP
        // extends the end colors beyond its ends.
        mLinearGradient = new LinearGradient(bounds.left, 0, bounds.right, 0,
                mColors, null, Shader.TileMode.CLAMP);
        mPaint.setShader(mLinearGradient);
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Only the fill width depends on the level; returning true asks the framework to redraw.
        updateRect();
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        super.onStateChange(state);
        // Enabled only when the state set contains state_enabled, so an empty state set disables
        // the drawable.
        boolean enabled = false;
        for (int i : state) {
            if (i == android.R.attr.state_enabled) {
                enabled = true;
                break;
            }
        }
        mEnabled = enabled;
        // Returns true even if the flag kept its value, which always requests a redraw.
        return true;
    }

    private void updateRect() {
        final Rect bounds = getBounds();
        final int padding = mProgressDrawableHeight;
        mDrawableRectF.left = bounds.left;
        // Fill width scales with the level: with bounds 0 to 400 at level 5000, right is 0 + 400 *
        // 5000 / 10000 = 200; integer arithmetic truncates.
        mDrawableRectF.right = bounds.left + (bounds.right - bounds.left) * getLevel() / MAX_LEVEL;
        // Centers a strip of height mProgressDrawableHeight vertically: with bounds 0 to 60 and a
        // height of 10, top is (60 + 0 - 10) / 2 = 25 and bottom is 35.
        mDrawableRectF.top = (bounds.bottom + bounds.top - padding) / 2;
        mDrawableRectF.bottom = mDrawableRectF.top + padding;
        mBackgroundRectF.left = bounds.left;
        mBackgroundRectF.right = bounds.right;
        // The background shares the fill's vertical extent but always spans the full width.
        mBackgroundRectF.top = mDrawableRectF.top;
        mBackgroundRectF.bottom = mDrawableRectF.bottom;
    }

    private TypedArray obtainCustomAttributes(Resources r, Resources.Theme theme, AttributeSet attrs, int[] attributes) {
        // Without a theme, attributes are read directly from resources, so theme references are
        // not resolved.
        return (theme == null) ?
                r.obtainAttributes(attrs, attributes) :
                theme.obtainStyledAttributes(attrs, attributes, 0, 0);
    }
}
