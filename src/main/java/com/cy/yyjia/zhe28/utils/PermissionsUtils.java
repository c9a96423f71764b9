/*
 * Asks EasyPermissions whether external-storage write and phone-state read, the two permissions in
 * params, are both granted for the given context.
 */
package com.cy.yyjia.zhe28.utils;

import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PermissionsUtils {

    private static String[] params = new String[]{WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE};


    public static boolean hasPermission(Context context) {
        return EasyPermissions.hasPermissions(context, params);
    }

}
