package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdministrativeAreaSelectJobTest {
    @Before
    public void setUp() {
        // Called before each test, ahead of the login and any screen the test opens.
        App.server();
    }

    @Test
    public void picksACountryThenEachLevelBelowWithSearch() {
        MainActivity main = App.login("alice@sunrise.example", "alice123");
        App.click(main, R.id.lyPlant);
        App.click(App.nextOf(PlantListActivity.class), R.id.btnAdd);
        Activity form = App.nextOf(PlantCreateMainActivity.class);
        App.click(form, R.id.lyRegion);
        Activity area = App.nextOf(AdministrativeAreaSelectActivity.class);
        ListView lv = area.findViewById(R.id.lvList);
        // The country rows appear only after loading, so the test waits for a known country before
        // it touches the screen.
        App.waitFor(() -> App.texts(lv).contains("Germany"));

        // Completing with nothing chosen must be refused with exactly this toast.
        App.click(area, R.id.tvComplete);
        assertEquals("Choose the region", App.toast());

        // The search keeps the areas of the level whose names hold the word.
        App.click(area, R.id.lySearch);
        // edit() finds the search dialog's text field by walking its view tree. The query "MAN"
        // matches "Germany" only if case is ignored, so this also checks that the match is
        // case-insensitive. The index strip then holds just that row's initial, G.
        AlertDialog search = (AlertDialog) App.dialog();
        edit(search.getWindow().getDecorView()).setText("MAN");
        App.click(search.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Arrays.asList("Germany"), App.texts(lv));
        assertEquals(Arrays.asList("G"), App.texts(area.findViewById(R.id.lyIndexes)));
        App.clickRow(lv, 0);
        App.waitFor(() -> App.texts(lv).contains("Bavaria"));
        // The assertion reads the adapter's count, which covers all rows of the first level and
        // not only those on screen.
        assertEquals(4, lv.getAdapter().getCount());
        App.clickRow(lv, App.texts(lv).indexOf("Bavaria"));
        App.waitFor(() -> App.texts(lv).contains("Munich"));
        // Row 0 of the second level is Munich, as the joined labels below confirm as Germany,
        // Bavaria and Munich.
        App.clickRow(lv, 0);
        assertEquals("Germany|Bavaria|Munich", String.join("|", App.text(area, R.id.tvCountry), App.text(area, R.id.tvLevel1), App.text(area, R.id.tvLevel2)));

        // A level's row lists that level again; another choice drops the levels below it.
        App.click(area, R.id.lyLevel1);
        App.waitFor(() -> App.texts(lv).contains("Hamburg"));
        App.clickRow(lv, App.texts(lv).indexOf("Hamburg"));
        // The assertion needs the third-level row hidden as GONE, not merely empty.
        assertEquals(View.GONE, area.findViewById(R.id.lyLevel3).getVisibility());
        App.click(area, R.id.tvComplete);
        // returnResult hands the region screen's result back to the form, which joins the country
        // and the chosen area with " / " and fills in the time zone tied to them.
        App.returnResult(form, area);
        assertEquals("Germany / Hamburg", App.text(form, R.id.tvRegion));
        assertEquals("Europe/Berlin", App.text(form, R.id.tvTimezone));
    }

    /**
     * Depth-first search that returns the first EditText in the tree, or null when there is none.
     * A view that is neither an EditText nor a ViewGroup stops the loop at once, because the
     * instanceof test sits in the loop condition.
     */
    private static EditText edit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = edit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
