/*
 * Looks up the five views of a people-grid card by id, assigns them to the holder's fields, and
 * sets them back to null on unbind.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchPeopleGridAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SearchPeopleGridAdapter.ItemViewHolder target;

  /**
   * Every lookup is optional, so a field is left null instead of failing when the card layout
   * lacks that id, even though setItem uses all five.
   */
  public SearchPeopleGridAdapter$ItemViewHolder_ViewBinding(SearchPeopleGridAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.authorNameTextView = Utils.findOptionalViewAsType(source, R.id.author_name, "field 'authorNameTextView'", TextView.class);
    target.authorPointTextView = Utils.findOptionalViewAsType(source, R.id.author_point_textview, "field 'authorPointTextView'", TextView.class);
    target.authorRankTextView = Utils.findOptionalViewAsType(source, R.id.author_rank_textview, "field 'authorRankTextView'", TextView.class);
    target.authorReadCountTextView = Utils.findOptionalViewAsType(source, R.id.author_read_count_textview, "field 'authorReadCountTextView'", TextView.class);
    target.listImageView = Utils.findOptionalViewAsType(source, R.id.author_imageview, "field 'listImageView'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    SearchPeopleGridAdapter.ItemViewHolder target = this.target;
    // Target is cleared on the first unbind, so calling it again throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authorNameTextView = null;
    target.authorPointTextView = null;
    target.authorRankTextView = null;
    target.authorReadCountTextView = null;
    target.listImageView = null;
  }
}
