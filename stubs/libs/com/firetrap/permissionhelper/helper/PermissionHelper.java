// Stand-in for PermissionHelper of firetrap permissionhelper (com.firetrap:permissionhelper, not served by the
// registry), written from the app's callers: PermissionHelper.with(activity).build(permissions...)
// .onPermissionsDenied(deny).onPermissionsGranted(grant).request(code) asks Android for the permissions that are not
// yet granted (or calls the grant action at once when all are); the activity forwards onRequestPermissionsResult,
// which calls the grant or the deny action; showRational explains and asks again.
package com.firetrap.permissionhelper.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.firetrap.permissionhelper.action.OnDenyAction;
import com.firetrap.permissionhelper.action.OnGrantAction;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    private final Activity activity;

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionBuilder build(String... permissions) {
        return new PermissionBuilder(activity, permissions);
    }

    public static class PermissionBuilder {

        private final Activity activity;
        private final String[] permissions;
        private OnDenyAction onDenyAction;
        private OnGrantAction onGrantAction;
        private int requestCode;

        PermissionBuilder(Activity activity, String[] permissions) {
            this.activity = activity;
            this.permissions = permissions;
        }

        public PermissionBuilder onPermissionsDenied(OnDenyAction onDenyAction) {
            this.onDenyAction = onDenyAction;
            return this;
        }

        public PermissionBuilder onPermissionsGranted(OnGrantAction onGrantAction) {
            this.onGrantAction = onGrantAction;
            return this;
        }

        public PermissionBuilder request(int requestCode) {
            this.requestCode = requestCode;
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                if (onGrantAction != null) onGrantAction.call();
            } else {
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
            }
            return this;
        }

        /** Calls the grant action when every answered permission was granted, else the deny action. */
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != this.requestCode) return;
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) granted = false;
            }
            if (granted) {
                if (onGrantAction != null) onGrantAction.call();
                return;
            }
            // An interrupted request answers with no results: the refused ones are then those still not granted.
            boolean rationale = false;
            for (String permission : this.permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                }
            }
            if (onDenyAction != null) onDenyAction.call(requestCode, rationale);
        }

        /** Explains why the permissions are needed; the positive button asks for them again. */
        public void showRational(@StringRes int title, @StringRes int message, @StyleRes int theme) {
            new AlertDialog.Builder(activity, theme)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> request(requestCode))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }
}
