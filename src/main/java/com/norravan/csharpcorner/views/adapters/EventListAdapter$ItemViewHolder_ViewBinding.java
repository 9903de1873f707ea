/*
 * Looks up eight views of an event row inside a root view, stores them into the fields of an
 * EventListAdapter.ItemViewHolder, and nulls those fields again on unbind. The four title and date
 * text views are optional and may stay null, while the date layout, the webinar month and day
 * texts and the webinar layout are required.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class EventListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private EventListAdapter.ItemViewHolder target;

  public EventListAdapter$ItemViewHolder_ViewBinding(EventListAdapter.ItemViewHolder target,
      View source) {
    // Kept only so unbind can reach the holder's fields; unbind sets it back to null.
    this.target = target;

    target.eventMonthTextView = Utils.findOptionalViewAsType(source, R.id.textView_event_month, "field 'eventMonthTextView'", TextView.class);
    target.eventDayTextView = Utils.findOptionalViewAsType(source, R.id.textView_event_day, "field 'eventDayTextView'", TextView.class);
    target.eventTitleTextView = Utils.findOptionalViewAsType(source, R.id.event_list_title, "field 'eventTitleTextView'", TextView.class);
    target.eventSubTitleTextView = Utils.findOptionalViewAsType(source, R.id.event_list_sub_title, "field 'eventSubTitleTextView'", TextView.class);
    // Required lookups fail here when the id is missing or holds another view type, whereas the
    // optional lookups above give null for a missing id.
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", LinearLayout.class);
    target.webinarMonthTextView = Utils.findRequiredViewAsType(source, R.id.textView_webinar_month, "field 'webinarMonthTextView'", TextView.class);
    target.webinarDayTextView = Utils.findRequiredViewAsType(source, R.id.textView_webinar_day, "field 'webinarDayTextView'", TextView.class);
    target.webinarLayout = Utils.findRequiredViewAsType(source, R.id.webinar_layout, "field 'webinarLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EventListAdapter.ItemViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventMonthTextView = null;
    target.eventDayTextView = null;
    target.eventTitleTextView = null;
    target.eventSubTitleTextView = null;
    target.dateLayout = null;
    target.webinarMonthTextView = null;
    target.webinarDayTextView = null;
    target.webinarLayout = null;
  }
}
