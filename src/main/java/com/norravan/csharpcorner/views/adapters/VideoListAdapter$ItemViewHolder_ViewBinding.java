/*
 * Wires the five view fields of VideoListAdapter.ItemViewHolder to views in a video row by id and
 * nulls them on unbind. Title, subtitle and thumbnail lookups are optional and leave the field
 * null when the id is absent. The category image and heading lookups are required, so a row
 * lacking either fails while binding. unbind may run once; a second call throws.
 */
package com.norravan.csharpcorner.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class VideoListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.ItemViewHolder target;

  @UiThread
  public VideoListAdapter$ItemViewHolder_ViewBinding(VideoListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.video_list_title, "field 'titleTextView'", TextView.class);
    target.subTitleTextView = Utils.findOptionalViewAsType(source, R.id.video_list_sub_title, "field 'subTitleTextView'", TextView.class);
    target.contentImageView = Utils.findOptionalViewAsType(source, R.id.video_list_imageview, "field 'contentImageView'", ImageView.class);
    // Required lookups throw from ButterKnife when the view is missing, rather than leaving the
    // field null as the optional ones above do.
    target.categoryImageView = Utils.findRequiredViewAsType(source, R.id.video_category_image_view, "field 'categoryImageView'", ImageView.class);
    target.headingTextView = Utils.findRequiredViewAsType(source, R.id.video_title_heading_textview, "field 'headingTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.titleTextView = null;
    target.subTitleTextView = null;
    target.contentImageView = null;
    target.categoryImageView = null;
    target.headingTextView = null;
  }
}
