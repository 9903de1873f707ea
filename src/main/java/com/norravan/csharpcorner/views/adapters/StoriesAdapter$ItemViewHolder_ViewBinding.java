/*
 * Looks up the five views of a story card by id, assigns them to the holder's fields, and sets
 * them back to null on unbind.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class StoriesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StoriesAdapter.ItemViewHolder target;

  public StoriesAdapter$ItemViewHolder_ViewBinding(StoriesAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.storyDescription = Utils.findOptionalViewAsType(source, R.id.story_description, "field 'storyDescription'", TextView.class);
    // The more/less control and the address view are required lookups and throw if the layout
    // lacks them. The description, writer name and writer image are optional and may stay null.
    target.showLessMoreTextView = Utils.findRequiredViewAsType(source, R.id.story_description_more_less_textview, "field 'showLessMoreTextView'", TextView.class);
    target.storyWriterAddress = Utils.findRequiredViewAsType(source, R.id.story_writer_address, "field 'storyWriterAddress'", TextView.class);
    target.storyWriterName = Utils.findOptionalViewAsType(source, R.id.story_writer_name, "field 'storyWriterName'", TextView.class);
    target.storyWriterImageView = Utils.findOptionalViewAsType(source, R.id.story_writer_image, "field 'storyWriterImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    StoriesAdapter.ItemViewHolder target = this.target;
    // Target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storyDescription = null;
    target.showLessMoreTextView = null;
    target.storyWriterAddress = null;
    target.storyWriterName = null;
    target.storyWriterImageView = null;
  }
}
