// Stand-in for BaseRecyclerViewAdapterHelper 3 (see ../BaseQuickAdapter.java).
package com.chad.library.adapter.base.loadmore;

public enum LoadMoreStatus {
    Complete, Loading, Fail, End
}
