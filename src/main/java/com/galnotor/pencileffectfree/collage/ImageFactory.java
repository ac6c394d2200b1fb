/*
 * Caches bitmaps decoded from resources at half size, keyed by resource id, so repeated requests
 * for an id return the same Bitmap object until the cache is cleared.
 */
package com.galnotor.pencileffectfree.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

public class ImageFactory {

	private static HashMap<Integer, Bitmap> map = new HashMap<Integer, Bitmap>();

	public static Bitmap getBitmap(Context context, int id) {
		Bitmap bitmap;
		if (map.containsKey(id)) {
			bitmap = map.get(id);
		} else {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Halves each dimension, so an 800x600 resource decodes to 400x300.
			options.inSampleSize = 2;
			bitmap = BitmapFactory.decodeResource(context.getResources(), id,
					options);
			map.put(id, bitmap);
		}
		return bitmap;
	}

	/**
	 * Clearing drops the cached references, so the next request for any id decodes again.
	 */
	public static void recycle() {
		map.clear();
	}

}
