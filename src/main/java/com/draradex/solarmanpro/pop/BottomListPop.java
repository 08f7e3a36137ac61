/*
 * Builds a full-screen PopupWindow that holds a single-choice ListView of SingleListEntity rows
 * and closes when its root view is tapped. All constructors delegate to the eight-argument one,
 * which stores the flags and listeners and calls init once. Init inflates the layout, wires the
 * list and a root click that calls dismiss, then creates and configures the window. The show
 * methods place that window. The caller's dismiss listener, if one is given, runs whenever the
 * window closes, including after a root tap.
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
import android.widget.RelativeLayout;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.adapter.ListPopAdapter;
import com.draradex.solarmanpro.bean.SingleListEntity;

import java.util.List;

public class BottomListPop {

    private Context mContext;
    private ListPopAdapter mAdapter;
    private PopupWindow popupWindow;

    private List<SingleListEntity> lists;

    /**
     * These defaults are always overwritten, because every constructor reaches the full one, which
     * assigns all four flags.
     */
    private boolean isTextShowSelected = true;
    private boolean isBgShowSelected = false;
    private boolean isImgShowSelected = true;
    private boolean isTextShowCenter = true;

    private int selected;

    private AdapterView.OnItemClickListener mListener;
    private PopupWindow.OnDismissListener listener;

    public BottomListPop(Context mContext, List<SingleListEntity> lists, boolean isTextShowSelected,
                         boolean isBgShowSelected, boolean isImgShowSelected, boolean isTextShowCenter, AdapterView.OnItemClickListener mListener, PopupWindow
                                 .OnDismissListener listener) {
        this.mContext = mContext;
        this.lists = lists;
        this.isTextShowSelected = isTextShowSelected;
        this.isBgShowSelected = isBgShowSelected;
        this.isImgShowSelected = isImgShowSelected;
        this.isTextShowCenter = isTextShowCenter;
        this.mListener = mListener;
        this.listener = listener;
        init();
    }

    /**
     * Defaults: text and image selection marks on, background mark off, text centred.
     */
    public BottomListPop(Context mContext, List<SingleListEntity> lists, AdapterView.OnItemClickListener mListener, PopupWindow.OnDismissListener listener) {
        this(mContext, lists, true, false, true, true, mListener, listener);
    }

    /**
     * Same as the four-argument form, except that the caller chooses text centring.
     */
    public BottomListPop(Context mContext, List<SingleListEntity> lists, boolean isTextShowCenter, AdapterView.OnItemClickListener mItemClickListener, PopupWindow.OnDismissListener
            mOnDismissListener) {
        this(mContext, lists, true, false, true, isTextShowCenter, mItemClickListener, mOnDismissListener);
    }

    public BottomListPop(Context mContext, List<SingleListEntity> lists, boolean isTextShowSelected,
                         boolean isBgShowSelected, boolean isImgShowSelected, AdapterView.OnItemClickListener mListener, PopupWindow.OnDismissListener listener) {
        // The caller sets the three selection flags, and text is centred.
        this(mContext, lists, isTextShowSelected, isBgShowSelected, isImgShowSelected, true, mListener, listener);
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.bottom_list_pop_layout, null);

        // A tap on the root view that no child consumes closes the popup through dismiss, which
        // also fires the dismiss listener.
        RelativeLayout llRoot = contentView.findViewById(R.id.ryRoot);
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ListView lvList = contentView.findViewById(R.id.lvList);
        mAdapter = new ListPopAdapter(mContext, lists, isTextShowSelected, isBgShowSelected, isImgShowSelected, isTextShowCenter);
        lvList.setAdapter(mAdapter);
        // Installed even when null, which leaves the rows with no click handler.
        lvList.setOnItemClickListener(mListener);

        // The ListView keeps at most one row checked and moves the mark to the row clicked last.
        lvList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // 创建PopupWindow对象，指定宽度和高度
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pop_bg));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.popuStyle);

        // The listener runs however the window closes: a root tap, the back key or a caller's
        // dismiss.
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

            // Moves up by getHeight, which is the height given to the PopupWindow constructor, not
            // a measured size.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());
        }
    }

    public void showAtLocationLeft(View anchor) {
        if (null != popupWindow) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);

            // Moves left by getWidth, which is the constructor's width value, not a measured
            // width.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - popupWindow.getWidth(), location[1]);
        }
    }

    public void showAtLocationRight(View anchor) {
        if (null != popupWindow) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);

            // Opens flush against the anchor's right edge: an anchor at x 100 that is 40 wide
            // gives x 140.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth(), location[1]);
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {

        if (null != popupWindow) {
            popupWindow.showAtLocation(parent, gravity, x, y);
        }

    }

    public boolean isShowing() {
        return null != popupWindow && popupWindow.isShowing();
    }

    /**
     * Does nothing if init left no window; the root tap handler also closes the popup through this
     * method.
     */
    public void dismiss() {

        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }
}
