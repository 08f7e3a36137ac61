/*
 * Keeps a single choice among RadioButtons at any depth under this layout. Each child that is
 * added goes through track(), which finds the buttons, gives buttons without an id a generated id
 * and hooks them all to one shared listener. When a button becomes checked, setCheckedId unchecks
 * the button recorded in checkedId, stores the new id and tells the group's listener.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A LinearLayout that works as a radio group for every RadioButton inside it, also those inside
 * nested layouts: checking one unchecks the others and tells the listener its id.
 */
public class RadioGroupLinear extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroupLinear group, int checkedId);
    }

    private int checkedId = View.NO_ID;
    private boolean isChanging;
    private OnCheckedChangeListener listener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a button turning on drives the group. Unchecks are ignored, including the one
            // setCheckedId causes while isChanging is set.
            if (isChanging || !isChecked) {
                return;
            }
            setCheckedId(buttonView.getId());
        }
    };

    public RadioGroupLinear(Context context) {
        super(context);
    }

    public RadioGroupLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Checks the RadioButton with this id, as a tap on it would.
     */
    public void checkBySet(int id) {
        View view = findViewById(id);
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(true);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        track(child);
    }

    private void track(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                // A generated id lets findViewById find the button again when a later check must
                // uncheck it.
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(childListener);
            // If several buttons arrive already checked, each one unchecks the one before it, so
            // the last one added stays checked.
            if (button.isChecked()) {
                setCheckedId(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                track(group.getChildAt(i));
            }
        }
    }

    private void setCheckedId(int id) {
        if (checkedId != View.NO_ID && checkedId != id) {
            View old = findViewById(checkedId);
            if (old instanceof RadioButton) {
                isChanging = true;
                ((RadioButton) old).setChecked(false);
                isChanging = false;
            }
        }
        checkedId = id;
        if (listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }
}
