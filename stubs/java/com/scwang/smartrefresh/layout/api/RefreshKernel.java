// Replacement for SmartRefreshLayout's RefreshKernel, which isn't served: the handle a header gets in
// onInitialized; the app's header does nothing with it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
