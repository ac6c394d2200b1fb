/*
 * Requests a set of runtime permissions for an activity, first showing an explanatory dialog when
 * the platform says a rationale should be shown for any of them. isToRequestPermissions tells the
 * caller whether a request is needed at all. The results reach the activity's
 * onRequestPermissionsResult under request code 56.
 */
package com.galnotor.pencileffectfree.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.galnotor.pencileffectfree.R;

public class PermissionUtil {

    /**
     * The request code used for every permission request made here, whatever the permissions are.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_STORAGE = 56;

    /**
     * The dialog is shown if at least one permission needs a rationale. The request is then made
     * only when the user taps Ok; Cancel just closes the dialog without requesting.
     */
    public static void checkAndRequestPermissions(final AppCompatActivity activity, final String[] permissions, final String requestRationale) {
        boolean shouldShowRequestRationale = false;
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                shouldShowRequestRationale = true;
            }
        }
        if (shouldShowRequestRationale) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setMessage(requestRationale);
            alertDialog.setTitle("Permissions Required");

            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ActivityCompat.requestPermissions(activity, permissions, MY_PERMISSIONS_REQUEST_READ_STORAGE);
                        }
                    });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, MY_PERMISSIONS_REQUEST_READ_STORAGE);
        }
    }


    /**
     * Returns true as soon as any listed permission is not granted, and false when all are granted
     * or the array is empty.
     */
    public static boolean isToRequestPermissions(final Context context, final String[] permissions) {
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(context, permissions[i])
                    != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
