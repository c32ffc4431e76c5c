// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): a FrameLayout around the
// content that keeps the refresh / load-more state. A pull down past the header height starts a
// refresh, reaching the end of the content with a drag up starts a load-more, as the library does.
// The multi-purpose listener hears the header's offset while the finger drags it down, and its way
// back to 0 (at once, not dragging) when the finger lets go short of a refresh or a refresh ends.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;
    private RefreshFooter footer;
    private boolean enableRefresh = true;
    /** Off until a load-more listener is set, unless set by hand, as the library does. */
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private float headerHeight = 100;
    private float footerHeight = 60;
    private float downX;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore |= !manualLoadMore && listener != null;
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        this.footer = footer;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        manualLoadMore = true;
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        headerHeight = dp;
        return this;
    }

    @Override
    public RefreshLayout setFooterHeight(float dp) {
        footerHeight = dp;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer instanceof ClassicsFooter) {
            ((ClassicsFooter) footer).setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) headerMoving(false, 0);
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    /** success only tells the header how the refresh ended; the refresh stops either way. */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh();
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        return setNoMoreData(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            View content = getChildCount() > 0 ? scrollable(getChildAt(0), downX, downY) : null;
            if (dy > 0 && (content == null || !content.canScrollVertically(-1))) {
                return enableRefresh;
            }
            if (dy < 0 && (content == null || !content.canScrollVertically(1))) {
                return enableLoadMore && !noMoreData;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The content's scrollable view under the finger (x, y in the parent's coordinates: a list or
     * scrolling view, itself or the first shown inside it there, so a pager's page in view), as the
     * library finds it.
     */
    private static View scrollable(View view, float x, float y) {
        if (x < view.getLeft() || x >= view.getRight() || y < view.getTop() || y >= view.getBottom()) return null;
        if (view instanceof ScrollingView || view instanceof AbsListView) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            View found = child.getVisibility() == VISIBLE
                    ? scrollable(child, x - view.getLeft() + view.getScrollX(), y - view.getTop() + view.getScrollY()) : null;
            if (found != null) return found;
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float density = getResources().getDisplayMetrics().density;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dy > 0) {
            headerMoving(true, (int) dy);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            if (dy >= headerHeight * density && enableRefresh && !refreshing) {
                refreshing = true;
                noMoreData = false;
                if (refreshListener != null) refreshListener.onRefresh(this);
                if (multiPurposeListener != null) multiPurposeListener.onRefresh(this);
            } else if (-dy >= footerHeight * density && enableLoadMore && !noMoreData && !loading) {
                loading = true;
                if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
                if (multiPurposeListener != null) multiPurposeListener.onLoadMore(this);
            }
            if (dy > 0 && !refreshing) headerMoving(false, 0);
        }
        return true;
    }

    private void headerMoving(boolean isDragging, int offset) {
        int height = (int) (headerHeight * getResources().getDisplayMetrics().density);
        if (multiPurposeListener != null) multiPurposeListener.onHeaderMoving(null, isDragging, (float) offset / height, offset, height, height * 2);
    }
}
