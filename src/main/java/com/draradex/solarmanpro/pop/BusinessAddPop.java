/*
 * Shows a single-choice list of SingleListEntity rows in a PopupWindow with a transparent
 * background, either wrapping its content or fixed to a pixel width. The only constructor stores
 * the list, the width and the listeners and calls init, which builds the BusinessAddPopAdapter,
 * the list and the window once. The top and left placements borrow
 * AdaptiveWidthListPop.measureContent to size a wrap-width window before it is shown. If no
 * inflater exists, the window stays null and the public methods do nothing.
 */
package com.draradex.solarmanpro.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.adapter.BusinessAddPopAdapter;
import com.draradex.solarmanpro.bean.SingleListEntity;

import java.util.List;

public class BusinessAddPop {

    private Context mContext;
    private BusinessAddPopAdapter mAdapter;
    private PopupWindow popupWindow;

    private List<SingleListEntity> lists;

    /**
     * Zero or less selects WRAP_CONTENT width in init; a positive value is a fixed width in
     * pixels.
     */
    private int maxWidth = 0;


    private AdapterView.OnItemClickListener itemClickListener;
    private PopupWindow.OnDismissListener listener;

    public BusinessAddPop(Context mContext, List<SingleListEntity> lists, int maxWidth, AdapterView.OnItemClickListener itemClickListener, PopupWindow.OnDismissListener listener) {
        this.mContext = mContext;
        this.lists = lists;
        this.maxWidth = maxWidth;
        this.itemClickListener = itemClickListener;
        this.listener = listener;
        init();
    }

    private void init() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Returning here leaves popupWindow null, which every public method checks.
        if (null == inflater) {
            return;
        }

        View contentView = inflater.inflate(R.layout.business_add_pop_layout, null);

        ListView lvList = contentView.findViewById(R.id.lvList);
        // The adapter takes only the context and the list; this pop has no display flags.
        mAdapter = new BusinessAddPopAdapter(mContext, lists);
        lvList.setAdapter(mAdapter);

        if (null != itemClickListener) {
            lvList.setOnItemClickListener(itemClickListener);
        }

        // The ListView keeps at most one row checked and moves the mark to the row clicked last.
        lvList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // 创建PopupWindow对象，指定宽度和高度
        if (maxWidth <= 0) {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow = new PopupWindow(contentView, maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A transparent drawable still counts as a background, so an outside touch closes the
        // window.
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pop_transparent_bg));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.popuAddStyle);

        if (null != listener) {
            popupWindow.setOnDismissListener(listener);
        }

        popupWindow.update();
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {

        if (null != popupWindow) {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }

    }

    public void showAsDropDown(View anchor) {

        if (null != popupWindow) {
            popupWindow.showAsDropDown(anchor);
        }

    }

    public void showAtLocationTop(View anchor) {
        if (null != popupWindow) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);

            // A wrap-height window reports WRAP_CONTENT from getHeight, so the measured content
            // height is subtracted instead: an anchor top of 600 and content of 240 give a window
            // top of 360.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - AdaptiveWidthListPop.measureContent(popupWindow, mContext).getMeasuredHeight());
        }
    }

    public void showAtLocationLeft(View anchor) {
        if (null != popupWindow) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);

            // With maxWidth set, that width is used directly; with wrap width the content is
            // measured. Example: content 180 wide beside an anchor at x 500 opens at x 320.
            int width = popupWindow.getWidth() > 0 ? popupWindow.getWidth() : AdaptiveWidthListPop.measureContent(popupWindow, mContext).getMeasuredWidth();
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - width, location[1]);
        }
    }

    public void showAtLocationRight(View anchor) {
        if (null != popupWindow) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);

            // The left edge meets the anchor's right edge with the tops aligned: an anchor at x
            // 100 that is 40 wide gives x 140.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth(), location[1]);
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {

        if (null != popupWindow) {
            popupWindow.showAtLocation(parent, gravity, x, y);
        }

    }

    public boolean isShowing() {
        // Returns false both when the window is hidden and when init could not build it.
        return null != popupWindow && popupWindow.isShowing();
    }

    public void dismiss() {

        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }
}
