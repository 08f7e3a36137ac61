/*
 * A dialog fragment whose only content is a progress spinner on a transparent, untitled window. It
 * starts not cancelable; setCanCancelByBackKey lets the back key close it, while a touch outside
 * never does.
 */
package com.draradex.commonwidget.Dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner over the screen while work runs; the back key cancels it only when allowed.
 */
public class ProgressFragDialog extends DialogFragment {

    public ProgressFragDialog() {
        // Not cancelable until setCanCancelByBackKey(true) is called.
        setCancelable(false);
    }

    public void setCanCancelByBackKey(boolean canCancel) {
        setCancelable(canCancel);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(getActivity()));
        // Set on the dialog itself, so a touch outside does not close it even when it is
        // cancelable.
        dialog.setCanceledOnTouchOutside(false);
        // Transparent background, so only the spinner is seen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
