/*
 * Caches decoded drawable bitmaps in one process-wide LruCache keyed by resource id. Each bitmap
 * is decoded on its first request and reused after that. LruCache counts each entry as one unless
 * sizeOf is overridden, so the cache holds up to 100 bitmaps. A placeholder bitmap shares the same
 * cache under key 2, and recycle() empties all of it.
 */
package com.galnotor.pencileffectfree.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import com.galnotor.pencileffectfree.R

object ImageFactory {

    const val LOADING_KEY = 2

    private val map: LruCache<Int, Bitmap> = LruCache(100)

    /**
     * Decodes a drawable resource at half size and caches it by its id
     * @param key The resource id
     * @return The bitmap
     */
    @JvmStatic
    fun getBitmap(context: Context, key: Int): Bitmap {
        var bit = map[key]
        if (bit == null) {
            val options = BitmapFactory.Options()
            options.inSampleSize = 2

            bit = BitmapFactory.decodeResource(context.resources, key, options)
            map.put(key, bit)

        }
        return bit

    }


    fun getLoadingBitmap(context: Context, w: Int, h: Int): Bitmap {
        var bit: Bitmap? = map[LOADING_KEY]
        if (bit == null) {
            bit =
                MyBitmapUtils.getImageSmallThanRequired(context.resources, R.drawable.shape9, w shr 1, h shr 1)
            map.put(LOADING_KEY, bit!!)

        }
        return bit

    }


    fun recycle() {
        map.evictAll()
    }

}
