// Stand-in for BaseRecyclerViewAdapterHelper 3 (see ../BaseQuickAdapter.java): the load-more state.
// Binding the last rows asks the listener for more (once per page, posted to the list); the caller
// answers with loadMoreComplete, loadMoreEnd or loadMoreFail. A tap on the failed footer retries.
package com.chad.library.adapter.base.module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BaseLoadMoreModule {
    private final BaseQuickAdapter<?, ?> adapter;
    private OnLoadMoreListener listener;
    private LoadMoreStatus status = LoadMoreStatus.Complete;
    private BaseLoadMoreView loadMoreView;
    private boolean autoLoadMore = true;
    private boolean enableLoadMoreIfNotFullPage = true;
    private boolean endGone;

    public BaseLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setOnLoadMoreListener(@Nullable OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public boolean isAutoLoadMore() {
        return autoLoadMore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public boolean isEnableLoadMoreIfNotFullPage() {
        return enableLoadMoreIfNotFullPage;
    }

    public void setEnableLoadMoreIfNotFullPage(boolean enable) {
        this.enableLoadMoreIfNotFullPage = enable;
    }

    public BaseLoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    public void setLoadMoreView(@NonNull BaseLoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public LoadMoreStatus getLoadMoreStatus() {
        return status;
    }

    /** The footer shows while someone listens, there is data and the end isn't hidden. */
    public boolean hasLoadMoreView() {
        return listener != null && loadMoreView != null && adapter.getData().size() > 0
                && !(status == LoadMoreStatus.End && endGone);
    }

    public int getLoadMoreViewPosition() {
        return adapter.getData().size();
    }

    public void loadMoreComplete() {
        status = LoadMoreStatus.Complete;
        refreshFooter();
    }

    public void loadMoreEnd(boolean gone) {
        endGone = gone;
        status = LoadMoreStatus.End;
        adapter.notifyDataSetChanged();
    }

    public void loadMoreFail() {
        status = LoadMoreStatus.Fail;
        refreshFooter();
    }

    /** A new list starts paging again. */
    public void reset() {
        status = LoadMoreStatus.Complete;
        endGone = false;
    }

    /** Called as a row is bound: near the end of a complete page, asks for the next one. */
    public void autoLoadMore(int position) {
        if (!autoLoadMore || status != LoadMoreStatus.Complete || !hasLoadMoreView()) {
            return;
        }
        if (position < adapter.getItemCount() - 2) {
            return;
        }
        RecyclerView recyclerView = adapter.getRecyclerView();
        if (!enableLoadMoreIfNotFullPage && recyclerView != null && !fillsPage(recyclerView)) {
            return;
        }
        loadMoreToLoading();
    }

    /** Shows the loading footer and asks the listener, or retries after a failure. */
    public void loadMoreToLoading() {
        if (listener == null || status == LoadMoreStatus.Loading) {
            return;
        }
        status = LoadMoreStatus.Loading;
        RecyclerView recyclerView = adapter.getRecyclerView();
        if (recyclerView != null) {
            recyclerView.post(() -> {
                refreshFooter();
                listener.onLoadMore();
            });
        } else {
            listener.onLoadMore();
        }
    }

    public void convert(@NonNull BaseViewHolder holder) {
        loadMoreView.convert(holder, holder.getAdapterPosition(), status);
    }

    private void refreshFooter() {
        if (hasLoadMoreView()) {
            adapter.notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    private boolean fillsPage(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return true;
        }
        LinearLayoutManager linear = (LinearLayoutManager) manager;
        return linear.findFirstCompletelyVisibleItemPosition() > 0
                || linear.findLastCompletelyVisibleItemPosition() < adapter.getData().size() - 1;
    }
}
