/*
 * Wraps a PopupWindow that shows a single-choice ListView of SingleListEntity rows, sized either
 * to its content or to a fixed pixel width. Every constructor funnels into the full one, which
 * stores the settings and calls init once to build the adapter, the list and the window. The show
 * methods then place that one window by anchor, by offsets or at a screen position. For a
 * wrap-sized window, the top and left placements first measure the content through measureContent,
 * which BusinessAddPop also uses. If no inflater is available, the window stays null and every
 * public method does nothing or returns false.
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
import com.draradex.solarmanpro.adapter.AdaptiveWidthListPopAdapter;
import com.draradex.solarmanpro.bean.SingleListEntity;

import java.util.List;

public class AdaptiveWidthListPop {

    private Context mContext;
    private AdaptiveWidthListPopAdapter mAdapter;
    private PopupWindow popupWindow;

    private List<SingleListEntity> lists;

    /**
     * Width of the window in pixels; zero or less means the window wraps its content.
     */
    private int maxWidth = 0;
    private boolean isTextShowSelected = true;
    private boolean isBgShowSelected = false;
    private boolean isImgShowSelected = false;


    private AdapterView.OnItemClickListener itemClickListener;
    private PopupWindow.OnDismissListener listener;

    /**
     * The other constructors delegate here, so every field is assigned from these arguments before
     * init reads them.
     */
    public AdaptiveWidthListPop(Context mContext, List<SingleListEntity> lists, int maxWidth, boolean isTextShowSelected,
                                boolean isBgShowSelected, boolean isImgShowSelected, AdapterView.OnItemClickListener itemClickListener, PopupWindow.OnDismissListener listener) {
        this.mContext = mContext;
        this.lists = lists;
        this.maxWidth = maxWidth;
        this.isTextShowSelected = isTextShowSelected;
        this.isBgShowSelected = isBgShowSelected;
        this.isImgShowSelected = isImgShowSelected;
        this.itemClickListener = itemClickListener;
        this.listener = listener;
        init();
    }

    /**
     * Wrap-width variant: maxWidth 0, text and image selection marks on, background mark off.
     */
    public AdaptiveWidthListPop(Context mContext, List<SingleListEntity> lists, AdapterView.OnItemClickListener itemClickListener, PopupWindow.OnDismissListener listener) {
        this(mContext, lists, 0, true, false, true, itemClickListener, listener);
    }

    /**
     * Same flags as the four-argument form, but the caller picks the width.
     */
    public AdaptiveWidthListPop(Context mContext, List<SingleListEntity> lists, int maxWidth, AdapterView.OnItemClickListener itemClickListener, PopupWindow.OnDismissListener listener) {
        this(mContext, lists, maxWidth, true, false, true, itemClickListener, listener);
    }

    private void init() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Returning here leaves popupWindow and mAdapter null, which is why each public method
        // checks popupWindow first.
        if (null == inflater) {
            return;
        }

        View contentView = inflater.inflate(R.layout.adaptive_width_list_pop_layout, null);

        ListView lvList = contentView.findViewById(R.id.lvList);
        mAdapter = new AdaptiveWidthListPopAdapter(mContext, lists, isTextShowSelected, isBgShowSelected, isImgShowSelected);
        lvList.setAdapter(mAdapter);

        // A null listener is not installed, so a tap on a row then only moves the single-choice
        // check.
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

        // Focusable and outside-touchable with a background drawable set, so an outside touch or
        // the back key closes the window.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pop_bg));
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

    /**
     * For a wrap-height window getHeight returns the WRAP_CONTENT constant rather than pixels, so
     * the content is measured instead. For example, an anchor top at y 800 and content measuring
     * 300 put the window's top at 500.
     */
    public void showAtLocationTop(View anchor) {
        if (null != popupWindow) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);

            // The left edge matches the anchor's. The top is the anchor's top minus the measured
            // height of the content.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - measureContent(popupWindow, mContext).getMeasuredHeight());
        }
    }

    public void showAtLocationLeft(View anchor) {
        if (null != popupWindow) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);

            // A fixed maxWidth is used as it is; otherwise getWidth is the negative WRAP_CONTENT
            // constant and the measured width is used. Example: content 250 wide beside an anchor
            // at x 400 opens at x 150.
            int width = popupWindow.getWidth() > 0 ? popupWindow.getWidth() : measureContent(popupWindow, mContext).getMeasuredWidth();
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - width, location[1]);
        }
    }

    public void showAtLocationRight(View anchor) {
        if (null != popupWindow) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);

            // The window's left edge meets the anchor's right edge and their tops line up: an
            // anchor at x 100 that is 40 wide gives x 140.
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

    /** Measures the window's content at the window's width, or at its own when that wraps. */
    static View measureContent(PopupWindow popupWindow, Context context) {
        View content = popupWindow.getContentView();
        int width = popupWindow.getWidth();
        // A positive width is the fixed window width and is forced exactly; a wrap width leaves
        // the width unconstrained so the content picks its own.
        int widthSpec = width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY) : View.MeasureSpec.UNSPECIFIED;
        // The height is capped at the display's pixel height, so a long list measures no taller
        // than one screen.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.AT_MOST);
        content.measure(widthSpec, heightSpec);
        // Returns the content view itself, and callers read getMeasuredWidth or getMeasuredHeight
        // from it straight after this call.
        return content;
    }
}
