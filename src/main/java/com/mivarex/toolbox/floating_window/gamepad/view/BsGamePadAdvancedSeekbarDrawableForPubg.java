/*
 * Renders a seek bar track as a background strip, a level-driven filled strip and numbered tick
 * marks, with colors chosen by the enabled state. inflate loads sizes and colors into paints.
 * Bounds and level changes recompute the strips through updateRect, and each bounds change
 * rebuilds the fill shader. draw paints both strips, then drawTickMarks, which shifts the canvas
 * from tick to tick and recolors the shared label paint for each label.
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

public class BsGamePadAdvancedSeekbarDrawableForPubg extends Drawable {

    /**
     * Maximum Drawable level; a level of 10000 makes the fill reach the right edge.
     */
    private static final int MAX_LEVEL = 10000;
    private int mProgressDrawableHeight;
    /**
     * The two equal colors make the LinearGradient a single solid fill.
     */
    private int[] mColors = {0xFFFFC700, 0xFFFFC700};//默认渐变色数组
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
        // Reports possible transparency, so the framework does not assume the bounds are fully
        // covered.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        // Marks the drawable as state-aware, so onStateChange receives the enabled state.
        return true;
    }


    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws XmlPullParserException, IOException {
        super.inflate(r, parser, attrs, theme);
        // Absent attributes default to 0; a tick count below 2 draws no ticks at all.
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
        // The TypedArray goes back to the pool here and is not touched again.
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
            // The "-2" label drawn before the tick loop keeps this color, because the loop only
            // recolors the labels it draws itself.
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
            // Tick row center, measured from the canvas origin; label baselines sit 35 px higher.
            final int halfH = getBounds().top + (int) (getBounds().height() / 2);
            if (count > 1) {
                final int intrinsicWidth = mTickMark.getIntrinsicWidth();
                final int intrinsicHeight = mTickMark.getIntrinsicHeight();
                // Drawables with no intrinsic size report a negative value, and for those the mark
                // becomes a 2 by 2 px box.
                int halfIntrinsicWidth = intrinsicWidth >= 0 ? (intrinsicWidth / 2) : 1;
                int halfIntrinsicHeight = intrinsicHeight >= 0 ? (intrinsicHeight / 2) : 1;
                mTickMark.setBounds(-halfIntrinsicWidth, -halfIntrinsicHeight, halfIntrinsicWidth, halfIntrinsicHeight);
                // Dividing the width into count intervals gives count + 1 ticks; width 300 and
                // count 3 give spacing 100 and ticks at 0, 100, 200 and 300.
                final float spacing = w / (float) (count);
                // Saving first lets restoreToCount undo the accumulated translations once the
                // ticks are drawn.
                final int saveCount = canvas.save();
                canvas.translate(0, halfH);
                //在起点处居中绘制 -2 的刻度文字
                canvas.drawText("-2", -measureText("-2") / 2, -35.0F, mTickMarkTextPaint);
                // Each pass draws a tick at the origin and a label one spacing ahead, then
                // advances the origin by that spacing.
                for (int j = 0; j <= count; ++j) {
                    mTickMark.draw(canvas);
                    //设置刻度的文本内容
                    String text = j - 1 + "";
                    // While enabled, the label 0 takes mDefaultColor and all others take
                    // mTickMarkTextColor; when disabled, all labels take the disabled color.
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
                    // Every pass, the last included, draws a label, so count + 2 labels appear in
                    // all: with count 3 they read -2, -1, 0, 1, 2.
                    canvas.drawText(text, spacing - measureText(text) / 2, -35.0F, mTickMarkTextPaint);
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
        // Returns the advance width as an int; half of it offsets a label so it centers on x.
        return (int) mTickMarkTextPaint.measureText(text);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateRect();
        // Shader coordinates are absolute, so the gradient must follow the bounds; CLAMP repeats
        // the edge colors outside them.
        mLinearGradient = new LinearGradient(bounds.left, 0, bounds.right, 0,
                mColors, null, Shader.TileMode.CLAMP);
        mPaint.setShader(mLinearGradient);
    }

    @Override
    protected boolean onLevelChange(int level) {
        // A level change moves only the fill's right edge; returning true triggers a redraw.
        updateRect();
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        super.onStateChange(state);
        // Any state set without state_enabled, including an empty one, switches to the disabled
        // colors.
        boolean enabled = false;
        for (int i : state) {
            if (i == android.R.attr.state_enabled) {
                enabled = true;
                break;
            }
        }
        mEnabled = enabled;
        // Always reports a change, so a redraw follows every state update.
        return true;
    }

    private void updateRect() {
        final Rect bounds = getBounds();
        final int padding = mProgressDrawableHeight;
        mDrawableRectF.left = bounds.left;
        // Fill right edge: with bounds 100 to 500 at level 2500, it is 100 + 400 * 2500 / 10000 =
        // 200.
        mDrawableRectF.right = bounds.left + (bounds.right - bounds.left) * getLevel() / MAX_LEVEL;
        // The strip is centered vertically: with bounds 20 to 80 and a height of 12, top is (80 +
        // 20 - 12) / 2 = 44 and bottom is 56.
        mDrawableRectF.top = (bounds.bottom + bounds.top - padding) / 2;
        mDrawableRectF.bottom = mDrawableRectF.top + padding;
        mBackgroundRectF.left = bounds.left;
        mBackgroundRectF.right = bounds.right;
        // The background strip matches the fill's height but covers the full width.
        mBackgroundRectF.top = mDrawableRectF.top;
        mBackgroundRectF.bottom = mDrawableRectF.bottom;
    }

    private TypedArray obtainCustomAttributes(Resources r, Resources.Theme theme, AttributeSet attrs, int[] attributes) {
        // With no theme, plain resource lookup is used, so theme attributes cannot be resolved.
        return (theme == null) ?
                r.obtainAttributes(attrs, attributes) :
                theme.obtainStyledAttributes(attrs, attributes, 0, 0);
    }
}
