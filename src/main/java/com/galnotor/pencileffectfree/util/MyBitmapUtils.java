/*
 * Static helpers for the app's image work: decoding bitmaps from content URIs, files and
 * resources, optionally scaled down by a power of two; saving a bitmap as a JPEG and registering
 * it with the media store; launching the camera into a new file; and small geometry and unit
 * conversions. Three of the decode helpers use the same two-pass pattern. They first read only the
 * image size, pass it to calculateInSampleSize, and then do the real decode. Camera capture links
 * dispatchTakePictureIntent and createImageFile through the static mCurrentPhotoPath, which holds
 * the target file's path once the camera is launched. getTransBGBitmap keeps one cached tiled
 * bitmap in static state.
 */
package com.galnotor.pencileffectfree.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.galnotor.pencileffectfree.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyBitmapUtils {

    /**
     * Absolute path of the file most recently created by createImageFile.
     * dispatchTakePictureIntent resets it to null before anything else, so it stays null when no
     * camera app or no file was available. Being static, it is shared by every caller in the
     * process.
     */
    public static String mCurrentPhotoPath;
    /**
     * The single cached result of getTransBGBitmap. It is reused while the requested width and
     * height match and replaced otherwise.
     */
    private static Bitmap transBitmap;

    /**
     * Decodes the image behind a content URI, scaled down by calculateInSampleSize so that it
     * stays at or above width x height where possible. The URI is opened twice. The first
     * descriptor serves only the bounds pass and is closed, and a fresh one is opened for the
     * pixel decode. IOException comes from openFileDescriptor, for example when the URI cannot be
     * opened.
     */
    public static Bitmap getBitmapFromUriOfSize(final Context context, final Uri selectedImage, int width, int height) throws IOException {
        Log.d("Photo_Sketch", "getBitmapFromUriOfSize: " + width + " x " + height);

        ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(selectedImage, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, which is
        // all calculateInSampleSize needs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        parcelFileDescriptor.close();

        options.inSampleSize = calculateInSampleSize(options, width, height);
        // Must be reset before the second decode; otherwise that decode would again return only
        // bounds and yield null.
        options.inJustDecodeBounds = false;
        Log.d("Photo_Sketch", "getBitmapFromUriOfSize: Calculated Sample size : " + options.inSampleSize);

        ParcelFileDescriptor parcelFileDescriptor1 = context.getContentResolver().openFileDescriptor(selectedImage, "r");
        FileDescriptor fileDescriptor1 = parcelFileDescriptor1.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor1, null, options);
        parcelFileDescriptor1.close();
        return image;
    }

    /**
     * Decodes the URI's image at full resolution with no sampling, so a large photo costs its full
     * pixel memory. getBitmapFromUriOfSize is the variant to use when a target size is known.
     */
    public static Bitmap getBitmapFromUri(final Context context, final Uri selectedImage) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(selectedImage, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        return image;
    }

    /**
     * Applies the same two-pass decode as getBitmapFromUriOfSize to a drawable resource.
     * decodeResource may also apply density scaling on top of the sample size.
     */
    public static Bitmap getImageSmallThanRequired(Resources res, int resourceId, int reqWidth, int reqHeight) {
        Log.d("inside get small ", "inside get small");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resourceId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resourceId, options);
    }

    /**
     * Returns the largest power of two that still leaves both dimensions at least the requested
     * size, or 1 when the image already fits. For example, a 4000x3000 image with 1000x1000
     * requested has halves of 2000x1500. At 1 both checks pass, so the size doubles to 2. At 2 the
     * height gives 750 < 1000, so 2 is returned and the decode is about 2000x1500. Expects options
     * filled by a bounds-only decode.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Decodes an image file from its path. The file is sampled down only when it is at least
     * reqWidth x reqHeight in both dimensions; an image smaller in either dimension is decoded at
     * full size. The decoded bitmap is then passed with its path to EffectsUtil.rotateBitmap, and
     * that call's result is returned.
     */
    public static Bitmap getImageSmallThanRequiredHavingPath(String photopath, int reqWidth, int reqHeight) {
        Log.d("inside get small ", "inside get small");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photopath, options);
        Log.d("Original Bitmap", "HIt : " + options.outHeight + " Wid : " + options.outWidth);
        // Both dimensions must meet the request here. One oversized side alone does not trigger
        // sampling, unlike the check inside calculateInSampleSize.
        if (options.outWidth >= reqWidth && options.outHeight >= reqHeight) {
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        } else {
            options.inSampleSize = 1;
        }

        options.inJustDecodeBounds = false;
        Bitmap b = BitmapFactory.decodeFile(photopath, options);
        return EffectsUtil.rotateBitmap(photopath, b);
    }

    /**
     * Resolves a media content URI to a file-system path by reading the MediaStore DATA column
     * from the first row of the query. This depends on the provider exposing that column, and the
     * string is null when the column holds no value.
     */
    public static String getPath(Uri uri, Context context) {
        String[] projection = {
                MediaStore.Images.Media.DATA
        };
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri, projection, null, null, null);
        cursor.moveToFirst();
        int column_index = cursor.getColumnIndex(projection[0]);
        String image_path = cursor.getString(column_index);
        cursor.close();
        return image_path;
    }

    /**
     * Converts density-independent pixels to pixels using densityDpi relative to the 160 dpi
     * baseline. For example, 10 dp on a 480 dpi screen gives 10 * 3 = 30 px.
     */
    public static float dpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * Builds a digits-only timestamp by formatting the current time and keeping only the
     * characters '0' to '9'.
     */
    public static String getCurrentDateWithTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = dateFormat.format(c.getTime());
        char[] st = formattedDate.toCharArray();
        // The pattern yields 19 characters, 5 of them separators (two dashes, a space and two
        // colons). The array of 19 - 5 = 14 therefore exactly holds the year, month, day, hour,
        // minute and second digits in that order.
        char[] res = new char[st.length - 5];
        int x = 0;
        for (int i = 0; i < st.length; i++) {
            if (st[i] >= '0' && st[i] <= '9') {
                res[x] = st[i];
                x++;
            }
        }
        return new String(res);
    }

    /**
     * Returns the signed angle in radians swept from point1 to point2 around the fixed point, as
     * the difference of their atan2 bearings. The result is not normalized and lies in (-2π, 2π).
     * For example, point1 (1,0), point2 (0,1) and fixed (0,0) give π/2 - 0 = π/2.
     */
    public static double angleBetweenTwoPointsWithFixedPoint(double point1X, double point1Y, double point2X, double point2Y, double fixedX, double fixedY) {
        double angle1 = Math.atan2(point1Y - fixedY, point1X - fixedX);
        double angle2 = Math.atan2(point2Y - fixedY, point2X - fixedX);
        return angle2 - angle1;
    }

    /**
     * Returns the point at the given radius and angle in degrees from start, with 0 degrees along
     * +x. On an Android canvas y grows downward, so 90 degrees with radius 10 from (0,0) gives
     * about (0,10), which is below the start.
     */
    public static PointF getPointOnCircle(float radius, double _angle_degree, PointF start) {
        double _angleRad = Math.toRadians(_angle_degree);
        return new PointF(start.x + (float) (radius * Math.cos(_angleRad)),
                start.y + (float) (radius * Math.sin(_angleRad)));
    }

    /**
     * Writes curImage as a JPEG at quality 80 to directoryName/fileName under the app's external
     * Pictures directory, overwriting any existing file there. It then asks the media scanner to
     * index the file and also inserts a MediaStore row with its path and MIME type. On success the
     * listener gets the content URI later, from the scanner callback, not when this method
     * returns. On an exception in the try block it gets null.
     */
    public static void saveImage(String directoryName, String fileName, final Bitmap curImage, Context context, final FileSavedListener mListener) {


        File mediaStorageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Log.d("DEBUG", "Save Image Clicked "+mediaStorageDir+"   "+mediaStorageDir.exists());
        File imageFile = new File(mediaStorageDir, directoryName + "/" + fileName);
        Log.d("DEBUG", "File path "+imageFile+"  "+imageFile.exists());
        try {
            // Creates directoryName and any missing parents so that the output stream can open the
            // file.
            imageFile.getParentFile().mkdirs();
            // try-with-resources closes the stream before the scan starts, so the scanner sees the
            // finished file.
            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                curImage.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            }
            MediaScannerConnection.scanFile(context, new String[]{
                            imageFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        // Runs asynchronously once scanning ends. The uri is null if the scanner
                        // could not add the file.
                        public void onScanCompleted(String path, Uri uri) {
                            if (mListener != null) {
                                mListener.onPictureSaved(uri);
                            }
                        }
                    });

            // This direct insert into the images table is separate from the scan callback, and the
            // URI it returns is not used.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, imageFile.getAbsolutePath());
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ERROR", "" + e);
            // Null signals the failure to the listener. The scan callback is never registered on
            // this path.
            if (mListener != null) {
                mListener.onPictureSaved(null);
            }
        }

    }


    /**
     * Maps an effect's string resource id, used here as the effect key, to the drawable shown as
     * its preview, decoded through ImageFactory.getBitmap. Any id not listed falls back to the
     * same sample image as effect_original.
     */
    public static Bitmap getPreviewBitmap(Context context, int id) {
        switch (id) {
            case R.string.effect_pixelate: {
                return ImageFactory.getBitmap(context, R.drawable.pixelate);
            }

            case R.string.effect_sepia: {
                return ImageFactory.getBitmap(context, R.drawable.sepia);
            }

            case R.string.effect_invert: {
                return ImageFactory.getBitmap(context, R.drawable.negative);
            }

            case R.string.effect_black_white: {
                return ImageFactory.getBitmap(context, R.drawable.b_n_w);
            }

            case R.string.effect_smooth_toon: {
                return ImageFactory.getBitmap(context, R.drawable.cartoon);
            }

            case R.string.effect_grayscale: {
                return ImageFactory.getBitmap(context, R.drawable.grayscale);
            }

            case R.string.effect_box_blur: {
                return ImageFactory.getBitmap(context, R.drawable.blur);
            }

            case R.string.effect_poster: {
                return ImageFactory.getBitmap(context, R.drawable.poster);
            }

            case R.string.effect_sharpen: {
                return ImageFactory.getBitmap(context, R.drawable.distorted);
            }

            case R.string.effect_original: {
                return ImageFactory.getBitmap(context, R.drawable.effect_preview_sample);
            }

            case R.string.effect_kuwahara: {
                return ImageFactory.getBitmap(context, R.drawable.brush_paint);
            }

            case R.string.effect_toon: {
                return ImageFactory.getBitmap(context, R.drawable.comic);
            }

            case R.string.effect_strong_pixel: {
                return ImageFactory.getBitmap(context, R.drawable.pixel);
            }
            case R.string.effect_charcoal: {
                return ImageFactory.getBitmap(context, R.drawable.charcoal);
            }
            case R.string.effect_crosshatch: {
                return ImageFactory.getBitmap(context, R.drawable.pencil_lines);
            }
            case R.string.effect_sketch: {
                return ImageFactory.getBitmap(context, R.drawable.classic_sketch);
            }
            case R.string.effect_sketch_sub_8: {
                return ImageFactory.getBitmap(context, R.drawable.rough);
            }
            case R.string.effect_sketch_paper: {
                return ImageFactory.getBitmap(context, R.drawable.paper_sketch);
            }
            case R.string.effect_crayon: {
                return ImageFactory.getBitmap(context, R.drawable.crayon);
            }
            case R.string.effect_pencil_sketch: {
                return ImageFactory.getBitmap(context, R.drawable.dark_sketch);
            }
            case R.string.effect_sobel_alpha_10: {
                return ImageFactory.getBitmap(context, R.drawable.crushed);
            }
            case R.string.effect_red_sketch: {
                return ImageFactory.getBitmap(context, R.drawable.red);
            }
            case R.string.effect_blue_sketch: {
                return ImageFactory.getBitmap(context, R.drawable.blue);
            }
            case R.string.effect_green_sketch: {
                return ImageFactory.getBitmap(context, R.drawable.green);
            }

            case R.string.effect_crisp: {
                return ImageFactory.getBitmap(context, R.drawable.crisp);
            }

            case R.string.effect_new_weak_sk: {
                return ImageFactory.getBitmap(context, R.drawable.old_news);
            }
            case R.string.effect_new_weak_sk2: {
                return ImageFactory.getBitmap(context, R.drawable.old_mag);
            }


            case R.string.effect_new_toon_sketch: {
                return ImageFactory.getBitmap(context, R.drawable.rugged_colour);
            }


            case R.string.effect_new_toon_sketch_two: {
                return ImageFactory.getBitmap(context, R.drawable.rugged);
            }

            case R.string.effect_new_sketch_weak: {
                return ImageFactory.getBitmap(context, R.drawable.thick);
            }


            case R.string.effect_new_lap_sketch: {
                return ImageFactory.getBitmap(context, R.drawable.bold_sketch);
            }


            case R.string.effect_new_sharp_sobel: {
                return ImageFactory.getBitmap(context, R.drawable.sharp_sketch);
            }


            case R.string.effect_new_poster_sketch: {
                return ImageFactory.getBitmap(context, R.drawable.colour_fun);
            }
            case R.string.effect_flash: {
                return ImageFactory.getBitmap(context, R.drawable.flash);
            }
            case R.string.effect_mix_blend_5: {
                return ImageFactory.getBitmap(context, R.drawable.ghost);
            }
            case R.string.effect_blue_divide_3: {
                return ImageFactory.getBitmap(context, R.drawable.pixel);
            }
            case R.string.effect_sis_12: {
                return ImageFactory.getBitmap(context, R.drawable.manga);
            }

            case R.string.effect_sobel_blend_7: {
                return ImageFactory.getBitmap(context, R.drawable.neon_tube);
            }

            case R.string.effect_hue_11: {
                return ImageFactory.getBitmap(context, R.drawable.colors);
            }

            case R.string.effect_doll_9: {
                return ImageFactory.getBitmap(context, R.drawable.doll);
            }

            case R.string.effect_lush: {
                return ImageFactory.getBitmap(context, R.drawable.lush);
            }

            case R.string.effect_circular_frame: {
                return ImageFactory.getBitmap(context, R.drawable.movie);
            }

            case R.string.effect_ice_cool: {
                return ImageFactory.getBitmap(context, R.drawable.ice_cool);
            }

            case R.string.effect_autumn: {
                return ImageFactory.getBitmap(context, R.drawable.autumn);
            }

            case R.string.effect_eve: {
                return ImageFactory.getBitmap(context, R.drawable.eve);
            }

            case R.string.effect_lavendar: {
                return ImageFactory.getBitmap(context, R.drawable.lavender);
            }

            case R.string.effect_lemon: {
                return ImageFactory.getBitmap(context, R.drawable.lemon);
            }

            case R.string.effect_mustard: {
                return ImageFactory.getBitmap(context, R.drawable.mustard);
            }
            case R.string.effect_neon: {
                return ImageFactory.getBitmap(context, R.drawable.neon_sketch);
            }

            case R.string.effect_peas: {
                return ImageFactory.getBitmap(context, R.drawable.peas);
            }

            case R.string.effect_plum: {
                return ImageFactory.getBitmap(context, R.drawable.plum);
            }

            case R.string.effect_sunflower: {
                return ImageFactory.getBitmap(context, R.drawable.sunflower);
            }

            case R.string.effect_sunlight: {
                return ImageFactory.getBitmap(context, R.drawable.sunlight);
            }

            case R.string.effect_blaze: {
                return ImageFactory.getBitmap(context, R.drawable.blaze);
            }

            case R.string.effect_blue_sky: {
                return ImageFactory.getBitmap(context, R.drawable.blue_sky);
            }

            case R.string.effect_blue: {
                return ImageFactory.getBitmap(context, R.drawable.all_blue);
            }

            case R.string.effect_red: {
                return ImageFactory.getBitmap(context, R.drawable.all_red);
            }

            case R.string.effect_green: {
                return ImageFactory.getBitmap(context, R.drawable.all_green);
            }

            case R.string.effect_magenta: {
                return ImageFactory.getBitmap(context, R.drawable.all_magenta);
            }

            case R.string.effect_yellow: {
                return ImageFactory.getBitmap(context, R.drawable.all_yellow);
            }


            default:
                return ImageFactory.getBitmap(context, R.drawable.effect_preview_sample);

        }
    }

    /**
     * Starts a camera app to capture into a new app-private file, with the result delivered to the
     * activity under requestCode. Nothing is started when no app handles ACTION_IMAGE_CAPTURE or
     * when the file cannot be created. In both cases mCurrentPhotoPath stays null.
     */
    public static void dispatchTakePictureIntent(AppCompatActivity activity, int requestCode) {
        // Cleared first so that a stale path from an earlier capture is never taken for this one.
        mCurrentPhotoPath = null;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            File photoFile = null;
            try {
                // On success this also sets mCurrentPhotoPath. An IOException leaves photoFile
                // null and skips the launch.
                photoFile = createImageFile(activity);
            } catch (IOException ex) {
                // Error occurred while creating the File
            }

            if (photoFile != null) {
                // The authority string must match a FileProvider declared in the app manifest;
                // otherwise getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(activity,
                        "com.galnotor.pencileffectfree.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                // Grants every app that can handle the intent read and write access to the content
                // URI, so that whichever camera runs can write the picture into the file.
                List<ResolveInfo> resInfoList =
                        activity.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    activity.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                activity.startActivityForResult(takePictureIntent, requestCode);
            }
        }
    }

    /**
     * Convenience overload that uses request code 60.
     */
    public static void dispatchTakePictureIntent(AppCompatActivity activity) {
       dispatchTakePictureIntent(activity, 60);
    }

    /**
     * Creates an empty, uniquely named .jpg in the app's external Pictures directory.
     * createTempFile inserts generated characters between the JPEG_<timestamp>_ prefix and the
     * suffix, so two calls in the same second still get distinct files. The path is stored in
     * mCurrentPhotoPath before returning.
     */
    public static File createImageFile(AppCompatActivity context) throws IOException {
        // Create an image file name

        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        Log.d("SKETCH", "createImageFile: Created new File for Camera image..." + MyBitmapUtils.mCurrentPhotoPath);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Returns a width x height bitmap filled by tiling the trans drawable from the top-left
     * corner, reusing the cached bitmap when the size is unchanged. Callers get the shared cached
     * instance, so drawing on it changes what later calls return. For example, width 100 with a 30
     * px wide tile draws columns at x = 0, 30, 60 and 90, and the canvas clips the last one to 10
     * px.
     */
    public static Bitmap getTransBGBitmap(int width, int height,Context context) {

        if (transBitmap != null && transBitmap.getWidth() == width && transBitmap.getHeight() == height) {
            return transBitmap;
        }

        transBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(transBitmap);

        Bitmap transR = BitmapFactory.decodeResource(context.getResources(), R.drawable.trans);

        for (int y = 0; y < height; y += transR.getHeight()) {
            for (int x = 0; x < width; x += transR.getWidth()) {
                canvas.drawBitmap(transR, x, y, null);
            }
        }
        return transBitmap;
    }
}
