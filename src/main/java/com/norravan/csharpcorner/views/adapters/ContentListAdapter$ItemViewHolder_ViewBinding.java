/*
 * Wires the three views of a content list row into the package-visible fields of
 * ContentListAdapter.ItemViewHolder, and nulls them again on unbind. Each lookup is optional, so a
 * layout that lacks one of the ids leaves that field null instead of throwing.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class ContentListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ContentListAdapter.ItemViewHolder target;

  public ContentListAdapter$ItemViewHolder_ViewBinding(ContentListAdapter.ItemViewHolder target, View view) {
    this.target = target;

    target.titleTextView = Utils.findOptionalViewAsType(view, R.id.content_list_title, "field 'titleTextView'", TextView.class);
    target.subTitleTextView = Utils.findOptionalViewAsType(view, R.id.content_list_sub_title, "field 'subTitleTextView'", TextView.class);
    target.contentImageView = Utils.findOptionalViewAsType(view, R.id.content_list_imageview, "field 'contentImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContentListAdapter.ItemViewHolder target = this.target;
    // A second unbind call throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.subTitleTextView = null;
    target.contentImageView = null;
  }
}
