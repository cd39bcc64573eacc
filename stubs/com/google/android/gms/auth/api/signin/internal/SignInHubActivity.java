// Stand-in for the Google sign-in service (play-services-auth; the sign-in service can't be had here):
// the sign-in screen signs in at once as the account named by the system property "signin.account"
// (user@localhost when unset) with a fresh token, and returns it.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.util.UUID;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = System.getProperty("signin.account", "user@localhost");
        setResult(RESULT_OK, GoogleSignIn.signedIn(this, email, UUID.randomUUID().toString()));
        finish();
    }
}
