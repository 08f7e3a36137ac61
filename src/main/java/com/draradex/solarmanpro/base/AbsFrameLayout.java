package com.draradex.solarmanpro.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.InvocationTargetException;

import butterknife.ButterKnife;

/**
 * A card or panel view: it inflates its layout into itself and binds its views.
 *
 * @param <A> the type of the activity that shows it
 */
public abstract class AbsFrameLayout<A extends Activity> extends FrameLayout {
    protected A mPActivity;
    protected Context mAppContext;

    @SuppressWarnings("unchecked")
    protected AbsFrameLayout(Context context, AttributeSet attrs, int layoutRes) {
        super(context, attrs);
        mPActivity = (A) context;
        mAppContext = context.getApplicationContext();
        LayoutInflater.from(context).inflate(layoutRes, this, true);
        ButterKnife.bind(this);
    }

    /** Makes a view of the given class through its (Context) constructor. */
    public static <T extends AbsFrameLayout> T build(Context context, Class<T> viewClass) {
        try {
            return viewClass.getConstructor(Context.class).newInstance(context);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
