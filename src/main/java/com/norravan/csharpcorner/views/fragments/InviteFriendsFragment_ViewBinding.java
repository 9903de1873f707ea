/*
 * Wires the invite-friends screen's views into an InviteFriendsFragment and later releases them,
 * using ButterKnife's Unbinder contract. The constructor looks up each required view in the source
 * hierarchy, casts it to its declared type and assigns it to the fragment's fields. The Gmail,
 * Yahoo, send and cancel views also get click listeners that forward to the matching fragment
 * method. Those four views are kept in fields here so that unbind can detach their listeners.
 * After unbind, the fragment's view fields are null and the binding cannot be used again.
 */
package com.norravan.csharpcorner.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.common.EmailAutoCompleteTextView;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;

public class InviteFriendsFragment_ViewBinding implements Unbinder {
  private InviteFriendsFragment target;

  private View importContactGmailView;

  private View importContactYahooView;

  private View sendInvitationButtonView;

  private View cancelInvitationButtonView;

  /**
   * Each required lookup fails with the quoted description if the id is missing from the source
   * layout, so a layout change that drops one of these ids breaks binding at construction time.
   */
  public InviteFriendsFragment_ViewBinding(final InviteFriendsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.import_contact_gmail, "field 'importContactGmail' and method 'onGmailClick'");
    target.importContactGmail = Utils.castView(view, R.id.import_contact_gmail, "field 'importContactGmail'", TextView.class);
    importContactGmailView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick, so one
    // fast double tap reaches onGmailClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.import_contact_yahoo, "field 'importContactYahoo' and method 'onYahooClick'");
    target.importContactYahoo = Utils.castView(view, R.id.import_contact_yahoo, "field 'importContactYahoo'", TextView.class);
    importContactYahooView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYahooClick();
      }
    });
    // The text area has no click handler, so it is found and cast in one call and its view is not
    // retained for unbind.
    target.inviteeTextArea = Utils.findRequiredViewAsType(source, R.id.invitee_text_area, "field 'inviteeTextArea'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_invitation_button, "field 'sendInvitationButton' and method 'onSendInvitationClick'");
    target.sendInvitationButton = Utils.castView(view, R.id.send_invitation_button, "field 'sendInvitationButton'", TextView.class);
    sendInvitationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendInvitationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_invitation_button, "field 'cancelInvitationButton' and method 'onCancelInvitationClick'");
    target.cancelInvitationButton = Utils.castView(view, R.id.cancel_invitation_button, "field 'cancelInvitationButton'", TextView.class);
    cancelInvitationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelInvitationClick();
      }
    });
    target.mConnectionView = Utils.findRequiredViewAsType(source, R.id.content_detail_connectivity_view, "field 'mConnectionView'", NetworkConnectionView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.emailAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.email_invitee_edit_text, "field 'emailAutoCompleteTextView'", EmailAutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    InviteFriendsFragment target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importContactGmail = null;
    target.importContactYahoo = null;
    target.inviteeTextArea = null;
    target.sendInvitationButton = null;
    target.cancelInvitationButton = null;
    target.mConnectionView = null;
    target.loadingView = null;
    target.emailAutoCompleteTextView = null;

    // The anonymous listeners capture the fragment, so removing them from the retained views stops
    // a later click from reaching the unbound fragment.
    importContactGmailView.setOnClickListener(null);
    importContactGmailView = null;
    importContactYahooView.setOnClickListener(null);
    importContactYahooView = null;
    sendInvitationButtonView.setOnClickListener(null);
    sendInvitationButtonView = null;
    cancelInvitationButtonView.setOnClickListener(null);
    cancelInvitationButtonView = null;
  }
}
