/*
 * Grid adapter over Constants.hearts, built like the Christmas sticker adapter. The first few
 * hearts are always free and the rest are locked until the shared reward flag on HomeActivity is
 * set.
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
import com.galnotor.pencileffectfree.HomeActivity;

public class HeartsAdapter extends BaseAdapter {
    Context context;
    int size;

    public HeartsAdapter(Context c) {
        context = c;
        size = Utils.dpToPx(c, 100);
    }

    @Override
    public int getCount() {
        return Constants.hearts.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Cells are created once with their fixed layout and recycled afterward, and the bitmap and
     * lock state are applied again for whatever position the cell now shows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PagerImageView item;
        if (convertView == null) {
            item = new PagerImageView(context);
            item.setLayoutParams(new AbsListView.LayoutParams(size, size));
            item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            item.setBackgroundColor(Color.LTGRAY);
            item.setAdjustViewBounds(true);
        } else {
            item = (PagerImageView) convertView;
        }

        item.setBitmap(Constants.hearts[position], size, size);
        // Positions 0 through 8, nine hearts, are always open, while position 9 and later unlock
        // only after HomeActivity.isRewarded becomes true; for example position 12 shows as locked
        // until a reward has been earned.
        if (HomeActivity.isRewarded || position <= 8) {
            item.setLocked(false);
        } else {
            item.setLocked(true);
        }
        return item;
    }
}
