/*
 * Tests the login screen under Robolectric against a fresh stub server with nobody logged in. Each
 * social button is pressed, and the session is checked through assertSignedIn along with what that
 * flow sent to the server. For Google sign-in, the started sign-in intent is fed back as the
 * activity result. Password login is tested for an unactivated account, whose activation mail can
 * be resent, and for a wrong password. Skip is tested to close the screen with no result and no
 * session.
 */
package com.norravan.csharpcorner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.utils.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Login screen: social sign-in through the stand-ins, resending the activation mail, Skip.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
    }

    @After
    public void tearDown() {
        TestSupport.endTest();
    }

    @Test
    public void facebookSignInLogsTheLinkedMemberInWithItsSecretKey() {
        LoginActivity login = Steps.loginScreen();

        Steps.click(login.findViewById(R.id.button_fb_login));

        assertSignedIn(login, "facebook.member@example.com");
        // The token the sign-in step produced is passed on to FacebookLogin unchanged.
        assertEquals("standin-facebook-token", server.lastRequest("api/Account/FacebookLogin").form("FacebookAccessToken"));
        // The secretkey sent with the token request must be non-empty and equal to the one stored
        // on the linked member's record.
        String secretKey = server.lastRequest("token").form("secretkey");
        assertFalse(secretKey.isEmpty());
        assertEquals(secretKey, server.findMember("Email", "facebook.member@example.com").get("SecretKey").getAsString());
    }

    @Test
    public void googleSignInExchangesTheAuthCodeAndLogsIn() {
        LoginActivity login = Steps.loginScreen();

        Steps.click(login.findViewById(R.id.button_google_login));
        // The sign-in is started for a result; handing the same intent back as data with RESULT_OK
        // completes it.
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, signIn);

        assertSignedIn(login, "google.member@example.com");
        // The auth code is exchanged at oauth2/token, and the id token is then sent to
        // GooglePlusLogin.
        assertEquals("standin-google-auth-code", server.lastRequest("oauth2/token").form("code"));
        assertEquals("standin-google-id-token", server.lastRequest("api/Account/GooglePlusLogin").form("Id_Token"));
    }

    @Test
    public void cancelledGoogleSignInShowsLoginFailed() {
        LoginActivity login = Steps.loginScreen();

        Steps.click(login.findViewById(R.id.button_google_login));
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        // A cancelled result with no data ends in Login Failed before any code exchange.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_CANCELED, null);

        Steps.awaitAlert("Login Failed!");
        assertNull(server.lastRequest("oauth2/token"));
        assertFalse(LoginManager.getInstance().isLoggedIn());
    }

    @Test
    public void twitterSignInSendsTheTwitterAccountAndLogsIn() {
        LoginActivity login = Steps.loginScreen();

        Steps.click(login.findViewById(R.id.button_twitter_login));

        assertSignedIn(login, "twitter.member@example.com");
        stubserver.Request sent = server.lastRequest("api/Account/TwitterLogin");
        // The account's id and names go to TwitterLogin as form fields.
        assertEquals("1001", sent.form("TwitterId"));
        assertEquals("Twitter", sent.form("Firstname"));
        assertEquals("Member", sent.form("LastName"));
    }

    @Test
    public void unactivatedAccountOffersToResendTheActivationMail() {
        LoginActivity login = Steps.loginScreen();
        ((EditText) login.findViewById(R.id.edit_email)).setText("inactive@example.com");
        ((EditText) login.findViewById(R.id.edit_password)).setText("password123");

        Steps.click(login.findViewById(R.id.button_login));
        // Accepting the activation prompt asks the server to resend the mail and shows the
        // confirmation; the account stays logged out.
        Steps.pressPositive(Steps.awaitAlert(login.getString(R.string.email_activation_message)));

        Steps.awaitAlert(login.getString(R.string.activation_link_sent_message));
        assertEquals("inactive@example.com", server.lastRequest("api/Account/SendVerificationEmail").form("Email"));
        assertFalse(LoginManager.getInstance().isLoggedIn());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = Steps.loginScreen();
        ((EditText) login.findViewById(R.id.edit_email)).setText("member@example.com");
        ((EditText) login.findViewById(R.id.edit_password)).setText("wrong-password");

        Steps.click(login.findViewById(R.id.button_login));

        // The server refuses the password, and the screen shows the invalid credentials message
        // with no session.
        Steps.awaitAlert(login.getString(R.string.invalid_credentials_error));
        assertFalse(LoginManager.getInstance().isLoggedIn());
    }

    @Test
    public void skipOnlyClosesTheLoginScreen() {
        LoginActivity login = Steps.loginScreen();

        Steps.click(login.findViewById(R.id.text_skip_user));

        assertTrue(login.isFinishing());
        // Skip starts nothing and leaves RESULT_CANCELED, so the caller learns that no login
        // happened.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        assertFalse(LoginManager.getInstance().isLoggedIn());
    }

    private void assertSignedIn(LoginActivity login, String email) {
        // Waits for the session, then settles so the start of MainActivity and the finish are
        // recorded before they are checked.
        TestSupport.waitUntil("the session", () -> LoginManager.getInstance().isLoggedIn());
        TestSupport.settle();
        assertNotNull(Steps.nextStarted(login, MainActivity.class));
        assertTrue(login.isFinishing());
        assertEquals(email, LoginManager.getInstance().getUserData().getEmail());
    }
}
