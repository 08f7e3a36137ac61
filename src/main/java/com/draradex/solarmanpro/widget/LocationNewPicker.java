/*
 * Builds a dialog of four NumberPickers (sign, degrees, minutes, seconds) from a decimal
 * coordinate and, on OK, joins their values into a signed D°M'S" string for the listener. The
 * constructor splits the starting value with PlantGeoUtil, sets each picker's range through
 * picker() and wires both buttons. Cancel only dismisses the dialog.
 */
package com.draradex.solarmanpro.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.util.PlantGeoUtil;

/**
 * A dialog that picks a longitude or latitude as hemisphere, degrees, minutes and seconds, and
 * hands it to the listener as a signed D°M'S" string (west and south negative).
 */
public class LocationNewPicker extends Dialog {

    public enum Type {
        LON, LAT
    }

    public interface ValueChoosedListener {
        void onValueChooseed(Type type, String value);
    }

    public LocationNewPicker(Context context, final Type type, double value, final ValueChoosedListener listener) {
        super(context, com.draradex.rxwidget.R.style.AlertActivity_AlertStyle);
        setContentView(R.layout.location_new_picker_layout);
        // Degrees run from 0 to 180 for longitude and from 0 to 90 for latitude. The same limit
        // caps the starting degrees and, on OK, zeroes minutes and seconds.
        final int maxDegree = type == Type.LON ? 180 : 90;
        PlantGeoUtil.SexagesimalEntity dms = PlantGeoUtil.convertSexagesimalEntityNew(value);
        ((TextView) findViewById(R.id.tvTitle)).setText(type == Type.LON ? R.string.widget_longitude : R.string.widget_latitude);
        // The sign picker has two positions: 0 for a value of zero or more, and 1 for a negative
        // value, which later becomes the leading "-".
        final NumberPicker npSign = picker(R.id.npSign, 1, value < 0 ? 1 : 0);
        npSign.setDisplayedValues(getContext().getResources().getStringArray(type == Type.LON ? R.array.widget_lon_signs : R.array.widget_lat_signs));
        final NumberPicker npDegree = picker(R.id.npDegree, maxDegree, Math.min(dms.getD(), maxDegree));
        final NumberPicker npMinute = picker(R.id.npMinute, 59, dms.getM());
        final NumberPicker npSecond = picker(R.id.npSecond, 59, dms.getS());
        ((TextView) findViewById(R.id.btnNegative)).setText(R.string.cancel);
        ((TextView) findViewById(R.id.btnPositive)).setText(R.string.ok);
        findViewById(R.id.btnNegative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int d = npDegree.getValue();
                // The limit itself (180° or 90°) takes no minutes or seconds.
                int m = d == maxDegree ? 0 : npMinute.getValue();
                int s = d == maxDegree ? 0 : npSecond.getValue();
                // The dialog closes before the listener runs. Example: sign 1, 12 degrees, 30
                // minutes and 5 seconds give -12°30'5".
                dismiss();
                if (listener != null) {
                    listener.onValueChooseed(type, (npSign.getValue() == 1 ? "-" : "") + d + "°" + m + "'" + s + "\"");
                }
            }
        });
    }

    /**
     * The range is set before the value so that setValue lands inside it. Blocking descendant
     * focus keeps the picker's own text field from taking focus and opening the keyboard.
     */
    private NumberPicker picker(int id, int max, int value) {
        NumberPicker picker = findViewById(id);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }
}
