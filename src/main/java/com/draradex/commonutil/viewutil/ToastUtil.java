/*
 * Shows a short toast whose view is the app's toast layout rather than the system's.
 */
package com.draradex.commonutil.viewutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.draradex.protocol.R;

public class ToastUtil {

    /** A short toast in the app's toast layout. */
    public static void showShort(Context context, CharSequence text) {
        // The application context lets the toast outlive the screen that asked for it.
        Context app = context.getApplicationContext();
        Toast toast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
        // No parent, as the toast window holds the view itself.
        View view = LayoutInflater.from(app).inflate(R.layout.toast_layout, null);
        ((TextView) view.findViewById(R.id.textView1)).setText(text);
        // The custom view replaces the default one, so the text has to be set into it just above.
        toast.setView(view);
        toast.show();
    }
}
