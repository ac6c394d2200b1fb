/*
 * Grid of brush previews: each cell is a 60 dp MagicBrushPreview showing the drawable at the same
 * position in Constants.stickerList, so its count always matches StickersAdapter.
 */
package com.galnotor.name_art_dynamic_feature.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galnotor.name_art_dynamic_feature.utils.Constants;
import com.galnotor.name_art_dynamic_feature.utils.Utils;
import com.galnotor.name_art_dynamic_feature.views.MagicBrushPreview;

public class MagicBrushAdapter extends BaseAdapter {

    Context context;

    public MagicBrushAdapter(Context c) {
        context = c;
    }

    @Override
    public int getCount() {
        return Constants.stickerList.length;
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
        MagicBrushPreview item;
        if(convertView == null) {
            item = new MagicBrushPreview(context);
            // The 60 dp size is converted for each new view rather than cached in a field as the
            // other adapters do.
            item.setLayoutParams(new AbsListView.LayoutParams(Utils.dpToPx(context, 60), Utils.dpToPx(context, 60)));
            item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            item.setAdjustViewBounds(true);
        } else {
            item = (MagicBrushPreview)convertView;
        }
        // setImageResource loads the drawable as it is, unlike the sized setBitmap calls in the
        // other adapters; it runs on recycled views too, so each cell shows its current position.
        item.setImageResource(Constants.stickerList[position]);
        return item;
    }
}
