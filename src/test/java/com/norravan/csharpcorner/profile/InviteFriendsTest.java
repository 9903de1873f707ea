/*
 * Opens Invite Friends from the drawer of a main screen on a fresh stub server, fills the address
 * token field and the message box, and then sends, cancels or imports addresses from Gmail
 * contacts. Results are checked in the Invite request and the friendInvitations array the stub
 * server keeps, and in the field's tokens after each action. The Gmail import answers the account
 * picker with the picker's own extras. It then waits until the contacts dialog, found by its
 * fragment tag, has a view, and picks contacts by checking rows in its list.
 */
package com.norravan.csharpcorner.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.common.EmailAutoCompleteTextView;
import com.norravan.csharpcorner.constants.DrawerMenu;
import com.norravan.csharpcorner.views.fragments.InviteFriendsFragment;
import com.norravan.csharpcorner.views.fragments.ShowGmailAccountsDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import stubserver.StubServer;

/** Inviting friends by e-mail from the drawer, with addresses typed or imported from Gmail. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {

    /**
     * Both fields are set by inviteFriends(), which every test calls first.
     */
    private StubServer server;
    private MainActivity main;

    @After
    public void tearDown() {
        ProfileSteps.stopMainScreens();
        TestSupport.endTest();
    }

    private void inviteFriends() {
        server = TestSupport.freshServer();
        main = ProfileSteps.start(server);
        ProfileSteps.drawerRow(main, DrawerMenu.INVITE_FRIENDS);
        // The invite screen must be the fragment in the tabbed container before any field is
        // looked up.
        assertEquals(InviteFriendsFragment.class, ProfileSteps.fragmentIn(main, R.id.fragmeForTabbedLayout).getClass());
    }

    private EmailAutoCompleteTextView emails() {
        return main.findViewById(R.id.email_invitee_edit_text);
    }

    private EditText message() {
        return main.findViewById(R.id.invitee_text_area);
    }

    /** Gmail import: the account picked, the contacts fetched, the list dialog shown. */
    private ShowGmailAccountsDialogFragment importFromGmail() {
        ProfileSteps.click(main.findViewById(R.id.import_contact_gmail));
        Intent picker = shadowOf(main).getNextStartedActivity();
        // The picker's own extras are sent back as its result.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtras(picker));
        // The dialog is null until its fragment is added and has no view until that view is
        // created, so both are checked.
        TestSupport.waitUntil("contacts", () -> dialog() != null && dialog().getView() != null);
        return dialog();
    }

    private ShowGmailAccountsDialogFragment dialog() {
        return (ShowGmailAccountsDialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
    }

    /** Native graphics lays the tokens out one to a line, so leaving the field collapses all but the first into "+n". */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typedAddressesAndAMessageAreSent() {
        inviteFriends();
        // The message box starts with the default text followed by the member's first name.
        assertEquals(main.getString(R.string.invite_friends_message) + " Tara", message().getText().toString());

        // typing an address and a comma makes it a token
        emails().requestFocus();
        emails().append("mira.kessel@example.com");
        emails().append(",");
        // addObject adds a token directly, with no typing.
        emails().addObject("omar.haddad@example.com");
        TestSupport.settle();
        ProfileSteps.click(main.findViewById(R.id.send_invitation_button));
        TestSupport.waitUntil("sent", () -> "Your invitation has been sent to 2 friends.".equals(ProfileSteps.alertMessage()));
        // The tokens are sent joined by commas, in the order they were added, along with the
        // sender's first name.
        assertEquals("mira.kessel@example.com,omar.haddad@example.com", server.lastRequest("api/Friend/Invite").form("Email"));
        assertEquals("Tara", server.lastRequest("api/Friend/Invite").form("FirstName"));
        // After a send, the field holds no tokens and no text.
        assertEquals(0, emails().getObjects().size());
        assertEquals("", emails().getText().toString());
        assertEquals(2, server.data().getAsJsonArray("friendInvitations").size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cancelClearsTheAddressesAndTheMessage() {
        inviteFriends();
        emails().requestFocus();
        emails().addObject("mira.kessel@example.com");
        emails().addObject("omar.haddad@example.com");
        TestSupport.settle();
        // moving on to the message collapses the addresses
        message().requestFocus();
        TestSupport.settle();
        // Cancel empties the default message as well as the addresses.
        ProfileSteps.click(main.findViewById(R.id.cancel_invitation_button));
        assertEquals(0, emails().getObjects().size());
        assertEquals("", emails().getText().toString());
        assertEquals("", message().getText().toString());
    }

    @Test
    public void anAddressAndAMessageAreRequired() {
        inviteFriends();
        ProfileSteps.click(main.findViewById(R.id.send_invitation_button));
        assertEquals("Please enter the email.", String.valueOf(emails().getError()));

        emails().addObject("mira.kessel@example.com");
        TestSupport.settle();
        // A message of one space counts as missing.
        message().setText(" ");
        ProfileSteps.click(main.findViewById(R.id.send_invitation_button));
        assertEquals("Please enter message.", String.valueOf(message().getError()));
        // Neither failed attempt sent a request.
        assertNull(server.lastRequest("api/Friend/Invite"));

        // an address the server cannot send to is refused, and the refusal is shown
        emails().requestFocus();
        emails().append("omar@");
        // The comma turns "omar@" into a token without any local check. The refusal comes from the
        // server, and the earlier valid address is not stored either.
        emails().append(",");
        message().setText("Join me");
        ProfileSteps.click(main.findViewById(R.id.send_invitation_button));
        TestSupport.waitUntil("refusal", () -> "omar@ is not a valid e-mail address.".equals(ProfileSteps.alertMessage()));
        assertEquals(0, server.data().getAsJsonArray("friendInvitations").size());
    }

    @Test
    public void gmailContactsArePickedIntoTheAddressesEachTimeTheyAreImported() {
        inviteFriends();
        ShowGmailAccountsDialogFragment contacts = importFromGmail();
        // The contacts request carries the account's token as the access_token query parameter.
        assertEquals("standin-google-oauth-token", server.lastRequest("m8/feeds/contacts/default/full").query("access_token"));
        ListView list = contacts.getView().findViewById(R.id.contacts_list_view);
        assertEquals(3, list.getCount());
        // Each row shows the contact's name and address on two lines.
        assertEquals("Mira Kessel\nmira.kessel@example.com", list.getItemAtPosition(0));
        list.setItemChecked(0, true);
        // Rows 0 and 2 become the first two tokens, in row order.
        list.setItemChecked(2, true);
        ProfileSteps.click(contacts.getView().findViewById(R.id.contacts_ok_button));
        assertEquals(Arrays.asList("mira.kessel@example.com", "omar.haddad@example.com"), emails().getObjects());

        // A second import lists the contacts again.
        contacts = importFromGmail();
        list = contacts.getView().findViewById(R.id.contacts_list_view);
        assertEquals(3, list.getCount());
        list.setItemChecked(1, true);
        ProfileSteps.click(contacts.getView().findViewById(R.id.contacts_ok_button));
        // The second import adds row 1 to the two tokens already there, giving three.
        assertEquals(3, emails().getObjects().size());
    }
}
