/*
 * Attaches a ChaptersSeriesAdapter.ItemViewHolder's name text view and container layout to views
 * found in a row view, and nulls them on unbind. Both lookups are required, so a row missing
 * either id throws at bind time instead of leaving a null field.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class ChaptersSeriesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ChaptersSeriesAdapter.ItemViewHolder target;

  public ChaptersSeriesAdapter$ItemViewHolder_ViewBinding(ChaptersSeriesAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.chapterNameTextView = Utils.findRequiredViewAsType(source, R.id.chapter_name_text_view, "field 'chapterNameTextView'", TextView.class);
    target.chapterItemContainerLayout = Utils.findRequiredViewAsType(source, R.id.chapter_item_container, "field 'chapterItemContainerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChaptersSeriesAdapter.ItemViewHolder target = this.target;
    // Clearing this.target after reading it makes a repeated unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapterNameTextView = null;
    target.chapterItemContainerLayout = null;
  }
}
