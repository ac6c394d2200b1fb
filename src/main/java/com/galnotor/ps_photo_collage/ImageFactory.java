/*
 * Caches decoded bitmaps in one static map keyed by integer, so repeated requests for the same key
 * return the same Bitmap until recycle empties the map.
 */
package com.galnotor.ps_photo_collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galnotor.pencileffectfree.R;
import com.galnotor.pencileffectfree.util.MyBitmapUtils;

import java.util.HashMap;

public class ImageFactory {
	/**
	 * Shared by every caller of this class; getLoadingBitmap also stores its result here, under
	 * key 1.
	 */
	private static HashMap<Integer, Bitmap> map = new HashMap<Integer, Bitmap>();

	public static Bitmap getBitmap(Context context, int resId) {
		Bitmap bitmap;
		if (map.containsKey(resId)) {
			bitmap = map.get(resId);
		} else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Halves each dimension, e.g. an 800x600 resource decodes to 400x300.
            options.inSampleSize = 2;
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
			map.put(resId, bitmap);
		}
		return bitmap;

	}

	public static Bitmap getLoadingBitmap(Context context, int width, int height) {
		Bitmap temp;
		Integer resId = 1;
		// Only the first call's width and height shape the cached bitmap; later calls return it
		// whatever sizes they pass.
		if (map.get(resId) == null) {
			temp = MyBitmapUtils.getImageSmallThanRequired(
					context.getResources(), R.drawable.shape9, width >> 1,
					height >> 1);
			map.put(resId, temp);
		} else {
			temp = map.get(resId);
		}
		return temp;

	}

	public static void recycle() {
		// Drops the cached references so the next getter call decodes again.
		map.clear();
	}
}
