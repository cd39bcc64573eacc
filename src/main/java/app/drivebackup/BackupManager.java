/*
 * Connects the app to Google Drive for backups. The constructor prepares a Google sign-in client
 * that asks for the email and the Drive app-data scope. signIn launches that client's intent, and
 * the caller's launcher receives the result. setAccount then builds a Drive client for the account
 * and publishes it as the static fileManager, and signOut clears it. The listener hears of each
 * step through onReady and onSignedOut. Because fileManager is shared by all instances, the latest
 * setAccount or completed signOut decides its value.
 */
package app.drivebackup;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

import java.io.IOException;

/**
 * Signs in to Google with the Drive app-data scope and, for the signed-in account, builds the
 * Drive client behind the shared fileManager.
 */
public final class BackupManager {

    public interface Listener {
        void onReady();

        void onSignedOut();
    }

    /** The file manager of the signed-in account; null until an account is set or after sign-out. */
    public static BackupFileManager fileManager;

    private final Activity activity;
    private final String appName;
    private final GoogleSignInClient signInClient;
    private Listener listener;

    public BackupManager(Activity activity, String appName) {
        this.activity = activity;
        this.appName = appName;
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope(DriveScopes.DRIVE_APPDATA))
                .build();
        signInClient = GoogleSignIn.getClient(activity, options);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The sign-in result comes back through launcher. */
    public void signIn(ActivityResultLauncher<Intent> launcher) {
        launcher.launch(signInClient.getSignInIntent());
    }

    public void signOut() {
        // fileManager is cleared only after sign-out completes, and the callback is bound to the
        // activity's lifecycle.
        signInClient.signOut().addOnCompleteListener(activity, task -> {
            fileManager = null;
            if (listener != null) listener.onSignedOut();
        });
    }

    public void setAccount(GoogleSignInAccount account) {
        Account driveAccount = account.getAccount();
        Context appContext = activity.getApplicationContext();
        // This initializer runs before each Drive request and fetches an access token for the
        // account, so a token is obtained per request instead of once here.
        Drive drive = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), request -> {
            try {
                String token = GoogleAuthUtil.getToken(appContext, driveAccount, "oauth2:" + DriveScopes.DRIVE_APPDATA);
                request.getHeaders().setAuthorization("Bearer " + token);
            } catch (GoogleAuthException e) {
                // Auth errors are rethrown as IOException because the initializer may only throw
                // that type, so the Drive call fails and its Task reports the error.
                throw new IOException(e);
            }
        })
                .setApplicationName(appName)
                .setRootUrl(rootUrl())
                .build();
        fileManager = new BackupFileManager(drive);
        // If setListener was never called, setAccount only sets fileManager.
        if (listener != null) listener.onReady();
    }

    /** Drive's address: Google's unless the system property "drive.rootUrl" names another. */
    static String rootUrl() {
        // Without that property the default Drive root URL is used.
        return System.getProperty("drive.rootUrl", Drive.DEFAULT_ROOT_URL);
    }
}
