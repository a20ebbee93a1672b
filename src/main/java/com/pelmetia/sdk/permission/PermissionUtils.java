/*
 * Asks the user for permission to read external storage, through one shared instance of the class
 * that is created the first time it is requested.
 */
package com.pelmetia.sdk.permission;

import android.app.Activity;

public class PermissionUtils {
    private static PermissionUtils permissionUtils;
    private final String requestPermission_key = "requestPermission_key";

    public PermissionUtils() {
    }

    /**
     * Creates the instance on the first call while holding the class lock, then returns that same
     * object on every later call.
     */
    public static PermissionUtils getInstance() {
        synchronized (PermissionUtils.class) {
            if (permissionUtils == null) {
                permissionUtils = new PermissionUtils();
            }
        }

        return permissionUtils;
    }
    public void requestPermission(Activity activity) {
        String[] permissionLists = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        // Android delivers the user's answer to the activity's onRequestPermissionsResult under
        // request code 4369.
        activity.requestPermissions(permissionLists, 4369);
    }
}
