/*
 * Links ReactedUsersListSubFragment's three view fields to views found by id in a given root, and
 * routes clicks on the retry text view to the fragment's retry method. Clicks go through
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears the fields, removes
 * the click listener and throws if it is called a second time.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;

public class ReactedUsersListSubFragment_ViewBinding implements Unbinder {
    private ReactedUsersListSubFragment target;

    /**
     * Kept so that unbind can detach the click listener from this exact view.
     */
    private View retryTextView;

    @UiThread
    public ReactedUsersListSubFragment_ViewBinding(final ReactedUsersListSubFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.reacted_users_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mConnectionView = Utils.findRequiredViewAsType(source, R.id.reaction_list_connectivity_view, "field 'mConnectionView'", NetworkConnectionView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.reaction_list_loading_view, "field 'mLoadingView'", LoadingView.class);
        // If the view is missing, the error names the method 'retry', because this view exists
        // only for the click binding.
        retryTextView = Utils.findRequiredView(source, R.id.retry_text_view, "method 'retry'");
        retryTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retry();
            }
        });
    }

    @Override
    public void unbind() {
        ReactedUsersListSubFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mConnectionView = null;
        target.mLoadingView = null;

        // Removing the listener drops its reference to the fragment held by the anonymous
        // listener, so the view no longer calls retry after unbinding.
        retryTextView.setOnClickListener(null);
        retryTextView = null;
    }
}
