/*
 * Declares the login screen's presenter and view: the presenter accepts an email and password or
 * Facebook, Twitter or Google sign-in data, and the view reports input errors, shows a JSONObject
 * response and moves on to the main or phone verification screen.
 */
package com.norravan.csharpcorner.views.contracts;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;

import org.json.JSONObject;

public interface LoginContract {

    interface Presenter extends BasePresenter {

        void doLogin(String email, String password);

        void doLoginWithFacebook(Activity activity);

        void newUser();

        void forgetPassword();

        void onDestroyView();

        void doLoginWithTwitter(String fullName, String email, String twitterUserId);

        void doLoginWithGoogle(String serverAuthCode, String serverClientId, String clientSecret);

        void setLocation(Location location);

        void checkPlayServiceAvailability();

        /**
         * Mirrors the Android Activity result callback, so a host activity can hand its results on
         * to the presenter.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface View extends BaseView<Presenter> {
        void showEmptyEmailError();

        void showEmptyPasswordError();

        void showInvalidEmailError();

        void registerDevice();

        void showEmailActivationMessage();

        void moveToMainActivity();

        void showResponse(JSONObject response);

        void showNetworkErrorSnackBar();

        void loginWithGoogle();

        void showToast(String message);

        boolean isActive();

        void moveToPhoneVerificationActivity();
    }
}
