/*
 * Connects the fragment's layout views to its fields and the send button's clicks to
 * onSendClicked, looking each view up by id and failing if it is missing. The fragment keeps this
 * object as an Unbinder, and unbind clears the fields and the click listener.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;

public class MessageChatFragment_ViewBinding implements Unbinder {
    private MessageChatFragment target;

    private View btnSendLayoutView;

    public MessageChatFragment_ViewBinding(final MessageChatFragment target, View source) {
        this.target = target;

        target.mChatRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mChatRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btn_send_layout, "field 'mSendButton' and method 'onSendClicked'");
        target.mSendButton = Utils.castView(view, R.id.btn_send_layout, "field 'mSendButton'", LinearLayout.class);
        btnSendLayoutView = view;
        // Debounced so that a quick double tap does not call onSendClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendClicked();
            }
        });
        target.mMessageEditText = Utils.findRequiredViewAsType(source, R.id.message_edit_text, "field 'mMessageEditText'", EditText.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.messages_loading_view, "field 'mLoadingView'", LoadingView.class);
    }


    @Override
    public void unbind() {
        MessageChatFragment target = this.target;
        // A second unbind throws, because the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChatRecyclerView = null;
        target.mSendButton = null;
        target.mMessageEditText = null;
        target.mLoadingView = null;

        // Removing the listener drops the last reference from the button to the fragment.
        btnSendLayoutView.setOnClickListener(null);
        btnSendLayoutView = null;
    }
}
