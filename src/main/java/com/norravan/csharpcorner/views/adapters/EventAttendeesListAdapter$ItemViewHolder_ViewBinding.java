/*
 * Fills an attendee row's holder with its title and sub-title TextViews and its round profile
 * image, and nulls them on unbind. Every lookup is optional, so a missing id leaves that field
 * null. The image is found by user_list_imageview, the same id that
 * EventAttendeesListAdapter.ItemViewHolder.onClick checks.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EventAttendeesListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private EventAttendeesListAdapter.ItemViewHolder target;

  public EventAttendeesListAdapter$ItemViewHolder_ViewBinding(EventAttendeesListAdapter.ItemViewHolder target,
      View view) {
    this.target = target;

    target.titleTextView = Utils.findOptionalViewAsType(view, R.id.content_list_title, "field 'titleTextView'", TextView.class);
    target.subTitleTextView = Utils.findOptionalViewAsType(view, R.id.content_list_sub_title, "field 'subTitleTextView'", TextView.class);
    target.contentImageView = Utils.findOptionalViewAsType(view, R.id.user_list_imageview, "field 'contentImageView'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    EventAttendeesListAdapter.ItemViewHolder target = this.target;
    // Calling unbind twice throws, because the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.subTitleTextView = null;
    target.contentImageView = null;
  }
}
