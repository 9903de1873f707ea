/*
 * Looks up the three row views of a filter-list holder by id, assigns them to its fields, and sets
 * them back to null on unbind.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class SearchFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchFilterAdapter.ViewHolder target;

  public SearchFilterAdapter$ViewHolder_ViewBinding(SearchFilterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Optional lookups leave a field null instead of failing when the row layout lacks that id.
    target.tvName = Utils.findOptionalViewAsType(source, R.id.textview_title, "field 'tvName'", TextView.class);
    target.radioButton = Utils.findOptionalViewAsType(source, R.id.radioSelected, "field 'radioButton'", RadioButton.class);
    target.topLayout = Utils.findOptionalViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchFilterAdapter.ViewHolder target = this.target;
    // Target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.radioButton = null;
    target.topLayout = null;
  }
}
