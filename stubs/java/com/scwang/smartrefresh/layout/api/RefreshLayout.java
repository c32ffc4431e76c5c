// Stand-in for SmartRefreshLayout's RefreshLayout interface (library not served): the members the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Declares only part of the library's RefreshLayout; the real interface has many more members,
 * such as autoRefresh and setEnableAutoLoadMore.
 */
public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);
    RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener);
    RefreshLayout setRefreshFooter(RefreshFooter footer);
    RefreshLayout setEnableRefresh(boolean enabled);
    RefreshLayout setEnableLoadMore(boolean enabled);
    RefreshLayout setHeaderHeight(float dp);
    RefreshLayout setFooterHeight(float dp);
    RefreshLayout setNoMoreData(boolean noMoreData);
    RefreshLayout finishRefresh();
    RefreshLayout finishLoadMore();
    RefreshLayout finishRefresh(boolean success);
    RefreshLayout finishLoadMore(boolean success);
    RefreshLayout finishLoadMoreWithNoMoreData();
}
