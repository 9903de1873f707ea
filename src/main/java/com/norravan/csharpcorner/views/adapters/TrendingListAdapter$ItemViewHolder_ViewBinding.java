/*
 * Connects a TrendingListAdapter.ItemViewHolder to its row. The constructor finds the count and
 * title text views by id in the source view, and unbind clears both fields. A second unbind throws
 * IllegalStateException because the target reference is dropped on the first.
 */
package com.norravan.csharpcorner.views.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class TrendingListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TrendingListAdapter.ItemViewHolder target;

  @UiThread
  public TrendingListAdapter$ItemViewHolder_ViewBinding(
      TrendingListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.countTextView = Utils.findOptionalViewAsType(source, R.id.trending_count_textview, "field 'countTextView'", TextView.class);
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.trending_list_title, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TrendingListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countTextView = null;
    target.titleTextView = null;
  }
}
