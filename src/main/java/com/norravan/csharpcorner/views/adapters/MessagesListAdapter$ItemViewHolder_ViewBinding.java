/*
 * Connects a MessagesListAdapter.ItemViewHolder to the five views of a message row and later
 * disconnects them. The five are the user name, the chat root layout, the date, the message text
 * and the circular user image. Binding happens inside the holder's constructor, before it attaches
 * click listeners to the image, the name and the root layout.
 */
package com.norravan.csharpcorner.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessagesListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private MessagesListAdapter.ItemViewHolder target;

    @UiThread
    public MessagesListAdapter$ItemViewHolder_ViewBinding(MessagesListAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Each field is found by id under source and cast to its declared type. If any of the five
        // views is absent, ButterKnife throws and names the field in its message.
        target.mMessageUserNameTextView = Utils.findRequiredViewAsType(source, R.id.messages_user_name_text_view, "field 'mMessageUserNameTextView'", TextView.class);
        target.mMessageChatRootLayout = Utils.findRequiredViewAsType(source, R.id.message_chat_root_layout, "field 'mMessageChatRootLayout'", RelativeLayout.class);
        target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.message_date_text_view, "field 'mDateTextView'", TextView.class);
        target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.messages_message_text_view, "field 'mMessageTextView'", TextView.class);
        target.mUserImageView = Utils.findRequiredViewAsType(source, R.id.message_user_image_view, "field 'mUserImageView'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessagesListAdapter.ItemViewHolder target = this.target;
        // The first unbind sets target to null, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the holder drop its references to the row's views.
        target.mMessageUserNameTextView = null;
        target.mMessageChatRootLayout = null;
        target.mDateTextView = null;
        target.mMessageTextView = null;
        target.mUserImageView = null;
    }
}
