/*
 * Stand-in for the nabinbhandari Android permissions library (not served): the invisible activity
 * that makes the system permission request and hands the result to the pending handler.
 */
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;

public class PermissionsActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 6937;

    private ArrayList<String> askable = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        // Those the system would still show a rationale for have not been blocked before this request.
        for (String permission : permissions) {
            if (shouldShowRequestPermissionRationale(permission)) {
                askable.add(permission);
            }
        }
        requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHandler handler = Permissions.pendingHandler;
        Permissions.pendingHandler = null;
        finish();
        if (handler == null) {
            return;
        }
        ArrayList<String> denied = new ArrayList<>();
        ArrayList<String> blocked = new ArrayList<>();
        ArrayList<String> justBlocked = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            denied.add(permissions[i]);
            if (!shouldShowRequestPermissionRationale(permissions[i])) {
                blocked.add(permissions[i]);
                if (askable.contains(permissions[i])) {
                    justBlocked.add(permissions[i]);
                }
            }
        }
        if (denied.isEmpty()) {
            handler.onGranted();
        } else if (!justBlocked.isEmpty()) {
            handler.onJustBlocked(this, justBlocked, denied);
        } else if (blocked.size() == denied.size()) {
            if (!handler.onBlocked(this, blocked)) {
                handler.onDenied(this, denied);
            }
        } else {
            handler.onDenied(this, denied);
        }
    }
}
