/*
 * Finds EventDetailFragment's required views by id, stores them in its fields, and attaches
 * debounced click listeners that forward taps to four of the fragment's handler methods. The
 * constructor does all lookups at once. unbind() nulls the fields and removes the listeners, and
 * the listener-holding view fields exist only so unbind can reach those views again. A binding can
 * be unbound once; a second call throws.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Links EventDetailFragment's fields to views in its layout and wires four click handlers.
 * unbind() undoes both, once.
 */
public class EventDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private EventDetailFragment target;

  /**
   * Views that received click listeners are kept so unbind can clear them. The map container is
   * held only here, because no fragment field refers to it.
   */
  private View attendeesTextViewClickListenerView;

  private View leaderRelativeLayoutClickListenerView;

  private View commentTextViewClickListenerView;

  private View mapContainerClickListenerView;

  public EventDetailFragment_ViewBinding(final EventDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is missing from the
    // inflated layout or the view has another type, so a layout change fails here at bind time
    // instead of later.
    target.simpleWebView = Utils.findRequiredViewAsType(source, R.id.webview_event_detail, "field 'simpleWebView'", WebView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.leaderTextView = Utils.findRequiredViewAsType(source, R.id.chapter_lead_name, "field 'leaderTextView'", TextView.class);
    target.leaderDiscriptionTextView = Utils.findRequiredViewAsType(source, R.id.chapter_lead_description, "field 'leaderDiscriptionTextView'", TextView.class);
    target.leaderCircleImageView = Utils.findRequiredViewAsType(source, R.id.event_lead_image, "field 'leaderCircleImageView'", CircleImageView.class);
    target.attendeesCountTextView = Utils.findRequiredViewAsType(source, R.id.attendees_count_textview, "field 'attendeesCountTextView'", TextView.class);
    // One lookup serves both the field and the click handler. The view is found untyped, then cast
    // for the field, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.attendees_textview, "field 'attendeesTextView' and method 'attendeesClick'");
    target.attendeesTextView = Utils.castView(view, R.id.attendees_textview, "field 'attendeesTextView'", TextView.class);
    attendeesTextViewClickListenerView = view;
    // ButterKnife's debouncing listener drops a second tap that arrives before the first click has
    // been posted, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.attendeesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.leader_layout, "field 'leaderRelativeLayout' and method 'userImageClick'");
    target.leaderRelativeLayout = Utils.castView(view, R.id.leader_layout, "field 'leaderRelativeLayout'", RelativeLayout.class);
    leaderRelativeLayoutClickListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userImageClick();
      }
    });
    target.countLinearLayout = Utils.findRequiredViewAsType(source, R.id.attendees_top_layout, "field 'countLinearLayout'", LinearLayout.class);
    target.commentCountTextView = Utils.findRequiredViewAsType(source, R.id.comment_count_textview, "field 'commentCountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_textview, "field 'commentTextView' and method 'commentClick'");
    target.commentTextView = Utils.castView(view, R.id.comment_textview, "field 'commentTextView'", TextView.class);
    commentTextViewClickListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commentClick();
      }
    });
    target.mapFrameLayout = Utils.findRequiredViewAsType(source, R.id.map_frame_layout, "field 'mapFrameLayout'", FrameLayout.class);
    // Only the click handler is bound here; the fragment has no field for this container.
    view = Utils.findRequiredView(source, R.id.map_Container, "method 'eventAddressClick'");
    mapContainerClickListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.eventAddressClick();
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_event_detail, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    EventDetailFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its hold on the fragment first, and the fields below are nulled through
    // the local copy.
    this.target = null;

    target.simpleWebView = null;
    target.loadingView = null;
    target.leaderTextView = null;
    target.leaderDiscriptionTextView = null;
    target.leaderCircleImageView = null;
    target.attendeesCountTextView = null;
    target.attendeesTextView = null;
    target.leaderRelativeLayout = null;
    target.countLinearLayout = null;
    target.commentCountTextView = null;
    target.commentTextView = null;
    target.mapFrameLayout = null;
    target.nestedScrollView = null;

    // Removing the listeners stops the views from calling handlers on a fragment whose view fields
    // are already null.
    attendeesTextViewClickListenerView.setOnClickListener(null);
    attendeesTextViewClickListenerView = null;
    leaderRelativeLayoutClickListenerView.setOnClickListener(null);
    leaderRelativeLayoutClickListenerView = null;
    commentTextViewClickListenerView.setOnClickListener(null);
    commentTextViewClickListenerView = null;
    mapContainerClickListenerView.setOnClickListener(null);
    mapContainerClickListenerView = null;
  }
}
