/*
 * Builds GPU image effects picked by string-resource ids, renders bitmaps through them, and offers
 * file, URI, dialog, screen-size, time and geometry helpers. An effect goes through up to three
 * steps. getOnlyEffectOfId builds a filter or filter group with fixed defaults. getEffectFor, or
 * getEffectWithValueOfId for a filter that already exists, then rewrites the parameters that
 * follow a 0–100 slider value through range. getEffectBitmapFor renders the bitmap with that
 * filter. Every render uses the one lazily created gpuImage, which keeps the last image and filter
 * it was given, and some effects render a helper bitmap through it while they are being built.
 * saveImage and saveImageAt write JPEGs and report the result through FileSavedListener, and
 * removeTempFiles clears the folder that saveTempFile writes into when its root is filesDir.
 */
package com.galnotor.pencileffectfree.util

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.res.AssetManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.galnotor.pencileffectfree.R
import com.galnotor.pencileffectfree.filters.GPUImageAlphaBlendFilter
import com.galnotor.pencileffectfree.filters.GPUImageDivideBlendFilter
import com.galnotor.pencileffectfree.filters.GPUImageHueFilter
import com.galnotor.pencileffectfree.filters.GPUImageMultiplyBlendFilter
import com.galnotor.pencileffectfree.filters.GPUImageScreenBlendFilter
import com.galnotor.pencileffectfree.filters.GPUImageSubtractBlendFilter
import com.galnotor.pencileffectfree.filters.GPUImageVignetteFilter
import com.galnotor.pencileffectfree.gles.GPUImage
import com.galnotor.pencileffectfree.gles.filters.GPUImage3x3ConvolutionFilter
import com.galnotor.pencileffectfree.gles.filters.GPUImageBoxBlurFilter
import com.galnotor.pencileffectfree.gles.filters.GPUImageCGAColorspaceFilter
import com.galnotor.pencileffectfree.gles.filters.GPUImageColorInvertFilter
import com.galnotor.pencileffectfree.gles.filters.GPUImageColorMatrixFilter
import com.galnotor.pencileffectfree.gles.filters.GPUImageCrosshatchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import com.galnotor.pencileffectfree.gles.filters.GPUImageGrayscaleFilter
import com.galnotor.pencileffectfree.gles.filters.GPUImageKuwaharaFilter
import com.galnotor.pencileffectfree.gles.filters.GPUImageLaplacianFilter
import com.galnotor.pencileffectfree.gles.filters.GPUImagePixelationFilter
import com.galnotor.pencileffectfree.gles.filters.GPUImagePosterizeFilter
import com.galnotor.pencileffectfree.gles.filters.GPUImageSepiaFilter
import com.galnotor.pencileffectfree.gles.filters.GPUImageSharpenFilter
import com.galnotor.pencileffectfree.gles.filters.GPUImageSketchFilter
import com.galnotor.pencileffectfree.gles.filters.GPUImageSmoothToonFilter
import com.galnotor.pencileffectfree.gles.filters.GPUImageSobelEdgeDetection
import com.galnotor.pencileffectfree.gles.filters.GPUImageSobelThresholdFilter
import com.galnotor.pencileffectfree.gles.filters.GPUImageStrongPixelInclusionFilter
import com.galnotor.pencileffectfree.gles.filters.GPUImageToonFilter
import com.galnotor.pencileffectfree.gles.filters.GPUImageWeakPixelInclusionFilter
import com.galnotor.pencileffectfree.gles.filters.MereApneSketchFilterTwo
import com.galnotor.pencileffectfree.gles.filters.SketchFilterThree
import com.galnotor.pencileffectfree.gles.filters.SketchFilterTwo

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import kotlin.math.pow
import kotlin.math.sqrt

object Utils {
    /**
     * The one renderer shared by every call here. It keeps whatever image and filter the latest
     * call set, so one render can change the state the next render starts from.
     */
    private var gpuImage: GPUImage? = null
    /**
     * The renderer is created on first use with that call's context. Later contexts are ignored,
     * so the instance stays tied to the first caller's context.
     */
    private fun getGpuImage(context: Context): GPUImage {
        if (gpuImage == null) gpuImage = GPUImage(context)
        return gpuImage!!
    }

    /**
     * The filter is built before the shared renderer gets this call's image. Effects that
     * pre-render a helper bitmap while being built (effect_sis_12, effect_doll_9,
     * effect_blue_divide_3) finish that render first, and the outer render then sets its own image
     * and filter.
     */
    fun getEffectBitmapFor(
        effectID: Int,
        bitmap: Bitmap?,
        context: Context,
        effectValue: Int
    ): Bitmap {
        return getEffectBitmapFor(bitmap, context, getEffectFor(effectID, context, bitmap, effectValue))
    }

    /**
     * The image is always replaced, but the filter only when it is non-null, so a null filter
     * renders with whatever filter an earlier call left on the shared renderer. A null render
     * result throws at the !!.
     */
    fun getEffectBitmapFor(bitmap: Bitmap?, context: Context, filter: GPUImageFilter?): Bitmap {
        val gpuImage = getGpuImage(context)
        gpuImage.setImage(bitmap)
        if (filter != null) gpuImage.setFilter(filter)
        return gpuImage.getBitmapWithFilterApplied(bitmap)!!
    }

    /**
     * Uses effectValue 50, which puts every tuned parameter at the middle of its range: hue 180 of
     * 0–360, box blur 2.5 of 0–5.
     */
    fun getEffectBitmapFor(effectID: Int, bitmap: Bitmap?, context: Context): Bitmap {
        return getEffectBitmapFor(effectID, bitmap, context, 50)
    }

    /**
     * Loads sketch_font.ttf from the root of the app's assets; the overload below loads any named
     * asset the same way.
     */
    fun getTypeface(assetManager: AssetManager?): Typeface {
        return Typeface.createFromAsset(assetManager, "sketch_font.ttf")
    }

    fun getTypeface(assetManager: AssetManager?, fontName: String?): Typeface {
        return Typeface.createFromAsset(assetManager, fontName)
    }

    /**
     * Writes image as a JPEG at quality 80 into a folderName subfolder of getMainFolder. It then
     * hands the listener a FileProvider URI, asks the media scanner to index the file and inserts
     * a MediaStore row. If anything inside the try throws, the listener gets null instead.
     */
    @JvmStatic
    fun saveImage(
        folderName: String,
        fileName: String,
        image: Bitmap,
        context: Context,
        mListener: FileSavedListener?
    ) {
        val subMainFolder = File(getMainFolder(context), folderName)
        // The result of mkdirs is ignored; it is false both when the folder already exists and
        // when it could not be made, and a missing folder shows up later as FileOutputStream
        // throwing inside the try.
        subMainFolder.mkdirs()
        Log.d("Photo_Sketch", "Save Image Clicked $subMainFolder   ${subMainFolder.exists()}")
        val file = File(subMainFolder, fileName)
        // The authority string must match the FileProvider the app declares. This call sits before
        // the try, so an exception here reaches the caller and the listener is never called.
        val uri = FileProvider.getUriForFile(context, "com.galnotor.pencileffectfree.fileprovider", file)
        Log.d("Photo_Sketch", "File path $file  ${file.exists()}")
        try {
            file.parentFile!!.mkdirs()
            FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            // The listener hears of the save before the scan and the MediaStore insert run, so it
            // can receive the URI before the gallery lists the file.
            mListener?.onPictureSaved(uri)
            // The scan completion callback does nothing, and nothing waits for the scan to finish.
            MediaScannerConnection.scanFile(context, arrayOf(file.toString()), null) { _, _ -> }
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DATA, file.absolutePath)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // Newer media stores refuse the DATA path; the file is saved and reported all the same,
            // so that refusal must not report the save again as failed.
            runCatching { context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("ERROR", "$e")
            mListener?.onPictureSaved(null)
        }
    }

    /**
     * Scales the bitmap to the measured view size with filtering, then renders at the default
     * value 50. A null bitmap throws at the !!.
     */
    fun getEffectBitmapFor(
        effectID: Int,
        measuredWidth: Int,
        measuredHeight: Int,
        context: Context,
        bitmap: Bitmap?
    ): Bitmap {
        val image = Bitmap.createScaledBitmap(bitmap!!, measuredWidth, measuredHeight, true)
        return getEffectBitmapFor(effectID, image, context)
    }

