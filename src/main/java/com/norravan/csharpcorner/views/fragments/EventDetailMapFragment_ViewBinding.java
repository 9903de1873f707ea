/*
 * Looks up the address text view and the loading view in EventDetailMapFragment's layout and
 * stores them in its fields. unbind() nulls them and throws if called a second time. A missing id
 * or a wrong view type fails at bind time with an exception naming the field.
 */
package com.norravan.csharpcorner.views.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;

public class EventDetailMapFragment_ViewBinding implements Unbinder {
  private EventDetailMapFragment target;

  public EventDetailMapFragment_ViewBinding(EventDetailMapFragment target, View source) {
    this.target = target;

    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_text_view, "field 'addressTextView'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadin_with_map, "field 'loadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    EventDetailMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTextView = null;
    target.loadingView = null;
  }
}
