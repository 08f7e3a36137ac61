/*
 * A message dialog with a cancel button that only closes it; the title is hidden. The positive
 * button and the line beside it stay hidden until setPositive shows them with a text and an
 * action.
 */
package com.draradex.sensor.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.draradex.rxwidget.R;

/**
 * A message with a cancel button and one action; either button closes the dialog.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        // The look comes from the style; the layout is from the rxwidget module.
        super(context, R.style.AlertActivity_AlertStyle);
        setContentView(R.layout.custom_alert_dialog);
        findViewById(R.id.tvTitle).setVisibility(View.GONE);
        TextView btnNegative = findViewById(R.id.btnNegative);
        // The cancel text comes from the sensor module's resources, not the layout's module.
        btnNegative.setText(com.draradex.sensor.R.string.cancel);
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Hidden with its line, so a dialog without setPositive shows only the cancel button.
        findViewById(R.id.btnPositive).setVisibility(View.GONE);
        findViewById(R.id.line).setVisibility(View.GONE);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.tvMessage)).setText(message);
    }

    /**
     * Can be called again; it replaces the text and the click action.
     */
    public void setPositive(String text, final View.OnClickListener listener) {
        TextView btnPositive = findViewById(R.id.btnPositive);
        btnPositive.setText(text);
        btnPositive.setVisibility(View.VISIBLE);
        // The line shows with the button.
        findViewById(R.id.line).setVisibility(View.VISIBLE);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the caller's action runs.
                dismiss();
                listener.onClick(v);
            }
        });
    }
}
