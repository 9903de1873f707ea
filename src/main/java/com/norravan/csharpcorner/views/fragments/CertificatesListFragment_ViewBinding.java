/*
 * Connects CertificatesListFragment's view fields to views in its inflated layout and clears them
 * again. The constructor looks up each id under source and casts it to the field's type, and
 * Utils.findRequiredViewAsType fails when a view is missing. unbind nulls the fields and the
 * target reference.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;

public class CertificatesListFragment_ViewBinding implements Unbinder {
    private CertificatesListFragment target;

    public CertificatesListFragment_ViewBinding(CertificatesListFragment target, View source) {
        this.target = target;

        // The string names the field in the error raised when the id is missing or the view has
        // the wrong type.
        target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        target.connectionView = Utils.findRequiredViewAsType(source, R.id.connectivity_view, "field 'connectionView'", NetworkConnectionView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CertificatesListFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyTextView = null;
        target.loadingView = null;
        target.connectionView = null;
        target.recyclerView = null;
    }
}
