/*
 * Binds the four required views of a reaction list row to ReactionsListAdapter.ViewHolder and
 * nulls them on unbind, which throws if the binding was already cleared.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReactionsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReactionsListAdapter.ViewHolder target;

  public ReactionsListAdapter$ViewHolder_ViewBinding(ReactionsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the row lacks the id or holds a view of another type. The follow button
    // must be a Button and the user image a CircleImageView, because the holder's click handling
    // uses these ids.
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.reacted_user_image_view, "field 'userImageView'", CircleImageView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name_text_view, "field 'userNameTextView'", TextView.class);
    target.locationTextView = Utils.findRequiredViewAsType(source, R.id.location_text_view, "field 'locationTextView'", TextView.class);
    target.followButton = Utils.findRequiredViewAsType(source, R.id.follow_button, "field 'followButton'", Button.class);
  }

  @Override
  public void unbind() {
    ReactionsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImageView = null;
    target.userNameTextView = null;
    target.locationTextView = null;
    target.followButton = null;
  }
}
