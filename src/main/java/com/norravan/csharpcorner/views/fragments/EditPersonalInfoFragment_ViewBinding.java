/*
 * Connects the personal-info editing fragment to its layout. The constructor finds thirteen views
 * and stores them in the fragment's fields. Four of them (the profile image, date of birth,
 * country and education) also get debounced click handlers, and each handler calls a no-argument
 * method on the fragment. Those four views are also kept in this binding, so that unbind() can
 * remove their listeners after it has nulled every fragment field. unbind() may run only once and
 * throws if it is called again.
 */
package com.norravan.csharpcorner.views.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditPersonalInfoFragment_ViewBinding implements Unbinder {
    private EditPersonalInfoFragment target;

    /**
     * There is one reference for each clickable view. Each is non-null from the end of the
     * constructor until unbind() clears it.
     */
    private View userProfileImageView;
    private View dobEditTextView;
    private View countryEditTextView;
    private View educationEditTextView;

    public EditPersonalInfoFragment_ViewBinding(final EditPersonalInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts the view in one step. It is used for views that
        // need only a field, with no listener.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        // Stored in userProfileImageView as well as the field, so unbind() can remove the handler without
        // going through the fragment.
        view = Utils.findRequiredView(source, R.id.user_profile_image_view, "field 'mUserImageView' and method 'onProfilePicClicked'");
        target.mUserImageView = Utils.castView(view, R.id.user_profile_image_view, "field 'mUserImageView'", CircleImageView.class);
        userProfileImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfilePicClicked();
            }
        });
        // The name fields are only assigned, so nothing about them has to be kept for unbind().
        target.mFirstNameEditText = Utils.findRequiredViewAsType(source, R.id.first_name_edit_text, "field 'mFirstNameEditText'", EditText.class);
        target.mLastNameEditText = Utils.findRequiredViewAsType(source, R.id.last_name_edit_text, "field 'mLastNameEditText'", EditText.class);
        // The date-of-birth edit text takes a click handler as well as a field. So the view is
        // looked up once and the same reference serves the cast, the stored copy and the listener.
        view = Utils.findRequiredView(source, R.id.dob_edit_text, "field 'mDobEditText' and method 'updateBirthday'");
        target.mDobEditText = Utils.castView(view, R.id.dob_edit_text, "field 'mDobEditText'", EditText.class);
        dobEditTextView = view;
        // A tap on the date-of-birth field calls updateBirthday on the fragment. The debouncing
        // wrapper drops a second tap that follows right after.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateBirthday();
            }
        });
        target.mAddress1EditText = Utils.findRequiredViewAsType(source, R.id.address1_edit_text, "field 'mAddress1EditText'", EditText.class);
        target.mAddress2EditText = Utils.findRequiredViewAsType(source, R.id.address2_edit_text, "field 'mAddress2EditText'", EditText.class);
        // The country field follows the same pattern: one lookup is reused for the field, for
        // countryEditTextView and for the listener that calls onCountryClicked.
        view = Utils.findRequiredView(source, R.id.country_edit_text, "field 'mCountryEditText' and method 'onCountryClicked'");
        target.mCountryEditText = Utils.castView(view, R.id.country_edit_text, "field 'mCountryEditText'", EditText.class);
        countryEditTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCountryClicked();
            }
        });
        // The state, city, zip and fax fields are plain bindings with no click handling.
        target.mStateEditText = Utils.findRequiredViewAsType(source, R.id.state_edit_text, "field 'mStateEditText'", EditText.class);
        target.mCityEditText = Utils.findRequiredViewAsType(source, R.id.city_edit_text, "field 'mCityEditText'", EditText.class);
        target.mZipCodeEditText = Utils.findRequiredViewAsType(source, R.id.zip_edit_text, "field 'mZipCodeEditText'", EditText.class);
        target.mFaxEditText = Utils.findRequiredViewAsType(source, R.id.fax_edit_text, "field 'mFaxEditText'", EditText.class);
        // The education field is the last clickable view. It routes clicks to onEducationClicked,
        // and the constructor ends with it bound.
        view = Utils.findRequiredView(source, R.id.education_edit_text, "field 'mEducationEditText' and method 'onEducationClicked'");
        target.mEducationEditText = Utils.castView(view, R.id.education_edit_text, "field 'mEducationEditText'", EditText.class);
        educationEditTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEducationClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EditPersonalInfoFragment target = this.target;
        // A null target means unbind() already ran. Throwing here stops a second pass before it
        // calls setOnClickListener on the view references cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every one of the thirteen fields set in the constructor is nulled, so the fragment keeps
        // no view references after unbinding.
        target.loadingView = null;
        target.mUserImageView = null;
        target.mFirstNameEditText = null;
        target.mLastNameEditText = null;
        target.mDobEditText = null;
        target.mAddress1EditText = null;
        target.mAddress2EditText = null;
        target.mCountryEditText = null;
        target.mStateEditText = null;
        target.mCityEditText = null;
        target.mZipCodeEditText = null;
        target.mFaxEditText = null;
        target.mEducationEditText = null;

        // The listeners are detached through the copies held in this binding, because the
        // fragment's own fields were nulled just above.
        userProfileImageView.setOnClickListener(null);
        userProfileImageView = null;
        dobEditTextView.setOnClickListener(null);
        dobEditTextView = null;
        countryEditTextView.setOnClickListener(null);
        countryEditTextView = null;
        educationEditTextView.setOnClickListener(null);
        educationEditTextView = null;
    }
}
