// Replacement for SmartRefreshLayout's RefreshLayout, which isn't served: the type that the refresh
// and load-more callbacks and the header receive; SmartRefreshLayout implements it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
