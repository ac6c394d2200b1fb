/*
 * Every method here is a one-line static forward, so this class keeps no state, and each result,
 * null or exception is whatever the app-level helper gives. Only dpToPx and saveTempFile change
 * anything on the way through.
 */
package com.galnotor.name_art_dynamic_feature.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.galnotor.pencileffectfree.util.MyBitmapUtils;

import java.io.File;

/**
 * The module's static helpers, done by the app's Utils and MyBitmapUtils.
 */
public class Utils {

    public static float dpToPixel(float dp, Context context) {
        return com.galnotor.pencileffectfree.util.Utils.dpToPixel(dp, context);
    }

    public static int dpToPx(Context context, float dp) {
        // Math.round turns the float pixel value into the nearest int, with halves going up: 2.5
        // becomes 3 and 2.4 becomes 2, so any value under 0.5 gives 0.
        return Math.round(dpToPixel(dp, context));
    }

    public static double angleBetweenTwoPointsWithFixedPoint(double point1X, double point1Y, double point2X, double point2Y, double fixedX, double fixedY) {
        return com.galnotor.pencileffectfree.util.Utils.angleBetweenTwoPointsWithFixedPoint(point1X, point1Y, point2X, point2Y, fixedX, fixedY);
    }

    public static Bitmap getImageSmallThanRequired(Resources res, int resId, int reqWidth, int reqHeight) {
        return MyBitmapUtils.getImageSmallThanRequired(res, resId, reqWidth, reqHeight);
    }

    public static Bitmap getImageSmallThanRequiredHavingPath(String path, int reqWidth, int reqHeight) {
        return MyBitmapUtils.getImageSmallThanRequiredHavingPath(path, reqWidth, reqHeight);
    }

    public static Bitmap getImageBigThanRequiredHavingPath(String path, int reqWidth, int reqHeight) {
        return MyBitmapUtils.getImageBigThanRequiredHavingPath(path, reqWidth, reqHeight);
    }

    public static void openPlayStore(Activity activity, boolean thisApp) {
        com.galnotor.pencileffectfree.util.Utils.openPlayStore(activity, thisApp);
    }

    /**
     * Maps a 0..100 position onto 0..(end - start): range(0, 10, 50) = 5.
     */
    public static float range(float start, float end, float value) {
        return com.galnotor.pencileffectfree.util.Utils.range(start, end, value);
    }

    /**
     * Saved under root/name_art, since the art keeps the path and the collage empties
     * root/tempFiles.
     */
    public static String saveTempFile(Bitmap image, File root, Context context) {
        // The only change from the app helper's own call is the target directory, the name_art
        // child of root; the returned string is the helper's, unchanged.
        return com.galnotor.pencileffectfree.util.Utils.INSTANCE.saveTempFile(image, new File(root, "name_art"), context);
    }
}
