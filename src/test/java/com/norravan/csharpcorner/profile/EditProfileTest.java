/*
 * Opens the signed-in member's own profile on a fresh stub server and taps one of its edit icons.
 * It then follows the EditInformationActivity that icon starts and fills, validates and saves the
 * personal info, bio or skills form. Results are checked in two places: in the requests and member
 * record the stub server kept, and on the profile after ProfileSteps.returnResult hands the
 * editor's result back to the main screen, which reloads. The photo test goes through a chooser, a
 * storage-permission grant, a gallery result and the cropper before the upload. It then compares
 * the bytes the server serves with a local compression of the cropped file.
 */
package com.norravan.csharpcorner.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.EditInformationActivity;
import com.norravan.csharpcorner.activities.ImageCropperActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.utils.ImageUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubserver.StubServer;

/** Editing personal info, bio and skills from the own profile. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    /** The personal info editor's Save item (EditPersonalInfoFragment.MENU_SAVE_ICON). */
    private static final int SAVE = 0;

    /**
     * Both fields are set by editor(), or directly by the tests that skip it; they are null until
     * then.
     */
    private StubServer server;
    private MainActivity main;

    @After
    public void tearDown() {
        // The main screens are stopped before endTest, so their callbacks cannot run after the
        // test's state is torn down.
        ProfileSteps.stopMainScreens();
        TestSupport.endTest();
    }

    /** Own profile, then the edit icon with the given id: the editor it opens. */
    private EditInformationActivity editor(int editIcon) {
        // Each call creates a new server and profile, so a test calls this at most once.
        server = TestSupport.freshServer();
        main = ProfileTest.ownProfile(server);
        ProfileSteps.click(main.findViewById(editIcon));
        return ProfileSteps.follow(main, EditInformationActivity.class);
    }

    /**
     * The personal info editor once the member's data and the education levels have come. (The form
     * fills education in only when the levels came first, so it is not looked at here.)
     */
    private EditInformationActivity personalInfo() {
        EditInformationActivity editor = editor(R.id.edit_personal_info_imageview);
        // The wait needs both conditions: a filled first name shows the member's data arrived, and
        // a recorded Educations request shows the level list was asked for.
        TestSupport.waitUntil("personal info", () -> !field(editor, R.id.first_name_edit_text).isEmpty()
                && server.lastRequest("api/Settings/Educations") != null);
        TestSupport.settle();
        return editor;
    }

    private static String field(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private JsonObject tara() {
        // The record is looked up again on every call, so after a save it shows the server's
        // current values.
        return server.findMember("Email", ProfileSteps.TARA);
    }

    @Test
    public void personalInfoIsSavedAndShownOnTheProfile() {
        EditInformationActivity editor = personalInfo();
        assertEquals("Tara", field(editor, R.id.first_name_edit_text));
        assertEquals("India", field(editor, R.id.country_edit_text));
        assertEquals("160017", field(editor, R.id.zip_edit_text));
        assertEquals("04/12/1990", field(editor, R.id.dob_edit_text));

        type(editor, R.id.first_name_edit_text, "Tamsin");
        type(editor, R.id.state_edit_text, "Punjab");
        ProfileSteps.click(editor.findViewById(R.id.education_edit_text));
        AlertDialog education = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog lists five education levels. Index 4, the fifth, is picked, and pressOk
        // confirms it.
        assertEquals(5, education.getListView().getCount());
        shadowOf(education.getListView()).performItemClick(4);
        ProfileSteps.pressOk();
        assertEquals("Doctorate", field(editor, R.id.education_edit_text));

        // SAVE is item id 0, clicked through the activity's options menu.
        shadowOf(editor).clickMenuItem(SAVE);
        TestSupport.waitUntil("saved", editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The form field sent must carry the edited name, and the stored record must hold the
        // picked level and keep the untouched country.
        assertEquals("Tamsin", server.lastRequest("api/Settings/SavePersonalInfo").form("FirstName"));
        assertEquals("Doctorate", tara().get("Education").getAsString());
        assertEquals("India", tara().get("UserCountry").getAsString());

        // returnResult delivers RESULT_OK to the main screen, which reloads the profile. The name
        // is then shown as first name plus last name, and the address as state then country.
        ProfileSteps.returnResult(main, editor);
        TestSupport.waitUntil("profile reloaded", () -> ProfileSteps.text(main, R.id.user_profile_name_text_view).equals("Tamsin Quillon"));
        assertEquals("Punjab India", ProfileSteps.text(main, R.id.user_profile_address_text_view));
    }

    @Test
    public void eachRequiredPersonalFieldIsChecked() {
        EditInformationActivity editor = personalInfo();
        // Education is typed in by hand, because personalInfo() does not wait for the form to fill
        // it.
        type(editor, R.id.education_edit_text, "Graduate");
        int[] required = {R.id.first_name_edit_text, R.id.country_edit_text, R.id.zip_edit_text, R.id.education_edit_text};
        String[] messages = {"Please enter your first name.", "Please select your country.", "Please enter your zip code.",
                "Please select your education."};
        // Fields are blanked from last to first, so at each save every field before the one just
        // blanked is still filled. With education blank, the education message shows; zip is then
        // blanked too and the zip message shows. This proves the checks run in order and report
        // the first failure.
        for (int i = required.length - 1; i >= 0; i--) {
            // A single space counts as empty.
            type(editor, required[i], " ");
            shadowOf(editor).clickMenuItem(SAVE);
            TestSupport.settle();
            assertEquals(messages[i], ProfileSteps.alertMessage());
        }
        assertFalse(editor.isFinishing());
        // No failed check may send the save request.
        assertNull(server.lastRequest("api/Settings/SavePersonalInfo"));
    }

    @Test
    public void bioIsRequiredThenSavedAndShown() {
        EditInformationActivity editor = editor(R.id.edit_bio_imageview);
        assertEquals("Writes about C# and ASP.NET Core.", field(editor, R.id.change_bio_edit_text));

        // Clearing and saving shows the alert and sends nothing.
        ProfileSteps.click(editor.findViewById(R.id.clear_button));
        ProfileSteps.click(editor.findViewById(R.id.save_button));
        assertEquals("Description can't be empty", ProfileSteps.alertMessage());
        assertNull(server.lastRequest("api/Settings/ChangeBio"));

        type(editor, R.id.change_bio_edit_text, "Builds web APIs in C#.");
        ProfileSteps.click(editor.findViewById(R.id.save_button));
        TestSupport.waitUntil("saved", editor::isFinishing);
        assertEquals("Builds web APIs in C#.", tara().get("AuthorDescription").getAsString());
        ProfileSteps.returnResult(main, editor);
        TestSupport.waitUntil("bio shown", () -> ProfileSteps.text(main, R.id.user_profile_bio_text_view).equals("Builds web APIs in C#."));
    }

    @Test
    public void leavingWhileTheBioIsSavedKeepsTheAppRunning() {
        server = TestSupport.freshServer();
        main = ProfileTest.ownProfile(server);
        ProfileSteps.click(main.findViewById(R.id.edit_bio_imageview));
        // The controller is kept so the test can take the editor through pause, stop and destroy
        // itself.
        ActivityController<EditInformationActivity> editor = TestSupport.follow(main, EditInformationActivity.class).visible();
        TestSupport.settle();
        type(editor.get(), R.id.change_bio_edit_text, "Builds web APIs in C#.");
        editor.get().findViewById(R.id.save_button).performClick();
        // The editor is destroyed right after Save is clicked, while the request may still be
        // running. The test passes only if the save still reaches the server and nothing fails
        // afterwards.
        editor.pause().stop().destroy();
        TestSupport.waitUntil("saved", () -> server.lastRequest("api/Settings/ChangeBio") != null);
        TestSupport.settle();
        assertEquals("Builds web APIs in C#.", tara().get("AuthorDescription").getAsString());
    }

    @Test
    public void skillsAreRequiredThenSavedAndShown() {
        EditInformationActivity editor = editor(R.id.edit_skill_imageview);
        assertEquals("C#, ASP.NET Core", field(editor, R.id.change_skill_edit_text));

        ProfileSteps.click(editor.findViewById(R.id.clear_button));
        ProfileSteps.click(editor.findViewById(R.id.save_button));
        assertEquals("Skills can't be empty", ProfileSteps.alertMessage());
        assertNull(server.lastRequest("api/Settings/ChangeSkill"));

        type(editor, R.id.change_skill_edit_text, "C#, Azure");
        ProfileSteps.click(editor.findViewById(R.id.save_button));
        TestSupport.waitUntil("saved", editor::isFinishing);
        // The skills go to the server in the Expertise form field, sent as typed.
        assertEquals("C#, Azure", server.lastRequest("api/Settings/ChangeSkill").form("Expertise"));
        ProfileSteps.returnResult(main, editor);
        TestSupport.waitUntil("skills shown", () -> ProfileSteps.text(main, R.id.user_profile_skills_text_view).equals("C#, Azure"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoFromTheGalleryIsCroppedUploadedAndShownOnTheProfile() throws Exception {
        EditInformationActivity editor = personalInfo();
        ProfileSteps.click(editor.findViewById(R.id.user_profile_image_view));
        // Row 1 of the photo chooser asks for READ_EXTERNAL_STORAGE before starting the gallery.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        ShadowActivity.PermissionsRequest asked = shadowOf(editor).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // The grant is recorded on the application and then delivered by hand, since nothing else
        // calls onRequestPermissionsResult.
        shadowOf(editor.getApplication()).grantPermissions(asked.requestedPermissions);
        editor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent gallery = shadowOf(editor).getNextStartedActivity();
        // The started intent is a chooser wrapping ACTION_GET_CONTENT in EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) gallery.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File picked = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // An 80×60 PNG written to the cache dir stands in as the gallery pick.
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ImageCropperActivity cropper = ProfileSteps.follow(editor, ImageCropperActivity.class);
        // The cropper has already set RESULT_OK by the time it is followed.
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        ImageView photo = editor.findViewById(R.id.user_profile_image_view);
        Drawable before = photo.getDrawable();
        ProfileSteps.returnResult(editor, cropper);
        // A new drawable shows the crop was applied to the editor's image view.
        assertNotSame(before, photo.getDrawable());

        // The upload counts as done once the record's PhotoURL starts with the member's temp image
        // path and the progress dialog has closed.
        TestSupport.waitUntil("uploaded", () -> tara().get("PhotoURL").getAsString().startsWith("/images/members/member1/temp"));
        TestSupport.waitUntil("upload finished", () -> !ShadowDialog.getLatestDialog().isShowing());
        editor.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        ProfileSteps.returnResult(main, editor);
        // substring(1) drops the leading '/' so the path matches lastRequest and server.url.
        String newPhoto = tara().get("PhotoURL").getAsString().substring(1);
        TestSupport.waitUntil("new photo loaded on the profile", () -> server.lastRequest(newPhoto) != null);
        // The profile fetched the new photo, but no file with its name is left in the cache dir.
        assertFalse(new File(editor.getCacheDir(), newPhoto.substring(newPhoto.lastIndexOf('/') + 1)).exists());
        File uploaded = new File(editor.getCacheDir(), "expected.jpg");
        // The expected upload is the cropped file's path, taken from the cropper's "imageUri"
        // extra, run through compressImage. The served bytes must match it exactly.
        ImageUtils.compressImage(Uri.parse(shadowOf(cropper).getResultIntent().getStringExtra("imageUri")).getPath(), uploaded.getPath());
        try (InputStream served = new URL(server.url(newPhoto)).openStream()) {
            assertArrayEquals(Files.readAllBytes(uploaded.toPath()), served.readAllBytes());
        }
    }
}
