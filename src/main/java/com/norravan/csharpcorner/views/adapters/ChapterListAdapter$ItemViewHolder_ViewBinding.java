/*
 * Attaches a ChapterListAdapter.ItemViewHolder's title text and image fields to views found in a
 * row view, and clears those fields again on unbind. The lookups are optional, so a row without
 * either id leaves that field null instead of failing.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class ChapterListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ChapterListAdapter.ItemViewHolder target;

  public ChapterListAdapter$ItemViewHolder_ViewBinding(ChapterListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.chapterTitleTextView = Utils.findOptionalViewAsType(source, R.id.event_list_title, "field 'chapterTitleTextView'", TextView.class);
    target.chapterImageView = Utils.findOptionalViewAsType(source, R.id.chapter_list_imageview, "field 'chapterImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChapterListAdapter.ItemViewHolder target = this.target;
    // The target is copied into a local variable before this.target is cleared, so a second unbind
    // fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapterTitleTextView = null;
    target.chapterImageView = null;
  }
}
