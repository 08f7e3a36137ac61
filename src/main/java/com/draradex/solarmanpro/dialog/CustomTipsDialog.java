package com.draradex.solarmanpro.dialog;

import android.content.Context;
import android.view.View;

/**
 * A tips dialog: the alert dialog with a question-mark image beside the title that opens more
 * help.
 */
public class CustomTipsDialog extends CustomAlertDialog {

    protected CustomTipsDialog(Context context) {
        super(context);
    }

    public static class Builder extends CustomAlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public void setDoubtImage(int imageRes, View.OnClickListener listener) {
            doubtImageRes = imageRes;
            doubtListener = listener;
        }

        @Override
        public CustomTipsDialog create() {
            return build(new CustomTipsDialog(context));
        }
    }
}
