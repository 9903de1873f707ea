/*
 * Robolectric tests for the "my details" rows of general settings: the designation picker, the
 * certification list and the Microsoft MVP form, all against a fresh stub server. setUp signs in
 * as SettingsSteps.MEMBER and opens general settings into screen, from which each row is opened.
 * Saving shows an alert, and after it most tests expect general settings again; reopening a row
 * then shows the data the server now holds. The helpers read toolbar menu state, the latest dialog
 * and RecyclerView rows.
 */
package com.norravan.csharpcorner.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.constants.SettingsConstant;
import com.norravan.csharpcorner.views.fragments.CertificationFragment;
import com.norravan.csharpcorner.views.fragments.GeneralSettingsFragment;
import com.norravan.csharpcorner.views.fragments.MicrosoftMvpFragment;
import com.norravan.csharpcorner.views.fragments.WhatAreYouFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** What the member is, its certifications and its Microsoft MVP awards. */
@RunWith(RobolectricTestRunner.class)
public class MyDetailsSettingsTest {

    /** WhatAreYouFragment's SAVE item. */
    private static final int MENU_SAVE = 0;

    private StubServer server;
    private MainActivity main;
    /**
     * The general settings screen that every row is opened from; its toolbar also carries the SAVE
     * item.
     */
    private ContentDetailActivity screen;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        main = SettingsSteps.start(server, SettingsSteps.MEMBER);
        screen = SettingsSteps.openSettings(main, SettingsConstant.GENERAL);
    }

    @After
    public void tearDown() {
        SettingsSteps.finish();
        TestSupport.endTest();
    }

    @Test
    public void choosesADesignationAndSavesIt() {
        Fragment whatAreYou = SettingsSteps.openRow(screen, SettingsConstant.WHAT_ARE_YOU);
        assertTrue(whatAreYou instanceof WhatAreYouFragment);
        ListView list = whatAreYou.getView().findViewById(R.id.designation_list_view);
        // The stub data holds six designations, all of which must be laid out before rows are read
        // by child index.
        TestSupport.waitUntil("designations", () -> list.getChildCount() == 6);
        // The member's designation is checked, so SAVE is offered.
        assertTrue(designation(list, 0).isChecked());
        assertTrue(saveShown());

        // Unchecking the only checked designation hides SAVE, so at least one must be checked for
        // it to be offered.
        designation(list, 0).performClick();
        TestSupport.settle();
        assertFalse(saveShown());
        designation(list, 2).performClick();
        designation(list, 4).performClick();
        TestSupport.settle();
        // Checking positions 2 and 4 brings SAVE back. These are stored as "Architect,Student",
        // joined by commas in list order.
        assertTrue(saveShown());

        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(MENU_SAVE, 0);
        // After the alert, the screen returns to general settings, which reloads.
        SettingsSteps.pressOkBackToGeneral(server, "Your designation has been saved.");
        assertEquals("Architect,Student", member().get("UserDesignation").getAsString());
        assertTrue(SettingsSteps.shown(screen) instanceof GeneralSettingsFragment);

        // Opened again after the quiet reload, the saved choice is checked.
        ListView again = SettingsSteps.openRow(screen, SettingsConstant.WHAT_ARE_YOU).getView().findViewById(R.id.designation_list_view);
        TestSupport.waitUntil("designations", () -> again.getChildCount() == 6);
        // On reopening, exactly the saved positions are checked, and the original designation at
        // position 0 is not.
        assertTrue(designation(again, 2).isChecked() && designation(again, 4).isChecked() && !designation(again, 0).isChecked());
    }

    @Test
    public void designationsAnsweredWithoutAListLeaveTheScreenEmpty() {
        // The designations entry is replaced by an empty object instead of a list, so the answer
        // carries no list to show.
        server.data().add("designations", new JsonObject());
        View whatAreYou = SettingsSteps.openRow(screen, SettingsConstant.WHAT_ARE_YOU).getView();
        // The hidden loading view marks that the answer has been handled. After it there are no
        // rows and no SAVE.
        TestSupport.waitUntil("the answer", () -> !TestSupport.shown(whatAreYou.findViewById(R.id.loading_view)));
        assertEquals(0, ((ListView) whatAreYou.findViewById(R.id.designation_list_view)).getChildCount());
        assertFalse(saveShown());
    }

    @Test
    public void addsEditsAndDeletesCertificationsShownInGeneralSettings() {
        Fragment certifications = SettingsSteps.openRow(screen, SettingsConstant.CERTIFICATION);
        assertTrue(certifications instanceof CertificationFragment);
        RecyclerView list = certifications.getView().findViewById(R.id.certification_list_view);
        // The stub member starts with a single certification.
        assertEquals("Azure Developer Associate", rowText(list, 0, R.id.title_text_view));

        // The floating button opens the add dialog, which fillDialog picks up as the latest
        // dialog.
        SettingsSteps.click(certifications, R.id.certificate_floating_action_button);
        Dialog dialog = fillDialog("Professional Scrum Master", "Scrum.org");
        TestSupport.click(dialog.findViewById(R.id.add_button));
        SettingsSteps.pressOkBackToGeneral(server, "Certification added successfully.");
        // The new certification is appended as index 1 in the member's array.
        assertEquals("Professional Scrum Master", certification(1).get("CertificationTitle").getAsString());

        // Back in general settings, which reloaded: the list has both.
        list = SettingsSteps.openRow(screen, SettingsConstant.CERTIFICATION).getView().findViewById(R.id.certification_list_view);
        // The reopened list shows both certifications.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Scrum.org", rowText(list, 1, R.id.institute_name_text_view));

        // Tapping a row opens the same dialog in edit mode, with an update button, and the update
        // replaces the entry at index 1 in place.
        TestSupport.click(row(list, 1));
        dialog = fillDialog("Professional Scrum Master I", "Scrum.org");
        TestSupport.click(dialog.findViewById(R.id.update_button));
        SettingsSteps.pressOkBackToGeneral(server, "Certification updated successfully.");
        assertEquals("Professional Scrum Master I", certification(1).get("CertificationTitle").getAsString());

        list = SettingsSteps.openRow(screen, SettingsConstant.CERTIFICATION).getView().findViewById(R.id.certification_list_view);
        // Deleting the first row shifts the edited certification down to index 0.
        TestSupport.click(row(list, 0));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.delete_button));
        SettingsSteps.pressOkBackToGeneral(server, "Certification deleted successfully.");
        assertEquals(1, member().getAsJsonArray("Certifications").size());
        assertEquals("Professional Scrum Master I", certification(0).get("CertificationTitle").getAsString());
    }

    @Test
    public void aCertificationDeletedElsewhereShowsTheServersMessage() {
        Fragment certifications = SettingsSteps.openRow(screen, SettingsConstant.CERTIFICATION);
        RecyclerView list = certifications.getView().findViewById(R.id.certification_list_view);
        // The entry is removed from the server data only after the list has loaded. The row is
        // still on screen, so the delete reaches a server that no longer has that certification.
        member().getAsJsonArray("Certifications").remove(0);

        TestSupport.click(row(list, 0));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.delete_button));
        SettingsSteps.pressOkBackToGeneral(server, "This certification does not exist.");
    }

    @Test
    public void certificationNeedsTitleAndInstitute() {
        Fragment certifications = SettingsSteps.openRow(screen, SettingsConstant.CERTIFICATION);
        SettingsSteps.click(certifications, R.id.certificate_floating_action_button);
        // An empty title is checked first and is reported on the title field.
        Dialog dialog = fillDialog("", "Scrum.org");
        TestSupport.click(dialog.findViewById(R.id.add_button));
        assertEquals("Certification title can't be empty.", String.valueOf(field(dialog, R.id.title_edit_text).getError()));

        // The still-open dialog is filled again, this time with only the institute missing; the
        // dialog stays shown and nothing is saved.
        fillDialog("Professional Scrum Master", "");
        TestSupport.click(dialog.findViewById(R.id.add_button));
        assertEquals("Institute/University name can't be empty.", String.valueOf(field(dialog, R.id.institute_edit_text).getError()));
        assertTrue(dialog.isShowing());
        assertNull(server.lastRequest("api/Settings/SaveCertification"));
    }

    @Test
    public void savesMicrosoftMvpAwardsAfterTheCountIsGiven() {
        Fragment mvp = SettingsSteps.openRow(screen, SettingsConstant.MICROSOFT_MVP_AWARDED);
        assertTrue(mvp instanceof MicrosoftMvpFragment);
        // The stub member has no MVP count yet, so the field starts empty.
        assertEquals("", SettingsSteps.text(mvp, R.id.no_of_times_edit_text));

        SettingsSteps.type(mvp, R.id.mvp_profile_url_edit_text, "https://mvp.example.com/tara");
        // A profile address without a count is refused at the count field before any request is
        // sent.
        SettingsSteps.click(mvp, R.id.save_button);
        assertEquals(main.getString(R.string.empty_no_of_times_error), String.valueOf(SettingsSteps.error(mvp, R.id.no_of_times_edit_text)));
        assertNull(server.lastRequest("api/Settings/SaveMvpInfo"));

        SettingsSteps.type(mvp, R.id.no_of_times_edit_text, "3");
        SettingsSteps.click(mvp, R.id.save_button);
        SettingsSteps.pressOkBackToGeneral(server, "Your Microsoft MVP information has been saved.");
        assertEquals(3, member().get("TotalMicrosoftMVP").getAsInt());
        assertEquals("https://mvp.example.com/tara", member().get("MicrosoftMvpProfileUrl").getAsString());

        // Opened again, the saved values are filled in; no awards clears the address.
        mvp = SettingsSteps.openRow(screen, SettingsConstant.MICROSOFT_MVP_AWARDED);
        assertEquals("3", SettingsSteps.text(mvp, R.id.no_of_times_edit_text));
        // A count of 0 clears the address field during the save, before the alert is dismissed,
        // and the server then stores 0 and an empty address.
        SettingsSteps.type(mvp, R.id.no_of_times_edit_text, "0");
        SettingsSteps.click(mvp, R.id.save_button);
        assertEquals("", SettingsSteps.text(mvp, R.id.mvp_profile_url_edit_text));
        SettingsSteps.pressOk("Your Microsoft MVP information has been saved.");
        assertEquals(0, member().get("TotalMicrosoftMVP").getAsInt());
        assertEquals("", member().get("MicrosoftMvpProfileUrl").getAsString());
    }

    /**
     * Settles first so that pending menu updates apply. A missing item counts as not shown.
     */
    private boolean saveShown() {
        TestSupport.settle();
        MenuItem save = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(MENU_SAVE);
        return save != null && save.isVisible();
    }

    /**
     * The row's CheckBox carries the menu_item_text_view id.
     */
    private static CheckBox designation(ListView list, int position) {
        return list.getChildAt(position).findViewById(R.id.menu_item_text_view);
    }

    /** The certificate dialog now shown, with its fields filled. */
    private static Dialog fillDialog(String title, String institute) {
        // Always takes the most recent dialog, so a later call fills the same open dialog again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        field(dialog, R.id.title_edit_text).setText(title);
        field(dialog, R.id.institute_edit_text).setText(institute);
        return dialog;
    }

    private static EditText field(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    /**
     * Waits for the view holder, because a position that has not been laid out returns null; the
     * holder is then looked up again for its view.
     */
    private static android.view.View row(RecyclerView list, int position) {
        TestSupport.waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private JsonObject member() {
        return server.findMember("Email", SettingsSteps.MEMBER);
    }

    /**
     * Indexes into the member's Certifications array as the server currently holds it.
     */
    private JsonObject certification(int index) {
        return member().getAsJsonArray("Certifications").get(index).getAsJsonObject();
    }
}
