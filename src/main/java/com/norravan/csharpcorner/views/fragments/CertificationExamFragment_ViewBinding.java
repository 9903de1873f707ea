/*
 * Connects CertificationExamFragment's pager, text, loading and connectivity fields to views in
 * its inflated layout and clears them again. The constructor looks up each id under source and
 * casts it to the field's type, and Utils.findRequiredViewAsType fails when a required view is
 * missing. unbind drops the target reference and then nulls each field.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;

public class CertificationExamFragment_ViewBinding implements Unbinder {
    private CertificationExamFragment target;

    public CertificationExamFragment_ViewBinding(CertificationExamFragment target, View source) {
        this.target = target;

        // The quoted field name appears in the error message when the id is missing or the view
        // has the wrong type.
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
        target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
        target.mConnectionView = Utils.findRequiredViewAsType(source, R.id.connectivity_view, "field 'mConnectionView'", NetworkConnectionView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        target.pageTitleTextView = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitleTextView'", TextView.class);
        target.timerTextView = Utils.findRequiredViewAsType(source, R.id.exam_timer, "field 'timerTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        CertificationExamFragment target = this.target;
        // The target is cleared first, so a second unbind throws IllegalStateException instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPager = null;
        target.emptyTextView = null;
        target.mConnectionView = null;
        target.loadingView = null;
        target.pageTitleTextView = null;
        target.timerTextView = null;
    }
}
