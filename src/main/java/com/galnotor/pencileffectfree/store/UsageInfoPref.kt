/*
 * Keeps usage data in a private SharedPreferences file: save and share counters, the set of
 * filters ever used, a set of favorite filters, and a last-used timestamp. Counters are raised by
 * reading the stored value and writing back one more. The string sets are changed by copying the
 * stored set, editing the copy and writing it back. Every write uses asynchronous apply().
 */
package com.galnotor.pencileffectfree.store

import android.content.Context
import android.content.SharedPreferences
import com.galnotor.pencileffectfree.util.Utils

class UsageInfoPref(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE)

    private var filtersUsedSet: MutableSet<String> = mutableSetOf()
    private var favoriteFiltersSet: MutableSet<String> = mutableSetOf()

    private fun setSaveCount(saveCount: Int) {
        sharedPreferences.edit().putInt(
            KEY_SAVE_COUNT,
            saveCount
        ).apply()
    }

    fun getSaveCount(): Int {
        return sharedPreferences.getInt(KEY_SAVE_COUNT, 0)
    }

    private fun setShareCount(shareCount: Int) {
        sharedPreferences.edit().putInt(
            KEY_SHARE_COUNT,
            shareCount
        ).apply()
    }

    fun getShareCount(): Int {
        return sharedPreferences.getInt(KEY_SHARE_COUNT, 0)
    }

    fun incrementSaveCount() {
        // Reads the stored count, which is 0 if absent, and writes back one more; e.g. a stored 4
        // becomes 5 and an empty store becomes 1.
        setSaveCount(getSaveCount() + 1)
    }

    fun incrementShareCount() {
        setShareCount(getShareCount() + 1)
    }

    fun getFiltersUsed(): MutableSet<String>? {
        // Returns an empty set when nothing is stored; the writers below copy this result before
        // editing it.
        return sharedPreferences.getStringSet(KEY_FILTERS_USED, LinkedHashSet())
    }

    fun getFavoriteFilters(): MutableSet<String>? {
        return sharedPreferences.getStringSet(KEY_FAVORITE_FILTERS, LinkedHashSet())
    }

    fun addFavoriteFilter(filter: String) {
        // Copy: the set returned by getStringSet must not be modified in place
        val filters: MutableSet<String>? = getFavoriteFilters()?.let { LinkedHashSet(it) }
        if (filters != null) {
            if (!filters.contains(filter)) {
                filters.add(filter)
            }
            // The set is written back even when the filter was already present, so adding a
            // duplicate still issues a write.
            sharedPreferences.edit().putStringSet(KEY_FAVORITE_FILTERS, filters).apply()
        }
    }

    fun removeFavorite(filter: String) {
        val filters: MutableSet<String>? = getFavoriteFilters()?.let { LinkedHashSet(it) }
        if (filters != null) {
            if (filters.contains(filter)) {
                filters.remove(filter)
            }
            // The set is written back even when the filter was not there, leaving the stored
            // contents unchanged.
            sharedPreferences.edit().putStringSet(KEY_FAVORITE_FILTERS, filters).apply()
        }
    }

    fun addUsedFilter(filter: String) {
        val filters: MutableSet<String>? = getFiltersUsed()?.let { LinkedHashSet(it) }
        // Unlike the favorites methods, this writes only when the filter is new, so repeated uses
        // of one filter cause no write.
        if (filters != null && !filters.contains(filter)) {
            filters.add(filter)
            sharedPreferences.edit().putStringSet(KEY_FILTERS_USED, filters).apply()
        }
    }

    fun getLastUsed(): String? {
        // When no timestamp is stored, the result of Utils.getCurrentDateTime() at the moment of
        // this call is returned instead.
        return sharedPreferences.getString(
            KEY_LAST_USED,
            Utils.getCurrentDateTime()
        )
    }

    // Always stores the current date and time; the given value is ignored
    fun setLastUsed(value: String?) {
        sharedPreferences.edit().putString(
            KEY_LAST_USED,
            Utils.getCurrentDateTime()
        ).apply()
    }

    companion object {
        /**
         * Changing any of these strings points reads at a new key or file, so values already saved
         * under the old name are no longer read.
         */
        val PREFERENCE_KEY = "photo_sketch_pref_key"
        val KEY_SAVE_COUNT = "ps_save_count"
        val KEY_SHARE_COUNT = "ps_share_count"
        val KEY_FAVORITE_FILTERS = "favorite_filters"
        val KEY_FILTERS_USED = "filters_used"
        val KEY_LAST_USED = "last_used"
    }

}