    /**
     * Builds the filter with getOnlyEffectOfId and then overwrites only the parameters that follow
     * effectValue; ids without a branch here keep their build defaults. Each cast depends on the
     * class getOnlyEffectOfId picks for that id. In a group the list index must match the order of
     * the addFilter calls there: effect_new_weak_sk reads its sharpen filter at index 1 because
     * the Kuwahara filter is added first. Reordering a group there breaks the casts here.
     */
    fun getEffectFor(effect: Int, context: Context, bitmap: Bitmap?, effectValue: Int): GPUImageFilter {
        val filter = getOnlyEffectOfId(effect, context, bitmap)
        when (effect) {
            // An Int first argument selects the internal range overload, which maps 0–100 linearly
            // onto start..end, so 50 gives hue 180.
            R.string.effect_hue_11 -> (filter as GPUImageHueFilter).hue =
                    range(effectValue, 0f, 360f)
            // toInt truncates: 0 gives radius 1, 50 gives 5.5 and so 5, and 100 gives 10.
            R.string.effect_kuwahara -> (filter as GPUImageKuwaharaFilter).radius =
                    range(effectValue, 1f, 10f).toInt()
            R.string.effect_toon -> (filter as GPUImageToonFilter).setLineSize(
                    range(
                        effectValue,
                        0.5f,
                        5f
                    )
            )
            // At 50 sharpness is 9.0, above the 7.0 that the build step sets with range(70, 0f,
            // 10f).
            R.string.effect_sharpen -> (filter as GPUImageSharpenFilter).sharpness =
                    range(effectValue, 3f, 15f)
            // One slider drives both values. At 50, lineSize is 1.55 and threshold is 1 − 0.2 =
            // 0.8; at 100 the threshold falls to 0.7, so raising the slider lowers the threshold.
            R.string.effect_sketch_paper -> run {
                (filter as GPUImageSobelThresholdFilter).lineSize =
                        range(effectValue, 0.1f, 3f)
                filter.threshold = 1f - range(effectValue, 0.1f, 0.3f)
            }
            // With a bitmap, index 0 of the group built for this id is the Sobel threshold filter,
            // and index 1 is the subtract blend; at 50 lineSize is 1.1.
            R.string.effect_sis_12 -> if (bitmap != null) {
                (filter as GPUImageFilterGroup?)!!.getFilters()?.get(0).let {
                    (it as GPUImageSobelThresholdFilter).lineSize = range(effectValue, 0.2f, 2f)
                }
            } else {
                (filter as GPUImageFilterGroup?)!!.getFilters()?.get(0).let {
                    (it as GPUImageHueFilter).hue = range(effectValue, 0f, 360f)
                }
            }
            // Index 0 is the threshold filter and the alpha blend stays at index 1; at 50 lineSize
            // is 0.85.
            R.string.effect_sobel_alpha_10 -> if (bitmap != null) {
                (filter as GPUImageFilterGroup?)!!.getFilters()?.get(0).let {
                    (it as GPUImageSobelThresholdFilter).lineSize = range(effectValue, 0.2f, 1.5f)
                }
            } else {
                (filter as GPUImageHueFilter).hue = range(effectValue, 0f, 360f)
            }
            // Index 0 is the edge detector; its first argument runs 1–30 (15.5 at 50) and the
            // second is fixed at 1.5. Without a bitmap nothing is changed.
            R.string.effect_sobel_blend_7 -> if (bitmap != null) {
                (filter as GPUImageFilterGroup?)!!.getFilters()?.get(0).let {
                    (it as GPUImageSobelEdgeDetection).setLineAndTexel(range(effectValue, 1f, 30f), 1.5f)
                }
            }
            R.string.effect_box_blur -> (filter as GPUImageBoxBlurFilter).blurSize =
                    range(effectValue, 0f, 5f)
            // Only the bitmap case builds a SketchFilterTwo for this id; its blur runs 0–5, 2.5 at
            // 50.
            R.string.effect_sketch -> if (bitmap != null) {
                (filter as SketchFilterTwo).setBlurSize(range(effectValue, 0f, 5f))
            }
            // Intensity runs 0–6, so 50 gives 3.0, against the build default of 0.9 from range(15,
            // 0f, 6f).
            R.string.effect_sepia -> (filter	 as GPUImageSepiaFilter).intensity =
                    range(effectValue, 0f, 6f)
            // At 50 the first argument is 5.25 and the second stays at 4.5. getEffectWithValueOfId
            // moves the second argument as well.
            R.string.effect_neon -> (filter	 as GPUImageSobelEdgeDetection).setLineAndTexel(range(effectValue, 0.5f, 10f), 4.5f)

            // Spacing and line width rise together: at 50 they are 0.03 and 0.004, at 0 they are
            // 0.01 and 0.002.
            R.string.effect_crosshatch -> run {
                (filter as GPUImageCrosshatchFilter).crossHatchSpacing = range(effectValue, 0.01f, 0.05f)
                filter.lineWidth = range(effectValue, 0.002f, 0.006f)
            }
            // Only the offsets are replaced; the matrix of 2s from the build step stays. All three
            // channels move by 3.3 across the slider and stay 0.1 apart: at 50 they are −1.5, −1.6
            // and −1.7, and near 33 they come close to the build values −2.05, −2.15 and −2.25.
            R.string.effect_charcoal -> (filter as GPUImageColorMatrixFilter).setOffset(range(effectValue, -3.15f, 0.15f), range(effectValue, -3.25f, 0.05f), range(effectValue, -3.35f, -0.05f), 0f)
            // Index 0 of the frame group is the hue filter; the vignette at index 1 keeps its
            // defaults.
            R.string.effect_circular_frame -> (filter as GPUImageFilterGroup?)!!.getFilters()?.get(0).let {
                (it as GPUImageHueFilter).hue = range(effectValue, 0f, 360f)
            }
            // At 50 newKernel is 0 (range −0.2 to 0.2) and lineSize is 4.
            R.string.effect_laplacian -> run {
                (filter as GPUImageLaplacianFilter).newKernel = range(effectValue, -0.2f, 0.2f)
                filter.lineSize = range(effectValue, 2f, 6f)
            }
            // Pixel size runs 0–30, 15 at 50, against a build default of 12.
            R.string.effect_pixelate -> (filter as GPUImagePixelationFilter).pixel = range(effectValue, 0f, 30f)
            // Levels are truncated to whole numbers: 0 gives 1, 50 gives 8, 100 gives 15.
            R.string.effect_poster -> (filter as GPUImagePosterizeFilter).setColorLevels(range(effectValue, 1f, 15f).toInt())
            // The sketch filter sits at index 0 and the weak-pixel filter after it is left alone;
            // at 50 lineSize is 2.75.
            R.string.effect_new_sketch_weak -> (filter as GPUImageFilterGroup?)!!.getFilters()?.get(0).let {
                (it as GPUImageSketchFilter).lineSize = range(effectValue, 1.5f, 4f)
            }
            // The Laplacian is at index 0, ahead of the invert and weak-pixel filters; at 50
            // lineSize is 4.75.
            R.string.effect_new_lap_sketch -> (filter as GPUImageFilterGroup?)!!.getFilters()?.get(0).let {
                (it as GPUImageLaplacianFilter).lineSize = range(effectValue, 2.5f, 7f)
            }
            // One slider tunes two filters of the group: sharpness at index 0 (1.0 at 50) and the
            // threshold at index 1, which is 1 − 0.25 = 0.75 at 50.
            R.string.effect_new_sharp_sobel -> {
                (filter as GPUImageFilterGroup?)!!.getFilters()!![0].let {
                    (it as GPUImageSharpenFilter).sharpness = range(effectValue, 0.5f, 1.5f)
                }
                (filter as GPUImageFilterGroup?)!!.getFilters()!![1].let {
                    (it as GPUImageSobelThresholdFilter).threshold = 1f - range(effectValue, 0.1f, 0.4f)
                }
            }

            // Sharpen is at index 1 behind the Kuwahara filter; at 50 sharpness is 7, the same as
            // the build value.
            R.string.effect_new_weak_sk -> (filter as GPUImageFilterGroup?)!!.getFilters()?.get(1).let {
                (it as GPUImageSharpenFilter).sharpness = range(effectValue, 2f, 12f)
            }
            // Sharpen is first in this group; at 50 sharpness is 9.5.
            R.string.effect_new_weak_sk2 -> (filter as GPUImageFilterGroup?)!!.getFilters()?.get(0).let {
                (it as GPUImageSharpenFilter).sharpness = range(effectValue, 4f, 15f)
            }

            // With a bitmap the filter is a SketchFilterThree, and blur and line size both run
            // 0–5, so 2.5 each at 50.
            R.string.effect_new_toon_sketch -> {
                if (bitmap != null) {
                    (filter as SketchFilterThree).blurSize = range(effectValue, 0f, 5f)
                    filter.lineSize = range(effectValue, 0f, 5f)
                } else {
                    (filter as GPUImageFilterGroup?)!!.getFilters()?.get(1).let {
                        (it as GPUImageSharpenFilter).sharpness = range(effectValue, 2f, 12f)
                    }
                }
            }
            R.string.effect_new_toon_sketch_two -> {
                if (bitmap != null) {
                    (filter as SketchFilterThree).blurSize = range(effectValue, 0f, 5f)
                    filter.lineSize = range(effectValue, 0f, 5f)
                } else {
                    (filter as GPUImageFilterGroup?)!!.getFilters()?.get(1).let {
                        (it as GPUImageSharpenFilter).sharpness = range(effectValue, 2f, 12f)
                    }
                }
            }
            // At 50 lineSize is 2.5; the build default is 2.25.
            R.string.effect_pencil_sketch -> (filter as GPUImageSketchFilter).lineSize = range(effectValue, 0f, 5f)

            // The whole 3×3 kernel is replaced, so the default kernel from the build step no
            // longer applies once this runs. The first row becomes three equal weights (0.5 each
            // at 50) and the other six values are fixed; lineSize is 4.5 at 50.
            R.string.effect_oil -> run {
                (filter as GPUImage3x3ConvolutionFilter?)!!.convolutionKernel = floatArrayOf(
                    range(effectValue, 0f, 1f),
                    range(effectValue, 0f, 1f),
                    range(effectValue, 0f, 1f),
                    0f,
                    0f,
                    1f,
                    0f,
                    0f,
                    1f
                )
                filter.lineSize = range(effectValue, 1f, 8f)
            }

            // The Laplacian is at index 0 of the poster group; at 50 lineSize is 4.25.
            R.string.effect_new_poster_sketch -> (filter as GPUImageFilterGroup?)!!.getFilters()?.get(0).let {
                (it as GPUImageLaplacianFilter).lineSize = range(effectValue, 1.5f, 7f)
            }
            R.string.effect_strong_pixel -> run {
                (filter as GPUImageFilterGroup).addFilter(GPUImageStrongPixelInclusionFilter())
                filter.addFilter(GPUImageColorInvertFilter())
            }
            // lineSize runs 0–50, so 25 at 50.
            R.string.effect_weak_pixel -> (filter as GPUImageWeakPixelInclusionFilter).lineSize =
                    range(effectValue, 0f, 50f)
            // Only the red offset follows the slider. At 50 it is −0.5, the same as the build
            // value, so the default slider value reproduces the filter as built.
            R.string.effect_red -> (filter as GPUImageColorMatrixFilter).setOffset(range(effectValue, -2.5f, 1.5f), -2.45f, -2.5f, 0f)
            // Only green moves, with a top of 1.8: at 50 it is −0.35, against −0.55 at build.
            R.string.effect_green -> (filter as GPUImageColorMatrixFilter).setOffset(-2.45f, range(effectValue, -2.5f, 1.8f), -2.65f, 0f)
            // Red and green move together; at 50 both are −0.5, matching the build offsets.
            R.string.effect_yellow -> (filter as GPUImageColorMatrixFilter).setOffset(range(effectValue, -2.5f, 1.5f), range(effectValue, -2.5f, 1.5f), -2.5f, 0f)
            // Only blue moves; at 50 it is −0.35, against −0.7 at build.
            R.string.effect_blue -> (filter as GPUImageColorMatrixFilter).setOffset(-2.45f, -2.45f, range(effectValue, -2.5f, 1.8f), 0f)
            // Red and blue move together; both are −0.35 at 50.
            R.string.effect_magenta -> (filter as GPUImageColorMatrixFilter).setOffset(range(effectValue, -2.5f, 1.8f), -2.45f, range(effectValue, -2.5f, 1.8f), 0f)
            // Index 1 is the colour matrix added after SketchFilterTwo. The slider sets the three
            // first-row entries that were built as 0.3, so effectValue 30 rebuilds the original
            // matrix and 100 puts 1 in all three.
            R.string.effect_red_sketch -> if (bitmap != null) {
                (filter as GPUImageFilterGroup?)!!.getFilters()?.get(1).let {
                    (it as GPUImageColorMatrixFilter).colorMatrix = floatArrayOf(
                        1f,
                        range(effectValue, 0f, 1f),
                        range(effectValue, 0f, 1f),
                        range(effectValue, 0f, 1f),
                        0f,
                        1f,
                        0f,
                        0f,
                        0f,
                        0f,
                        1f,
                        0f,
                        0f,
                        0f,
                        0f,
                        1f
                    )
                }
            }
            // The slider sets three second-row entries (positions 4, 6 and 7), which were built as
            // 0.3, so 30 reproduces the built matrix.
            R.string.effect_green_sketch -> if (bitmap != null) {
                (filter as GPUImageFilterGroup?)!!.getFilters()?.get(1).let {
                    (it as GPUImageColorMatrixFilter).colorMatrix = floatArrayOf(
                        1f,
                        0f,
                        0f,
                        0f,
                        range(effectValue, 0f, 1f),
                        1f,
                        range(effectValue, 0f, 1f),
                        range(effectValue, 0f, 1f),
                        0f,
                        0f,
                        1f,
                        0f,
                        0f,
                        0f,
                        0f,
                        1f
                    )
                }
            }
            // The slider sets positions 8, 9 and 11 of the third row, built as 0.3, so 30 rebuilds
            // the matrix the filter was created with.
            R.string.effect_blue_sketch -> if (bitmap != null) {
                (filter as GPUImageFilterGroup?)!!.getFilters()?.get(1).let {
                    (it as GPUImageColorMatrixFilter).colorMatrix = floatArrayOf(
                        1f,
                        0f,
                        0f,
                        0f,
                        0f,
                        1f,
                        0f,
                        0f,
                        range(effectValue, 0f, 1f),
                        range(effectValue, 0f, 1f),
                        1f,
                        range(effectValue, 0f, 1f),
                        0f,
                        0f,
                        0f,
                        1f
                    )
                }
            }
        }
        // Returns the same object built at the top, changed in place.
        return filter
    }

