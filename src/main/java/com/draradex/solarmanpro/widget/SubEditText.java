package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that reports each change of its text, with the new length, to one
 * {@link SubEditTextWatcher}.
 */
public class SubEditText extends EditText {

    public interface SubEditTextWatcher {
        void onTextChanged(int length, String text);
    }

    private SubEditTextWatcher subEditTextWatcher;
    private boolean isWatching = true;

    public SubEditText(Context context) {
        this(context, null);
    }

    public SubEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isWatching && subEditTextWatcher != null) {
                    subEditTextWatcher.onTextChanged(s.length(), s.toString());
                }
            }
        });
    }

    public void setSubEditTextWatcher(SubEditTextWatcher watcher) {
        subEditTextWatcher = watcher;
    }

    /**
     * Sets the text without telling the watcher (the watcher is off while the text is set) and puts
     * the cursor at its end.
     */
    public void setTextToggleWatcher(String text) {
        isWatching = false;
        setText(text);
        isWatching = true;
        setSelection(length());
    }
}
