package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;

/**
 * A scroll view that refreshes when pulled past its top; the layout's child goes inside the
 * scrolling view.
 */
public class SubScrollView extends PullToRefreshBase<RefreshInnerNestedScrollView> {

    public SubScrollView(Context context) {
        super(context);
    }

    public SubScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RefreshInnerNestedScrollView createRefreshableView(Context context, AttributeSet attrs) {
        RefreshInnerNestedScrollView scrollView = new RefreshInnerNestedScrollView(context);
        scrollView.setFillViewport(true);
        return scrollView;
    }
}
