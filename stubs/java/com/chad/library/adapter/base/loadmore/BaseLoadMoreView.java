// Stand-in for BaseRecyclerViewAdapterHelper 3 (see ../BaseQuickAdapter.java): the load-more
// footer; a subclass supplies the footer view and its four state views, and convert shows the one
// of the current status.
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class BaseLoadMoreView {
    public abstract View getRootView(@NonNull ViewGroup parent);

    public abstract View getLoadingView(@NonNull BaseViewHolder holder);

    public abstract View getLoadComplete(@NonNull BaseViewHolder holder);

    public abstract View getLoadEndView(@NonNull BaseViewHolder holder);

    public abstract View getLoadFailView(@NonNull BaseViewHolder holder);

    public void convert(@NonNull BaseViewHolder holder, int position, @NonNull LoadMoreStatus status) {
        getLoadingView(holder).setVisibility(status == LoadMoreStatus.Loading ? View.VISIBLE : View.GONE);
        getLoadComplete(holder).setVisibility(status == LoadMoreStatus.Complete ? View.VISIBLE : View.GONE);
        getLoadFailView(holder).setVisibility(status == LoadMoreStatus.Fail ? View.VISIBLE : View.GONE);
        getLoadEndView(holder).setVisibility(status == LoadMoreStatus.End ? View.VISIBLE : View.GONE);
    }
}
