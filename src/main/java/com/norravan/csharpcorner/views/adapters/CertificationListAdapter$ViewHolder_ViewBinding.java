/*
 * Connects a CertificationListAdapter.ViewHolder to the title and institute text views of its row,
 * and clears both fields on unbind. These lookups are required: if either id is missing from the
 * row layout, binding throws instead of leaving a null field.
 */
package com.norravan.csharpcorner.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class CertificationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CertificationListAdapter.ViewHolder target;

  @UiThread public CertificationListAdapter$ViewHolder_ViewBinding(
      CertificationListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTextView =
        Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'",
            TextView.class);
    target.instituteTextView = Utils.findRequiredViewAsType(source, R.id.institute_name_text_view,
        "field 'instituteTextView'", TextView.class);
  }

  @CallSuper @Override public void unbind() {
    CertificationListAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.instituteTextView = null;
  }
}
