/*
 * Gathers the bitmap and media helpers used to shoot, load, transform and save photos. A camera
 * capture goes through dispatchTakePictureIntent, which gets a target file from createImageFile
 * and leaves its path in mCurrentPhotoPath for the caller's result handling. Loading decodes in
 * two passes: the first reads only the bounds, then calculateInSampleSize picks a power-of-2
 * reduction. Orientation is then corrected from EXIF data by rotateBitmap or rotateBitmapByDegree,
 * which may recycle the bitmap passed in, so callers must use only the returned one. Saving writes
 * a JPEG under the app's external pictures directory and reports the media scanner's uri to a
 * listener.
 */
package com.galnotor.pencileffectfree.util

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.galnotor.pencileffectfree.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

object MyBitmapUtils {

    /**
     * A single cached checkerboard bitmap, shared by every caller of getTransBGBitmap and replaced
     * whenever a different size is requested.
     */
    private var transBitmap: Bitmap? = null
    /**
     * Path of the file the last camera capture writes into. It is cleared by
     * dispatchTakePictureIntent and set by createImageFile, so it stays null if creating the file
     * failed.
     */
    @JvmField
    var mCurrentPhotoPath: String? = null

    /**
     * Starts the camera for requestCode, writing into a new file of createImageFile whose path is
     * kept in mCurrentPhotoPath; every camera app that can take the intent may write the uri.
     */
    @JvmStatic
    @JvmOverloads
    fun dispatchTakePictureIntent(activity: AppCompatActivity, requestCode: Int = C.REQUEST_CAMERA_IMAGE) {
        // Cleared first so that a stale path from an earlier capture cannot be mistaken for this
        // one when no file gets created.
        mCurrentPhotoPath = null
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Proceeds only if some activity can handle the capture intent; otherwise nothing starts
        // and no activity result arrives.
        if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
            // An IOException while creating the file is swallowed here, and the null result skips
            // starting the camera.
            val photoFile = try {
                createImageFile(activity)
            } catch (ex: IOException) {
                null
            }
            if (photoFile != null) {
                // FileProvider only builds a uri when C.AUTHORITY matches a provider the app
                // declares and that provider covers the file's directory.
                val photoURI = FileProvider.getUriForFile(activity, C.AUTHORITY, photoFile)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // Write and read access is granted to each package that can handle the intent,
                // since the chosen camera app is not known in advance.
                for (resolveInfo in activity.packageManager.queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
                    activity.grantUriPermission(resolveInfo.activityInfo.packageName, photoURI,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                activity.startActivityForResult(takePictureIntent, requestCode)
            }
        }
    }


    @Throws(IOException::class)
    fun createImageFile(context: AppCompatActivity): File {
        // The pattern uses the default locale. createTempFile adds its own unique digits between
        // the prefix and the suffix, so two captures in the same second still get distinct files.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        // If this directory is null, createTempFile falls back to the default temporary directory.
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        )

        Log.d("SKETCH", "createImageFile: Created new File for Camera image..." + mCurrentPhotoPath)
        // The path is published here so the activity can read the captured image once the camera
        // returns.
        mCurrentPhotoPath = image.absolutePath
        return image
    }


