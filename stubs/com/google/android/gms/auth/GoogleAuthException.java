// Stand-in for the Google sign-in service (play-services-auth; the sign-in service can't be had here):
// the error GoogleAuthUtil gives when no token can be had for an account.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
