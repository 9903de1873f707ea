/*
 * Connects an IdeasFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and attaches click listeners that call onFilterClicked
 * and retry. The filter and retry views are also kept here so that unbind can detach their
 * listeners. unbind clears the fragment's view fields and those listeners, and may run only once.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;

public class IdeasFragment_ViewBinding implements Unbinder {
    private IdeasFragment target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View filterImageView;
    private View retryTextView;

    public IdeasFragment_ViewBinding(final IdeasFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or the view has another type. The
        // string names the field in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.mHeaderRelativeLayout = Utils.findRequiredViewAsType(source, R.id.idea_header_layout, "field 'mHeaderRelativeLayout'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ideas_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mNetworkConnectionView = Utils.findRequiredViewAsType(source, R.id.user_account_connectivity_view, "field 'mNetworkConnectionView'", NetworkConnectionView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.idea_loading_view, "field 'loadingView'", LoadingView.class);
        // One lookup serves both the field and the click handler, so the view is found once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.filter_image_view, "field 'mFilterImageView' and method 'onFilterClicked'");
        target.mFilterImageView = Utils.castView(view, R.id.filter_image_view, "field 'mFilterImageView'", ImageView.class);
        filterImageView = view;
        // The debouncing listener ignores taps that follow too closely, so a quick double tap
        // opens the filter dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilterClicked();
            }
        });
        target.mIdeaTypeTextView = Utils.findRequiredViewAsType(source, R.id.idea_type, "field 'mIdeaTypeTextView'", TextView.class);
        // The retry view has no field in the fragment; only its click is bound.
        view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'retry'");
        retryTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retry();
            }
        });
    }

    @Override
    public void unbind() {
        IdeasFragment target = this.target;
        // A second unbind call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.mHeaderRelativeLayout = null;
        target.mRecyclerView = null;
        target.mNetworkConnectionView = null;
        target.loadingView = null;
        target.mFilterImageView = null;
        target.mIdeaTypeTextView = null;

        // Removing the listeners drops their references to the fragment held through the anonymous
        // classes.
        filterImageView.setOnClickListener(null);
        filterImageView = null;
        retryTextView.setOnClickListener(null);
        retryTextView = null;
    }
}
