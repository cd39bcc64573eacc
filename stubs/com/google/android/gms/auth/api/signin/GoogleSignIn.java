// Stand-in for the Google sign-in service (play-services-auth; the sign-in service can't be had here):
// the signed-in account lives in a preferences file of its own; SignInHubActivity signs in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String EXTRA_EMAIL = "googleSignInAccountEmail";
    static final String EXTRA_TOKEN = "googleSignInAccountToken";

    private GoogleSignIn() {
    }

    static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences("google_sign_in_standin", Context.MODE_PRIVATE);
    }

    /** Stores the account that signed in and puts it into the result intent. */
    public static Intent signedIn(Context context, String email, String token) {
        store(context).edit().putString(EXTRA_EMAIL, email).putString(EXTRA_TOKEN, token).apply();
        return new Intent().putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_TOKEN, token);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences store = store(context);
        String email = store.getString(EXTRA_EMAIL, null);
        return email == null ? null : new GoogleSignInAccount(email, store.getString(EXTRA_TOKEN, null));
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (email == null) {
            return Tasks.forException(new IllegalStateException("sign-in cancelled"));
        }
        return Tasks.forResult(new GoogleSignInAccount(email, data.getStringExtra(EXTRA_TOKEN)));
    }
}
