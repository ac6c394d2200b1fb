/*
 * Grid adapter over Constants.stickerList that makes each cell a 100 dp PagerImageView on light
 * gray, with no lock state, so every sticker is always shown as available.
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

public class StickersAdapter extends BaseAdapter {

    Context context;
    int size;

    public StickersAdapter(Context c) {
        context = c;
        // The size is converted to pixels once and used for both the cell's layout params and its
        // bitmap.
        size = Utils.dpToPx(c, 100);
    }

    @Override
    public int getCount() {
        return Constants.stickerList.length;
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through getItem or getItemId; callers must look up
        // Constants.stickerList by position themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PagerImageView item;
        // A recycled view keeps its layout setup, and only the bitmap is replaced for the new
        // position.
        if(convertView == null) {
            item = new PagerImageView(context);
            item.setLayoutParams(new AbsListView.LayoutParams(size, size));
            item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            item.setBackgroundColor(Color.LTGRAY);
            item.setAdjustViewBounds(true);
        } else {
            item = (PagerImageView)convertView;
        }

        item.setBitmap(Constants.stickerList[position], size, size);
        return item;
    }
}
