/*
 * Builds the app's alert dialogs. Builder gathers the title, the message, up to two button texts
 * with their listeners, and a cancel flag. build inflates custom_alert_dialog, fills or hides each
 * part, wires the buttons and returns the dialog. build is generic, so a subclass's builder can
 * pass in its own dialog type and get that type back; the tips builder also sets the protected
 * image fields that build reads. The constructor is protected, so dialogs are made through a
 * builder.
 */
package com.draradex.solarmanpro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.rxwidget.R;

/**
 * The app's alert: a title, a message and up to two buttons. A button runs its listener and then
 * closes the dialog; parts left unset are hidden.
 */
public class CustomAlertDialog extends Dialog {

    protected CustomAlertDialog(Context context) {
        super(context, R.style.AlertActivity_AlertStyle);
    }

    /** A dialog that only tells: the title, the message and OK. */
    public static void showTips(Context context, CharSequence title, CharSequence message) {
        // A null listener leaves the OK button only closing the dialog.
        new Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(context.getString(com.draradex.igssbusiness.R.string.ok), null).create().show();
    }

    public static class Builder {
        protected final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Defaults to true, so a dialog can be dismissed by the back key or by a touch outside
         * unless this is turned off.
         */
        private boolean isCancelByBackKey = true;
        /**
         * An image resource id; 0 leaves the image view as the layout declares it.
         */
        protected int doubtImageRes;
        protected View.OnClickListener doubtListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * False keeps the dialog open on the back key (and on a touch outside it).
         */
        public Builder setCancelByBackKey(boolean isCancelByBackKey) {
            this.isCancelByBackKey = isCancelByBackKey;
            return this;
        }

        public CustomAlertDialog create() {
            return build(new CustomAlertDialog(context));
        }

        protected <D extends CustomAlertDialog> D build(final D dialog) {
            View view = LayoutInflater.from(context).inflate(R.layout.custom_alert_dialog, null);
            setText((TextView) view.findViewById(R.id.tvTitle), title);
            setText((TextView) view.findViewById(R.id.tvMessage), message);
            boolean hasPositive = setButton(dialog, (Button) view.findViewById(R.id.btnPositive), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            boolean hasNegative = setButton(dialog, (Button) view.findViewById(R.id.btnNegative), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            // The divider between the buttons shows only when both buttons have text.
            view.findViewById(R.id.line).setVisibility(hasPositive && hasNegative ? View.VISIBLE : View.GONE);
            ImageView ivDoubt = view.findViewById(com.draradex.igssbusiness.R.id.ivDoubt);
            if (doubtImageRes != 0) {
                ivDoubt.setVisibility(View.VISIBLE);
                ivDoubt.setImageResource(doubtImageRes);
                ivDoubt.setOnClickListener(doubtListener);
            }
            dialog.setContentView(view);
            // One flag drives both the back key and the touch outside.
            dialog.setCancelable(isCancelByBackKey);
            dialog.setCanceledOnTouchOutside(isCancelByBackKey);
            return dialog;
        }

        private static void setText(TextView textView, CharSequence text) {
            textView.setText(text);
            // Null or empty text hides the view; this is how unset parts disappear.
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }

        private static boolean setButton(final Dialog dialog, Button button, CharSequence text,
                                         final DialogInterface.OnClickListener listener, final int which) {
            setText(button, text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE. The
                    // dialog then closes in every case, so a listener cannot keep it open.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
            // Reports whether the button is shown, for the divider check.
            return !TextUtils.isEmpty(text);
        }
    }
}
