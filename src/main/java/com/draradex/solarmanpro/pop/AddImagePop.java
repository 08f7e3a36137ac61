/*
 * Builds a full-screen PopupWindow that holds a single-choice ListView of SingleListEntity rows
 * and a cancel view, both wired to listeners the caller supplies. The constructors fill in display
 * flags and delegate to the eight-argument one, which calls init once to inflate the layout and
 * create the window. The show, isShowing and dismiss methods then act on that window. The class
 * itself does nothing when cancel is tapped; closing is left to the caller's click listener, and
 * no dismiss listener is attached.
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
import com.draradex.solarmanpro.adapter.ListPopAdapter;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.List;

public class AddImagePop {

    private Context mContext;
    private ListPopAdapter mAdapter;
    private PopupWindow popupWindow;

    private List<SingleListEntity> lists;

    /**
     * These defaults never survive, because every constructor ends in the full one, which assigns
     * all four flags.
     */
    private boolean isTextShowSelected = true;
    private boolean isBgShowSelected = false;
    private boolean isImgShowSelected = false;
    private boolean isTextShowCenter = true;

    private AdapterView.OnItemClickListener itemClickListener;
    private View.OnClickListener clickListener;

    public AddImagePop(Context mContext, List<SingleListEntity> lists, boolean isTextShowSelected,
                       boolean isBgShowSelected, boolean isImgShowSelected, boolean isTextShowCenter, AdapterView.OnItemClickListener itemClickListener, View.OnClickListener clickListener) {
        this.mContext = mContext;
        this.lists = lists;
        this.isTextShowSelected = isTextShowSelected;
        this.isBgShowSelected = isBgShowSelected;
        this.isImgShowSelected = isImgShowSelected;
        this.isTextShowCenter = isTextShowCenter;
        this.itemClickListener = itemClickListener;
        this.clickListener = clickListener;
        init();
    }

    /**
     * Defaults: text selection mark and centred text on, background and image marks off.
     */
    public AddImagePop(Context mContext, List<SingleListEntity> lists, AdapterView.OnItemClickListener itemClickListener, View.OnClickListener clickListener) {
        this(mContext, lists, true, false, false, true, itemClickListener, clickListener);
    }

    /**
     * The caller chooses only text centring; the image selection mark is on here, unlike in the
     * four-argument form.
     */
    public AddImagePop(Context mContext, List<SingleListEntity> lists, boolean isTextShowCenter, AdapterView.OnItemClickListener itemClickListener, View.OnClickListener clickListener) {
        this(mContext, lists, true, false, true, isTextShowCenter, itemClickListener, clickListener);
    }

    /**
     * The caller sets the three selection flags, and text is centred.
     */
    public AddImagePop(Context mContext, List<SingleListEntity> lists, boolean isTextShowSelected,
                       boolean isBgShowSelected, boolean isImgShowSelected, AdapterView.OnItemClickListener itemClickListener, View.OnClickListener clickListener) {
        this(mContext, lists, isTextShowSelected, isBgShowSelected, isImgShowSelected, true, itemClickListener, clickListener);
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.add_image_pop_layout, null);

        SubTextView tvCancel = contentView.findViewById(R.id.tvCancel);

        ListView lvList = contentView.findViewById(R.id.lvList);
        // The adapter receives the list and all four display flags, and each row's look is decided
        // there.
        mAdapter = new ListPopAdapter(mContext, lists, isTextShowSelected, isBgShowSelected, isImgShowSelected, isTextShowCenter);
        lvList.setAdapter(mAdapter);

        if (null != itemClickListener) {
            lvList.setOnItemClickListener(itemClickListener);
        }

        lvList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Without a listener the cancel view does nothing, and a listener that should close the
        // popup has to call dismiss itself.
        if (null != clickListener) {
            tvCancel.setOnClickListener(clickListener);
        }
        // 创建PopupWindow对象，指定宽度和高度
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The window was created MATCH_PARENT in both directions, so it covers its parent; being
        // focusable lets the back key close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pop_bg));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.popuStyle);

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

            // Moves up by the value getHeight returns, which is the height given to the
            // PopupWindow constructor, not a measured size.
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
        // Returns false when the window is hidden; the null test matches the guard in the show
        // methods.
        return null != popupWindow && popupWindow.isShowing();
    }

    public void dismiss() {

        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }
}
