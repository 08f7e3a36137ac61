package com.draradex.solarmanpro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.activity.MainActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.Backend;

/**
 * Drives the app in tests as a user would: from the launcher, through its screens, against the
 * backend stand-in. Screens that the app starts are launched here from the intents it sent.
 */
public final class App {
    /** The screens launched so far; static, so the next test can close those of the last one. */
    private static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

    private App() {
    }

    /** The backend stand-in, started once and put back to its seed. */
    public static Backend server() {
        // Screens left open by an earlier test would still hear the app's events (EventBus is static).
        for (ActivityController<?> controller : LAUNCHED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or never resumed in that test
            }
        }
        LAUNCHED.clear();
        Backend backend = Backend.start();
        backend.reset();
        // The app's stored user lives in a singleton that outlives a test; each test starts signed out.
        com.draradex.solarmanpro.db.UserDao.getInStance().getWritableDatabase().delete("user", null, null);
        return backend;
    }

    /** Sets a field of a stored record in the stand-in (to set up a test); false if there is none. */
    public static boolean set(String collection, Object id, String field, Object value) {
        final boolean[] found = {false};
        Backend.change(st -> {
            com.alibaba.fastjson.JSONObject record = st.get(collection, id);
            if (found[0] = record != null) {
                record.put(field, value);
            }
        });
        return found[0];
    }

    /** A field of a record stored in the stand-in, or null. */
    public static Object get(String collection, Object id, String field) {
        final Object[] value = {null};
        Backend.change(st -> {
            com.alibaba.fastjson.JSONObject record = st.get(collection, id);
            value[0] = record == null ? null : record.get(field);
        });
        return value[0];
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the manifest's launcher and follows it to the screen it hands over to (login). */
    public static Activity start() {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity activity = launch(intent);
        while (activity.isFinishing()) {
            activity = next();
        }
        return activity;
    }

    /** Logs in from the app's start with an email and password; returns the main screen. */
    public static MainActivity login(String email, String password) {
        Activity login = start();
        type(login, R.id.etName, email);
        type(login, R.id.etPsw, password);
        click(login, R.id.btnLogin);
        return (MainActivity) nextOf(MainActivity.class);
    }

    /** Recreates a screen as a rotation does: its state saved, a new one built from it. */
    public static Activity recreate(Activity activity) {
        for (ActivityController<?> controller : LAUNCHED) {
            if (controller.get() == activity) {
                controller.recreate();
                idle();
                return controller.get();
            }
        }
        throw new AssertionError("not launched: " + activity);
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        LAUNCHED.add(controller);
        T activity = controller.get();
        idle();
        return activity;
    }

    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return launch(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent of the next screen the app started, waiting for the app's calls to answer. */
    public static Intent nextIntent() {
        return waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Launches the next screen the app started. */
    public static Activity next() {
        return launch(nextIntent());
    }

    /** Launches the next started screen of the given class, skipping the others. */
    public static Activity nextOf(Class<? extends Activity> cls) {
        return launch(waitFor(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return intent != null && intent.getComponent().getClassName().equals(cls.getName()) ? intent : null;
        }));
    }

    /**
     * Shows the next screen the app started as a task would: when it brings back the given screen,
     * still open (a singleTask screen, or CLEAR_TOP), that one gets the intent and resumes;
     * otherwise a new screen is launched.
     */
    public static Activity nextBackTo(Activity open) throws Exception {
        Intent intent = nextIntent();
        if (!open.getClass().getName().equals(intent.getComponent().getClassName())
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0
                && context().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
            return launch(intent);
        }
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(open);
        instrumentation.callActivityOnNewIntent(open, intent);
        instrumentation.callActivityOnResume(open);
        idle();
        return open;
    }

    /** Hands the result a screen finished with to the screen that started it for a result. */
    public static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /**
     * Answers the screen's last permission request as the system does (one result for all of them,
     * e.g. PackageManager.PERMISSION_DENIED), so that it may ask again.
     */
    public static void answerPermissions(Activity activity, int result) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
        settle();
    }

    /** Runs the main looper, and waits for background calls, until the condition gives a value. */
    public static <T> T waitFor(Callable<T> condition) {
        for (int i = 0; i < 3000; i++) {
            idle();
            try {
                T value = condition.call();
                if (value != null && !Boolean.FALSE.equals(value)) {
                    return value;
                }
                Thread.sleep(10);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's background calls and debounced taps run out. */
    public static void settle() {
        for (int i = 0; i < 80; i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void type(Activity activity, int id, String text) {
        EditText editText = activity.findViewById(id);
        assertNotNull(editText);
        editText.setText(text);
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        settle();
    }

    /** Taps the list row at the given position. */
    public static void clickRow(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        settle();
    }

    /** Taps the first list row showing this text, once the list shows it. */
    public static void clickRow(AdapterView<?> list, String text) {
        clickRow(list, waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                    return i;
                }
            }
            return null;
        }));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The last toast's text, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The content of the popup window shown last (a drop-down list...), or null. */
    public static View popup() {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? null : popup.getContentView();
    }

    /** Taps the visible view under root that shows exactly this text (or its nearest ancestor that takes taps). */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            fail("no \"" + text + "\" in " + texts(root));
        }
        for (View v = view; !view.hasOnClickListeners() && v.getParent() instanceof View; ) {
            v = (View) v.getParent();
            if (v.hasOnClickListeners()) {
                view = v;
            }
        }
        click(view);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of the class under root, depth first, or null. */
    public static <T extends View> T first(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Every visible text under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