    /**
     * Builds a new filter for the id on each call, with fixed default values; nothing is cached.
     * Ids that need a bitmap but get null, and ids not listed, fall out of the when to the plain
     * GPUImageFilter at the end, which in the GPUImage library draws its input unchanged.
     */
    fun getOnlyEffectOfId(effect: Int, context: Context, bitmap: Bitmap?): GPUImageFilter {
        when (effect) {
            R.string.effect_new_toon_sketch -> if (bitmap != null) {
                val filterThree = SketchFilterThree(context, bitmap, true)
                return filterThree
            }

            R.string.effect_new_toon_sketch_two -> if (bitmap != null) {
                val filterThree1 = SketchFilterThree(context, bitmap, false)
                return filterThree1
            }

            R.string.effect_pencil_sketch -> {
                val filter = GPUImageSketchFilter()
                // The default line size is range(45, 0f, 5f) = 2.25.
                filter.lineSize = range(45, 0f, 5f)
                return filter
            }
            R.string.effect_sketch_paper -> return GPUImageSobelThresholdFilter()
            // The sketch filter must stay first: both tuning methods read it at index 0.
            R.string.effect_new_sketch_weak -> {
                val group = GPUImageFilterGroup()
                group.addFilter(GPUImageSketchFilter())
                group.addFilter(GPUImageWeakPixelInclusionFilter())
                return group
            }

            // The Laplacian is added first because both tuning methods read it at index 0; the
            // invert and weak-pixel filters follow.
            R.string.effect_new_lap_sketch -> {
                val groupLap = GPUImageFilterGroup()
                groupLap.addFilter(GPUImageLaplacianFilter(4f))
                groupLap.addFilter(GPUImageColorInvertFilter())
                groupLap.addFilter(GPUImageWeakPixelInclusionFilter())
                return groupLap
            }

            // The tuning methods read the sharpen filter at index 0 and the threshold at index 1,
            // so this order must be kept.
            R.string.effect_new_sharp_sobel -> {
                val sbthr = GPUImageFilterGroup()
                sbthr.addFilter(GPUImageSharpenFilter(0.1f))
                sbthr.addFilter(GPUImageSobelThresholdFilter())
                return sbthr
            }

            // Kuwahara is at 0, sharpen at 1 (the one that gets tuned) and weak pixel at 2.
            R.string.effect_new_weak_sk -> {
                val sharpenDemo = GPUImageFilterGroup()
                sharpenDemo.addFilter(GPUImageKuwaharaFilter())
                sharpenDemo.addFilter(GPUImageSharpenFilter(7f))
                sharpenDemo.addFilter(GPUImageWeakPixelInclusionFilter())
                return sharpenDemo
            }

            // Sharpen is at index 0, where getEffectFor and getEffectWithValueOfId look for it.
            R.string.effect_new_weak_sk2 -> {
                val sharpenDemo2 = GPUImageFilterGroup()
                sharpenDemo2.addFilter(GPUImageSharpenFilter(7f))
                sharpenDemo2.addFilter(GPUImageWeakPixelInclusionFilter())
                return sharpenDemo2
            }

            // The Laplacian at index 0 is the only filter in this group that gets tuned.
            R.string.effect_new_poster_sketch -> {
                val groupLapPost = GPUImageFilterGroup()
                groupLapPost.addFilter(GPUImageLaplacianFilter(3f))
                groupLapPost.addFilter(GPUImageColorInvertFilter())
                groupLapPost.addFilter(GPUImagePosterizeFilter(1f))
                return groupLapPost
            }

            R.string.effect_toon -> {
                val filter = GPUImageToonFilter()
                // The default is range(45, 0f, 5f) = 2.25, the same as the pencil sketch default.
                filter.lineSize = range(45, 0f, 5f)
                return filter
            }
            R.string.effect_smooth_toon -> return GPUImageSmoothToonFilter()
            // Needs a bitmap. Only getEffectWithValueOfId tunes this id, through setBlurValue.
            R.string.effect_crayon -> if (bitmap != null) {
                return MereApneSketchFilterTwo(context, bitmap, true)
            }

            R.string.effect_grayscale -> return GPUImageGrayscaleFilter()
            R.string.effect_sharpen -> {
                val filter = GPUImageSharpenFilter()
                // range(70, 0f, 10f) gives a default sharpness of 7.0.
                filter.sharpness = range(70, 0f, 10f)
                return filter
            }
            R.string.effect_sepia -> {
                val filter = GPUImageSepiaFilter()
                // range(15, 0f, 6f) gives a default intensity of 0.9.
                filter.intensity = range(15, 0f, 6f)
                return filter
            }
            R.string.effect_invert -> return GPUImageColorInvertFilter()
            R.string.effect_pixelate -> {
                val filter = GPUImagePixelationFilter()
                // range(40, 0f, 30f) gives a default pixel size of 12.
                filter.pixel = range(40, 0f, 30f)
                return filter
            }
            // range(20, 0.5f, 5f) = 0.5 + 0.2 × 4.5 = 1.4.
            R.string.effect_neon -> return GPUImageSobelEdgeDetection(range(20, 0.5f, 5f))
            R.string.effect_poster -> {
                val filter = GPUImagePosterizeFilter()
                // range(35, 1f, 15f) = 5.9, which toInt truncates to 5 levels.
                filter.setColorLevels(range(35, 1f, 15f).toInt())
                return filter
            }
            R.string.effect_kuwahara -> {
                val filter = GPUImageKuwaharaFilter()
                // range(55, 0f, 10f) = 5.5, truncated to 5. The tuning methods use 1 rather than 0
                // as the bottom of this range.
                filter.radius = range(55, 0f, 10f).toInt()
                return filter
            }
            R.string.effect_crosshatch -> {
                val filter = GPUImageCrosshatchFilter()
                // The defaults are 0.0175 for spacing and 0.0021 for line width.
                filter.crossHatchSpacing = range(35, 0f, 0.05f)
                filter.lineWidth = range(35, 0f, 0.006f)
                return filter
            }
            R.string.effect_oil -> {
                val filter = GPUImage3x3ConvolutionFilter()
                // This default kernel lasts only until a tuning method runs for effect_oil, which
                // replaces all nine values.
                filter.convolutionKernel = floatArrayOf(-1f, 0f, 1f, -2f, 0f, 2f, -1f, 0f, 1f)
                // range(20, 1f, 8f) gives a default lineSize of 2.4.
                filter.lineSize = range(20, 1f, 8f)
                return filter
            }
            // The threshold filter at index 0 is the one that gets tuned; the alpha blend at index
            // 1 receives the source bitmap.
            R.string.effect_sobel_alpha_10 -> if (bitmap != null) {
                val filterGroup = GPUImageFilterGroup()
                val sobelThreshold = GPUImageSobelThresholdFilter()
                filterGroup.addFilter(sobelThreshold)
                val alpha = GPUImageAlphaBlendFilter()
                alpha.bitmap = bitmap
                filterGroup.addFilter(alpha)
                return filterGroup
            }

            R.string.effect_hue_11 -> return GPUImageHueFilter()
            // The edge detector at index 0 gets tuned; the subtract blend at index 1 receives the
            // source bitmap.
            R.string.effect_sobel_blend_7 -> if (bitmap != null) {
                val group_sb = GPUImageFilterGroup()
                group_sb.addFilter(GPUImageSobelEdgeDetection(3f))
                val blend_sub = GPUImageSubtractBlendFilter()
                blend_sub.bitmap = bitmap
                group_sb.addFilter(blend_sub)
                return group_sb
            }

            // The chain is invert, grayscale, box blur 2, then a screen blend with the original
            // bitmap. Neither tuning method has a branch for this id, so the slider value changes
            // nothing.
            R.string.effect_mix_blend_5 -> if (bitmap != null) {
                val group_mixed = GPUImageFilterGroup()
                group_mixed.addFilter(GPUImageColorInvertFilter())
                group_mixed.addFilter(GPUImageGrayscaleFilter())
                group_mixed.addFilter(GPUImageBoxBlurFilter(2f))
                val multiplyBlendFilter2 = GPUImageScreenBlendFilter()
                multiplyBlendFilter2.bitmap = bitmap
                group_mixed.addFilter(multiplyBlendFilter2)
                return group_mixed
            }

            // The overlay drawable is decoded again on each call. No tuning branch exists for this
            // id, so the result does not depend on effectValue.
            R.string.effect_sketch_sub_8 -> if (bitmap != null) {
                val group_sub = GPUImageFilterGroup()
                group_sub.addFilter(
                    SketchFilterTwo(
                        context,
                        bitmap
                    )
                )
                val subFilter = GPUImageSubtractBlendFilter()
                val bitmap1 = BitmapFactory.decodeResource(context.resources, R.drawable.layer_acid_rain)
                subFilter.bitmap = bitmap1
                group_sub.addFilter(subFilter)
                return group_sub
            }


            R.string.effect_sketch -> if (bitmap != null) {
                val filterTwo = SketchFilterTwo(context, bitmap, false, 1.5f)
                return filterTwo
            }

            // The defaults are newKernel −0.04 and lineSize 3.6 (slider position 40).
            R.string.effect_laplacian -> {
                val filter = GPUImageLaplacianFilter()
                filter.newKernel = range(40, -0.2f, 0.2f)
                filter.lineSize = range(40, 2f, 6f)
                return filter
            }

            // The strong-pixel filter comes first and the invert second; getEffectWithValueOfId
            // adds this same pair only to an empty group.
            R.string.effect_strong_pixel -> {
                val helperGroup = GPUImageFilterGroup()
                helperGroup.addFilter(GPUImageStrongPixelInclusionFilter())
                helperGroup.addFilter(GPUImageColorInvertFilter())
                return helperGroup
            }

            R.string.effect_weak_pixel -> return GPUImageWeakPixelInclusionFilter()
            R.string.effect_box_blur -> {
                val filter = GPUImageBoxBlurFilter()
                // range(40, 0f, 5f) gives a default blur size of 2.0.
                filter.blurSize = range(40, 0f, 5f)
                return filter
            }

            // The colour-matrix effects below take a 4×4 matrix as 16 values, plus four offsets
            // where a third argument is given. Of these, only effect_charcoal and the red, green,
            // yellow, blue and magenta ids are retuned later, and only through setOffset; the rest
            // keep exactly what is built here.
            R.string.effect_flash -> {
                return GPUImageColorMatrixFilter(
                    1f,
                    floatArrayOf(
                        1f, 0f, 0f, 0.6f,
                        0f, 1f, 0f, 0.2f,
                        0f, 0f, 1f, 0.25f,
                        0f, 0f, 0f, 1f
                    ), floatArrayOf(0.25f, 0.2f, 0.3f, 0f)
                )
            }

            R.string.effect_sunflower -> {
                return GPUImageColorMatrixFilter(
                    1f,
                    floatArrayOf(
                        1f, 0f, 0f, 0.6f,
                        0f, 1f, 0f, 0.2f,
                        0f, 0f, 1f, -1f,
                        0f, 0f, 0f, 1f
                    ), floatArrayOf(0.2f, 0.25f, 1f, 0f)
                )
            }

            R.string.effect_blaze -> {
                return GPUImageColorMatrixFilter(
                    1f,
                    floatArrayOf(
                        2f, 2f, 2f, 0f,
                        2f, 2f, 2f, 0f,
                        2f, 2f, 2f, 0f,
                        0f, 0f, 0f, 1f
                    ), floatArrayOf(1.25f, -1.85f, -2.8f, 0f)
                )
            }

            R.string.effect_sunlight -> {
                return GPUImageColorMatrixFilter(
                    1f,
                    floatArrayOf(
                        1.4f, 0f, 0f, 0f,
                        0f, 1f, 0f, 0f,
                        0f, 0f, 1f, 0f,
                        0f, 0f, 0f, 1f
                    ), floatArrayOf(0f, 0f, 0f, 0f)
                )
            }

            // The threshold filter at index 0 gets tuned. The subtract blend gets an inverted copy
            // of the bitmap rendered right now through the shared renderer, which replaces that
            // renderer's image and filter before the caller's own render.
            R.string.effect_sis_12 -> {
                if (bitmap != null) {
                    val filterGroup1 = GPUImageFilterGroup()
                    val threshold = GPUImageSobelThresholdFilter(0.9f)
                    filterGroup1.addFilter(threshold)
                    val subFilter1 = GPUImageSubtractBlendFilter()
                    subFilter1.bitmap = getEffectBitmapFor(
                        bitmap,
                        context,
                        GPUImageColorInvertFilter()
                    )
                    filterGroup1.addFilter(subFilter1)
                    return filterGroup1
                }
            }

            R.string.effect_plum -> return GPUImageColorMatrixFilter(
                1f,
                floatArrayOf(
                    0f, 1.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, 1.0f, 0.0f,
                    1.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 1.0f
                ), floatArrayOf(0f, 0f, 0f, 0f)
            )

            R.string.effect_lush -> return GPUImageColorMatrixFilter(
                1f,
                floatArrayOf(
                    1.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 1.0f, -0.3f, 0.0f,
                    -0.3f, 0.0f, 1.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 1.0f
                ), floatArrayOf(0f, 0f, 0f, 0f)
            )

            R.string.effect_peas -> return GPUImageColorMatrixFilter(
                1f,
                floatArrayOf(
                    0.0f, 0.0f, 1.0f, 0.0f,
                    1.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 1.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 1.0f
                ), floatArrayOf(0f, 0f, 0f, 0f)
            )

            R.string.effect_eve -> return GPUImageColorMatrixFilter(
                1f,
                floatArrayOf(
                    1.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 0.8f, 0.0f, 0.0f,
                    0.0f, 0.0f, 0.5f, 0.0f,
                    0.0f, 0.0f, 0.0f, 0.5f
                ), floatArrayOf(0.25f, 0f, 0f, 0f)
            )

            R.string.effect_lemon -> return GPUImageColorMatrixFilter(
                1f,
                floatArrayOf(
                    1.0f, 1.0f, 0.0f, 0.0f,
                    0.5f, 1.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, 1.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 1.0f
                ), floatArrayOf(0f, 0f, 0f, 0f)
            )

            R.string.effect_lavendar -> return GPUImageColorMatrixFilter(
                1f,
                floatArrayOf(
                    1.5f, 1.5f, 1.5f, 0.0f,
                    1.5f, 1.5f, 1.5f, 0.0f,
                    1.5f, 1.5f, 1.5f, 0.0f,
                    0.0f, 0.0f, 0.0f, 1.0f
                ), floatArrayOf(0f, -1.25f, 0f, 0f)
            )

            R.string.effect_autumn -> return GPUImageColorMatrixFilter(
                1f,
                floatArrayOf(
                    0.0f, 2.0f, 0.0f, 0.0f,
                    0.0f, 1.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, 1.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 1.0f
                ), floatArrayOf(0f, 0f, 0f, 0f)
            )

            R.string.effect_crisp -> return GPUImageColorMatrixFilter(
                1f,
                floatArrayOf(
                    1.25f, 0.0f, 0.0f, 0.0f,
                    0.0f, 1.25f, 0.0f, 0.0f,
                    0.0f, 0.0f, 1.25f, 0.0f,
                    0.0f, 0.0f, 0.0f, 1.0f
                ), floatArrayOf(0f, 0f, 0f, 0f)
            )

            R.string.effect_mustard -> return GPUImageColorMatrixFilter(
                1f,
                floatArrayOf(
                    1.0f, 0.0f, 0.0f, 0.15f,
                    0.0f, 1.0f, 0.0f, 0.0f,
                    200.0f, 229.0f, 59.0f, -221.0f,
                    0.0f, 0.0f, 0.0f, 1.0f
                ), floatArrayOf(0f, 0f, 0f, 0f)
            )

            // The three offsets are built 0.1 apart; both tuning methods replace them with
            // slider-driven values that keep the same spacing.
            R.string.effect_charcoal -> return GPUImageColorMatrixFilter(
                1f,
                floatArrayOf(
                    2.0f, 2.0f, 2.0f, 0.0f,
                    2.0f, 2.0f, 2.0f, 0.0f,
                    2.0f, 2.0f, 2.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 1.0f
                ), floatArrayOf(-2.05f, -2.15f, -2.25f, 0f)
            )

            // The green, red, magenta, yellow and blue entries share one matrix of 2s and differ
            // only in their offsets, which the tuning methods rewrite channel by channel.
            R.string.effect_green -> return GPUImageColorMatrixFilter(
                1f,
                floatArrayOf(
                    2.0f, 2.0f, 2.0f, 0.0f,
                    2.0f, 2.0f, 2.0f, 0.0f,
                    2.0f, 2.0f, 2.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 1.0f
                ), floatArrayOf(-2.45f, -0.55f, -2.65f, 0f)
            )

            R.string.effect_red -> return GPUImageColorMatrixFilter(
                1f,
                floatArrayOf(
                    2.0f, 2.0f, 2.0f, 0.0f,
                    2.0f, 2.0f, 2.0f, 0.0f,
                    2.0f, 2.0f, 2.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 1.0f
                ), floatArrayOf(-0.5f, -2.45f, -2.5f, 0f)
            )

            R.string.effect_magenta -> return GPUImageColorMatrixFilter(
                1f,
                floatArrayOf(
                    2.0f, 2.0f, 2.0f, 0.0f,
                    2.0f, 2.0f, 2.0f, 0.0f,
                    2.0f, 2.0f, 2.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 1.0f
                ), floatArrayOf(-0.7f, -2.45f, -0.7f, 0f)
            )

            R.string.effect_yellow -> return GPUImageColorMatrixFilter(
                1f,
                floatArrayOf(
                    2.0f, 2.0f, 2.0f, 0.0f,
                    2.0f, 2.0f, 2.0f, 0.0f,
                    2.0f, 2.0f, 2.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 1.0f
                ), floatArrayOf(-0.5f, -0.5f, -2.5f, 0f)
            )

            R.string.effect_blue -> return GPUImageColorMatrixFilter(
                1f,
                floatArrayOf(
                    2.0f, 2.0f, 2.0f, 0.0f,
                    2.0f, 2.0f, 2.0f, 0.0f,
                    2.0f, 2.0f, 2.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 1.0f
                ), floatArrayOf(-2.45f, -2.45f, -0.7f, 0f)
            )

            R.string.effect_ice_cool -> return GPUImageColorMatrixFilter(
                1f,
                floatArrayOf(
                    1.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 2.75f, 0.0f, 0.0f,
                    0.0f, 0.0f, 5.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 1.0f
                ), floatArrayOf(0.3f, -1.05f, 0.65f, 0f)
            )

            R.string.effect_black_white -> return GPUImageColorMatrixFilter(
                1f,
                floatArrayOf(
                    1.5f, 1.5f, 1.5f, 0.0f,
                    1.5f, 1.5f, 1.5f, 0.0f,
                    1.5f, 1.5f, 1.5f, 0.0f,
                    0.0f, 0.0f, 0.0f, 1.0f
                ), floatArrayOf(-1.5f, -1.5f, -1.5f, 0f)
            )

            // The bitmap is sketched at line size 3 now, through the shared renderer, and the
            // result becomes the multiply blend's bitmap. No tuning branch exists for this id.
            R.string.effect_doll_9 -> if (bitmap != null) {
                val multiplyBlendFilter = GPUImageMultiplyBlendFilter()
                multiplyBlendFilter.bitmap = getEffectBitmapFor(
                    bitmap, context,
                    GPUImageSketchFilter(3f)
                )
                return multiplyBlendFilter
            }

            // The bitmap is box-blurred at 4 right away through the shared renderer and passed to
            // the divide blend. Nothing tunes this id afterwards.
            R.string.effect_blue_divide_3 -> if (bitmap != null) {
                val divideBlendFilter = GPUImageDivideBlendFilter()
                divideBlendFilter.bitmap = getEffectBitmapFor(
                    bitmap, context,
                    GPUImageBoxBlurFilter(4f)
                )
                return divideBlendFilter
            }

            R.string.effect_cga_colorspace -> return GPUImageCGAColorspaceFilter()
            R.string.effect_blue_sky -> return GPUImageColorMatrixFilter(
                1f,
                floatArrayOf(
                    1.5f, 1.5f, 1.5f, 0.0f,
                    1.5f, 1.5f, 1.5f, 0.0f,
                    1.5f, 1.5f, 1.5f, 0.0f,
                    0.0f, 0.0f, 0.0f, 1.0f
                ), floatArrayOf(-2f, 0f, 0f, 0f)
            )

            // The hue filter at index 0 follows the slider; the vignette at index 1 keeps its own
            // defaults.
            R.string.effect_circular_frame -> {
                val groupFrame = GPUImageFilterGroup()
                groupFrame.addFilter(GPUImageHueFilter())
                groupFrame.addFilter(GPUImageVignetteFilter())
                return groupFrame
            }
            // SketchFilterTwo sits at index 0 and the colour matrix at index 1. The matrix is
            // built here with the two-argument constructor, without offsets, and the tuning
            // methods later replace all 16 of its values.
            R.string.effect_blue_sketch -> {
                if (bitmap != null) {
                    val filterGroup = GPUImageFilterGroup()
                    filterGroup.addFilter(SketchFilterTwo(context, bitmap))
                    val blueFilterTwo: GPUImageFilter = GPUImageColorMatrixFilter(
                        1f,
                        floatArrayOf(
                            1.0f, 0.0f, 0.0f, 0.0f,
                            0.0f, 1.0f, 0.0f, 0.0f,
                            0.3f, 0.3f, 1.0f, 0.3f,
                            0.0f, 0.0f, 0.0f, 1.0f
                        )
                    )
                    filterGroup.addFilter(blueFilterTwo)
                    return filterGroup
                }
            }
            R.string.effect_red_sketch -> {
                if (bitmap != null) {
                    val filterGroup = GPUImageFilterGroup()
                    filterGroup.addFilter(SketchFilterTwo(context, bitmap))
                    val blueFilterTwo: GPUImageFilter = GPUImageColorMatrixFilter(
                        1f,
                        floatArrayOf(
                            1.0f, 0.3f, 0.3f, 0.3f,
                            0.0f, 1.0f, 0.0f, 0.0f,
                            0.0f, 0.0f, 1.0f, 0.0f,
                            0.0f, 0.0f, 0.0f, 1.0f
                        )
                    )
                    filterGroup.addFilter(blueFilterTwo)
                    return filterGroup
                }
            }
            R.string.effect_green_sketch -> {
                if (bitmap != null) {
                    val filterGroup = GPUImageFilterGroup()
                    filterGroup.addFilter(SketchFilterTwo(context, bitmap))
                    val blueFilterTwo: GPUImageFilter = GPUImageColorMatrixFilter(
                        1f,
                        floatArrayOf(
                            1.0f, 0.0f, 0.0f, 0.0f,
                            0.3f, 1.0f, 0.3f, 0.3f,
                            0.0f, 0.0f, 1.0f, 0.0f,
                            0.0f, 0.0f, 0.0f, 1.0f
                        )
                    )
                    filterGroup.addFilter(blueFilterTwo)
                    return filterGroup
                }
            }
        }
        // Reached for ids not listed and for any bitmap-only id called without a bitmap.
        return GPUImageFilter()
    }

