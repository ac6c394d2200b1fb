/*
 * Keeps usage data in the private preferences file "square_pref_key": a last-used timestamp and
 * save and share counters. The counters change only through the increment methods, because their
 * setters are private. Each increment reads the stored value, adds one and writes it back with
 * apply. SquareInfoPref uses the same file name and the same count and timestamp keys, so both
 * classes read and write the same values.
 */
package com.galnotor.pencileffectfree.insta_square

import android.content.Context
import android.content.SharedPreferences
import com.galnotor.pencileffectfree.util.Utils

class SQUsageInfoPref(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE)


    // The setter always stores the current date and time; the passed value is ignored.
    var lastUsed: String?
        get() =
            sharedPreferences.getString(KEY_LAST_USED, Utils.getCurrentDateTime())
        set(value) {
            // The getter's current-time default is returned but never stored, so each read before
            // the first write gives a new time.
            sharedPreferences.edit().putString(KEY_LAST_USED, Utils.getCurrentDateTime()).apply()
        }

    /**
     * Reads 0 when nothing is stored yet.
     */
    var saveCount: Int
        get() = sharedPreferences.getInt(KEY_SAVE_COUNT, 0)
        private set(value) {
            sharedPreferences.edit().putInt(KEY_SAVE_COUNT, value).apply()
        }

    var shareCount: Int
        get() = sharedPreferences.getInt(KEY_SHARE_COUNT, 0)
        private set(value) {
            sharedPreferences.edit().putInt(KEY_SHARE_COUNT, value).apply()
        }


    fun incrementSaveCount() {
        // This runs the getter, then the private setter with the value plus one.
        saveCount ++
    }

    fun incrementShareCount() {
        shareCount ++
    }

    companion object {
         val PREFERENCE_KEY = "square_pref_key"

         val KEY_SAVE_COUNT = "ps_save_count"
         val KEY_SHARE_COUNT = "ps_share_count"
         val KEY_LAST_USED = "last_used"

    }
}
