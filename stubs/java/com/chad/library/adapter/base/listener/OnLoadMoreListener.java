// Stand-in for BaseRecyclerViewAdapterHelper 3 (see ../BaseQuickAdapter.java).
package com.chad.library.adapter.base.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
