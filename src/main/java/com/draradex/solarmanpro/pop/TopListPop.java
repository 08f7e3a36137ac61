/*
 * Everything is built once in the constructor: the layout is inflated, the list is wired to the
 * caller's item listener, and a full-size PopupWindow is wrapped around it. Callers then show it
 * under an anchor. An item click only reaches the caller's listener, so the caller must call
 * dismiss itself; only a tap on the root closes the popup here.
 */
package com.draradex.solarmanpro.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.adapter.ListPopAdapter;
import com.draradex.solarmanpro.bean.SingleListEntity;

import java.util.List;

/**
 * Drops a list of SingleListEntity items down from an anchor, over a dimmed area that closes it
 * when tapped. The selected item has its text and tick highlighted.
 */
public class TopListPop {

    private PopupWindow popupWindow;

    public TopListPop(Context mContext, List<SingleListEntity> lists, boolean isTextShowCenter,
                      AdapterView.OnItemClickListener itemClickListener, PopupWindow.OnDismissListener listener) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.top_list_pop_layout, null);
        // The root fills the window around the list, so a tap anywhere off the list closes the
        // popup.
        contentView.findViewById(R.id.ryRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ListView lvList = contentView.findViewById(R.id.lvList);
        lvList.setAdapter(new ListPopAdapter(mContext, lists, true, false, true, isTextShowCenter));
        lvList.setOnItemClickListener(itemClickListener);
        // Single choice lets the list keep track of one checked row.
        lvList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Full width and height, so the root rather than the list takes up the space below the
        // anchor.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pop_transparent_bg));
        // Without a listener the popup still dismisses, but nothing is notified.
        if (null != listener) {
            popupWindow.setOnDismissListener(listener);
        }
    }

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
