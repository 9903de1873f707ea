/*
 * Connects a TutorialSeriesListAdapter.ItemViewHolder to its row. The constructor finds three
 * count text views, the title and the image by id in the source view and stores them in the
 * holder. unbind sets all five fields back to null, and a second call throws
 * IllegalStateException.
 */
package com.norravan.csharpcorner.views.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class TutorialSeriesListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TutorialSeriesListAdapter.ItemViewHolder target;

  @UiThread
  public TutorialSeriesListAdapter$ItemViewHolder_ViewBinding(
      TutorialSeriesListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup is optional, so an id absent from the layout leaves its field null. The quoted
    // name only describes the field if the view found has the wrong type.
    target.noOfStudentsTextView = Utils.findOptionalViewAsType(source, R.id.no_of_student_text_view, "field 'noOfStudentsTextView'", TextView.class);
    target.noOfCompletedTextView = Utils.findOptionalViewAsType(source, R.id.no_of_completed_text_view, "field 'noOfCompletedTextView'", TextView.class);
    target.noOfTopicsTextView = Utils.findOptionalViewAsType(source, R.id.no_of_topics_text_view, "field 'noOfTopicsTextView'", TextView.class);
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.category_list_title, "field 'titleTextView'", TextView.class);
    target.listImageView = Utils.findOptionalViewAsType(source, R.id.category_list_imageview, "field 'listImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    TutorialSeriesListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noOfStudentsTextView = null;
    target.noOfCompletedTextView = null;
    target.noOfTopicsTextView = null;
    target.titleTextView = null;
    target.listImageView = null;
  }
}
