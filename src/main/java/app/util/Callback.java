/*
 * Adapts the permissions library's result callbacks to the requester's optional actions, falling
 * back to built-in dialogs when an action is null. Every action and dialog gets the requester's
 * stored context, read through getContext, rather than the context the library passes in.
 */
package app.util;

import android.content.Context;

import com.nabinbhandari.android.permissions.PermissionHandler;

import java.util.ArrayList;

class Callback extends PermissionHandler {
    final PermissionRequester requester;
    final PermissionRequester.GrantedAction grantedAction;
    final PermissionRequester.DeniedAction deniedAction;
    final String message;
    final PermissionRequester.PermanentDenialAction permanentDenialAction;
    final String settingsMessage;

    Callback(PermissionRequester permissionRequester, PermissionRequester.GrantedAction grantedAction,
             PermissionRequester.DeniedAction deniedAction, String message,
             PermissionRequester.RationaleMarker rationaleMarker,
             PermissionRequester.PermanentDenialAction permanentDenialAction, String settingsMessage) {
        this.requester = permissionRequester;
        this.grantedAction = grantedAction;
        this.deniedAction = deniedAction;
        this.message = message;
        this.permanentDenialAction = permanentDenialAction;
        this.settingsMessage = settingsMessage;
    }

    /**
     * The custom permanent-denial action takes priority. Otherwise a settings dialog opens with
     * message as its title and settingsMessage as its body. Both branches return true.
     */
    @Override
    public final boolean onBlocked(Context context, ArrayList permissions) {
        if (this.permanentDenialAction != null) {
            this.permanentDenialAction.onPermanentlyDenied(PermissionRequester.getContext(this.requester), permissions);
            return true;
        }
        PermissionRequester.createSettingsDialog(PermissionRequester.getContext(this.requester), this.message, this.settingsMessage).show();
        return true;
    }

    /**
     * Without a denied action, the rationale dialog is shown again with a no-op listener, so
     * tapping its button only dismisses it and does not request again.
     */
    @Override
    public final void onDenied(Context context, ArrayList permissions) {
        if (this.deniedAction != null) {
            this.deniedAction.onDenied(PermissionRequester.getContext(this.requester), permissions);
        } else {
            PermissionRequester.createRationaleDialog(PermissionRequester.getContext(this.requester), this.message, new AppHelper.Helpers.Callback() {
                @Override
                public final void run() {
                }
            }).show();
        }
    }

    /**
     * grantedAction is called without a null check, so one must always be supplied.
     */
    @Override
    public final void onGranted() {
        this.grantedAction.run();
    }

    @Override
    public final void onJustBlocked(Context context, ArrayList justBlocked, ArrayList denied) {
    }
}
