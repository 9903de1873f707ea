/*
 * Wires the phone-entry fragment's four widget fields to views found by id in a given root view,
 * and clears them again. The constructor fills the fields at once, so it must run after the layout
 * is inflated; unbind() then nulls the same fields and drops the link to the fragment.
 */
package com.norravan.csharpcorner.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;

public class PhoneVerificationFragment_ViewBinding implements Unbinder {
    private PhoneVerificationFragment target;

    public PhoneVerificationFragment_ViewBinding(PhoneVerificationFragment target, View source) {
        this.target = target;

        target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.registerationPhoneNumberEditText, "field 'mobileEditText'", EditText.class);
        target.mobileCountryCodeEditText = Utils.findRequiredViewAsType(source, R.id.registerationPhoneNumberCountryCodeEditText, "field 'mobileCountryCodeEditText'", EditText.class);
        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", Spinner.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        PhoneVerificationFragment target = this.target;
        // A second unbind() call throws, because the first one already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mobileEditText = null;
        target.mobileCountryCodeEditText = null;
        target.mSpinner = null;
        target.loadingView = null;
    }
}
