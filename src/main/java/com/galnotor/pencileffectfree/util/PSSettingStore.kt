/*
 * Stores app settings and counters in a private SharedPreferences file as typed get/set pairs, and
 * every setter writes with asynchronous apply(). Readers supply a default when a key is absent: 0
 * for counters, false for flags, and 50 and 300 for the two integer values. The increment methods
 * read the current value and store it plus one.
 */
package com.galnotor.pencileffectfree.util

import android.content.Context
import android.content.SharedPreferences

class PSSettingStore(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(KEY_PREF_NAME, Context.MODE_PRIVATE)

    fun setSketchSavedCount(nSavedSketches: Int) {
        sharedPreferences.edit().putInt(KEY_SKETCH_SAVED_COUNT, nSavedSketches).apply()
    }

    fun getSketchSavedCount(): Int {
        return sharedPreferences.getInt(KEY_SKETCH_SAVED_COUNT, 0)
    }

    fun setAppLaunchCount(nAppLaunchCount: Int) {
        sharedPreferences.edit().putInt(KEY_APP_LAUNCH_COUNT, nAppLaunchCount).apply()
    }

    fun getAppLaunchCount(): Int {
        return sharedPreferences.getInt(KEY_APP_LAUNCH_COUNT, 0)
    }

    fun getIntValue1(): Int {
        // The default of 50 applies only while the key is absent; storing any value, including 0,
        // replaces it.
        return sharedPreferences.getInt(KEY_TEMP_INT_VALUE_1, 50)
    }

    fun setIntValue1(intValue1: Int) {
        sharedPreferences.edit().putInt(KEY_TEMP_INT_VALUE_1, intValue1).apply()
    }

    fun getIntValue2(): Int {
        // The default here is 300; as with the first value, any stored number replaces it.
        return sharedPreferences.getInt(KEY_TEMP_INT_VALUE_2, 300)
    }

    fun setIntValue2(intValue2: Int) {
        sharedPreferences.edit().putInt(KEY_TEMP_INT_VALUE_2, intValue2).apply()
    }

    fun isIntroShown(): Boolean {
        return sharedPreferences.getBoolean(KEY_INTRO_SHOWN, false)
    }

    fun setIntroShown(isShown:Boolean) {
        sharedPreferences.edit().putBoolean(KEY_INTRO_SHOWN, isShown).apply()
    }

    fun isPremiumUser(): Boolean {
        // This flag is stored under the key string "KEY_ADS_REMOVED"; changing that string would
        // make existing installs read false.
        return sharedPreferences.getBoolean(KEY_PREMIUM_USER, false)
    }

    fun setPremiumUser(isPremiumUser:Boolean) {
        sharedPreferences.edit().putBoolean(KEY_PREMIUM_USER, isPremiumUser).apply()
    }

    fun incrementSketchSavedCounter() {
        // A stored 9 becomes 10, and an empty store becomes 1.
        setSketchSavedCount(getSketchSavedCount() + 1)
    }

    fun incrementAppLaunchCounter() {
        setAppLaunchCount(getAppLaunchCount() + 1)
    }

    fun getShowAppOpenAds(): Boolean {
        return sharedPreferences.getBoolean(KEY_SHOW_APP_OPEN_ADS, false)
    }

    fun setShowAppOpenAds(showAppOpenAds: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_SHOW_APP_OPEN_ADS, showAppOpenAds).apply()
    }

    companion object {
        /**
         * Changing this name points to a new file, so every setting reads its default again.
         */
        val KEY_PREF_NAME = "ps shared pref name"
        val KEY_INTRO_SHOWN = "KEY_INTRO_SHOWN"
        val KEY_SKETCH_SAVED_COUNT = "key_sketch_saved_count"
        val KEY_APP_LAUNCH_COUNT = "key_app_launch_count"
        val KEY_PREMIUM_USER = "KEY_ADS_REMOVED"
        val KEY_SHOW_APP_OPEN_ADS = "key_show_app_open_ads"
        val KEY_TEMP_INT_VALUE_1 = "key_int_value_1"
        val KEY_TEMP_INT_VALUE_2 = "key_int_value_2"
    }

}
