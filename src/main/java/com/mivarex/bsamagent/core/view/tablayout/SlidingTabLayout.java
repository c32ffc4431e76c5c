/*
 * Tab strip that registers itself as the ViewPager's page listener, so selection flows both ways:
 * a tab click moves the pager, and a page change recolours the titles and moves the drawn
 * indicator. Each tab is a FrameLayout whose child 0 is the title and child 1 is the badge;
 * updateTabSelection and showMsg rely on that order. notifyDataSetChanged, run by setViewPager and
 * setTabSpaceEqual, rebuilds every tab from mTitles and reselects the pager's current page.
 */
package com.mivarex.bsamagent.core.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mivarex.bsamagent.core.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tab strip for a ViewPager: one text tab per page (titles from the adapter or given), an
 * indicator under the selected tab, an optional underline, and a message badge per tab.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout mTabsContainer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    /**
     * Replaced by a copy on each setViewPager, so later edits to the caller's array do not show.
     */
    private List<String> mTitles = new ArrayList<>();
    private OnTabSelectListener mListener;
    /**
     * Selected tab index; onDraw puts the indicator under the child at this index.
     */
    private int mCurrentTab;
    private int mIndicatorColor = Color.parseColor("#2ABF6A");
    /**
     * In dp, converted with the display density when drawn; 0 or less draws no underline.
     */
    private float mUnderlineHeight;
    private int mTextSelectColor = Color.BLACK;
    private int mTextUnselectColor = Color.parseColor("#80000000");
    /**
     * True: tabs share the width equally with weight 1. False: each tab wraps its text.
     */
    private boolean mTabSpaceEqual;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab container to the view's width when the tabs are narrower, which equal
        // spacing needs.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this, the indicator and underline would not
        // be drawn.
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        PagerAdapter adapter = vp == null ? null : vp.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        String[] titles = new String[adapter.getCount()];
        for (int i = 0; i < titles.length; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A page with no title gives a null entry, which the tab shows as empty text.
            titles[i] = title == null ? null : title.toString();
        }
        setViewPager(vp, titles);
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        // Null or empty titles throw before the pager or titles are stored.
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        mViewPager = vp;
        mTitles = new ArrayList<>(Arrays.asList(titles));
        // Removing first keeps this view from being registered twice when the same pager is set
        // again.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTitles.size(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView text = new TextView(getContext());
            text.setText(mTitles.get(i));
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // 10 dp of side padding, truncated: 27 px at density 2.75.
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            text.setPadding(pad, 0, pad, 0);
            tab.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            TextView badge = new TextView(getContext());
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            badge.setTextColor(Color.WHITE);
            badge.setBackgroundColor(Color.RED);
            badge.setVisibility(View.GONE);
            // The badge sits at the tab's top-end corner, hidden until showMsg gets a positive
            // count.
            tab.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            tab.setOnClickListener(v -> {
                // A click on another page selects it and reports onTabSelect. A click on the
                // selected page, or any click when there is no pager, reports onTabReselect.
                if (mViewPager != null && mViewPager.getCurrentItem() != position) {
                    // Moving the pager fires onPageSelected, which finds mCurrentTab already set
                    // and stays quiet, so the listener hears only one onTabSelect.
                    setCurrentTab(position);
                    if (mListener != null) mListener.onTabSelect(position);
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            });
            LinearLayout.LayoutParams lp = mTabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mTabsContainer.addView(tab, lp);
        }
        // A rebuild keeps the pager's current page selected; with no pager it falls back to 0.
        mCurrentTab = mViewPager == null ? 0 : mViewPager.getCurrentItem();
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView text = (TextView) ((FrameLayout) mTabsContainer.getChildAt(i)).getChildAt(0);
            text.setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
        }
        invalidate();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        if (mViewPager != null) mViewPager.setCurrentItem(currentTab);
        updateTabSelection();
    }

    public int getTabCount() {
        return mTabsContainer.getChildCount();
    }

    /** Shows a badge with the count on a tab; zero or less hides it. */
    public void showMsg(int position, int num) {
        if (position < 0 || position >= mTabsContainer.getChildCount()) return;
        TextView badge = (TextView) ((FrameLayout) mTabsContainer.getChildAt(position)).getChildAt(1);
        // Counts above 99 show as 99+: 150 shows 99+, and 7 shows 7.
        badge.setText(num > 99 ? "99+" : String.valueOf(num));
        badge.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    public void showDotWithCount(int position, int count) {
        showMsg(position, count);
    }

    public int getIndicatorColor() {
        return mIndicatorColor;
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    public float getUnderlineHeight() {
        return mUnderlineHeight;
    }

    public void setUnderlineHeight(float underlineHeight) {
        mUnderlineHeight = underlineHeight;
        invalidate();
    }

    public int getTextSelectColor() {
        return mTextSelectColor;
    }

    public void setTextSelectColor(int textSelectColor) {
        mTextSelectColor = textSelectColor;
        updateTabSelection();
    }

    public int getTextUnselectColor() {
        return mTextUnselectColor;
    }

    public void setTextUnselectColor(int textUnselectColor) {
        mTextUnselectColor = textUnselectColor;
        updateTabSelection();
    }

    public void setItemTabUnSelectColor(int color) {
        setTextUnselectColor(color);
    }

    public boolean isTabSpaceEqual() {
        return mTabSpaceEqual;
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        mTabSpaceEqual = tabSpaceEqual;
        // Layout params are chosen only when tabs are built, so a spacing change rebuilds every
        // tab.
        notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Skipped when the tab already matches, as after a click. A swipe to a new page recolours
        // the tabs and reports onTabSelect.
        if (mCurrentTab != position) {
            mCurrentTab = position;
            updateTabSelection();
            if (mListener != null) mListener.onTabSelect(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        if (mUnderlineHeight > 0) {
            mPaint.setColor(Color.parseColor("#1A000000"));
            // A light line across the whole container at the bottom: a height of 1 at density 3
            // draws 3 px tall.
            canvas.drawRect(0, getHeight() - mUnderlineHeight * density, mTabsContainer.getWidth(), getHeight(), mPaint);
        }
        // getChildAt gives null for an index outside the children, so with no tabs no indicator is
        // drawn.
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) return;
        mPaint.setColor(mIndicatorColor);
        // 2 dp tall and as wide as the selected tab, drawn after the underline so it lies on top.
        canvas.drawRect(tab.getLeft(), getHeight() - 2 * density, tab.getRight(), getHeight(), mPaint);
    }
}
