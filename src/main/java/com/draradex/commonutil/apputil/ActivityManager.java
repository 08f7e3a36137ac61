package com.draradex.commonutil.apputil;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open screens: screens push themselves when they are created, the activity base
 * removes them when they are destroyed, and the pop calls close several at once.
 */
public class ActivityManager {
    private static final ActivityManager STACK_MANAGER = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getStackManager() {
        return STACK_MANAGER;
    }

    public void pushActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Closes every screen on the stack. */
    public void popAllActivitys() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /** Closes the screens above the newest one of the given class. */
    public void popTopActivitys(Class<? extends Activity> keep) {
        for (int i = activities.size() - 1; i >= 0 && !keep.isInstance(activities.get(i)); i--) {
            activities.remove(i).finish();
        }
    }
}
