/*
 * A centred TextView whose colour and size follow its selected state. setTextColor,
 * setTextSelectedColor and setSelected each store their input and call updateState, which applies
 * the colour and size for the current state.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.draradex.igssbusiness.R;

/**
 * A tab label whose text gets larger, and takes the selected colour, while it is selected.
 */
public class TextSizeChangeView extends TextView {

    private int textColor;
    private int textSelectedColor;

    public TextSizeChangeView(Context context) {
        this(context, null);
    }

    public TextSizeChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = getCurrentTextColor();
        // Until setTextSelectedColor is called, both colours match, so selecting the view changes
        // only its size.
        textSelectedColor = textColor;
        setGravity(Gravity.CENTER);
        updateState();
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        updateState();
    }

    public void setTextSelectedColor(int color) {
        textSelectedColor = color;
        updateState();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateState();
    }

    private void updateState() {
        // Calls super.setTextColor because the override would overwrite textColor and call back
        // here.
        super.setTextColor(isSelected() ? textSelectedColor : textColor);
        // getDimension already returns pixels, so the size is set in px to avoid scaling it a
        // second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(isSelected()
                ? R.dimen.widget_tab_text_size_selected : R.dimen.widget_tab_text_size));
    }
}
