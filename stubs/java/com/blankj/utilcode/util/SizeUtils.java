package com.blankj.utilcode.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Replacement for utilcode's SizeUtils (the served utilcode is built on AndroidX, so it is
 * replaced): the height a view measures to before it is laid out.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int getMeasuredHeight(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        view.measure(spec(lp == null ? 0 : lp.width), spec(lp == null ? 0 : lp.height));
        return view.getMeasuredHeight();
    }

    /** A fixed size is exact; anything else is unbounded. */
    private static int spec(int size) {
        return size > 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
}
