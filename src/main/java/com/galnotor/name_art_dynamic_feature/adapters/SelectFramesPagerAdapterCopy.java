/*
 * Pager adapter for brush choices, built like SelectFramesPagerAdapter but with
 * MagicBrushImageView pages at 70 dp. In non-collage mode each page gets an increasing integer
 * tag. A tap stores the page's resource id in the static MagicBrushImageView.selectedBrushID and
 * reports the id to the listener. It then walks tags 0 to viewCount - 1 and redraws each page
 * still attached, so every visible preview is redrawn after the selection changes. viewCount only
 * ever grows, because tag numbers of destroyed pages are not reused.
 */
package com.galnotor.name_art_dynamic_feature.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galnotor.ps_photo_collage.OnPagerItemClick;
import com.galnotor.name_art_dynamic_feature.utils.Utils;
import com.galnotor.name_art_dynamic_feature.views.MagicBrushImageView;

import java.util.Vector;

public class SelectFramesPagerAdapterCopy extends PagerAdapter {

    private int[] resIds;
    private Context context;
    private int[] thumbnailsResId;
    private boolean isCollageFrames;
    private OnPagerItemClick listener;
    int size;
    int viewCount;

    public void setOnPagerItemClickListener(OnPagerItemClick listener) {
        this.listener = listener;
    }

    public SelectFramesPagerAdapterCopy(Context context, Vector<View> pages, int[] resIds, int[] thumbnailsResId, boolean isCollageFrames) {
        super();
        this.resIds = resIds;
        this.thumbnailsResId = thumbnailsResId;
        this.isCollageFrames = isCollageFrames;
        this.context = context;
        // The 70 dp size is converted once and used for both width and height of every non-collage
        // page bitmap.
        size = Utils.dpToPx(context, 70);
        viewCount = 0;
    }

    @Override
    public int getCount() {
        return resIds.length;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int pos) {
        if (isCollageFrames) {
            final MagicBrushImageView image = new MagicBrushImageView(context);
            image.setBitmap(resIds[pos], container.getWidth(), container.getHeight());
            ((ViewPager) container).addView(image);
            if (listener != null) {
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemClick(pos);
                    }
                });
            }
            return image;
        } else {
            final MagicBrushImageView preview = new MagicBrushImageView(container.getContext());
            // Tags come from a running counter; the first three pages built get 0, 1 and 2, and
            // viewCount becomes 3.
            preview.setTag(viewCount);
            viewCount++;
            if (thumbnailsResId != null) {
                preview.setBitmap(thumbnailsResId[pos],size,size);
            } else {
                preview.setBitmap(resIds[pos], size, size);
            }
            ((ViewPager) container).addView(preview);
            if (listener != null) {
                preview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The selection is written before the redraw loop, so pages invalidated
                        // below redraw with the new id already in place.
                        MagicBrushImageView.selectedBrushID = resIds[pos];
                        listener.onItemClick(resIds[pos]);
                        // findViewWithTag returns null for tags whose pages were destroyed and
                        // removed, hence the null check; postInvalidate only schedules a redraw.
                        for (int i = 0; i < viewCount; i++) {
                            View myView = container.findViewWithTag(i);
                            if (myView != null)
                                myView.postInvalidate();
                        }
                    }
                });
            }
            return preview;
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == (View) arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 0.16 of the pager width, the same strip layout as
        // SelectFramesPagerAdapter.
        return 0.16f;
    }

}
