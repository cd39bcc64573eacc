/*
 * Stand-in for the nabinbhandari Android permissions library (not served), written from its
 * callers: receives the outcome of a Permissions.check request.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

public abstract class PermissionHandler {

    /** Every requested permission is granted. */
    public abstract void onGranted();

    /** Some permissions were refused; the list holds them. */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }

    /**
     * Some refused permissions can no longer be asked for ("don't ask again"). Returning true
     * means the handler dealt with it, so onDenied is not called.
     */
    public boolean onBlocked(Context context, ArrayList<String> blockedList) {
        return false;
    }

    /** Permissions that became blocked by this request, among all denied ones. */
    public void onJustBlocked(Context context, ArrayList<String> justBlockedList, ArrayList<String> deniedPermissions) {
        onDenied(context, deniedPermissions);
    }
}
