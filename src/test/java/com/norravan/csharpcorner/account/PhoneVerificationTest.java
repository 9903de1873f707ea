/*
 * Drives the phone verification screen under Robolectric against a stub server, with a member
 * logged in before each test. Each test reaches the screen as the app does: it starts the main
 * screen, takes the intent that screen fires, builds the activity from it, and waits for the
 * country spinner to fill. The first test walks the whole path. A nine-digit number is refused on
 * the device, and a ten-digit number is checked and a code sent. The code arrives in a hand-built
 * SMS broadcast and lands in the code field. The verification then reaches both the server record
 * and the LoginManager session. The other tests cover a wrong code, an SMS that does not name the
 * app, and Skip.
 */
package com.norravan.csharpcorner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.amberfog.countryflags.Country;
import com.google.gson.JsonObject;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.PhoneVerificationActivity;
import com.norravan.csharpcorner.utils.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/**
 * Phone verification: a member whose phone is not verified is sent there at start; number check, code
 * sent, code check, the code read from the SMS, then Follow Categories.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneVerificationTest {

    /** The OTP step's menu item "Next" (PhoneVerificationOTPFragment.MENU_ITEM_NEXT). */
    private static final int OTP_NEXT = 1;

    /**
     * A fresh server for each test; its recorded requests and member records are what the
     * assertions read back.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        // This member's record is the one member() reads back, so the email here and in member()
        // must match.
        TestSupport.logIn(server, "newbie@example.com");
    }

    @After
    public void tearDown() {
        TestSupport.endTest();
    }

    @Test
    public void numberIsCheckedThenTheCodeFromTheSmsVerifiesThePhone() {
        PhoneVerificationActivity screen = openAtStart();
        chooseCountry(screen, "IN");
        // Choosing India fills the country code field, so the number field holds only the local
        // digits.
        assertEquals("+91", text(screen, R.id.registerationPhoneNumberCountryCodeEditText));

        // Nine digits: the screen refuses the number with an alert before any request, so
        // CheckMobileNo must still be unrecorded.
        type(screen, R.id.registerationPhoneNumberEditText, "987654321");
        Steps.clickMenuItem(screen, R.id.menu_next);
        Steps.awaitAlert("Mobile Number invalid").dismiss();
        assertNull(server.lastRequest("api/Account/CheckMobileNo"));

        // Ten digits passes the local check; the app calls CheckMobileNo and then
        // SendVerificationCode, so waiting on the latter means both are recorded.
        type(screen, R.id.registerationPhoneNumberEditText, "9876543210");
        Steps.clickMenuItem(screen, R.id.menu_next);
        TestSupport.waitUntil("the code to be sent", () -> server.lastRequest("api/Account/SendVerificationCode") != null);
        // The number goes to the server as country code, hyphen and local digits.
        assertEquals("+91-9876543210", server.lastRequest("api/Account/CheckMobileNo").form("UserMobileNumber"));
        assertEquals("1", server.lastRequest("api/Account/SendVerificationCode").form("CallType"));
        TestSupport.settle();
        // The code the server generated is read back from the member record; settle lets the
        // screen move to the code step first.
        String code = member().get("VerificationCode").getAsString();

        // The SMS the server sends names the app as its screens do.
        String appName = String.valueOf(screen.getSupportActionBar().getTitle());
        // The screen picks the code out of this text, and waitUntil polls until the code field
        // matches it exactly.
        receiveSms(appName + " account: use the code " + code + " to verify.");
        TestSupport.waitUntil("the code field", () -> code.equals(text(screen, R.id.authorizationCodeEditText)));

        // Next on the code step is the fragment's menu item 1, not R.id.menu_next.
        assertTrue(Steps.menuItemShown(screen, OTP_NEXT));
        Steps.clickMenuItem(screen, OTP_NEXT);
        // The activity finishing marks the end of the VerifyCode round trip, so the server record
        // and the session are checked only after it.
        TestSupport.waitUntil("the verification", () -> screen.isFinishing());
        assertEquals(code, server.lastRequest("api/Account/VerifyCode").form("VerificationCode"));
        assertTrue(member().get("IsPhoneVerified").getAsBoolean());
        assertTrue(LoginManager.getInstance().getUserData().isPhoneVerified());
        assertEquals("+91-9876543210", LoginManager.getInstance().getUserData().getMobile());
        // After verification the app continues to ContentDetailActivity, carrying fragment data
        // that names FollowCategoryFragment.
        Intent next = Steps.nextStarted(screen, ContentDetailActivity.class);
        assertEquals("FollowCategoryFragment", ((com.norravan.csharpcorner.views.fragments.BaseFragment.BaseFragmentData)
                next.getParcelableExtra(ContentDetailActivity.KEY_FRAGMENT_DATA)).getFragmentName());
    }

    @Test
    public void wrongCodeAndSmsOfAnotherSenderAreRefused() {
        PhoneVerificationActivity screen = openAtStart();
        chooseCountry(screen, "IN");
        type(screen, R.id.registerationPhoneNumberEditText, "9876543210");
        Steps.clickMenuItem(screen, R.id.menu_next);
        // Waits on the member record rather than a request, so the code exists on the server
        // before the SMS and the typing below.
        TestSupport.waitUntil("the code to be sent", () -> member().has("VerificationCode"));
        TestSupport.settle();

        // This text holds a six-digit code but does not name the app, and it must leave the code
        // field empty.
        receiveSms("Your parcel is on its way: track it with the code 123456.");
        assertEquals("", text(screen, R.id.authorizationCodeEditText));

        // 000000 differs from the generated code; the refusal comes without any VerifyCode
        // request, and the screen stays open with the member unverified.
        type(screen, R.id.authorizationCodeEditText, "000000");
        Steps.clickMenuItem(screen, OTP_NEXT);
        Steps.awaitAlert("Please Enter valid code");
        assertNull(server.lastRequest("api/Account/VerifyCode"));
        assertFalse(screen.isFinishing());
        assertFalse(member().get("IsPhoneVerified").getAsBoolean());
    }

    @Test
    public void skipGoesStraightToFollowCategories() {
        PhoneVerificationActivity screen = openAtStart();

        // Skip finishes the screen and starts ContentDetailActivity without sending the number to
        // the server.
        Steps.clickMenuItem(screen, R.id.menu_skip);

        assertTrue(screen.isFinishing());
        Steps.nextStarted(screen, ContentDetailActivity.class);
        assertNull(server.lastRequest("api/Account/CheckMobileNo"));
    }

    private PhoneVerificationActivity openAtStart() {
        // The phone verification screen is not launched directly but picked up from the intents
        // MainActivity started.
        MainActivity main = Steps.startMain(3);
        Intent intent = Steps.nextStarted(main, PhoneVerificationActivity.class);
        // Building from the captured intent gives the activity the same extras; setup and visible
        // make its menu and views usable.
        PhoneVerificationActivity screen = Robolectric.buildActivity(PhoneVerificationActivity.class, intent)
                .setup().visible().get();
        // The spinner fills in the background; chooseCountry would find no rows before this.
        TestSupport.waitUntil("the country list", () -> ((Spinner) screen.findViewById(R.id.spinner)).getCount() > 0);
        return screen;
    }

    private JsonObject member() {
        // Reads the record from the server on each call, so every check sees its current fields.
        return server.findMember("Email", "newbie@example.com");
    }

    private static void chooseCountry(PhoneVerificationActivity screen, String iso) {
        Spinner spinner = screen.findViewById(R.id.spinner);
        // A linear search by ISO code, ignoring case; an absent country fails the test instead of
        // keeping the default selection.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (iso.equalsIgnoreCase(((Country) spinner.getItemAtPosition(i)).getCountryISO())) {
                spinner.setSelection(i);
                TestSupport.settle();
                return;
            }
        }
        throw new AssertionError("no country " + iso);
    }

    private static void type(PhoneVerificationActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        // settle lets text watchers and posted work run before the next step.
        TestSupport.settle();
    }

    private static String text(PhoneVerificationActivity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    /** Delivers an incoming SMS broadcast as the phone does: one GSM PDU in the "pdus" extra. */
    private static void receiveSms(String body) {
        // The action and the pdus and format extras follow the platform's SMS-received broadcast.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new byte[][]{deliverPdu("12345", body)});
        sms.putExtra("format", "3gpp");
        // Sent through the application so a receiver the screen registered gets it; settle then
        // runs the receivers.
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        TestSupport.settle();
    }

    /** An SMS-DELIVER PDU (3GPP TS 23.040) from a short numeric sender, the text in UCS-2. */
    private static byte[] deliverPdu(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                       // no service centre address
        pdu.write(0x04);                       // SMS-DELIVER, no more messages to send
        pdu.write(sender.length());            // sender: number of digits,
        pdu.write(0x81);                       // unknown type, ISDN numbering,
        // An odd count of digits is padded with the filler F, so "12345" becomes "12345F".
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        for (int i = 0; i < digits.length(); i += 2) {   // digits as swapped semi-octets
            // Each pair is written second digit first: "12" gives 0x21, "34" gives 0x43 and "5F"
            // gives 0xF5.
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00);                       // protocol identifier
        pdu.write(0x08);                       // data coding: UCS-2
        for (int b : new int[]{0x42, 0x10, 0x51, 0x01, 0x03, 0x00, 0x00}) {
            pdu.write(b);                      // service centre time stamp
        }
        // UCS-2 is written as UTF-16 big-endian, two octets per character. The length that follows
        // counts octets and is written as a single byte, so a body must stay within 127
        // characters.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        return pdu.toByteArray();
    }
}
