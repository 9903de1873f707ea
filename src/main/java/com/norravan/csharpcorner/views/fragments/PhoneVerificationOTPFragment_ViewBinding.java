/*
 * Binds the one-time-code fragment's five widget fields to views looked up by id under the
 * inflated layout, and unbind() later sets them all back to null. Each lookup fails with an
 * exception naming the quoted field when the id is absent or the view has another type, so the
 * layout must hold all five.
 */
package com.norravan.csharpcorner.views.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;

public class PhoneVerificationOTPFragment_ViewBinding implements Unbinder {
    private PhoneVerificationOTPFragment target;

    public PhoneVerificationOTPFragment_ViewBinding(PhoneVerificationOTPFragment target, View source) {
        this.target = target;

        target.authorizationEditText = Utils.findRequiredViewAsType(source, R.id.authorizationCodeEditText, "field 'authorizationEditText'", EditText.class);
        target.wrongNumberTapTextView = Utils.findRequiredViewAsType(source, R.id.textView_entered_wrong_number, "field 'wrongNumberTapTextView'", TextView.class);
        target.timerTextView = Utils.findRequiredViewAsType(source, R.id.textView_timer, "field 'timerTextView'", TextView.class);
        target.callButton = Utils.findRequiredViewAsType(source, R.id.button_call, "field 'callButton'", Button.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        PhoneVerificationOTPFragment target = this.target;
        // Unbinding is one-shot: the target is cleared first, so any later call reaches this
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.authorizationEditText = null;
        target.wrongNumberTapTextView = null;
        target.timerTextView = null;
        target.callButton = null;
        target.loadingView = null;
    }
}