    /**
     * Retunes, in place, a filter that getOnlyEffectOfId already built for the same id and bitmap,
     * so a live filter can follow a slider without being rebuilt. Its mappings do not always match
     * getEffectFor. For effect_new_toon_sketch the blur runs downward. For effect_neon and
     * effect_sobel_blend_7 the second argument follows the slider. effect_new_sketch_weak sets two
     * sizes, and effect_crayon is tuned only here.
     */
    fun getEffectWithValueOfId(filter: GPUImageFilter, effect: Int, context: Context?, bitmap: Bitmap?, effectValue: Int): GPUImageFilter {
        var filter = filter
        when (effect) {
            R.string.effect_new_toon_sketch -> {
                if (bitmap != null) {
                    Log.d("Photo_Sketch", "getEffectFor: $effectValue returning the sketchfilterthree")
                    (filter as SketchFilterThree).blurSize = range(effectValue, 5f, 0f)
                    (filter as SketchFilterThree).lineSize = range(effectValue, 0f, 3f)
                } else {
                    (filter as GPUImageFilterGroup?)!!.getFilters()?.get(1).let {
                        (it as GPUImageSharpenFilter).sharpness = range(effectValue, 2f, 12f)
                        Log.d("Photo_Sketch", "getEffectFor: returning the sharpenFilter")
                    }
                }
            }

            R.string.effect_new_toon_sketch_two -> {
                if (bitmap != null) {
                    (filter as SketchFilterThree).blurSize = range(effectValue, 0f, 5f)
                    (filter as SketchFilterThree).lineSize = range(effectValue, 0f, 5f)
                } else {
                    (filter as GPUImageFilterGroup?)!!.getFilters()?.get(1).let {
                        (it as GPUImageSharpenFilter).sharpness = range(effectValue, 2f, 12f)
                    }
                }
            }

            R.string.effect_pencil_sketch -> (filter as GPUImageSketchFilter).lineSize =
                    range(effectValue, 0f, 5f)
            // The blur value runs 0.5–4, so 50 gives 2.25.
            R.string.effect_crayon -> (filter as MereApneSketchFilterTwo?)!!.setBlurValue(
                    range(
                        effectValue,
                        0.5f,
                        4f
                    )
            )
            R.string.effect_sketch_paper -> {
                (filter as GPUImageSobelThresholdFilter).lineSize = range(effectValue, 0.1f, 3f)
                filter.threshold = 1f - range(effectValue, 0.1f, 0.3f)
            }
            R.string.effect_new_lap_sketch -> (filter as GPUImageFilterGroup?)!!.getFilters()?.get(0).let {
                (it as GPUImageLaplacianFilter).lineSize = range(effectValue, 2.5f, 7f)
            }
            R.string.effect_new_sharp_sobel -> {
                (filter as GPUImageFilterGroup?)!!.getFilters()!![0].let {
                    (it as GPUImageSharpenFilter).sharpness = range(effectValue, 0.5f, 1.5f)
                }
                (filter as GPUImageFilterGroup?)!!.getFilters()!![1].let {
                    (it as GPUImageSobelThresholdFilter).threshold = 1f - range(effectValue, 0.1f, 0.4f)
                }
            }
            R.string.effect_new_weak_sk -> (filter as GPUImageFilterGroup?)!!.getFilters()?.get(1).let {
                (it as GPUImageSharpenFilter).sharpness = range(effectValue, 2f, 12f)
            }
            R.string.effect_new_weak_sk2 -> (filter as GPUImageFilterGroup?)!!.getFilters()?.get(0).let {
                (it as GPUImageSharpenFilter).sharpness = range(effectValue, 4f, 15f)
            }
            R.string.effect_new_poster_sketch -> (filter as GPUImageFilterGroup?)!!.getFilters()?.get(0).let {
                (it as GPUImageLaplacianFilter).lineSize = range(effectValue, 1.5f, 7f)
            }
            R.string.effect_sepia -> (filter as GPUImageSepiaFilter).intensity =
                    range(effectValue, 0f, 6f)
            R.string.effect_sharpen -> (filter as GPUImageSharpenFilter).sharpness =
                    range(effectValue, 3f, 15f)
            // The colour offsets below use the same mappings as in getEffectFor, so at 50 red and
            // yellow reproduce their build offsets.
            R.string.effect_red -> (filter as GPUImageColorMatrixFilter).setOffset(
                    range(
                        effectValue,
                        -2.5f,
                        1.5f
                    ), -2.45f, -2.5f, 0f
            )
            R.string.effect_yellow -> (filter as GPUImageColorMatrixFilter).setOffset(
                    range(
                        effectValue,
                        -2.5f,
                        1.5f
                    ), range(effectValue, -2.5f, 1.5f), -2.5f, 0f
            )
            R.string.effect_green -> (filter as GPUImageColorMatrixFilter).setOffset(
                    -2.45f, range(
                        effectValue,
                        -2.5f, 1.8f
                    ), -2.65f, 0f
            )
            R.string.effect_magenta -> (filter as GPUImageColorMatrixFilter).setOffset(
                    range(
                        effectValue,
                        -2.5f,
                        1.8f
                    ), -2.45f, range(effectValue, -2.5f, 1.8f), 0f
            )
            R.string.effect_blue -> (filter as GPUImageColorMatrixFilter).setOffset(-2.45f, -2.45f, range(effectValue, -2.5f, 1.8f), 0f)
            R.string.effect_box_blur -> (filter as GPUImageBoxBlurFilter).blurSize =
                    range(effectValue, 0f, 5f)
            R.string.effect_toon -> (filter as GPUImageToonFilter).lineSize =
                    range(effectValue, 0.5f, 5f)
            R.string.effect_hue_11 -> (filter as GPUImageHueFilter).hue =
                    range(effectValue, 0f, 360f)
            R.string.effect_kuwahara -> (filter as GPUImageKuwaharaFilter).radius =
                    range(effectValue, 1f, 10f).toInt()
            R.string.effect_laplacian -> {
                (filter as GPUImageLaplacianFilter).newKernel = range(effectValue, -0.2f, 0.2f)
                (filter as GPUImageLaplacianFilter).lineSize = range(effectValue, 2f, 6f)
            }
            // The second argument spans 10.6–1300.2, giving 655.4 at 50, where getEffectFor keeps
            // it fixed at 4.5; the first is 1.75 at 50.
            R.string.effect_neon -> (filter as GPUImageSobelEdgeDetection).setLineAndTexel(range(effectValue, 0.5f, 3f), range(effectValue, 10.6f, 1300.2f))

            R.string.effect_weak_pixel -> (filter as GPUImageWeakPixelInclusionFilter).lineSize =
                    range(effectValue, 0f, 50f)
            R.string.effect_pixelate -> (filter as GPUImagePixelationFilter).pixel =
                    range(effectValue, 0f, 30f)
            R.string.effect_poster -> (filter as GPUImagePosterizeFilter).setColorLevels(
                    range(effectValue, 1f, 15f).toInt()
            )
            // The blur here tops out at 4 rather than the 5 used in getEffectFor, so 50 gives 2.0.
            R.string.effect_sketch -> if (bitmap != null) {
                (filter as SketchFilterTwo).setBlurSize(range(effectValue, 0f, 4f))
            }
            // Filters are added only when the group is empty or its list is null, so repeated
            // calls on the same group do not stack copies; a group that already holds filters is
            // left as it is.
            R.string.effect_strong_pixel -> {
                if ((filter as GPUImageFilterGroup).getFilters().isNullOrEmpty()) {
                    filter.addFilter(GPUImageStrongPixelInclusionFilter())
                    filter.addFilter(GPUImageColorInvertFilter())
                }
            }
            R.string.effect_sis_12 -> if (bitmap != null) {
                (filter as GPUImageFilterGroup?)!!.getFilters()?.get(0).let {
                    (it as GPUImageSobelThresholdFilter).lineSize = range(effectValue, 0.2f, 2f)
                }
            } else {
                (filter as GPUImageFilterGroup?)!!.getFilters()?.get(0).let {
                    (it as GPUImageHueFilter).hue = range(effectValue, 0f, 360f)
                }
            }
            R.string.effect_sobel_blend_7 -> if (bitmap != null) {
                (filter as GPUImageFilterGroup?)!!.getFilters()?.get(0).let {
                    (it as GPUImageSobelEdgeDetection).setLineAndTexel(range(effectValue, 1f, 5f), range(effectValue, 1000.2f, 30f))
                }
            }
            R.string.effect_sobel_alpha_10 -> if (bitmap != null) {
                (filter as GPUImageFilterGroup?)!!.getFilters()?.get(0).let {
                    (it as GPUImageSobelThresholdFilter).lineSize = range(effectValue, 0.2f, 1.5f)
                }
            } else {
                (filter as GPUImageHueFilter).hue = range(effectValue, 0f, 360f)
            }
            // At 50 the line size is 3.25 and the second size is 200.5.
            R.string.effect_new_sketch_weak -> (filter as GPUImageFilterGroup?)!!.getFilters()?.get(0).let {
                (it as GPUImageSketchFilter).setLineSizeAndTexelSize(range(effectValue, 1.5f, 5f), range(effectValue, 1f, 400f))
            }
            // Replaces the whole kernel and line size exactly as getEffectFor does for effect_oil.
            R.string.effect_oil -> {
                (filter as GPUImage3x3ConvolutionFilter?)!!.convolutionKernel = floatArrayOf(
                    range(effectValue, 0f, 1f),
                    range(effectValue, 0f, 1f),
                    range(effectValue, 0f, 1f),
                    0f,
                    0f,
                    1f,
                    0f,
                    0f,
                    1f
                )
                filter.lineSize = range(effectValue, 1f, 8f)
            }
            R.string.effect_crosshatch -> {
                (filter as GPUImageCrosshatchFilter).crossHatchSpacing =
                        range(effectValue, 0.01f, 0.05f)
                filter.lineWidth = range(effectValue, 0.002f, 0.006f)
            }
            R.string.effect_charcoal -> (filter as GPUImageColorMatrixFilter).setOffset(
                    range(
                        effectValue,
                        -3.15f, 0.15f
                    ), range(effectValue, -3.25f, 0.05f), range(effectValue, -3.35f, -0.05f), 0f
            )
            R.string.effect_circular_frame -> (filter as GPUImageFilterGroup?)!!.getFilters()?.get(0).let {
                (it as GPUImageHueFilter).hue = range(effectValue, 0f, 360f)
            }
            R.string.effect_blue_sketch -> if (bitmap != null) {
                (filter as GPUImageFilterGroup?)!!.getFilters()?.get(1).let {
                    (it as GPUImageColorMatrixFilter).colorMatrix = floatArrayOf(
                        1f,
                        0f,
                        0f,
                        0f,
                        0f,
                        1f,
                        0f,
                        0f,
                        range(effectValue, 0f, 1f),
                        range(effectValue, 0f, 1f),
                        1f,
                        range(effectValue, 0f, 1f),
                        0f,
                        0f,
                        0f,
                        1f
                    )
                }
            }
            R.string.effect_red_sketch -> if (bitmap != null) {
                (filter as GPUImageFilterGroup?)!!.getFilters()?.get(1).let {
                    (it as GPUImageColorMatrixFilter).colorMatrix = floatArrayOf(
                        1f,
                        range(effectValue, 0f, 1f),
                        range(effectValue, 0f, 1f),
                        range(effectValue, 0f, 1f),
                        0f,
                        1f,
                        0f,
                        0f,
                        0f,
                        0f,
                        1f,
                        0f,
                        0f,
                        0f,
                        0f,
                        1f
                    )
                }
            }
            R.string.effect_green_sketch -> if (bitmap != null) {
                (filter as GPUImageFilterGroup?)!!.getFilters()?.get(1).let {
                    (it as GPUImageColorMatrixFilter).colorMatrix = floatArrayOf(
                        1f,
                        0f,
                        0f,
                        0f,
                        range(effectValue, 0f, 1f),
                        1f,
                        range(effectValue, 0f, 1f),
                        range(effectValue, 0f, 1f),
                        0f,
                        0f,
                        1f,
                        0f,
                        0f,
                        0f,
                        0f,
                        1f
                    )
                }
            }
        }
        return filter
    }

