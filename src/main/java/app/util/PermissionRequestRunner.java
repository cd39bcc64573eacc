/*
 * Defers a permission request until the rationale dialog's button is tapped. run forwards the
 * stored arguments to PermissionRequester.continueRequest, which starts the library check.
 */
package app.util;

public final class PermissionRequestRunner implements AppHelper.Helpers.Callback {
    /**
     * The requester supplies the context that every later dialog and callback uses.
     */
    public final PermissionRequester requester;
    public final String[] permissions;
    public final PermissionRequester.GrantedAction grantedAction;
    public final PermissionRequester.DeniedAction deniedAction;
    public final String message;
    public final PermissionRequester.PermanentDenialAction permanentDenialAction;
    public final String settingsMessage;

    /**
     * The rationale marker argument is not kept; run passes null in its place.
     */
    public PermissionRequestRunner(PermissionRequester permissionRequester, String[] permissions, PermissionRequester.GrantedAction grantedAction, PermissionRequester.DeniedAction deniedAction, String message, PermissionRequester.RationaleMarker rationaleMarker, PermissionRequester.PermanentDenialAction permanentDenialAction, String settingsMessage) {
        this.requester = permissionRequester;
        this.permissions = permissions;
        this.grantedAction = grantedAction;
        this.deniedAction = deniedAction;
        this.message = message;
        this.permanentDenialAction = permanentDenialAction;
        this.settingsMessage = settingsMessage;
    }

    @Override
    public final void run() {
        // Hands over the same array the requester prepared, without change.
        PermissionRequester.continueRequest(this.requester, this.permissions, this.grantedAction, this.deniedAction, this.message, null, this.permanentDenialAction, this.settingsMessage);
    }
}
