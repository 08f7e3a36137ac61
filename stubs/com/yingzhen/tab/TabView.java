// Stand-in for com.yingzhen.tab.TabView: one tab of FragmentTabHost's bar, inflated as a layout root.
package com.yingzhen.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TabView extends LinearLayout {

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