    /**
     * Returns the scale that fits the bitmap inside the view. A 1080×1920 view with a 2160×2160
     * bitmap gives min(0.5, 0.889) = 0.5, so the bitmap becomes 1080×1080 and fits both sides.
     */
    fun getRatio(width: Float, height: Float, bitmap: Bitmap): Float {
        Log.d("Photo_Sketch", "GLES View $width   $height")
        return Math.min(width / bitmap.width, height / bitmap.height)
    }

    /**
     * percent is used as a plain multiplier, so it must be a fraction. With a screen height of
     * 1920 px, 0.5 gives 960, while 50 would give 96000.
     */
    fun getPercentageSize(context: Context, percent: Float, ofHeight: Boolean): Float {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        Log.d("Photo_Sketch", "${displayMetrics.heightPixels}  ${displayMetrics.widthPixels}")
        val size: Int = if (ofHeight) displayMetrics.heightPixels else displayMetrics.widthPixels
        return size * percent
    }

    /**
     * Reads the DATA column of the first row. The finally block closes the cursor whether or not
     * the read succeeds, and a null uri or cursor throws at the !!.
     */
    fun getRealPathFromUri(context: Context, contentUri: Uri?): String {
        var cursor: Cursor? = null
        return try {
            val proj =
                arrayOf(MediaStore.Images.Media.DATA)
            cursor = context.contentResolver.query(contentUri!!, proj, null, null, null)
            val columnIndex = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            cursor.getString(columnIndex)
        } finally {
            cursor?.close()
        }
    }

