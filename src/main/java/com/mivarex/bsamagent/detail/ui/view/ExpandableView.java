/*
 * Builds a floating button that toggles a row or column of labelled icon items open and closed
 * with animations. The constructor reads sizes and colors from XML attributes, adds the button,
 * then puts a container for item views in front of it at zero size and zero alpha. addItem
 * rebuilds the item views through drawItem, which also sums their extent into mExpandDis. A tap on
 * the layout or the button calls startAnimation, which by mIsExpanding runs expand or collapse;
 * these animate the container's width or height between 0 and mExpandDis through the expandWidth
 * or expandHeight property, fade it, and swap the button icon. Item taps reach
 * OnExpandViewClickListener with the item's index.
 */
package com.mivarex.bsamagent.detail.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.mivarex.bsamagent.core.util.SimpleAnimatorListener;
import com.mivarex.bsamagent.detail.R;

import java.util.ArrayList;
import java.util.List;

public class ExpandableView extends LinearLayout {
    private final int mBtnDrawable;
    private final float mBtnWidth;
    private final float mBtnHeight;
    private final float mItemWidth;
    private final float mItemHeight;
    private final float mBtnDrawableMarginTop;
    private final float mBtnDrawableMarginLeft;
    private final float mBtnDrawableMarginBottom;
    private final float mBtnDrawableMarginRight;
    private final int mDividerColor;

    private OnExpandViewClickListener mClickListener;

    /**
     * Property name handed to ObjectAnimator, which calls setExpandWidth or setExpandHeight by it;
     * initExpandView switches it to expandHeight for vertical layouts.
     */
    private String expandStr = "expandWidth";
    private ImageView mImageView;
    private int gravity = Gravity.CENTER;
    private AnimatorSet mExpandAnimatorSet = new AnimatorSet();
    private AnimatorSet mCollapseAnimatorSet = new AnimatorSet();

    /**
     * Full length in pixels the container reaches along the layout axis; drawItem recomputes it
     * from zero and the size animations run between it and 0.
     */
    private int mExpandDis = 0;
    /**
     * Field initializers run after the LinearLayout constructor, so getContext() is already set
     * here.
     */
    private final LinearLayout mExpandContainer = new LinearLayout(getContext());
    /**
     * Item data in display order; its indices are the positions passed to the click listener.
     */
    private final List<ExpandItem> mExpandItems = new ArrayList<>();
    /**
     * TextViews made by drawItem, one per item, which expand animates in.
     */
    private final List<TextView> mItemViews = new ArrayList<>();
    private SimpleAnimatorListener mExpandAnimationListener;
    private SimpleAnimatorListener mCollapseAnimationListener;


    public ExpandableView(Context context) {
        this(context, null);
    }

