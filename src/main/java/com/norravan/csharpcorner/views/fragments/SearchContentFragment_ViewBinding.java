/*
 * Connects SearchContentFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and wires the sort, filter and retry layouts to the matching
 * fragment click methods. unbind undoes all of this: it nulls the fields and detaches the
 * listeners.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.RetryView;

public class SearchContentFragment_ViewBinding implements Unbinder {
    private SearchContentFragment target;

    private View searchSortLayoutView;
    private View searchFilterLayoutView;
    private View retryTopLayoutView;

    @UiThread
    public SearchContentFragment_ViewBinding(final SearchContentFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name appears in the error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
        target.initialTextView = Utils.findRequiredViewAsType(source, R.id.initial_view, "field 'initialTextView'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        target.retryView = Utils.findRequiredViewAsType(source, R.id.retry_view, "field 'retryView'", RetryView.class);
        // The sort layout is both a field and a click target. It is also kept in
        // searchSortLayoutView so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.search_sort_layout, "field 'searchSortLayout' and method 'openSortLayout'");
        target.searchSortLayout = Utils.castView(view, R.id.search_sort_layout, "field 'searchSortLayout'", LinearLayout.class);
        searchSortLayoutView = view;
        // DebouncingOnClickListener collapses rapid repeated taps into one call to openSortLayout.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openSortLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.search_filter_layout, "field 'searchFilterLayout' and method 'openFilterLayout'");
        target.searchFilterLayout = Utils.castView(view, R.id.search_filter_layout, "field 'searchFilterLayout'", LinearLayout.class);
        searchFilterLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openFilterLayout();
            }
        });
        // retry_top_layout gets only a click handler and no field on the fragment.
        view = Utils.findRequiredView(source, R.id.retry_top_layout, "method 'retry'");
        retryTopLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retry();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchContentFragment target = this.target;
        // target is set to null right after this check, so a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.emptyTextView = null;
        target.initialTextView = null;
        target.loadingView = null;
        target.retryView = null;
        target.searchSortLayout = null;
        target.searchFilterLayout = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, which
        // reference the fragment.
        searchSortLayoutView.setOnClickListener(null);
        searchSortLayoutView = null;
        searchFilterLayoutView.setOnClickListener(null);
        searchFilterLayoutView = null;
        retryTopLayoutView.setOnClickListener(null);
        retryTopLayoutView = null;
    }
}