    /**
     * Takes the display name from the content provider when it has one, or else the last segment
     * of the path: "/a/b/photo.jpg" gives "photo.jpg", and a path without a slash is returned
     * whole.
     */
    fun getFileName(context: Context, uri: Uri): String? {
        var result: String? = null
        if (uri.scheme == "content") {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            } finally {
                cursor!!.close()
            }
        }
        if (result == null) {
            result = uri.path
            val cut = result!!.lastIndexOf('/')
            if (cut != -1) {
                result = result.substring(cut + 1)
            }
        }
        return result
    }

    @JvmStatic
    fun getFilePath(context: Context, uri: Uri): String? {
        val scheme = uri.scheme
        var data: String? = null
        Log.d("Photo_Sketch", "scheme : $scheme")
        Log.d("Photo_Sketch", "URI Path : " + uri.path)
        val pFragments = uri.pathSegments
        val case_1 = scheme.equals("file", ignoreCase = true)
        // A var, because a path segment beginning with "content" can switch the lookup to the
        // content query even when the scheme is not "content".
        var case_2 = scheme.equals("content", ignoreCase = true)
        for (path in pFragments) {
            if (path.startsWith("file")) {
                return path.substring(7)
            }
            if (path.startsWith("content")) {
                case_2 = true
            }
            Log.d("Photo_Sketch", "Path Segments : $path")
        }

        if (case_1) data = uri.path else if (case_2) {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = context.contentResolver.query(uri, projection, null, null, null)
            Log.d("Photo_Sketch", "Cursor : $cursor")

            // No cursor and no rows both give null, the same as an unknown scheme.
            if (cursor == null) return data
            // use closes the cursor on the early return for zero rows as well.
            cursor.use {
                if (it.count == 0) return data
                val column_index = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                it.moveToFirst()
                data = it.getString(column_index)
            }
        }
        return data
    }


    /**
     * Density is measured against 160 dpi: at 480 dpi the factor is 3, so 10 dp gives 30 px.
     */
    @JvmStatic
    fun dpToPixel(dp: Float, context: Context): Float {
        return dp * (context.resources.displayMetrics.densityDpi / 160f)
    }

    /**
     * The inverse of dpToPixel: 30 px at 480 dpi gives 10 dp.
     */
    @JvmStatic
    fun convertPixelsToDp(px: Float, context: Context): Float {
        return px / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Ok dismisses the dialog and finishes the activity, so the screen closes after the message.
     */
    fun showExitMsgDialog(activity: AppCompatActivity, msg: String?) {
        val alertDialog = AlertDialog.Builder(activity).create()
        alertDialog.setMessage(msg)
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok") { dialog, which ->
            dialog.dismiss()
            activity.finish()
        }
        alertDialog.show()
    }

    /**
     * Ok only dismisses the dialog; a null activity throws at the !!.
     */
    fun showMsgDialog(activity: AppCompatActivity?, msg: String?) {
        val alertDialog = AlertDialog.Builder(activity!!).create()
        alertDialog.setMessage(msg)
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok") { dialog, which -> dialog.dismiss() }
        alertDialog.show()
    }

    /**
     * Returns the 14 digits of the local time in year, month, day, hour, minute and second order,
     * with no separators.
     */
    @JvmStatic
    fun getCurrentDateWithTime(): String {
        val c = Calendar.getInstance()
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val dateText = format.format(c.time)
        val changed = dateText.toCharArray()
        // The pattern has five separators; only the digits are kept
        val newCharArray = CharArray(changed.size - 5)
        var index = 0
        for (ch in changed) {
            if (ch in '0'..'9') {
                newCharArray[index] = ch
                index++
            }
        }
        return String(newCharArray)
    }

    /**
     * Day, abbreviated month, two-digit year, an underscore, then the time with its colons turned
     * to dots, such as 13.05.09. On API 26 and up the month abbreviation follows the default
     * locale, and below it follows Locale.US, so the two paths can give different month text on
     * non-English devices.
     */
    fun getCurrentDateTime(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val current = LocalDateTime.now()
            val formatter = DateTimeFormatter.ofPattern("ddMMMyy_HH:mm:ss")
            val formatted = current.format(formatter)
            formatted.replace(":", ".")
        } else {
            val dateFormat = SimpleDateFormat("ddMMMyy_HH:mm:ss", Locale.US)
            val currentTime = Calendar.getInstance()
            dateFormat.format(currentTime.time).replace(":", ".")
        }
    }

    /**
     * Deletes only the entries directly inside filesDir/tempFiles and keeps the folder. A
     * subfolder that still holds files is not removed, because File.delete fails on a non-empty
     * directory.
     */
    @JvmStatic
    fun removeTempFiles(context: Context) {
        val filesDir = File(context.filesDir, "tempFiles")
        if (filesDir.exists()) {
            for (file in filesDir.listFiles()) file.delete()
        }
    }

    /**
     * Measures both angles around the fixed point in radians and returns their difference without
     * wrapping, so the result lies between −2π and 2π. With fixed point (0,0), p1 (1,0) and p2
     * (0,1) it is π/2.
     */
    @JvmStatic
    fun angleBetweenTwoPointsWithFixedPoint(
        point1X: Double, point1Y: Double,
        point2X: Double, point2Y: Double,
        fixedX: Double, fixedY: Double
    ): Double {
        val angle1 = Math.atan2(point1Y - fixedY, point1X - fixedX)
        val angle2 = Math.atan2(point2Y - fixedY, point2X - fixedX)
        return angle2 - angle1
    }

    /**
     * The file is named by currentTimeMillis with no extension, so two saves in the same
     * millisecond write to the same file. The path is returned only when compress reports success;
     * any exception gives null.
     */
    fun saveTempFile(image: Bitmap, root: File, context: Context?): String? {
        val tempFile = File(root.path, "tempFiles/" + System.currentTimeMillis())

        try {
            tempFile.parentFile!!.mkdirs()
            if (FileOutputStream(tempFile).use {
                    image.compress(
                        Bitmap.CompressFormat.JPEG,
                        80,
                        it
                    )
                }
            ) return tempFile.path
        } catch (ignored: Exception) {
        }
        return null
    }

    /**
     * Grows the sample size by one at a time, not in powers of two, using 1.1 times each raw
     * dimension. For a 1000-high, 800-wide image and a 400×400 request the values are 1100 and
     * 880: 1 and 2 still reach 400 (550 and 440), and 3 gives 366, so the result is 3. An image
     * within both limits returns 1.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        Log.d("Photo_Sketch", "$width -- $height")
        Log.d("Photo_Sketch", "$width -- $height")
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = (height * 1.1).toInt()
            val halfWidth = (width * 1.1).toInt()
            // Grow the sample size while both scaled dimensions still reach the requested size.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize++
            }
        }
        Log.d("Photo_Sketch", "samaple size")
        return inSampleSize
    }

    /**
     * Trims edge rows and columns whose pixels are all 0, fully transparent black in ARGB; any
     * other colour counts as content. For a 10×10 bitmap with content only in rows 2–5 and columns
     * 3–6, the result is the 4×4 region starting at (3,2). Any exception gives null.
     */
    @JvmStatic
    fun crop(bitmap: Bitmap): Bitmap? {
        val top: Int
        var bottom: Int
        var right: Int
        val left: Int
        val bmpHeight: Int = bitmap.height
        val bmpWidth: Int = bitmap.width
        return try {
            val pblankRow = IntArray(bmpWidth)
            var pRowFromImage = IntArray(bmpWidth)
            pblankRow.fill(0)
            var rowIndex = 0
            // Finds top: the first row, from the top, that differs from the all-zero row.
            while (rowIndex < bmpHeight) {
                bitmap.getPixels(pRowFromImage, 0, bmpWidth, 0, rowIndex, bmpWidth, 1)
                if (!pblankRow.contentEquals(pRowFromImage)) {
                    break
                }
                rowIndex++
            }
            // No non-blank row found: start from the first row
            if (rowIndex >= bmpHeight) rowIndex = 0
            top = rowIndex
            bottom = bmpHeight - 1

            // Scans upward from the last row and stops at the first row that is not blank. If it
            // reaches the row just below top and that row is also blank, bottom becomes the full
            // height, so every row below top is kept.
            if (rowIndex + 1 <= bottom) {
                while (true) {
                    bitmap.getPixels(pRowFromImage, 0, bmpWidth, 0, bottom, bmpWidth, 1)
                    if (!pblankRow.contentEquals(pRowFromImage)) {
                        break
                    }
                    if (bottom == rowIndex + 1) {
                        bottom = bmpHeight
                        break
                    }
                    bottom--
                }
            } else {
                bottom = bmpHeight
            }

            // The column buffers hold only rows top..bottom, so a column counts as blank or not
            // judged over those rows alone.
            val pCol = IntArray(bottom - top + 1)
            pRowFromImage = IntArray(bottom - top + 1)
            pCol.fill(0)
            var colindex = 0
            while (colindex < bmpWidth) {
                bitmap.getPixels(pRowFromImage, 0, 1, colindex, top, 1, bottom - top + 1)
                if (!pCol.contentEquals(pRowFromImage)) {
                    break
                }
                colindex++
            }
            // No non-blank column found: start from the first column
            if (colindex >= bmpWidth) colindex = 0
            left = colindex
            right = bmpWidth - 1

            // The same scan as for bottom, moving leftward from the last column; reaching the
            // column next to left while still blank keeps every column to the right.
            if (colindex + 1 <= right) {
                while (true) {
                    bitmap.getPixels(pRowFromImage, 0, 1, right, top, 1, bottom - top + 1)
                    if (!pCol.contentEquals(pRowFromImage)) {
                        break
                    }
                    if (right == colindex + 1) {
                        right = bmpWidth
                        break
                    }
                    right--
                }
            } else {
                right = bmpWidth
            }
            val left2 = left
            val top2 = top
            // Width and height span the bounds found above, last row and column included.
            val right2 = minOf(right + 1, bmpWidth) - left
            val bottom2 = minOf(bottom + 1, bmpHeight) - top

            Bitmap.createBitmap(bitmap, left2, top2, right2, bottom2)
        } catch (e: Exception) {
            null
        }
    }


    /**
     * A Float first argument selects this overload, which returns value × (end − start) / 100
     * without adding start. So range(10f, 30f, 50f) gives 10, while the Int overload range(50,
     * 10f, 30f) gives 20. The calls in this file pass an Int first and reach the other overload.
     */
    @JvmStatic
    fun range(start: Float, end: Float, value: Float): Float {
        return (value * (end - start)) / 100
    }

    @JvmStatic
    fun showMessage(context: Context?, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Reads the "_data" column of the first row; use closes the cursor, and a null uri or cursor
     * throws at the !!.
     */
    fun getPath(uri: Uri?, context: Context): String {
        val resolver = context.contentResolver
        val cursor: Cursor? = resolver.query(uri!!, null, null, null, null)
        return cursor!!.use {
            it.moveToFirst()
            it.getString(it.getColumnIndex("_data"))
        }
    }

    /**
     * Maps linearly as start + (end − start) × percentage / 100 with no clamping, so 150 on 0..10
     * gives 15. When start is above end the result falls as the percentage rises.
     */
    internal fun range(percentage: Int, start: Float, end: Float): Float {
        val dif = end - start
        val value = dif * percentage / 100.0f
        return value + start
    }
    @JvmStatic
    fun distanceBetweenTwoPoints(x1: Float, y1: Float, x2: Float, y2: Float): Double{
        // Straight-line distance: (0,0) to (3,4) gives 5.
        return sqrt((x2 - x1).toDouble().pow(2) + (y2 - y1).toDouble().pow(2))
    }

    fun saveImageAt(image: Bitmap, quality: Int, file: File, mListener: FileSavedListener?) {
        try {
            FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            mListener?.onPictureSaved(Uri.fromFile(file))
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("Photo_Sketch", "$e")
            mListener?.onPictureSaved(null)
        }
    }
    /**
     * Returns folder, the app's external pictures directory, and not the PhotoSketch_Gallery child
     * made here. If that child cannot be created it returns filesDir instead. A null external
     * directory throws at the !!.
     */
    fun getMainFolder(context: Context): File {
        var folder: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        Log.d("Photo_Sketch", "getMainFolder: $folder")
        val subMainFolder = File(folder, "PhotoSketch_Gallery/")
        //Make the main folder if not present
        if (!subMainFolder.exists()) {
            if (subMainFolder.mkdirs()) {
                Log.d("Photo_Sketch", "getMainFolder: Saved Folder Created.....")
            } else {
                Log.d("Photo_Sketch", "getMainFolder: Unable to create Saved Folder so changing the main folder to ")
                folder=context.filesDir
            }
        }
        Log.d("Photo_Sketch", "getMainFolder: " + folder!!.exists())
        return folder
    }
    // The store page of this app, or else of its developer, as the module screens open it.
    @JvmStatic
    fun openPlayStore(activity: Activity, isCurrentApp: Boolean) {
        if (isCurrentApp) PSUtil.openPlayStorePage(activity) else PSUtil.openVendorPage(activity)
    }

    @JvmStatic
    fun getImageSmallThanRequiredHavingPath(path: String, reqWidth: Int, reqHeight: Int): Bitmap =
        MyBitmapUtils.getImageSmallThanRequiredHavingPath(path, reqWidth, reqHeight)

    /**
     * Maps language-name string ids to language codes, and any id not listed gives "en". Hebrew
     * and Indonesian use the codes iw and in, and the two Chinese entries carry a region part.
     */
    fun getLanguageCode(language: Int): String {
        var languageTo = "en"
        when (language) {
            R.string.spanish -> languageTo = "es"
            R.string.french -> languageTo = "fr"
            R.string.italian -> languageTo = "it"
            R.string.german -> languageTo = "de"
            R.string.chinese_si -> languageTo = "zh-CN"
            R.string.chinese_tr -> languageTo = "zh-TW"
            R.string.arabic -> languageTo = "ar"
            R.string.japanese -> languageTo = "ja"
            R.string.hebrew -> languageTo = "iw"
            R.string.hindi -> languageTo = "hi"
            R.string.bengali -> languageTo = "bn"
            R.string.persian -> languageTo = "fa"
            R.string.russian -> languageTo = "ru"
            R.string.dutch -> languageTo = "nl"
            R.string.greek -> languageTo = "el"
            R.string.tamil -> languageTo = "ta"
            R.string.urdu -> languageTo = "ur"
            R.string.telugu -> languageTo = "te"
            R.string.gujarati -> languageTo = "gu"
            R.string.polish -> languageTo = "pl"
            R.string.thai -> languageTo = "th"
            R.string.korean -> languageTo = "ko"
            R.string.vietnamese -> languageTo = "vi"
            R.string.portuguese -> languageTo = "pt"
            R.string.gurumukhi -> languageTo = "pa"
            R.string.romanian -> languageTo = "ro"
            R.string.turkish -> languageTo = "tr"
            R.string.czech -> languageTo = "cs"
            R.string.malay -> languageTo = "ms"
            R.string.indonesian -> languageTo = "in"
            R.string.filipino -> languageTo = "fil"
            R.string.khmer -> languageTo = "km"
            R.string.hungarian -> languageTo = "hu"
            R.string.finnish -> languageTo = "fi"
            R.string.kannada -> languageTo = "kn"
        }
        return languageTo
    }


}
