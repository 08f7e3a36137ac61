// Stand-in for the PullToRefresh fork's RefreshInnerNestedScrollView: the NestedScrollView a pull-to-refresh scroll view wraps.
package com.handmark.pulltorefresh.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class RefreshInnerNestedScrollView extends NestedScrollView {

    public RefreshInnerNestedScrollView(Context context) {
        super(context);
    }

    public RefreshInnerNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
