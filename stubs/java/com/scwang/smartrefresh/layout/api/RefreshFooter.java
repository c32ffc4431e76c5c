// Stand-in for SmartRefreshLayout's RefreshFooter (library not served).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
