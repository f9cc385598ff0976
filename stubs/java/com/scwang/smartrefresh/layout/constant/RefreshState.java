// Replacement for SmartRefreshLayout's RefreshState, which isn't served: the states a refresh goes
// through.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish
}
