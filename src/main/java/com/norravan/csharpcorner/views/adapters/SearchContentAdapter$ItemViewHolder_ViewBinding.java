/*
 * ButterKnife view binding for SearchContentAdapter.ItemViewHolder. It fills the title and date
 * text fields from the row view and nulls them again on unbind(). A layout without one of the ids
 * leaves that field null.
 */
package com.norravan.csharpcorner.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class SearchContentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SearchContentAdapter.ItemViewHolder target;

  @UiThread
  public SearchContentAdapter$ItemViewHolder_ViewBinding(SearchContentAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.searchContentTitleTextView = Utils.findOptionalViewAsType(source, R.id.search_content_list_title, "field 'searchContentTitleTextView'", TextView.class);
    target.searchContentDateTextView = Utils.findOptionalViewAsType(source, R.id.search_content_date_textview, "field 'searchContentDateTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContentAdapter.ItemViewHolder target = this.target;
    // unbind() may run only once per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchContentTitleTextView = null;
    target.searchContentDateTextView = null;
  }
}
