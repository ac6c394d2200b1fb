/*
 * Asks the user for Android runtime permissions. isToRequestPermissions tells whether any
 * permission is still missing, and checkAndRequestPermissions then makes the request. It first
 * shows an explaining dialog when the system says any permission needs a rationale.
 */
package com.galnotor.pencileffectfree.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.galnotor.pencileffectfree.R

object PermissionUtil {

    /**
     * Request code sent with every request from this object; the activity's permission-result
     * callback gets it back.
     */
    private const val MY_PERMISSIONS_REQUEST_READ_STORAGE = 56

    fun checkAndRequestPermissions(activity: AppCompatActivity, permission: Array<String?>, msg: String?) {
        var showRationale = false
        // One permission needing a rationale is enough to show the dialog for the whole array.
        for (i in permission.indices) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission[i]!!)) {
                showRationale = true
            }
        }
        if (showRationale) {
            val builder = AlertDialog.Builder(activity)
            val alert = builder.create()
            alert.setMessage(msg)
            alert.setTitle("Permissions Required")
            alert.setButton(AlertDialog.BUTTON_POSITIVE, "Ok") { dialogInterface, i ->
                dialogInterface.dismiss()
                // Only the Ok button requests; Cancel just closes the dialog.
                ActivityCompat.requestPermissions(
                    activity, permission, MY_PERMISSIONS_REQUEST_READ_STORAGE
                )
            }
            alert.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.cancel)) { dialogInterface, i -> dialogInterface.dismiss() }
            alert.show()
        } else {
            ActivityCompat.requestPermissions(
                activity, permission, MY_PERMISSIONS_REQUEST_READ_STORAGE
            )
        }
    }

    fun isToRequestPermissions(context: Context?, permission: Array<String?>): Boolean {
        // Stops at the first permission that is not granted; an empty array gives false.
        for (s in permission) {
            if (ActivityCompat.checkSelfPermission(context!!, s!!) != PackageManager.PERMISSION_GRANTED) {
                return true
            }
        }
        return false
    }
}
