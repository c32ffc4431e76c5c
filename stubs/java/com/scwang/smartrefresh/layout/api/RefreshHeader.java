// Stand-in for SmartRefreshLayout's RefreshHeader (library not served).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
