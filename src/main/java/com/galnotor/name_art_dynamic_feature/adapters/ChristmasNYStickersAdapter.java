/*
 * Grid adapter over Constants.CHRISTMAS_NEW_YEAR_STICKERS with the same 100 dp light-gray cells as
 * the other sticker adapters. Each cell is also marked locked or unlocked from its position and
 * the shared reward flag on HomeActivity.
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

public class ChristmasNYStickersAdapter extends BaseAdapter {

    Context context;
    int size;

    public ChristmasNYStickersAdapter(Context c) {
        context = c;
        size = Utils.dpToPx(c, 100);
    }

    @Override
    public int getCount() {
        return Constants.CHRISTMAS_NEW_YEAR_STICKERS.length;
    }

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
        if (convertView == null) {
            item = new PagerImageView(context);
            item.setLayoutParams(new AbsListView.LayoutParams(size, size));
            item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            item.setBackgroundColor(Color.LTGRAY);
            item.setAdjustViewBounds(true);
        } else {
            item = (PagerImageView) convertView;
        }

        item.setBitmap(Constants.CHRISTMAS_NEW_YEAR_STICKERS[position], size, size);
        // Positions 0 through 30, the first 31 stickers, are always open, while position 31 and
        // later unlock only once HomeActivity.isRewarded is true. The lock state is set on every
        // call, not just on new views, because a recycled cell may have shown a different
        // position.
        if (HomeActivity.isRewarded || position <= 30){
            item.setLocked(false);

        }else {
            item.setLocked(true);
        }
        return item;
    }
}
