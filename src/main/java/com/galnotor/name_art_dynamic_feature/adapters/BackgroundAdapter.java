/*
 * Feeds a grid with background choices from Constants.BACKGROUND_RES_ID, each cell a 100 dp square
 * PagerImageView on light gray. getResIdFor maps a clicked position back to its resource id.
 */
package com.galnotor.name_art_dynamic_feature.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galnotor.name_art_dynamic_feature.utils.Constants;
import com.galnotor.name_art_dynamic_feature.utils.Utils;
import com.galnotor.name_art_dynamic_feature.views.PagerImageView;

public class BackgroundAdapter extends BaseAdapter {

    Context context;
    int size;

    public BackgroundAdapter(Context c) {
        context = c;
        // The size is converted to pixels once, so every cell and its bitmap share the same
        // dimensions.
        size = Utils.dpToPx(c,100);
    }

    @Override
    public int getCount() {
        return Constants.BACKGROUND_RES_ID.length;
    }

    /**
     * Items are not exposed through getItem or getItemId; callers get the resource id from
     * getResIdFor instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PagerImageView item;
        // A recycled view already carries its layout params, scale type and background, so only
        // the bitmap is set again for the new position.
        if(convertView == null) {
            item = new PagerImageView(context);
            item.setLayoutParams(new AbsListView.LayoutParams(size, size));
            item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            item.setAdjustViewBounds(true);
            item.setBackgroundColor(Color.LTGRAY);
        } else {
            item = (PagerImageView) convertView;
        }

        item.setBitmap(Constants.BACKGROUND_RES_ID[position], size, size);
        return item;
    }

    public static int getResIdFor(int position) {
        return Constants.BACKGROUND_RES_ID[position];
    }
}
