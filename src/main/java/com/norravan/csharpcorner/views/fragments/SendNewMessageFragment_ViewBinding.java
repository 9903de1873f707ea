/*
 * Connects SendNewMessageFragment to its layout. The loading view, recipient name, message field
 * and send layout are assigned into the fragment's fields. The send layout also gets a debounced
 * click listener that calls onSendMessageClick. That view is kept here so unbind can detach the
 * listener.
 */
package com.norravan.csharpcorner.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;

public class SendNewMessageFragment_ViewBinding implements Unbinder {
  private SendNewMessageFragment target;

  private View btnSendLayoutView;

  public SendNewMessageFragment_ViewBinding(final SendNewMessageFragment target, View source) {
    this.target = target;

    View view;
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.new_message_user_name, "field 'userNameTextView'", TextView.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.new_message_edit_text, "field 'messageEditText'", EditText.class);
    // One lookup serves both the sendMessageLayout field and the click handler; castView requires
    // the view to be a LinearLayout.
    view = Utils.findRequiredView(source, R.id.btn_send_layout, "field 'sendMessageLayout' and method 'onSendMessageClick'");
    target.sendMessageLayout = Utils.castView(view, R.id.btn_send_layout, "field 'sendMessageLayout'", LinearLayout.class);
    btnSendLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMessageClick();
      }
    });
  }

  @Override
  public void unbind() {
    SendNewMessageFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.userNameTextView = null;
    target.messageEditText = null;
    target.sendMessageLayout = null;

    // Removing the listener releases the anonymous class's captured reference to the fragment.
    btnSendLayoutView.setOnClickListener(null);
    btnSendLayoutView = null;
  }
}
