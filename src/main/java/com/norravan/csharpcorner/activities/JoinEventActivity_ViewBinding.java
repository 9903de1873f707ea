/*
 * Connects a JoinEventActivity to its layout by looking up each view by id and storing it into the
 * activity's fields. The submit view gets a click listener that calls onSubmitClicked. unbind
 * reverses this, clearing every field and the listener, and may run only once per binding.
 */
package com.norravan.csharpcorner.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;

public class JoinEventActivity_ViewBinding implements Unbinder {
  private JoinEventActivity target;

  private View joinEventSubmitTextButtonView;

  @UiThread
  public JoinEventActivity_ViewBinding(JoinEventActivity target) {
    // Uses the activity's decor view as the root, so all ids are looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinEventActivity_ViewBinding(final JoinEventActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.mEventTitleTextView = Utils.findRequiredViewAsType(source, R.id.event_detail_event_title_text_view, "field 'mEventTitleTextView'", TextView.class);
    target.mVenueTextView = Utils.findRequiredViewAsType(source, R.id.event_detail_venue_text_view, "field 'mVenueTextView'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.event_detail_date_text_view, "field 'mDateTextView'", TextView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.event_detail_time_text_view, "field 'mTimeTextView'", TextView.class);
    target.mFirstNameEditText = Utils.findRequiredViewAsType(source, R.id.join_event_first_name, "field 'mFirstNameEditText'", EditText.class);
    target.mLastNameEditText = Utils.findRequiredViewAsType(source, R.id.join_event_last_name, "field 'mLastNameEditText'", EditText.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.join_event_email, "field 'mEmailEditText'", EditText.class);
    target.mContactNoEditText = Utils.findRequiredViewAsType(source, R.id.join_event_contact_no, "field 'mContactNoEditText'", EditText.class);
    // The submit view is fetched once, cast for the field and kept separately so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.join_event_submit_text_button, "field 'mSubmitTextView' and method 'onSubmitClicked'");
    target.mSubmitTextView = Utils.castView(view, R.id.join_event_submit_text_button, "field 'mSubmitTextView'", TextView.class);
    joinEventSubmitTextButtonView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a double tap does
    // not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.join_event_loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinEventActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEventTitleTextView = null;
    target.mVenueTextView = null;
    target.mDateTextView = null;
    target.mTimeTextView = null;
    target.mFirstNameEditText = null;
    target.mLastNameEditText = null;
    target.mEmailEditText = null;
    target.mContactNoEditText = null;
    target.mSubmitTextView = null;
    target.mLoadingView = null;

    // Removing the listener stops a later click from reaching an activity whose fields are now
    // null.
    joinEventSubmitTextButtonView.setOnClickListener(null);
    joinEventSubmitTextButtonView = null;
  }
}
