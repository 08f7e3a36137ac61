// Stand-in for com.yingzhen.tab.FragmentTabHost: tab fragments shown in a content area above a bottom tab bar.
package com.yingzhen.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabHost extends LinearLayout {

    public interface OnTabChangedListener {
        void onTabChanged(int index, int tabId);
    }

    public interface OnTabDoubleClickedListener {
        void onTabDoubleClicked(int position);
    }

    private static class Tab {
        final int id;
        final Class<? extends Fragment> clss;
        final TabView view;
        final Bundle args;

        Tab(int id, Class<? extends Fragment> clss, TabView view, Bundle args) {
            this.id = id;
            this.clss = clss;
            this.view = view;
            this.args = args;
        }
    }

    private final FrameLayout content;
    private final LinearLayout bar;
    private final List<Tab> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager manager;
    private int current = -1;
    private OnTabChangedListener onTabChangedListener;
    private OnTabDoubleClickedListener onTabDoubleClickedListener;

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        bar = new LinearLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setup(Context context, FragmentManager manager) {
        this.context = context;
        this.manager = manager;
    }

    /**
     * Adds a tab at the end of the bar; the first tab added is shown at once.
     */
    public void addFragment(int tabId, Class<? extends Fragment> clss, TabView tabView, boolean clickable, Bundle args) {
        final int index = tabs.size();
        tabs.add(new Tab(tabId, clss, tabView, args));
        bar.addView(tabView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (clickable) {
            tabView.setOnClickListener(v -> onTabClicked(index));
        }
        if (index == 0) {
            select(0);
        }
    }

    public void setOnTabChangedListener(OnTabChangedListener listener) {
        onTabChangedListener = listener;
    }

    public void setOnTabDoubleClickedListener(OnTabDoubleClickedListener listener) {
        onTabDoubleClickedListener = listener;
    }

    private void onTabClicked(int index) {
        if (index == current) {
            if (onTabDoubleClickedListener != null) {
                onTabDoubleClickedListener.onTabDoubleClicked(index);
            }
            return;
        }
        select(index);
        if (onTabChangedListener != null) {
            onTabChangedListener.onTabChanged(index, tabs.get(index).id);
        }
    }

    private void select(int index) {
        FragmentTransaction ft = manager.beginTransaction();
        if (current >= 0) {
            Fragment shown = manager.findFragmentByTag(String.valueOf(tabs.get(current).id));
            if (shown != null) {
                ft.hide(shown);
            }
        }
        Tab tab = tabs.get(index);
        String tag = String.valueOf(tab.id);
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            ft.add(content.getId(), Fragment.instantiate(context, tab.clss.getName(), tab.args), tag);
        } else {
            ft.show(fragment);
        }
        ft.commitNow();
        current = index;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).view.setSelected(i == index);
        }
    }
}
