package com.galnotor.pencileffectfree.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log

object ImageUtils {

    /*
   * This method converts density independent pixels to device pixels, rounded.
   */
    fun getPxofDp(con: Context, px: Int): Int {
        val r: Resources = con.getResources()
        return (px * r.getDisplayMetrics().density + 0.5).toInt()
    }

    /**
     * When the source is larger, the result stays larger than the requested size in both
     * dimensions.
     */
    fun getImageBigThanRequired(
        res: Resources, resId: Int, reqWidth: Int,
        reqHeight: Int
    ): Bitmap {

        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options()
        // Reads only the dimensions into outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(res, resId, options)

        // Calculate inSampleSize
        options.inSampleSize =
            calculateInSampleSize(options, reqWidth, reqHeight)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false

        val btp: Bitmap =
            BitmapFactory.decodeResource(res, resId, options)


        return btp
    }

    /**
     * Power of 2 only. For 4000x3000 with 1000x750 requested: the halves are 2000x1500, 1500/2 =
     * 750 is not above 750, so 2 is returned and the image decodes at 2000x1500.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
    ): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        // An image that already fits in both dimensions gets 1, so it is never enlarged.
        if (height > reqHeight || width > reqWidth) {

            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    fun dpToPixel(dp: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // 160 dpi is the baseline density: 10 dp at 480 dpi gives 30 px. Unlike getPxofDp, this is
        // not rounded.
        return dp * (metrics.densityDpi / 160f)
    }

    /**
     * Decodes the resource scaled down to about the requested size or smaller.
     */
    fun getImageSmallThanRequired(
        res: Resources, resId: Int, reqWidth: Int,
        reqHeight: Int
    ): Bitmap {

        Log.d("inside get small ", "inside get small")
        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(res, resId, options)

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSizen(options, reqWidth, reqHeight)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false

        val btp: Bitmap = BitmapFactory.decodeResource(res, resId, options)

        return btp
    }

    /**
     * Steps by 1, not by powers of 2. For 4000x3000 with 1000x750 requested: the scaled sizes are
     * 4400x3300; at 4, 825 and 1100 still pass; at 5, 660 falls below 750, so 5 is returned (about
     * 800x600). The decoder may round a value that is not a power of 2 down, giving a larger
     * bitmap.
     */
    fun calculateInSampleSizen(
        options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
    ): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth

        Log.d("origanl bit size ", width.toString() + " -- " + height)
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            // Scaled by 1.1 before the loop, so the sample size can go one step further than with
            // the raw dimensions.
            val halfHeight: Int = (height * (1.1)).toInt()
            val halfWidth: Int = (width * (1.1)).toInt()

            // Raise inSampleSize one step at a time until the enlarged height or
            // width drops below the requested size.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize = inSampleSize + 1
            }
        }

        Log.d("sample size ", "samaple size")

        return inSampleSize
    }

}
