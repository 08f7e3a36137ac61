/*
 * Covers editing personal information, reached from the mine tab's settings. setUp logs in and
 * keeps the mine tab and the loaded information screen in fields that every test uses. edit opens
 * a row's dialog and fills only the values it is given; sendCode asks for a code and types the one
 * the server recorded; ok taps OK, and save also waits for the dialog to close. The avatar tests
 * answer the album and camera intents with bitmaps and crop them, and refuse denies a permission
 * request so nothing gets cropped.
 */
package com.draradex.solarmanpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.App;
import com.draradex.solarmanpro.cropimage.CropImageActivity;
import com.draradex.solarmanpro.fragment.MineJobTest;
import com.draradex.solarmanpro.widget.SubScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class PersonalInformationJobTest {
    /**
     * Kept so that a test can refresh the mine tab and see the saved name.
     */
    private View mine;
    private Activity info;

    /** From the start: log in, the mine tab, settings, personal information (loaded). */
    @Before
    public void setUp() {
        App.server();
        mine = MineJobTest.mineTab(App.login("alice@sunrise.example", "alice123"));
        App.click(mine.findViewById(R.id.lySet));
        App.click(App.nextOf(PersonalSettingActivity.class), R.id.lyInformation);
        info = App.nextOf(PersonalInformationActivity.class);
        // The screen counts as loaded once the email shown contains "@".
        App.waitFor(() -> App.text(info, R.id.tvEmail).contains("@"));
    }

    /** Taps a row and types into its dialog: value, then the optional new value and country code. */
    private Dialog edit(int row, String value, String newValue, String countryCode) {
        // row is a view id such as R.id.lyName, not a list position.
        App.click(info, row);
        Dialog dialog = App.dialog();
        set(dialog, R.id.etValue, value);
        set(dialog, R.id.etNewValue, newValue);
        set(dialog, R.id.etCountryCode, countryCode);
        return dialog;
    }

    /** Taps "send code" and types the code the server sent to the account. */
    private static void sendCode(Dialog dialog, String account) {
        App.click(dialog.findViewById(R.id.btnSend));
        set(dialog, R.id.etCode, App.waitFor(() -> Backend.lastCaptcha(account)));
    }

    /** Taps OK and waits for the server's answer to close the dialog. */
    private static void save(Dialog dialog) {
        ok(dialog);
        // The dialog only closes after the server accepts the change.
        App.waitFor(() -> !dialog.isShowing());
    }

    private static void toast(String text) {
        App.waitFor(() -> text.equals(App.toast()));
    }

    private static void ok(Dialog dialog) {
        // Does not wait, so it is used where a refusal or a local check is expected.
        App.click(((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE));
    }

    private static void set(Dialog dialog, int id, String text) {
        // null leaves a field as it is, while "" clears it.
        if (text != null) {
            ((EditText) dialog.findViewById(id)).setText(text);
        }
    }

    @Test
    public void theUserChangesNameUserNameEmailPhoneAndPassword() {
        save(edit(R.id.lyName, "Alice Lee", null, null));
        save(edit(R.id.lyUserName, "alicelee", null, null));
        Dialog dialog = edit(R.id.lyEmail, "alice.lee@sunrise.example", null, null);
        sendCode(dialog, "alice.lee@sunrise.example");
        save(dialog);
        dialog = edit(R.id.lyPhone, "15100000099", null, "49");
        // The code is filed under "49" + "15100000099", and the number is shown as "+49
        // 15100000099".
        sendCode(dialog, "4915100000099");
        save(dialog);
        App.waitFor(() -> App.text(info, R.id.tvPhone).equals("+49 15100000099"));
        assertEquals("Alice Lee", App.text(info, R.id.tvName));
        assertEquals("alicelee", App.text(info, R.id.tvUserName));
        assertEquals("alice.lee@sunrise.example", App.text(info, R.id.tvEmail));
        ((SubScrollView) mine.findViewById(R.id.mSubScrollview)).setRefreshing();
        App.waitFor(() -> App.texts(mine).contains("Alice Lee"));
        dialog = edit(R.id.lyPassword, "alice123", "alice456", null);
        save(dialog);
        assertEquals("Saved.", App.toast());

        // The next start fills in the new email and the new password; the old password is refused.
        Activity login = App.start();
        assertEquals("alice.lee@sunrise.example", App.text(login, R.id.etName));
        assertEquals("alice456", App.text(login, R.id.etPsw));
        App.type(login, R.id.etPsw, "alice123");
        App.click(login, R.id.btnLogin);
        toast("Wrong account or password.");
        App.type(login, R.id.etPsw, "alice456");
        App.click(login, R.id.btnLogin);
        App.nextOf(MainActivity.class);
    }

    @Test
    public void theEditChecksAndTheServersRefusalsKeepTheDialogOpen() {
        Dialog dialog = edit(R.id.lyName, "", null, null);
        ok(dialog);
        assertEquals("Please fill in this field.", App.toast());
        assertTrue(dialog.isShowing());
        // A refused OK leaves the dialog open, so it is dismissed by hand before the next edit.
        dialog.dismiss();
        ok(edit(R.id.lyUserName, "bob", null, null));
        toast("bob is already in use.");

        dialog = edit(R.id.lyEmail, "alice.lee@", null, null);
        App.click(dialog.findViewById(R.id.btnSend));
        // A bad email is caught before any code is sent, while a taken one is refused by the
        // server at sending.
        assertEquals("Please enter a valid email address.", App.toast());
        set(dialog, R.id.etValue, "bob@sunrise.example");
        App.click(dialog.findViewById(R.id.btnSend));
        toast("bob@sunrise.example is already in use.");
        set(dialog, R.id.etValue, "alice.lee@sunrise.example");
        ok(dialog);
        // OK with no code typed asks for the field.
        assertEquals("Please fill in this field.", App.toast());
        sendCode(dialog, "alice.lee@sunrise.example");
        set(dialog, R.id.etCode, Backend.lastCaptcha("alice.lee@sunrise.example") + "0");
        ok(dialog);
        toast("The verification code is wrong or used.");
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        dialog = edit(R.id.lyPhone, "1510000x", null, "49");
        App.click(dialog.findViewById(R.id.btnSend));
        assertEquals("Please enter a valid phone number.", App.toast());
        dialog.dismiss();

        dialog = edit(R.id.lyPassword, "alice123", "alice", null);
        ok(dialog);
        // A five-character new password is refused locally; then a wrong old password is refused
        // by the server, and the dialog and the email stay unchanged.
        assertEquals("New password (at least 6 characters)", App.toast());
        set(dialog, R.id.etValue, "alice999");
        set(dialog, R.id.etNewValue, "alice456");
        ok(dialog);
        toast("The old password is wrong.");
        assertTrue(dialog.isShowing());
        assertEquals("alice@sunrise.example", App.text(info, R.id.tvEmail));
    }

    /** Taps the photo row, then the menu's row: 0 the camera, 1 the album. */
    private void avatarMenu(int row) {
        App.click(info, R.id.lyAvatar);
        // The menu is the latest popup window shown in the application.
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lvList);
        assertEquals(Arrays.asList("Take a photo", "Choose from the album"), App.texts(menu));
        App.clickRow(menu, row);
    }

    /** The album answers with a 300x200 picture file the test makes; the crop screen opens on it. */
    private Activity pickFromAlbum() throws Exception {
        // The album answer points to a file written into the cache dir, so the crop screen has a
        // real picture to decode.
        File picture = new File(info.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        avatarMenu(1);
        Intent pick = App.nextIntent();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers the result for the pick intent to the information screen, which then opens the
        // crop screen.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return App.nextOf(CropImageActivity.class);
    }

    private String shownSize() {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) info.findViewById(R.id.ivAvatar)).getDrawable()).getBitmap();
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Test
    public void aPictureFromTheAlbumOrTheCameraIsCroppedAndShown() throws Exception {
        // Granting these up front keeps a permission request from interrupting the camera and
        // album flows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity crop = pickFromAlbum();
        App.click(crop, R.id.tvCrop);
        App.returnResult(info, crop);
        // Both crops give a square as wide as the shorter side: 300x200 becomes 200x200, and
        // 120x160 becomes 120x120.
        assertEquals("200x200", shownSize());

        avatarMenu(0);
        Intent capture = App.nextIntent();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera answers with the bitmap in the "data" extra rather than in a file.
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888)));
        crop = App.nextOf(CropImageActivity.class);
        App.click(crop, R.id.tvCrop);
        App.returnResult(info, crop);
        assertEquals("120x120", shownSize());
    }

    /** Answers the screen's last permission request with a refusal. */
    private static void refuse(Activity activity) {
        // The request shows up as a started activity with this action; every requested permission
        // is answered as denied, and App.settle then lets the screen respond.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        App.settle();
    }

    @Test
    public void refusedPermissionsCropNothing() throws Exception {
        avatarMenu(0);
        refuse(info);
        // A refused camera starts no capture.
        assertNull(shadowOf(info).getNextStartedActivity());

        Activity crop = pickFromAlbum();
        refuse(crop);
        // Refusing the crop screen's read permission shows a toast; cropping then returns no
        // imageCropPath, and no avatar_crop.jpg is written.
        assertEquals("Permission to read pictures was refused.", App.toast());
        App.click(crop, R.id.tvCrop);
        assertFalse(shadowOf(crop).getResultIntent().hasExtra("imageCropPath"));
        App.returnResult(info, crop);
        assertFalse(new File(info.getCacheDir(), "avatar_crop.jpg").exists());
    }
}
