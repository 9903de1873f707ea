package com.norravan.csharpcorner.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.fragments.LoginFragment;

/**
 * Hosts LoginFragment. Opened by MainActivity's login gate, by every forced logout, and for a
 * result by screens that need a login first (they check RESULT_OK).
 */
public class LoginActivity extends AppCompatActivity {

    private Fragment mLoginFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // After a recreation the fragment manager has already restored the fragment.
        if (savedInstanceState == null) {
            mLoginFragment = new LoginFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.login_container, mLoginFragment)
                    .commit();
        } else {
            mLoginFragment = getSupportFragmentManager().findFragmentById(R.id.login_container);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Google sign-in (started with getActivity().startActivityForResult), the Facebook and
        // the Twitter SDKs all start their screens from this activity, so their results arrive
        // here and go to the fragment. Codes with the upper bits set were started by the
        // fragment itself and were already delivered to it by super.
        if (mLoginFragment != null && (requestCode >> 16) == 0) {
            mLoginFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        // Callers that start this screen for a result go on only on RESULT_OK. A successful
        // login finishes this screen with a session; Skip and Back finish it without one.
        if (LoginManager.getInstance().isLoggedIn()) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
