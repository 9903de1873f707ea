// Stand-in for Play services' GoogleSignInClient: the sign-in intent opens nothing; it already
// carries the stand-in account as extras, for GoogleSignIn.getSignedInAccountFromIntent to read.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(GoogleSignIn.ACTION_STANDIN_SIGN_IN);
        intent.putExtra(GoogleSignIn.EXTRA_EMAIL, GoogleSignIn.STANDIN_EMAIL);
        intent.putExtra(GoogleSignIn.EXTRA_SERVER_AUTH_CODE, GoogleSignIn.STANDIN_SERVER_AUTH_CODE);
        intent.putExtra(GoogleSignIn.EXTRA_ID_TOKEN, GoogleSignIn.STANDIN_ID_TOKEN);
        return intent;
    }
}
