/*
 * Attaches the single load-button text view of a ChatListAdapter.LoadButtonViewHolder, failing if
 * the required id is absent, and nulls it on unbind. unbind works only once; a second call throws
 * IllegalStateException.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class ChatListAdapter$LoadButtonViewHolder_ViewBinding implements Unbinder {
  private ChatListAdapter.LoadButtonViewHolder target;

  public ChatListAdapter$LoadButtonViewHolder_ViewBinding(ChatListAdapter.LoadButtonViewHolder target,
      View source) {
    this.target = target;

    target.loadTextView = Utils.findRequiredViewAsType(source, R.id.load_text_view, "field 'loadTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatListAdapter.LoadButtonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadTextView = null;
  }
}
