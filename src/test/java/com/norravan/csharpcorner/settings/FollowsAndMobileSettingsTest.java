/*
 * Robolectric tests for two rows of the general settings screen: the grid of followed categories
 * and the mobile number form. setUp makes a fresh server, starts the main screen signed in as
 * SettingsSteps.MEMBER and opens general settings into screen. Each test opens its row from there.
 * Results are checked in three places: the server's JSON (the member record and categoryFollows),
 * the member data held by LoginManager, and the absence of any request when the input is invalid.
 */
package com.norravan.csharpcorner.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.PhoneVerificationActivity;
import com.norravan.csharpcorner.constants.SettingsConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.fragments.MyFollowedCategoryFragment;
import com.norravan.csharpcorner.views.fragments.SettingChangeMobileNoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Followed categories, and the mobile number whose change asks for a new verification. */
@RunWith(RobolectricTestRunner.class)
public class FollowsAndMobileSettingsTest {

    private StubServer server;
    private MainActivity main;
    /**
     * The general settings screen opened in setUp, from which every row is opened.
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
    public void followedCategoriesAreListedAndEachTapUnfollowsOrFollowsAgain() {
        Fragment categories = SettingsSteps.openRow(screen, SettingsConstant.FOLLOWED_CATEGORIES);
        assertTrue(categories instanceof MyFollowedCategoryFragment);
        RecyclerView grid = categories.getView().findViewById(R.id.recyclerview);
        // The member follows two categories in the stub data, with "C#" shown first. The wait
        // needs both the adapter and both rows in place.
        TestSupport.waitUntil("followed categories", () -> grid.getAdapter() != null && grid.getChildCount() == 2);
        assertEquals("C#", ((TextView) grid.getChildAt(0).findViewById(R.id.category_list_title)).getText().toString());

        // Tapping a followed category unfollows it. The server's list for member "1" drops from
        // two entries to one, and the form carries IsFollowing false.
        TestSupport.click(grid.getChildAt(0));
        TestSupport.waitUntil("unfollowed", () -> follows().size() == 1);
        assertEquals("false", server.lastRequest("api/Content/FollowCategory").form("IsFollowing"));
        assertEquals("1", server.lastRequest("api/Content/FollowCategory").form("UserId"));
        // JsonPrimitive("1") equals only a string "1", not the number 1, so this check expects the
        // ids to be stored as strings.
        assertFalse(follows().contains(new JsonPrimitive("1")));

        // The same first row is tapped again, which follows the category back and returns the list
        // to two entries.
        TestSupport.click(grid.getChildAt(0));
        TestSupport.waitUntil("followed again", () -> follows().size() == 2);
        assertEquals("true", server.lastRequest("api/Content/FollowCategory").form("IsFollowing"));
    }

    @Test
    public void changedMobileNumberIsVerifiedAtTheNextStart() {
        Fragment mobile = openMobile();
        // The stored value "+91-9800000001" is shown split into two fields: the country code and
        // the ten-digit number.
        assertEquals("9800000001", SettingsSteps.text(mobile, R.id.mobile_no_edit_text));
        assertEquals("+91", SettingsSteps.text(mobile, R.id.registerationPhoneNumberCountryCodeEditText));

        SettingsSteps.type(mobile, R.id.mobile_no_edit_text, "9811111111");
        SettingsSteps.click(mobile, R.id.save_button);
        SettingsSteps.pressOk("Your mobile number has been updated. Please verify it the next time you start the app.");
        // The server stores the country code and the number joined with a hyphen. Changing the
        // number clears the local phone-verified flag.
        assertEquals("+91-9811111111", member().get("Mobile").getAsString());
        assertFalse(LoginManager.getInstance().getUserData().isPhoneVerified());

        // The next start of the main screen sends the member to PhoneVerificationActivity, which
        // is read as the next activity it started.
        MainActivity next = SettingsSteps.startMain();
        SettingsSteps.pauseMainScreens();
        assertEquals(PhoneVerificationActivity.class.getName(),
                shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sameNumberKeepsTheVerificationAndANumberOfAnotherMemberIsRefused() {
        Fragment mobile = openMobile();
        // Saving without editing keeps the verification and returns to general settings.
        SettingsSteps.click(mobile, R.id.save_button);
        SettingsSteps.pressOkBackToGeneral(server, "Your mobile number is unchanged.");
        assertTrue(LoginManager.getInstance().getUserData().isPhoneVerified());

        mobile = openMobile();
        SettingsSteps.type(mobile, R.id.registerationPhoneNumberCountryCodeEditText, "+49");
        // This number belongs to another member in the stub data. The server refuses it, and both
        // the stored number and the verification stay as they were.
        SettingsSteps.type(mobile, R.id.mobile_no_edit_text, "1510000004");
        SettingsSteps.click(mobile, R.id.save_button);
        SettingsSteps.pressOk("This mobile number is already registered with another account.");
        assertEquals("+91-9800000001", member().get("Mobile").getAsString());
        assertTrue(LoginManager.getInstance().getUserData().isPhoneVerified());
    }

    @Test
    public void mobileNumberLengthIsCheckedBeforeAnythingIsSent() {
        Fragment mobile = openMobile();
        String invalid = main.getString(R.string.invalid_mobile_error);
        // The three lengths are 0, 5 and 12 digits, and all of them are refused; the numbers
        // accepted elsewhere have 10 digits. The number is passed as the assertion message so that
        // a failure names its case.
        for (String number : new String[]{"", "12345", "123456789012"}) {
            SettingsSteps.type(mobile, R.id.mobile_no_edit_text, number);
            SettingsSteps.click(mobile, R.id.save_button);
            assertEquals(number, invalid, String.valueOf(SettingsSteps.error(mobile, R.id.mobile_no_edit_text)));
        }
        // None of the three attempts may reach the server.
        assertNull(server.lastRequest("api/Account/UpdateMobileNo"));
    }

    /** The mobile number screen once its country list has loaded. */
    private Fragment openMobile() {
        Fragment mobile = SettingsSteps.openRow(screen, SettingsConstant.MOBILE_NO);
        assertTrue(mobile instanceof SettingChangeMobileNoFragment);
        Spinner countries = mobile.getView().findViewById(R.id.spinner);
        TestSupport.waitUntil("countries", () -> countries.getCount() > 0);
        TestSupport.settle();
        return mobile;
    }

    /**
     * The member record is looked up by its Email field.
     */
    private JsonObject member() {
        return server.findMember("Email", SettingsSteps.MEMBER);
    }

    /**
     * Follows are keyed by member id "1". If the key is missing, this returns null and the size
     * checks throw.
     */
    private JsonArray follows() {
        return server.data().getAsJsonObject("categoryFollows").getAsJsonArray("1");
    }
}
