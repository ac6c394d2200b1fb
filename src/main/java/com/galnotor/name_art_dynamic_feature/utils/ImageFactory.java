package com.galnotor.name_art_dynamic_feature.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

/**
 * Cache of decoded resource bitmaps: getBitmap at half size (handles, icons, thumbnails),
 * getBitmapFull at full size (the magic brushes, whose size is the stroke's).
 */
public class ImageFactory {
    private static HashMap<Integer, Bitmap> map = new HashMap<>();
    private static HashMap<Integer, Bitmap> mapFull = new HashMap<>();

    public static Bitmap getBitmap(Context context, int resId) {
        if (!map.containsKey(resId)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            map.put(resId, BitmapFactory.decodeResource(context.getResources(), resId, options));
        }
        return map.get(resId);
    }

    public static Bitmap getBitmapFull(Context context, int resId) {
        if (!mapFull.containsKey(resId)) {
            mapFull.put(resId, BitmapFactory.decodeResource(context.getResources(), resId));
        }
        return mapFull.get(resId);
    }
}
