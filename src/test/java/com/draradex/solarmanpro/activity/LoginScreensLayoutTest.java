package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.draradex.solarmanpro.constant.SharedPreKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The login screens as drawn, with real text widths. Native graphics run in a sandbox of their own,
 * so this test starts no backend stand-in (its one port is the other tests'); these screens show
 * nothing from it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginScreensLayoutTest {
    /**
     * At the phone's screen size, in each language as stored by the list and applied at a new start, the
     * login screen (with each login way), register and forgot password show every text whole: no
     * word broken mid-way, none cut off or drawn over another, and each empty field's hint whole.
     */
    @Test
    public void theLoginScreensShowEachTextWholeInEveryLanguage() {
        for (String lan : new String[]{"en", "zh", "pt", "es", "nl", "pl"}) {
            SharedPrefUtil.putString(App.context(), SharedPreKey.LAN, lan);
            RuntimeEnvironment.getApplication().onCreate();
            Activity login = App.start();
            assertWhole(login);
            App.click(login, R.id.rBtnPhone);
            assertWhole(login);
            App.click(login, R.id.rBtnUserName);
            assertWhole(login);
            App.click(login, R.id.tvRegister);
            assertWhole(App.next());
            App.click(login, R.id.tvLoginProblem);
            assertWhole(App.next());
        }
    }

    private static void assertWhole(Activity activity) {
        List<TextView> views = new ArrayList<>();
        visibleTexts(activity.getWindow().getDecorView(), views);
        List<Rect> texts = new ArrayList<>();
        for (TextView view : views) {
            int room = view.getWidth() - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
            if (view.getText().length() == 0) {
                // An empty field shows its hint, on one line.
                assertTrue("hint cut off: " + view.getHint(), view.getPaint().measureText(view.getHint().toString()) <= room);
                continue;
            }
            Layout layout = view.getLayout();
            CharSequence text = layout.getText();
            for (int i = 0; i < layout.getLineCount() - 1; i++) {
                int end = layout.getLineEnd(i);
                // Chinese breaks between any two characters.
                assertFalse("broken: " + text, Character.isLetter(text.charAt(end - 1)) && Character.isLetter(text.charAt(end)) && text.charAt(end) < 0x2E80);
            }
            Rect shown = new Rect();
            Point at = new Point();
            view.getGlobalVisibleRect(shown, at);
            int left = at.x + view.getCompoundPaddingLeft() - view.getScrollX();
            int top = at.y + view.getExtendedPaddingTop();
            Rect rect = new Rect(left + (int) layout.getLineLeft(0), top, left + (int) Math.ceil(layout.getLineRight(0)), top + layout.getHeight());
            for (int i = 1; i < layout.getLineCount(); i++) {
                rect.union(left + (int) layout.getLineLeft(i), top, left + (int) Math.ceil(layout.getLineRight(i)), top);
            }
            assertTrue("cut off: " + text + " " + rect + " in " + shown, shown.contains(rect) && rect.width() <= room + 1);
            for (int i = 0; i < texts.size(); i++) {
                assertFalse("over " + views.get(i).getText() + ": " + text, Rect.intersects(texts.get(i), rect));
            }
            texts.add(rect);
        }
    }

    private static void visibleTexts(View view, List<TextView> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getLayout() != null && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null)) {
            views.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            visibleTexts(((ViewGroup) view).getChildAt(i), views);
        }
    }
}
