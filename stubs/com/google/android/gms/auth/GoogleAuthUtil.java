// Stand-in for the Google sign-in service (play-services-auth; the sign-in service can't be had here):
// hands out the token the stand-in sign-in issued, for the account that is signed in.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.io.IOException;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, Account account, String scope) throws IOException, GoogleAuthException {
        GoogleSignInAccount signedIn = GoogleSignIn.getLastSignedInAccount(context);
        if (signedIn == null || !signedIn.getEmail().equals(account.name)) {
            throw new GoogleAuthException("not signed in: " + account.name);
        }
        return signedIn.getIdToken();
    }
}
