// Stand-in for MagicaSakura's TintToolbar: a support Toolbar (theme tinting left out).
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

public class TintToolbar extends Toolbar {

    public TintToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
