// Replacement for SmartRefreshLayout's SpinnerStyle, which isn't served: how a header moves; this
// SmartRefreshLayout always places the header above the content, which it pushes down (Translate).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
