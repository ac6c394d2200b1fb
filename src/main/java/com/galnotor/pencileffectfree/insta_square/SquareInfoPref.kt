/*
 * Keeps data in the same preferences file and counter keys as SQUsageInfoPref, plus two string
 * sets: the filters used and the favorite filters. Counters and the timestamp work as in that
 * class. Each set change copies the stored set into a new LinkedHashSet, edits the copy and writes
 * it back with apply. Android requires this because the set returned by getStringSet must not be
 * modified.
 */
package com.galnotor.pencileffectfree.insta_square

import android.content.Context
import android.content.SharedPreferences
import com.galnotor.pencileffectfree.util.Utils

class SquareInfoPref(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE)

    private var filtersUsed: MutableSet<String> = LinkedHashSet()
    private var favoriteFilters: MutableSet<String> = LinkedHashSet()


    // The setter always stores the current date and time; the passed value is ignored.
    var lastUsed: String?
        get() =
            sharedPreferences.getString(KEY_LAST_USED, Utils.getCurrentDateTime())
        set(value) {
            sharedPreferences.edit().putString(KEY_LAST_USED, Utils.getCurrentDateTime()).apply()
        }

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

    /**
     * The returned set comes straight from SharedPreferences, so change a copy, as the methods
     * below do.
     */
    fun getFiltersUsed(): MutableSet<String>? {
        return sharedPreferences.getStringSet(KEY_FILTERS_USED, LinkedHashSet())
    }


    fun getFavoriteFilters(): MutableSet<String>? {
        return sharedPreferences.getStringSet(KEY_FAVORITE_FILTERS, LinkedHashSet())
    }

    /**
     * Reads the shared count, adds one and stores it through the private setter.
     */
    fun incrementSaveCount() {
        saveCount ++
    }

    fun incrementShareCount() {
        shareCount ++
    }

    /**
     * Writes the set back even when the filter was already present, which leaves its contents
     * unchanged.
     */
    fun addFavoriteFilter(filter: String) {
        val filters = getFavoriteFilters()?.let { LinkedHashSet(it) }
        if(filters !=null) {
            if (!filters.contains(filter))
                filters.add(filter)

            sharedPreferences.edit().putStringSet(KEY_FAVORITE_FILTERS, filters).apply()
        }
    }

    /**
     * Writes the set back even when the filter was absent.
     */
    fun removeFavorite(filter: String) {
        val filters = getFavoriteFilters()?.let { LinkedHashSet(it) }
        if(filters !=null) {
            if (filters.contains(filter))
                filters.remove(filter)

            sharedPreferences.edit().putStringSet(KEY_FAVORITE_FILTERS, filters).apply()
        }
    }

    /**
     * Writes only when the filter is new, so repeated use of the same filter causes no preference
     * write.
     */
    fun addUsedFilter(filter: String) {
        val filters = getFiltersUsed()?.let { LinkedHashSet(it) }
        if(filters !=null) {
            if (!filters.contains(filter)) {
                filters.add(filter)
                sharedPreferences.edit().putStringSet(KEY_FILTERS_USED, filters).apply()
            }
        }
    }





    /**
     * The file name and count keys match SQUsageInfoPref, so both classes share those stored
     * values.
     */
    companion object {
         val PREFERENCE_KEY = "square_pref_key"

         val KEY_SAVE_COUNT = "ps_save_count"
         val KEY_SHARE_COUNT = "ps_share_count"
         val KEY_FAVORITE_FILTERS = "favorite_filters"
         val KEY_FILTERS_USED = "filters_used"

         val KEY_LAST_USED = "last_used"

    }
}
