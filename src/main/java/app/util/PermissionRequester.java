/*
 * Drives a permission request. The constructor finds which permissions are missing and, if any
 * are, shows a rationale dialog. Tapping its button makes a PermissionRequestRunner call
 * continueRequest, which hands the array to the permissions library along with a Callback.
 * Callback reads the stored context through getContext and opens the settings or rationale dialogs
 * built by the static factories here. If everything is already granted, grantedAction runs at once
 * and no dialog appears.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.nabinbhandari.android.permissions.Permissions;

import androidx.core.content.ContextCompat;

import com.prirevo.froosha.R;

import java.util.ArrayList;

public class PermissionRequester {
    private Context context;

    /**
     * The request starts inside the constructor, so creating an instance is what triggers it.
     */
    public PermissionRequester(Context context, String message, String settingsMessage, String[] requiredPermissions,
                               GrantedAction grantedAction, DeniedAction deniedAction, RationaleMarker rationaleMarker,
                               PermanentDenialAction permanentDenialAction) {
        this.context = context;

        // Filter out permissions that have already been granted
        ArrayList ungrantedPermissions = new ArrayList();
        for (String permission : requiredPermissions) {
            // Null entries are skipped; a nonzero check result means the permission is not
            // granted.
            if (permission != null && ContextCompat.checkSelfPermission(this.context, permission) != 0) {
                ungrantedPermissions.add(permission);
            }
        }

        // Move the ungranted permissions to the front of the array
        for (int i = 0; i < ungrantedPermissions.size(); i++) {
            requiredPermissions[i] = (String) ungrantedPermissions.get(i);
        }

        // Any missing permission shows the rationale first; the actual request waits for its
        // button.
        if (ungrantedPermissions.size() > 0) {
            Dialog dialog = createRationaleDialog(this.context, message, new PermissionRequestRunner(this,
                    requiredPermissions, grantedAction, deniedAction, message, rationaleMarker, permanentDenialAction,
                    settingsMessage));
            dialog.show();
        } else {
            grantedAction.run();
        }
    }

    /**
     * Static entry point used by PermissionRequestRunner; it only forwards to the private
     * requestPermissions.
     */
    public static void continueRequest(PermissionRequester permissionRequester, String[] requiredPermissions,
                                       GrantedAction grantedAction, DeniedAction deniedAction, String message,
                                       RationaleMarker rationaleMarker, PermanentDenialAction permanentDenialAction,
                                       String settingsMessage) {
        permissionRequester.requestPermissions(requiredPermissions, grantedAction, deniedAction, message,
                rationaleMarker, permanentDenialAction, settingsMessage);
    }

    /**
     * Package-level accessor so that Callback, in the same package, can read the private context.
     */
    static Context getContext(PermissionRequester permissionRequester) {
        return permissionRequester.context;
    }

    public interface PermanentDenialAction {
        void onPermanentlyDenied(Context context, ArrayList deniedPermissions);
    }

    public interface RationaleMarker {
    }

    public interface DeniedAction {
        void onDenied(Context context, ArrayList deniedPermissions);
    }

    public interface GrantedAction {
        void run();
    }

    /**
     * Builds a two-button ConfirmDialog whose accept opens this app's details page in system
     * settings; cancel does nothing. The dark-theme flag is parsed from a stored string, so any
     * value other than "true" (in any case) gives false.
     */
    public static Dialog createSettingsDialog(Context context, String title, String message) {
        return new ConfirmDialog(context, title, message, context.getString(R.string.settings_dialog_cancel),
                context.getString(R.string.settings_dialog_accept),
                new ConfirmDialog.VoidCallback() {
                    @Override
                    public void onAccept() {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        // NEW_TASK allows starting from a non-activity context; the other two
                        // flags keep the settings screen out of history and recents.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        context.startActivity(intent);
                    }

                    @Override
                    public void cancel() {
                    }
                },
                Boolean.parseBoolean(AppPreferences.SettingsStore.getString("DARK_THEME")));
    }

    /**
     * Calls the library check with no rationale text or options; results arrive on a Callback
     * bound to this requester.
     */
    private void requestPermissions(String[] requiredPermissions, GrantedAction onGranted, DeniedAction onDenied,
                                    String message, RationaleMarker onShouldShowRationale,
                                    PermanentDenialAction onPermanentlyDenied, String settingsMessage) {
        Permissions.check(this.context, requiredPermissions, null, null, new Callback(
                this, onGranted, onDenied, message, onShouldShowRationale, onPermanentlyDenied, settingsMessage));
    }

    /**
     * Builds a full-screen rationale dialog whose button dismisses it and then runs listener,
     * which is how the deferred request continues. The permission argument is display text that is
     * inserted into the format string and highlighted.
     */
    public static Dialog createRationaleDialog(Context context, String permission,
                                               AppHelper.Helpers.Callback listener) {
        Dialog dialog = new Dialog(context, StyleRes.styleDialog);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.permission_rationale_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // -1 is MATCH_PARENT for both sides, so the dialog covers the window.
        dialog.getWindow().setLayout(-1, -1);

        TextView dialogText = (TextView) dialog.findViewById(R.id.rationale_text);
        TextView rationaleAcceptButton = (TextView) dialog.findViewById(R.id.rationale_accept_button);

        String rationaleMessage = String.format(
                context.getResources().getString(R.string.permission_rationale_format),
                permission);

        // Only the first occurrences of the permission text and of "ALLOW" are colored. Both must
        // appear in the formatted message, because a missing one gives index -1 and setSpan
        // throws.
        Spannable spannable = new SpannableString(HtmlFormatter.Companion.fromHtml(rationaleMessage));

        // Highlight permission name
        spannable.setSpan(
                new ForegroundColorSpan(Color.parseColor("#36B19E")),
                rationaleMessage.indexOf(permission),
                rationaleMessage.indexOf(permission) + permission.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Highlight "ALLOW" text
        spannable.setSpan(
                new ForegroundColorSpan(Color.parseColor("#36B19E")),
                rationaleMessage.indexOf("ALLOW"),
                rationaleMessage.indexOf("ALLOW") + "ALLOW".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        dialogText.setText(spannable);

        // Dismissal comes before listener.run, so the dialog is gone before the permission prompt
        // starts.
        rationaleAcceptButton.setOnClickListener(v -> {
            dialog.dismiss();
            listener.run();
        });

        return dialog;
    }
}
