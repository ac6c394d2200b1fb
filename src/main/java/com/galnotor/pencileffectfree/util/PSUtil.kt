package com.galnotor.pencileffectfree.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.galnotor.pencileffectfree.R
import java.io.File
import java.util.Locale

/**
 * The store, share, camera-file and language actions shared by the app's screens.
 */
object PSUtil {

    // The developer's page of the store: the Play Store app when it is installed, else the web.
    fun openVendorPage(activity: Activity) {
        openStore(activity, "market://search?q=pub:Example Apps", "http://play.google.com/store/search?q=pub:Example Apps")
    }

    // This app's page of the store, to rate it.
    fun openPlayStorePage(activity: Activity) {
        openStore(activity, "market://details?id=" + C.APP_PACKAGE_NAME, C.PLAY_STORE_PATH)
    }

    private fun openStore(activity: Activity, marketUrl: String, webUrl: String) {
        val url = try {
            activity.packageManager.getPackageInfo("com.android.vending", 0)
            marketUrl
        } catch (e: Exception) {
            webUrl
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        activity.startActivity(intent)
    }

    // The pitch line ends with its own spacing; the store link follows it directly.
    fun shareAppLink(activity: Activity) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_pitch_line) + C.PLAY_STORE_PATH)
        sendIntent.type = "text/plain"
        activity.startActivity(sendIntent)
    }

    /**
     * A new empty "JPEG_<yyyyMMdd_HHmmss>_<digits>.jpg" in the app's external Pictures folder, which
     * the FileProvider of C.AUTHORITY serves, for the camera to write into.
     */
    fun createImageFile(activity: AppCompatActivity): File = MyBitmapUtils.createImageFile(activity)

    /**
     * Keeps the code (e.g. "es" or "zh-CN") under the PREF_LANG keys, where SketchApplication's
     * language helper reads it for the module screens, applies it to the app's resources and
     * recreates the activity so its texts change.
     */
    fun changeLanguageTo(activity: Activity, languageCode: String) {
        activity.getSharedPreferences(C.PREF_LANG, Context.MODE_PRIVATE).edit()
            .putString(C.PREF_KEY_LANGUAGE, languageCode)
            .putString(C.PREF_KEY_COUNTRY, languageCode.substringAfter('-', ""))
            .putBoolean(C.PREF_KEY_LANG_SET, true)
            .apply()
        val locale = Locale.forLanguageTag(languageCode)
        Locale.setDefault(locale)
        for (resources in listOf(activity.applicationContext.resources, activity.resources)) {
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        activity.recreate()
    }
}
