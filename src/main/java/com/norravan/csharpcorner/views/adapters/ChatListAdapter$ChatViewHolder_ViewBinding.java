/*
 * Attaches a ChatListAdapter.ChatViewHolder's message text, timestamp text and circular user image
 * fields to views in a chat row, and nulls them again on unbind. The three lookups are required,
 * so a row missing any of these ids throws immediately. Both message layouts must provide all
 * three ids because they share this holder.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatListAdapter$ChatViewHolder_ViewBinding implements Unbinder {
  private ChatListAdapter.ChatViewHolder target;

  public ChatListAdapter$ChatViewHolder_ViewBinding(ChatListAdapter.ChatViewHolder target,
      View source) {
    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timestamp_text_view, "field 'timeTextView'", TextView.class);
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.chat_user_image_view, "field 'userImageView'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ChatListAdapter.ChatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because the field is cleared before the views, a second unbind throws IllegalStateException.
    this.target = null;

    target.messageTextView = null;
    target.timeTextView = null;
    target.userImageView = null;
  }
}
