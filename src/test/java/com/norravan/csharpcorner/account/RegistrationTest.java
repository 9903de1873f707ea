/*
 * Exercises registration and the forgotten password screen under Robolectric against a stub
 * server, each opened by tapping its link on the login screen. Registration tests fill the form
 * field by field and pick a country from the dialog the country field opens. They then read back
 * what the zip lookup put into city and state, and the query the geocode request carried.
 * Validation is checked by pressing Register after each correction, so the errors must come in a
 * fixed order and nothing may reach api/Account/Register. One test follows a new account through
 * registration, a login refused before activation, and a session once activated.
 */
package com.norravan.csharpcorner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ForgotPasswordActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.RegistrationActivity;
import com.norravan.csharpcorner.utils.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * New account and forgotten password, both opened from the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private StubServer server;

    @Before
    public void setUp() {
        // A fresh server per test, so a member registered in one test is absent in the next.
        server = TestSupport.freshServer();
        // A device has an Android id; the registration sends it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "5f3a9c2e71d04b86");
    }

    @After
    public void tearDown() {
        TestSupport.endTest();
    }

    @Test
    public void newMemberRegistersWithZipLookupAndLogsInOnceActivated() {
        LoginActivity login = Steps.loginScreen();
        Steps.click(login.findViewById(R.id.text_new_user));
        // follow builds the activity from the intent the login screen started, so the form gets
        // the same extras.
        RegistrationActivity form = TestSupport.follow(login, RegistrationActivity.class).visible().get();

        fill(form, "ria.mehta@example.com", "Ria", "password99", "password99");
        type(form, R.id.registration_last_name, "Mehta");
        type(form, R.id.registration_zip_code, "160017");
        // The country is chosen after the zip is typed, and the lookup runs in the background, so
        // the city field is polled until it fills.
        chooseCountry(form, "India");
        TestSupport.waitUntil("the zip lookup", () -> "Chandigarh".equals(text(form, R.id.registration_city)));
        assertEquals("Chandigarh", text(form, R.id.registration_state));
        // substring(8) drops the first eight characters of the components parameter and leaves the
        // country code IN.
        assertEquals("IN", server.lastRequest("maps/api/geocode/json").query("components").substring(8));

        Steps.click(form.findViewById(R.id.registration_register_button));
        // The alert only comes once Register has been answered, so the request is recorded by the
        // time it is read.
        AlertDialog done = Steps.awaitAlert("Thank you for registering. Please check your e-mail to activate your account.");
        stubserver.Request sent = server.lastRequest("api/Account/Register");
        assertEquals("Mehta", sent.form("LastName"));
        assertEquals("India", sent.form("Country"));
        assertEquals("Chandigarh", sent.form("State"));
        assertEquals("160017", sent.form("Zip"));
        // Pressing the positive button closes the form.
        Steps.pressPositive(done);
        assertTrue(form.isFinishing());

        // Until the activation link of the mail is followed, the login is refused as not activated.
        logIn(login, "ria.mehta@example.com", "password99");
        // Dismissing the activation alert leaves the login screen ready for the second try below.
        Steps.awaitAlert(login.getString(R.string.email_activation_message)).dismiss();
        // The flag is set on the server's record directly in place of following the mail link.
        server.findMember("Email", "ria.mehta@example.com").addProperty("IsActivated", true);
        logIn(login, "ria.mehta@example.com", "password99");
        // The session arrives in the background, so it is polled before the user data is read.
        TestSupport.waitUntil("the session", () -> LoginManager.getInstance().isLoggedIn());
        assertEquals("Ria", LoginManager.getInstance().getUserData().getFirstName());
        assertNotNull(Steps.nextStarted(login, MainActivity.class));
    }

    @Test
    public void everyFieldIsCheckedInTurnBeforeAnythingIsSent() {
        RegistrationActivity form = openForm();

        // With every field empty the email is reported first. Each later expectError runs after
        // one more field is made valid, so the order of these checks is the order the form
        // validates in.
        expectError(form, R.id.registration_email, R.string.error_empty_email);
        type(form, R.id.registration_email, "ria.mehta@");
        expectError(form, R.id.registration_email, R.string.error_invalid_email);
        type(form, R.id.registration_email, "ria.mehta@example.com");
        expectError(form, R.id.registration_first_name, R.string.error_empty_first_name);
        type(form, R.id.registration_first_name, "Ria");
        expectError(form, R.id.registration_password, R.string.error_empty_password);
        // A five-character password fails the minimum length check.
        type(form, R.id.registration_password, "short");
        expectError(form, R.id.registration_password, R.string.password_min_length_error);
        type(form, R.id.registration_password, "password99");
        expectError(form, R.id.registration_confirm_password, R.string.registration_error_empty_confirm_password);
        // password98 differs from password99 only in its last character, so the mismatch check is
        // reached.
        type(form, R.id.registration_confirm_password, "password98");
        expectError(form, R.id.registration_confirm_password, R.string.wrong_confirm_password_error);
        type(form, R.id.registration_confirm_password, "password99");
        expectError(form, R.id.registration_country, R.string.error_empty_country);
        chooseCountry(form, "Germany");
        // With the country set to Germany, the empty zip is the last error reported.
        expectError(form, R.id.registration_zip_code, R.string.error_empty_zip_code);

        // No step reached the server.
        assertNull(server.lastRequest("api/Account/Register"));
    }

    @Test
    public void alreadyRegisteredEmailShowsTheServerMessage() {
        RegistrationActivity form = openForm();
        fill(form, "member@example.com", "Tara", "password99", "password99");
        chooseCountry(form, "Germany");
        type(form, R.id.registration_zip_code, "10115");

        Steps.click(form.findViewById(R.id.registration_register_button));

        Steps.awaitAlert("This e-mail address is already registered.");
        assertFalse(form.isFinishing());
    }

    @Test
    public void zipOfAnotherCountryOrUnknownZipIsReported() {
        RegistrationActivity form = openForm();
        chooseCountry(form, "Germany");

        // The geocoder finds 98101 only in the United States.
        form.findViewById(R.id.registration_zip_code).requestFocus();
        type(form, R.id.registration_zip_code, "98101");
        form.findViewById(R.id.registration_city).requestFocus();
        Steps.awaitAlert("Unable to find place for this zip code").dismiss();

        // Changing the country repeats the lookup with the zip already typed, and this time it
        // finds the place.
        chooseCountry(form, "United States");
        TestSupport.waitUntil("the zip lookup", () -> "Seattle".equals(text(form, R.id.registration_city)));
        assertEquals("Washington", text(form, R.id.registration_state));
    }

    @Test
    public void zipWithoutStateIsCompletedByReverseGeocodingThroughTheApiBase() {
        // A place with address, zip, city, country and coordinates but no state, so the state must
        // come from a second lookup by coordinates.
        JsonObject place = new JsonObject();
        place.addProperty("placeId", "place-noida-extension");
        place.addProperty("address", "Noida Extension 201318, India");
        place.addProperty("zip", "201318");
        place.addProperty("city", "Noida Extension");
        place.addProperty("country", "India");
        place.addProperty("countryCode", "IN");
        place.addProperty("lat", 28.6271);
        place.addProperty("lng", 77.3716);
        // Added to the server's places before the form opens, so the first lookup finds it.
        server.data().getAsJsonArray("places").add(place);
        RegistrationActivity form = openForm();

        type(form, R.id.registration_zip_code, "201318");
        chooseCountry(form, "India");

        TestSupport.waitUntil("the reverse lookup", () -> "Uttar Pradesh".equals(text(form, R.id.registration_state)));
        // The reverse lookup sends latitude and longitude joined by a comma, both taken from the
        // place added above.
        assertEquals("28.6271,77.3716", server.lastRequest("maps/api/geocode/json").query("latlng"));
    }

    @Test
    public void forgotPasswordChecksTheEmailAndShowsTheServerAnswer() {
        LoginActivity login = Steps.loginScreen();
        Steps.click(login.findViewById(R.id.text_forgot_password));
        ForgotPasswordActivity screen = TestSupport.follow(login, ForgotPasswordActivity.class).visible().get();
        EditText email = screen.findViewById(R.id.forgot_password_email);

        // An empty field, then a malformed address: both are caught on the device, so
        // ForgotPassword is still unrecorded.
        Steps.click(screen.findViewById(R.id.forgot_password_submit_button));
        assertEquals(screen.getString(R.string.error_empty_email), String.valueOf(email.getError()));
        email.setText("member@");
        Steps.click(screen.findViewById(R.id.forgot_password_submit_button));
        assertEquals(screen.getString(R.string.error_invalid_email), String.valueOf(email.getError()));
        assertNull(server.lastRequest("api/Account/ForgotPassword"));

        // An address the server does not know gets the error alert, and the screen stays open for
        // another try.
        email.setText("nobody@example.com");
        Steps.click(screen.findViewById(R.id.forgot_password_submit_button));
        Steps.awaitAlert(screen.getString(R.string.unknown_email_address_error)).dismiss();
        assertFalse(screen.isFinishing());

        // A known address gets the server's confirmation naming it; pressing the positive button
        // closes the screen.
        email.setText("member@example.com");
        Steps.click(screen.findViewById(R.id.forgot_password_submit_button));
        Steps.pressPositive(Steps.awaitAlert("A link to reset your password has been sent to member@example.com."));
        assertTrue(screen.isFinishing());
    }

    private static RegistrationActivity openForm() {
        // Opens the registration form through the login screen's link, the same way the full
        // registration test does.
        LoginActivity login = Steps.loginScreen();
        Steps.click(login.findViewById(R.id.text_new_user));
        return TestSupport.follow(login, RegistrationActivity.class).visible().get();
    }

    private static void fill(Activity form, String email, String firstName, String password, String confirm) {
        // Fills the four fields that every registration test sets; last name, zip and country are
        // set separately.
        type(form, R.id.registration_email, email);
        type(form, R.id.registration_first_name, firstName);
        type(form, R.id.registration_password, password);
        type(form, R.id.registration_confirm_password, confirm);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /** Taps the country field and picks the country from the list it opens. */
    private static void chooseCountry(Activity form, String name) {
        // Tapping the field opens a list dialog. The item is matched by its string form and
        // clicked with its position as the id; an absent name fails the test.
        Steps.click(form.findViewById(R.id.registration_country));
        ListView list = Steps.latestDialog().getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(null, i, i);
                TestSupport.settle();
                return;
            }
        }
        throw new AssertionError("no country " + name);
    }

    private static void expectError(Activity form, int id, int message) {
        // Presses Register, then compares the field's error with the string resource.
        // String.valueOf turns an absent error into "null", so the assertion fails instead of
        // throwing.
        Steps.click(form.findViewById(R.id.registration_register_button));
        assertEquals(form.getString(message), String.valueOf(((EditText) form.findViewById(id)).getError()));
    }

    private static void logIn(LoginActivity login, String email, String password) {
        // Fills the login fields and presses the login button; the outcome is awaited by the
        // caller.
        type(login, R.id.edit_email, email);
        type(login, R.id.edit_password, password);
        Steps.click(login.findViewById(R.id.button_login));
    }
}