    @JvmStatic
    fun getImageSmallThanRequired(res: Resources?, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap {
        Log.d("inside get small ", "inside get small")
        // First decode with inJustDecodeBounds = true to check dimensions
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, the decode call only fills outWidth and outHeight and
        // allocates no pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(res, resId, options)
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeResource(res, resId, options)
    }

    fun calculateInSampleSize(
            options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        // If the image already fits within the request on both sides, the size stays 1. Example: a
        // 4000x3000 image with a 1000x1000 request gives halves 2000 and 1500. Size 1 passes the
        // loop test and becomes 2. Then 1000>=1000 holds but 750>=1000 fails, so the result is 2
        // and the decode is 2000x1500.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }


    @JvmStatic
    fun getImageSmallThanRequiredHavingPath(path: String, reqWidth: Int, reqHeight: Int): Bitmap {
        Log.d("inside get small ", "inside get small")
        // First decode with inJustDecodeBounds = true to check dimensions
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        Log.d("Original Bitmap", "HIt : " + options.outHeight + " Wid : " + options.outWidth)
        // If either side is already below the request, the image is decoded at full size.
        // Otherwise the sample size is computed the same way as in the other loaders.
        if (options.outWidth < reqWidth || options.outHeight < reqHeight) {
            options.inSampleSize = 1
        } else {
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        }
        options.inJustDecodeBounds = false
        var bitmap = BitmapFactory.decodeFile(path, options)
        // rotateBitmap may recycle the decoded bitmap, so only its result is returned.
        bitmap = rotateBitmap(path, bitmap)
        return bitmap
    }

    /**
     * Decoded at the largest power-of-2 reduction that keeps both sides at least the requested
     * size, so the image can be scaled down to cover a frame; the EXIF rotation is applied.
     */
    @JvmStatic
    fun getImageBigThanRequiredHavingPath(path: String, reqWidth: Int, reqHeight: Int): Bitmap {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        return rotateBitmap(path, BitmapFactory.decodeFile(path, options))
    }

    @JvmStatic
    fun getTransBGBitmap(w: Int, h: Int, context: Context): Bitmap? {
        // The cached bitmap is returned as the same instance, so drawing on it or recycling it
        // affects every later caller that asks for this size.
        if (transBitmap != null && transBitmap!!.width == w && transBitmap!!.height == h) return transBitmap
        transBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(transBitmap!!)
        val trans = BitmapFactory.decodeResource(context.resources, R.drawable.trans)
        // Tile the checkerboard image over the whole bitmap
        var i = 0
        // Tiles step by the tile's own size, and the last row and column may run past the edge,
        // where the canvas clips them. Example: w=100 with 30-pixel tiles draws at x=0, 30, 60 and
        // 90.
        while (i < h) {
            var j = 0
            while (j < w) {
                canvas.drawBitmap(trans, j.toFloat(), i.toFloat(), null)
                j += trans.width
            }
            i += trans.height
        }
        return transBitmap
    }

    /**
     * Both screen sizes come from the system resources' display metrics, not from any activity's
     * configuration.
     */
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    // Reads the EXIF orientation of the file through reflection
    @Throws(IOException::class)
    private fun getExifOrientation(src: String): Int {
        // 1 is the EXIF value for normal orientation, and it is what the method returns when
        // reflection fails.
        var orientation = 1
        try {
            val exifClass = Class
                    .forName("android.media.ExifInterface")
            // An IOException thrown by the constructor reaches this code wrapped in
            // InvocationTargetException, so it is caught below and the default is kept.
            val exif = exifClass.getConstructor(String::class.java)
                    .newInstance(src)
            val getAttributeInt = exifClass.getMethod("getAttributeInt",
                    *arrayOf<Class<*>>(String::class.java, Int::class.javaPrimitiveType!!))
            val tagOrientation = exifClass.getField("TAG_ORIENTATION")
                    .get(null) as String
            orientation = getAttributeInt.invoke(exif, *arrayOf<Any>(tagOrientation,
                    ExifInterface.ORIENTATION_NORMAL)) as Int
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
        return orientation
    }

    /**
     * Applies the EXIF orientation of the file at src to the bitmap.
     */
    fun rotateBitmap(src: String, bitmap: Bitmap): Bitmap {
        var bitmap = bitmap
        val orientation: Int
        try {
            orientation = getExifOrientation(src)
            // The EXIF values 1 to 8 are normal, flip horizontal, rotate 180, flip vertical,
            // transpose, rotate 90, transverse and rotate 270. Each non-normal case builds the
            // matrix that undoes it.
            if (orientation == 1) {
                return bitmap
            }
            val matrix = Matrix()
            when (orientation) {
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                    matrix.setScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    matrix.setRotate(180f)
                }
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    // A 180 degree turn followed by a horizontal mirror gives a vertical flip.
                    matrix.setRotate(180f)
                    matrix.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    // Transpose and transverse are a quarter turn combined with a mirror. The
                    // direction of the turn is what separates them.
                    matrix.setRotate(90f)
                    matrix.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    matrix.setRotate(90f)
                }
                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    matrix.setRotate(-90f)
                    matrix.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    matrix.setRotate(-90f)
                }
                ExifInterface.ORIENTATION_NORMAL -> {
                    return bitmap
                }
                else -> return bitmap
            }
            try {
                // On success the source bitmap is recycled, so the caller must not touch the
                // bitmap it passed in. On OutOfMemoryError the unrotated input is returned
                // unchanged.
                val oriented = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.width, bitmap.height, matrix, true)
                bitmap.recycle()
                bitmap = oriented
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap
    }

    fun getPath(uri: Uri?, context: Context): String {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        // Returns the DATA column of the first row. A null uri or a null cursor throws
        // NullPointerException.
        val cursor = context.contentResolver.query(uri!!, projection, null, null, null)
        cursor!!.moveToFirst()
        val columnIndex = cursor.getColumnIndex(projection[0])
        val picturePath = cursor.getString(columnIndex)
        cursor.close()
        return picturePath
    }

    @Throws(Exception::class)
    @JvmStatic
    fun getBitmapFromUri(context: Context, uri: Uri): Bitmap {
        Log.d("FadeMove", "getBitmapFromUri: $uri")
        val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
        val fileDescriptor = parcelFileDescriptor!!.fileDescriptor
        // The image is decoded at full resolution with no sampling. The descriptor is closed
        // before the EXIF data is read through a second stream.
        val image = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, null)
        parcelFileDescriptor.close()

        var exif: ExifInterface? = null
        // The stream-based ExifInterface constructor exists only from API 24. Older devices need a
        // real file path, which comes from getFileFromMediaUri.
        exif = if (Build.VERSION.SDK_INT > 23) {
            context.contentResolver.openInputStream(uri)?.use {
                ExifInterface(it)
            }
        } else {
            val file = getFileFromMediaUri(context, uri)
            file?.let {
                ExifInterface(it.path)
            }
        }
        if (exif != null) {
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
            var rotate = 0
            // Only the three pure rotations are applied. Mirrored orientations are left as
            // decoded.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotate = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> rotate = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> rotate = 270
            }
            Log.d("FadeMove", "getBitmapFromUri: Rotate from file - " + rotate)
            if (rotate > 0) {
                return rotateBitmapByDegree(image, rotate)
            }
        }
        return image
    }

    @Throws(Exception::class)
    @JvmStatic
    fun getBitmapFromUriOfSize(context: Context, uri: Uri, width: Int, height: Int): Bitmap? {
        var width = width
        var height = height
        var rotate: Int = 0
        // A zero or negative size means the screen size is used as the target.
        if (width <= 0 || height <= 0) {
            width = getScreenWidth()
            height = getScreenHeight()
        }

        // Any failure while reading EXIF leaves rotate at 0, and the image is then decoded without
        // rotation.
        try {
            val exif: ExifInterface? = if (Build.VERSION.SDK_INT > 23) {
                context.contentResolver.openInputStream(uri)?.use {
                    ExifInterface(it)
                }
            } else {
                val file = getFileFromMediaUri(context, uri)
                file?.let {
                    ExifInterface(it.path)
                }
            }
            if (exif != null) {
                val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> rotate = 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> rotate = 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> rotate = 270
                }
                try {
                    Log.d("Photo_Sketch", "getBitmapFromUri: Rotate from file - $rotate")
                } catch (e: Exception) {

                }
            }
        } catch (e: Exception) {

        }
        Log.d("Photo_Sketch", "getBitmapFromUriOfSize: " + width + " x " + height)
        val options = BitmapFactory.Options()
        // Uri
        options.inJustDecodeBounds = true
        // If the descriptor cannot be opened, the bounds stay 0 and calculateInSampleSize returns
        // 1.
        context.contentResolver.openFileDescriptor(uri, "r")?.let {
            BitmapFactory.decodeFileDescriptor(it.fileDescriptor, null, options)
            it.close()
        }
        if (rotate > 0)
            // For a quarter turn the stored image is sideways, so the target's width and height
            // are swapped before sampling. Example: a stored 4000x3000 image rotated 90 degrees,
            // with a 1080x1920 target, is checked against 1920x1080. Halves 2000 and 1500 give a
            // size of 2, a 2000x1500 decode, and 1500x2000 after rotation.
            if(rotate==90 || rotate==270)
                options.inSampleSize = calculateInSampleSize(options, height, width)
            else
                options.inSampleSize = calculateInSampleSize(options, width, height)
        else
            options.inSampleSize = calculateInSampleSize(options, width, height)


        options.inJustDecodeBounds = false
        Log.d("Photo_Sketch", "getBitmapFromUriOfSize: Calculated Sample size : " + options.inSampleSize)
        context.contentResolver.openFileDescriptor(uri, "r")?.let {
            val bmp = BitmapFactory.decodeFileDescriptor(it.fileDescriptor, null, options)
            it.close()
            if (rotate > 0)
                return rotateBitmapByDegree(bmp, rotate)
            else
                return bmp
        }
        // Reached only when the second open of the descriptor returns null.
        return null
    }


    fun rotateBitmapByDegree(bm: Bitmap, degree: Int): Bitmap {
        val w = bm.width
        val h = bm.height
        val mtx = Matrix()
        mtx.postRotate(degree.toFloat())
        var op: Bitmap? = null
        try {
            // On OutOfMemoryError, op stays null and the unrotated input is returned.
            op = Bitmap.createBitmap(bm, 0, 0, w, h, mtx, true)
        } catch (e: OutOfMemoryError) {
        }
        if (op == null)
            op = bm
        // createBitmap can return the source itself, so the input is recycled only when a separate
        // bitmap came back.
        if (bm != op)
            bm.recycle()
        return op
    }


    /**
     * Resolves a content or file uri to a File, if possible
     */
    fun getFileFromMediaUri(ac: Context, uri: Uri): File? {
        // A null scheme becomes the text "null" here, which matches neither branch, so null is
        // returned.
        if ("${uri.scheme}".compareTo("content") == 0) {
            val cursor = ac.contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                // The DATA column of the first row is used as the path. A missing column or a null
                // value yields null.
                cursor.moveToFirst()
                val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                if (index >= 0) {
                    val realPath = cursor.getString(index)
                    cursor.close()
                    if (realPath != null) {
                        return File(realPath)
                    }
                } else {
                    cursor.close()
                }
            }
        } else if ("${uri.scheme}".compareTo("file") == 0) {
            var uriStr = uri.toString()
            uriStr = Uri.decode(uriStr.replace("file://", "", false))
            return File(uriStr)
        }
        return null
    }

    fun saveImage(folderName: String, fileName: String, image: Bitmap, context: Context, mListener: FileSavedListener?) {
        val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        // The !! sits outside the try, so a null external files directory throws to the caller and
        // the listener is never called.
        Log.d("DEBUG", "Save Image Clicked $externalFilesDir   ${externalFilesDir!!.exists()}")
        val file = File(externalFilesDir, "$folderName/$fileName")

        Log.d("DEBUG", "File path $file  ${file.exists()}")
        try {
            val folder = file.parentFile
            // mkdirs creates folderName below the pictures directory when it does not exist yet.
            if (folder != null) folder.mkdirs()

            // The bitmap is written as JPEG at quality 80 whatever the file name's extension, and
            // use closes the stream even if compress throws.
            FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            // The listener gets its uri only once the scanner finishes, which happens
            // asynchronously after this method returns.
            MediaScannerConnection.scanFile(context, arrayOf(file.toString()), null
            ) { path, uri ->
                if (mListener != null) {
                    mListener.onPictureSaved(uri)
                }
            }

            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DATA, file.absolutePath)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            }

            // A MediaStore row is also inserted with the absolute path and a JPEG mime type.
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: Exception) {
            e.printStackTrace()

            Log.e("ERROR", "" + e)

            // Any exception in writing, scanning or inserting is reported to the listener as a
            // null uri.
            mListener?.onPictureSaved(null)
        }

    }

    fun getPreviewBitmap(context: Context, id: Int): Bitmap? {
        // Maps an effect's string resource id to its preview drawable. Unknown ids get the plain
        // sample, and two effects share the pixel preview.
        return when (id) {
            R.string.effect_autumn -> ImageFactory.getBitmap(context, R.drawable.autumn)
            R.string.effect_black_white -> ImageFactory.getBitmap(context, R.drawable.b_n_w)
            R.string.effect_blaze -> ImageFactory.getBitmap(context, R.drawable.blaze)
            R.string.effect_blue -> ImageFactory.getBitmap(context, R.drawable.all_blue)
            R.string.effect_blue_divide_3 -> ImageFactory.getBitmap(context, R.drawable.pixel)
            R.string.effect_blue_sketch -> ImageFactory.getBitmap(context, R.drawable.blue)
            R.string.effect_blue_sky -> ImageFactory.getBitmap(context, R.drawable.blue_sky)
            R.string.effect_box_blur -> ImageFactory.getBitmap(context, R.drawable.blur)
            R.string.effect_charcoal -> ImageFactory.getBitmap(context, R.drawable.charcoal)
            R.string.effect_circular_frame -> ImageFactory.getBitmap(context, R.drawable.movie)
            R.string.effect_crayon -> ImageFactory.getBitmap(context, R.drawable.crayon)
            R.string.effect_crisp -> ImageFactory.getBitmap(context, R.drawable.crisp)
            R.string.effect_crosshatch -> ImageFactory.getBitmap(context, R.drawable.pencil_lines)
            R.string.effect_doll_9 -> ImageFactory.getBitmap(context, R.drawable.doll)
            R.string.effect_eve -> ImageFactory.getBitmap(context, R.drawable.eve)
            R.string.effect_flash -> ImageFactory.getBitmap(context, R.drawable.flash)
            R.string.effect_grayscale -> ImageFactory.getBitmap(context, R.drawable.grayscale)
            R.string.effect_green -> ImageFactory.getBitmap(context, R.drawable.all_green)
            R.string.effect_green_sketch -> ImageFactory.getBitmap(context, R.drawable.green)
            R.string.effect_hue_11 -> ImageFactory.getBitmap(context, R.drawable.colors)
            R.string.effect_ice_cool -> ImageFactory.getBitmap(context, R.drawable.ice_cool)
            R.string.effect_invert -> ImageFactory.getBitmap(context, R.drawable.negative)
            R.string.effect_kuwahara -> ImageFactory.getBitmap(context, R.drawable.brush_paint)
            R.string.effect_lavendar -> ImageFactory.getBitmap(context, R.drawable.lavender)
            R.string.effect_lemon -> ImageFactory.getBitmap(context, R.drawable.lemon)
            R.string.effect_lush -> ImageFactory.getBitmap(context, R.drawable.lush)
            R.string.effect_magenta -> ImageFactory.getBitmap(context, R.drawable.all_magenta)
            R.string.effect_mix_blend_5 -> ImageFactory.getBitmap(context, R.drawable.ghost)
            R.string.effect_mustard -> ImageFactory.getBitmap(context, R.drawable.mustard)
            R.string.effect_neon -> ImageFactory.getBitmap(context, R.drawable.neon_sketch)
            R.string.effect_new_lap_sketch -> ImageFactory.getBitmap(context, R.drawable.bold_sketch)
            R.string.effect_new_poster_sketch -> ImageFactory.getBitmap(context, R.drawable.colour_fun)
            R.string.effect_new_sharp_sobel -> ImageFactory.getBitmap(context, R.drawable.sharp_sketch)
            R.string.effect_new_sketch_weak -> ImageFactory.getBitmap(context, R.drawable.thick)
            R.string.effect_new_toon_sketch -> ImageFactory.getBitmap(context, R.drawable.rugged_colour)
            R.string.effect_new_toon_sketch_two -> ImageFactory.getBitmap(context, R.drawable.rugged)
            R.string.effect_new_weak_sk -> ImageFactory.getBitmap(context, R.drawable.old_news)
            R.string.effect_new_weak_sk2 -> ImageFactory.getBitmap(context, R.drawable.old_mag)
            R.string.effect_original -> ImageFactory.getBitmap(context, R.drawable.effect_preview_sample)
            R.string.effect_peas -> ImageFactory.getBitmap(context, R.drawable.peas)
            R.string.effect_pencil_sketch -> ImageFactory.getBitmap(context, R.drawable.dark_sketch)
            R.string.effect_pixelate -> ImageFactory.getBitmap(context, R.drawable.pixelate)
            R.string.effect_plum -> ImageFactory.getBitmap(context, R.drawable.plum)
            R.string.effect_poster -> ImageFactory.getBitmap(context, R.drawable.poster)
            R.string.effect_red -> ImageFactory.getBitmap(context, R.drawable.all_red)
            R.string.effect_red_sketch -> ImageFactory.getBitmap(context, R.drawable.red)
            R.string.effect_sepia -> ImageFactory.getBitmap(context, R.drawable.sepia)
            R.string.effect_sharpen -> ImageFactory.getBitmap(context, R.drawable.distorted)
            R.string.effect_sis_12 -> ImageFactory.getBitmap(context, R.drawable.manga)
            R.string.effect_sketch -> ImageFactory.getBitmap(context, R.drawable.classic_sketch)
            R.string.effect_sketch_paper -> ImageFactory.getBitmap(context, R.drawable.paper_sketch)
            R.string.effect_sketch_sub_8 -> ImageFactory.getBitmap(context, R.drawable.rough)
            R.string.effect_smooth_toon -> ImageFactory.getBitmap(context, R.drawable.cartoon)
            R.string.effect_sobel_alpha_10 -> ImageFactory.getBitmap(context, R.drawable.crushed)
            R.string.effect_sobel_blend_7 -> ImageFactory.getBitmap(context, R.drawable.neon_tube)
            R.string.effect_strong_pixel -> ImageFactory.getBitmap(context, R.drawable.pixel)
            R.string.effect_sunflower -> ImageFactory.getBitmap(context, R.drawable.sunflower)
            R.string.effect_sunlight -> ImageFactory.getBitmap(context, R.drawable.sunlight)
            R.string.effect_toon -> ImageFactory.getBitmap(context, R.drawable.comic)
            R.string.effect_yellow -> ImageFactory.getBitmap(context, R.drawable.all_yellow)
            else -> ImageFactory.getBitmap(context, R.drawable.effect_preview_sample)
        }
    }

    fun dpToPixel(dp: Float, context: Context): Float {
        val r = context.resources
        val density = r.displayMetrics.densityDpi
        // Android's baseline density is 160 dpi. Example: at 480 dpi the factor is 3, so 10 dp
        // gives 30 px.
        return dp * (density / 160f)
    }

    fun getCurrentDateWithTime(): String {
        val c = Calendar.getInstance()
        // The pattern is 19 characters, 5 of which are not digits: two dashes, a space and two
        // colons. That leaves 14 digits, which is why the buffer is 5 shorter than the formatted
        // text.
        @SuppressLint("SimpleDateFormat") val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val currentDateTime = df.format(c.time)

        val chars = currentDateTime.toCharArray()
        val date = CharArray(chars.size - 5)
        var i = 0
        for (ch in chars) {
            // Only digits are copied, so a time like 2024-01-02 03:04:05 would become
            // 20240102030405.
            if (ch in '0'..'9') {
                date[i] = ch
                i++
            }
        }
        return String(date)
    }


    fun angleBetweenTwoPointsWithFixedPoint(point1X: Double, point1Y: Double,
                                            point2X: Double, point2Y: Double, fixedX: Double, fixedY: Double): Double {

        // Each atan2 gives the direction from the fixed point in radians. The difference is not
        // normalised and falls in the open range from -2π to 2π. Example: with the fixed point at
        // (0,0), p1 at (1,0) and p2 at (0,1), the result is π/2, which is clockwise on screen
        // because y grows downward.
        val angle1 = atan2(point1Y - fixedY, point1X - fixedX)
        val angle2 = atan2(point2Y - fixedY, point2X - fixedX)

        return angle2 - angle1
    }

    @JvmStatic
    fun getPointOnCircle(radius: Float, angleInDegrees: Double, center: PointF): PointF {
        // 0 degrees points along +x and 90 degrees along +y, which is down on screen. Example:
        // radius 10 at 90 degrees around (5,5) gives about (5,15).
        val x = ((radius * cos(Math.toRadians(angleInDegrees))).toFloat() + center.x)
        val y = ((radius * sin(Math.toRadians(angleInDegrees))).toFloat() + center.y)

        return PointF(x, y)
    }
}