    public ExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableView);
        mBtnDrawable = typedArray.getResourceId(R.styleable.ExpandableView_btnDrawable, R.drawable.ic_write_detail);
        // Dimension defaults such as 55 are raw pixels, not dp, because getDimension returns its
        // fallback unchanged.
        mBtnWidth = typedArray.getDimension(R.styleable.ExpandableView_btnWidth, 55);
        mBtnHeight = typedArray.getDimension(R.styleable.ExpandableView_btnHeight, 55);
        mItemWidth = typedArray.getDimension(R.styleable.ExpandableView_itemWidth, 50);
        mItemHeight = typedArray.getDimension(R.styleable.ExpandableView_itemHeight, 50);
        mBtnDrawableMarginTop = typedArray.getDimension(R.styleable.ExpandableView_btnDrawableMarginTop, 1);
        mBtnDrawableMarginLeft = typedArray.getDimension(R.styleable.ExpandableView_btnDrawableMarginLeft, 3.63f);
        mBtnDrawableMarginBottom = typedArray.getDimension(R.styleable.ExpandableView_btnDrawableMarginBottom, 1);
        mBtnDrawableMarginRight = typedArray.getDimension(R.styleable.ExpandableView_btnDrawableMarginRight, 3.63f);
        mDividerColor = typedArray.getColor(R.styleable.ExpandableView_dividerColor, Color.parseColor("#C4C4C4"));
        typedArray.recycle();

        initView();
    }

    private void initView() {
        mImageView = new ImageView(getContext());
        addView(mImageView);
        // Params are set first so the cast back to LinearLayout.LayoutParams below can adjust
        // gravity and margins.
        mImageView.setLayoutParams(new LinearLayout.LayoutParams((int) mBtnWidth, (int) mBtnHeight));
        LinearLayout.LayoutParams params = (LayoutParams) mImageView.getLayoutParams();
        params.gravity = gravity;
        params.setMargins(
                (int) mBtnDrawableMarginLeft, (int) mBtnDrawableMarginTop, (int) mBtnDrawableMarginRight,
                (int) mBtnDrawableMarginBottom);
        mImageView.setLayoutParams(params);
        mImageView.setImageResource(mBtnDrawable);

        // Taps anywhere on the layout are forwarded to the button, so both paths end in
        // startAnimation.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mImageView.performClick();
            }
        });
        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startAnimation();
            }
        });

        initExpandView();
    }

    /**
     * 添加item
     *
     * @param item
     */
    public void addItem(ExpandItem item) {
        // Each addition rebuilds every item view and recomputes mExpandDis, so the work grows with
        // the item count.
        mExpandItems.add(item);

        drawItem();
        invalidate();
    }

    /**
     * 移除所有item
     */
    public void removeAllItem() {
        // Clears the data, the container views and the animated view list together.
        mExpandItems.clear();
        mExpandContainer.removeAllViews();
        mItemViews.clear();
    }

    public void initExpandView() {
        // Index 0 puts the container before the button: to its left when horizontal, above it when
        // vertical.
        addView(mExpandContainer, 0);
        // Orientation is read once, from what the LinearLayout constructor parsed, so a later
        // setOrientation does not change expandStr or these params.
        mExpandContainer.setOrientation(getOrientation());
        if (getOrientation() != HORIZONTAL) {
            expandStr = "expandHeight";
            // The container starts at zero size along the axis it expands on and fills the parent
            // across it.
            mExpandContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            mExpandContainer.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mExpandContainer.setGravity(gravity);
        drawItem();
        // Zero alpha with zero size is the collapsed state that expand starts from.
        mExpandContainer.setAlpha(0f);
    }

    public void drawItem() {
        // With no items the container keeps whatever views it has and mExpandDis is left as it
        // was.
        if (mExpandItems == null || mExpandItems.isEmpty()) {
            return;
        }
        // Views and the total length are rebuilt from scratch on each pass.
        mExpandContainer.removeAllViews();
        mExpandDis = 0;
        for (int i = 0; i < mExpandItems.size(); i++) {
            TextView view = new TextView(getContext());
            view.setGravity(gravity);
            view.setTextSize(2f);
            view.setTextColor(Color.WHITE);
            // A null text shows as an empty label.
            if (mExpandItems.get(i).text != null) {
                view.setText(mExpandItems.get(i).text);
            } else {
                view.setText("");
            }
            view.setMaxLines(1);
            Drawable drawable = ResourcesCompat.getDrawable(getContext().getResources(), mExpandItems.get(i).resourceId, null);
            if (drawable != null) {
                // The icon is sized mItemWidth by mItemHeight pixels and drawn above the label; a
                // focusColor of 0 means no tint, so 0 itself can never be applied as a tint.
                drawable.setBounds(0, 0, (int) mItemWidth, (int) mItemHeight);
                if (mExpandItems.get(i).focusColor != 0) {
                    drawable.setTint(mExpandItems.get(i).focusColor);
                }
            }
            view.setCompoundDrawables(null, drawable, null, null);
            view.setCompoundDrawablePadding(dip2px(2));
            mExpandContainer.addView(view);
            // The index is captured per view, and the item is looked up in mExpandItems only when
            // tapped.
            final int finalI = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onItemClick(finalI, mExpandItems.get(finalI));
                    }
                }
            });

            LayoutParams params = (LayoutParams) view.getLayoutParams();
            int dividerWidth;
            int dividerHeight;
            // Vertical items reuse the button margins and add mItemHeight minus 6 pixels each:
            // with mItemHeight 50 and three items, mExpandDis becomes 132.
            if (getOrientation() != HORIZONTAL) {
                dividerWidth = dip2px(24);
                dividerHeight = dip2px(0.37f);
                params.setMargins((int) mBtnDrawableMarginLeft, (int) mBtnDrawableMarginTop, (int) mBtnDrawableMarginRight,
                        (int) mBtnDrawableMarginBottom);
                mExpandDis += mItemHeight - 6;
            } else {
                // At density 2, 13 dp is 26 px and the 0.37 dp divider rounds to 1 px, so three 50
                // px horizontal items give 103 + 103 + 102 = 308 px.
                dividerWidth = dip2px(0.37f);
                dividerHeight = dip2px(24);
                params.setMargins(dip2px(13), 0, dip2px(13), 0);
                // mItemWidth is already in pixels. Each item adds its width and its 13 dp side
                // margins, and each item but the last its divider, so the row fits exactly.
                mExpandDis += (int) mItemWidth + dip2px(13) * 2 + (i != mExpandItems.size() - 1 ? dividerWidth : 0);
            }
            view.setLayoutParams(params);
            // Dividers go only between items; their 10 and 20 margins are raw pixels.
            if (i != mExpandItems.size() - 1) {
                View divider = new View(getContext());
                divider.setBackgroundColor(mDividerColor);
                divider.setLayoutParams(new LinearLayout.LayoutParams(dividerWidth, dividerHeight));
                params = (LayoutParams) divider.getLayoutParams();
                params.setMargins(0, 10, 0, 20);
                divider.setLayoutParams(params);

                mExpandContainer.addView(divider);
            }

            mItemViews.add(view);
        }
    }

    /**
     * Called by the expandWidth animation on each frame; the float is truncated to whole pixels
     * and reapplying the params requests a new layout.
     */
    public void setExpandWidth(float width) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mExpandContainer.getLayoutParams();
        params.width = (int) width;
        mExpandContainer.setLayoutParams(params);
    }

    /**
     * Vertical counterpart, driven by the expandHeight animation.
     */
    public void setExpandHeight(float height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mExpandContainer.getLayoutParams();
        params.height = (int) height;
        mExpandContainer.setLayoutParams(params);
    }

    /**
     * Toggles on mIsExpanding, which flips as soon as an animation starts, not when it ends.
     */
    public void startAnimation() {
        if (mIsExpanding) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * 收缩
     */
    public void collapse() {
        // Does nothing when already collapsed or collapsing.
        if (!mIsExpanding) {
            return;
        }

        mIsExpanding = false;

        // A fresh set is made on each call, so the stored collapse listener is attached only to
        // this run, and destroy and the remove methods reach only the latest set.
        mCollapseAnimatorSet = new AnimatorSet();
        if (mCollapseAnimationListener != null) {
            mCollapseAnimatorSet.addListener(mCollapseAnimationListener);
        }

        // The button fades out with the set; its end callback then restores the original icon and
        // fades it back in while scaling from 0.8 to 1 over 200 ms.
        ObjectAnimator fab_OA = ObjectAnimator.ofFloat(mImageView, "alpha", 1f, 0f);
        fab_OA.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                mImageView.setImageResource(mBtnDrawable);
                ObjectAnimator fab_OA1 = ObjectAnimator.ofFloat(mImageView, "alpha", 0f, 1f);
                ObjectAnimator fab_OAX = ObjectAnimator.ofFloat(mImageView, "scaleX", 0.8f, 1f);
                ObjectAnimator fab_OAY = ObjectAnimator.ofFloat(mImageView, "scaleY", 0.8f, 1f);
                AnimatorSet fab_AS = new AnimatorSet();
                fab_AS.playTogether(fab_OA1, fab_OAX, fab_OAY);
                fab_AS.setDuration(200);
                fab_AS.start();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        });
        // Shrinks the container from mExpandDis to 0 through the expandStr setter while fading it
        // out, all within 100 ms.
        ObjectAnimator commit_OA = ObjectAnimator.ofFloat(this, expandStr, mExpandDis, 0f);
        ObjectAnimator commit_OA1 = ObjectAnimator.ofFloat(mExpandContainer, "alpha", 1f, 0f);
        mCollapseAnimatorSet.playTogether(fab_OA, commit_OA, commit_OA1);
        mCollapseAnimatorSet.setDuration(100);
        mCollapseAnimatorSet.start();
    }

    /**
     * True from an expand call until the next collapse call, including while either animation is
     * running.
     */
    private boolean mIsExpanding = false;

    /**
     * 展开
     */
    public void expand() {
        if (mIsExpanding) {
            return;
        }

        mIsExpanding = true;
        mExpandAnimatorSet = new AnimatorSet();
        if (mExpandAnimationListener != null) {
            mExpandAnimatorSet.addListener(mExpandAnimationListener);
        }

        ObjectAnimator fab_OA = ObjectAnimator.ofFloat(mImageView, "alpha", 1f, 0f);
        fab_OA.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                // Once the button has faded, its icon becomes the close drawable, which fades in
                // while scaling from 0.2 to 0.6, so it stays at 60 percent size until collapse
                // rescales it.
                mImageView.setImageResource(R.drawable.ic_close);
                ObjectAnimator fab_OA1 = ObjectAnimator.ofFloat(mImageView, "alpha", 0f, 1f);
                ObjectAnimator fab_OAX = ObjectAnimator.ofFloat(mImageView, "scaleX", 0.2f, 0.6f);
                ObjectAnimator fab_OAY = ObjectAnimator.ofFloat(mImageView, "scaleY", 0.2f, 0.6f);
                AnimatorSet fab_AS = new AnimatorSet();
                fab_AS.playTogether(fab_OA1, fab_OAX, fab_OAY);
                fab_AS.setDuration(200);
                fab_AS.start();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        });

        // Each item pops in on its own 200 ms set and ends at 1.1 scale; these sets are not part
        // of mExpandAnimatorSet, so the expand listener and destroy do not cover them.
        if (mItemViews.size() > 0) {
            for (TextView view : mItemViews) {
                ObjectAnimator item_OA = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                ObjectAnimator item_OAX = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.1f);
                ObjectAnimator item_OAY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.1f);
                AnimatorSet item_AS = new AnimatorSet();
                item_AS.playTogether(item_OA, item_OAX, item_OAY);
                item_AS.setDuration(200);
                item_AS.start();
            }
        }
        // Grows the container from 0 to mExpandDis while fading it in, over 100 ms.
        ObjectAnimator commit_OA = ObjectAnimator.ofFloat(this, expandStr, 0f, mExpandDis);
        ObjectAnimator commit_OA1 = ObjectAnimator.ofFloat(mExpandContainer, "alpha", 0f, 1f);
        mExpandAnimatorSet.playTogether(fab_OA, commit_OA, commit_OA1);
        mExpandAnimatorSet.setDuration(100);
        mExpandAnimatorSet.start();
    }

    /**
     * Rounds to the nearest pixel: 13 dp at density 2.75 is 35.75, plus 0.5 gives 36.25, truncated
     * to 36.
     */
    private int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private int px2dip(float pxValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public void setOnExpandViewClickListener(OnExpandViewClickListener listener) {
        this.mClickListener = listener;
    }

    public void setExpandAnimationListener(SimpleAnimatorListener expandAnimationListener) {
        mExpandAnimationListener = expandAnimationListener;
    }

    public void setCollapseAnimationListener(SimpleAnimatorListener collapseAnimationListener) {
        mCollapseAnimationListener = collapseAnimationListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Listeners are removed before cancelling so the cancel and end callbacks that cancel fires do
     * not reach the external listeners.
     */
    public void destroy() {
        mExpandAnimatorSet.removeAllListeners();
        mCollapseAnimatorSet.removeAllListeners();
        mExpandAnimatorSet.cancel();
        mCollapseAnimatorSet.cancel();
    }

    /**
     * Data for one entry; the two-argument constructor leaves focusColor at 0, which drawItem
     * treats as no tint.
     */
    public static class ExpandItem {
        public int resourceId;
        public String text;
        public int focusColor;

        public ExpandItem(int resourceId, String text) {
            this.resourceId = resourceId;
            this.text = text;
        }

        public ExpandItem(int resourceId, String text, int focusColor) {
            this.resourceId = resourceId;
            this.text = text;
            this.focusColor = focusColor;
        }
    }

    public interface OnExpandViewClickListener {

        /**
         * position is the item's index in the added list, with dividers not counted.
         */
        void onItemClick(int position, ExpandItem expandItem);
    }

    /**
     * Only the sets from the latest expand and collapse are affected; the stored listeners are
     * attached again on the next run unless the setters are given null.
     */
    public void removeAllAnimListener() {
        mExpandAnimatorSet.removeAllListeners();
        mCollapseAnimatorSet.removeAllListeners();
    }

    public void removeAllCollapseAnimListener() {
        mCollapseAnimatorSet.removeAllListeners();
    }

    public void removeAllExpandAnimListener() {
        mExpandAnimatorSet.removeAllListeners();
    }
}
