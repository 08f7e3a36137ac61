/*
 * Button spinners are set up and torn down in pairs. Dialogs are counted per activity, so each
 * showProgressDialog must be matched by one dismissProgressDialog, as ApiTransformer does on
 * subscribe and unsubscribe.
 */
package com.draradex.solarmanpro.util;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.draradex.commonwidget.Dialog.ProgressFragDialog;
import com.draradex.solarmanpro.widget.SubButton;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Busy states: a button whose spinner image turns while it waits, and the progress dialog shown
 * over a screen while its calls run (one dialog however many calls).
 */
public class ProgressUtil {
    /**
     * Weak keys let a destroyed activity's dialog and count go once nothing else holds the
     * activity.
     */
    private static final Map<FragmentActivity, ProgressFragDialog> DIALOGS = new WeakHashMap<>();
    private static final Map<FragmentActivity, Integer> COUNTS = new WeakHashMap<>();

    public static void enableProgress(SubButton button, ImageView ivProgress) {
        button.setEnabled(false);
        button.setText("");
        // A full turn about the image's centre each second, repeating until disableProgress clears
        // it.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        ivProgress.setVisibility(View.VISIBLE);
        ivProgress.startAnimation(rotate);
    }

    public static void disableProgress(SubButton button, ImageView ivProgress, String text) {
        ivProgress.clearAnimation();
        ivProgress.setVisibility(View.GONE);
        button.setText(text);
        button.setEnabled(true);
    }

    public static void showProgressDialog(FragmentActivity activity) {
        Integer count = COUNTS.get(activity);
        COUNTS.put(activity, count == null ? 1 : count + 1);
        // Only the first call creates and adds the dialog; later calls just raise the count.
        // commitAllowingStateLoss lets it be added even after the activity has saved its state.
        if (count == null) {
            ProgressFragDialog dialog = new ProgressFragDialog();
            DIALOGS.put(activity, dialog);
            activity.getSupportFragmentManager().beginTransaction().add(dialog, "progress").commitAllowingStateLoss();
        }
    }

    public static void dismissProgressDialog(FragmentActivity activity) {
        Integer count = COUNTS.get(activity);
        // Example: two shows give count 2. The first dismiss leaves 1 and keeps the dialog; the
        // second removes both entries and closes it. A dismiss with no show does nothing.
        if (count != null && count > 1) {
            COUNTS.put(activity, count - 1);
            return;
        }
        COUNTS.remove(activity);
        ProgressFragDialog dialog = DIALOGS.remove(activity);
        // A dialog that is no longer attached has no fragment manager, so it is not dismissed.
        if (dialog != null && dialog.getFragmentManager() != null) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
