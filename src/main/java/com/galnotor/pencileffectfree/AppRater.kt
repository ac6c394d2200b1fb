/*
 * Builds two prompts as AlertDialogs, one to share the app and one to rate it, plus the system
 * share chooser. Accepting either prompt, or pressing "do not remind", sets the "dontshowagain"
 * flag through the editor the caller passes in, and a null editor skips that write. Accepting the
 * share prompt hands off to showShareDialog, and accepting the rate prompt opens the store page by
 * its market link. With isToClose, the dialog's dismiss listener finishes the hosting Activity, so
 * every button path ends the screen, "remind later" included.
 */
package com.galnotor.pencileffectfree

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog

object AppRater {
    /**
     * Evaluates to com.galnotor.pencileffectfree, the package of this class, which is used as
     * the store id.
     */
    private val APP_PNAME = AppRater::class.java.getPackage().name
    /**
     * Used only to decide whether to add the "do not remind" button: the check is launch_count >
     * LAUNCHES_UNTIL_PROMPT + 2, which is a threshold of 4 with these values.
     */
    private val launch_count = 1
    private val LAUNCHES_UNTIL_PROMPT = 2

    fun showShareAppDialog(
        mContext: Context,
        editor: SharedPreferences.Editor?,
        isToClose: Boolean
    ) {
        // The dialog is created but not shown yet, so buttons and the dismiss listener can be
        // attached with setButton before show().
        val alertDialog = AlertDialog.Builder(mContext).create()
        alertDialog.setTitle(R.string.share)
        alertDialog.setMessage(mContext.getString(R.string.rating_first_dialog_msg))
        alertDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            mContext.getString(R.string.share)
        ) { dialog, which ->
            if (editor != null) {
                // commit writes the flag synchronously, so it is on disk before the share chooser
                // opens and the dialog is dismissed.
                editor.putBoolean("dontshowagain", true)
                editor.commit()
            }
            showShareDialog(mContext)
            dialog.dismiss()
        }
        alertDialog.setButton(
            DialogInterface.BUTTON_NEUTRAL,
            mContext.getString(R.string.remind_later)
        ) { dialog, which -> dialog.dismiss() }
        if (launch_count > LAUNCHES_UNTIL_PROMPT + 2) {
            alertDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                mContext.getString(R.string.do_not_remind)
            ) { dialog, which ->
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true)
                    editor.commit()
                }
                dialog.dismiss()
            }
        }
        if (isToClose) {
            // When isToClose is true, mContext must be an Activity, or this cast throws
            // ClassCastException when the dialog is dismissed.
            alertDialog.setOnDismissListener { (mContext as Activity).finish() }
        }
        alertDialog.show()
    }

    fun showRateDialog(mContext: Context, editor: SharedPreferences.Editor?, isToClose: Boolean) {
        val alertDialog = AlertDialog.Builder(mContext).create()
        alertDialog.setTitle(R.string.rate)
        alertDialog.setMessage(mContext.getString(R.string.greet_text_one))
        alertDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            mContext.getString(R.string.rate)
        ) { dialog, which ->
            if (editor != null) {
                editor.putBoolean("dontshowagain", true)
                editor.commit()
            }
            try {
                mContext.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$APP_PNAME")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // No app on this device handles the store link.
            }
            dialog.dismiss()
        }
        alertDialog.setButton(
            DialogInterface.BUTTON_NEUTRAL,
            mContext.getString(R.string.remind_later)
        ) { dialog, which -> dialog.dismiss() }
        if (launch_count > LAUNCHES_UNTIL_PROMPT + 2) {
            alertDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                mContext.getString(R.string.do_not_remind)
            ) { dialog, which ->
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true)
                    editor.commit()
                }
                dialog.dismiss()
            }
        }
        if (isToClose) {
            alertDialog.setOnDismissListener { (mContext as Activity).finish() }
        }
        alertDialog.show()
    }

    /**
     * Wraps a plain-text ACTION_SEND in a chooser so the user picks the target app. The text is
     * the pitch line, a space, and a fixed store URL that is not built from APP_PNAME.
     */
    fun showShareDialog(activity: Context) {
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(
            Intent.EXTRA_TEXT, (activity.getString(R.string.share_pitch_line)
                    + " https://play.google.com/store/apps/details?id=com.galnotor.pencileffectfree"
                    )
        )
        share.type = "text/plain"
        activity.startActivity(
            Intent.createChooser(
                share, activity.resources.getString(
                    R.string.share
                )
            )
        )
    }
}
