/*
 * Supplies ViewPager pages for a strip of frame images; each page is a PagerImageView built from a
 * drawable resource id and takes 16 percent of the pager's width. In collage mode a page is drawn
 * at the container's full size and a tap reports its position. Otherwise it is drawn at 100 dp
 * square, from the thumbnail array when one is given, and a tap reports the full resource id. The
 * click listener has to be set before pages are created, because it is read only in
 * instantiateItem.
 */
package com.galnotor.name_art_dynamic_feature;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galnotor.ps_photo_collage.OnPagerItemClick;
import com.galnotor.name_art_dynamic_feature.utils.Utils;
import com.galnotor.name_art_dynamic_feature.views.PagerImageView;

import java.util.Vector;

public class SelectFramesPagerAdapter extends PagerAdapter {

    private int[] resIds;
    private Context context;
    private int[] thumbnailsResId;
    private boolean isCollageFrames;
    private OnPagerItemClick listener;

    public void setOnPagerItemClickListener(OnPagerItemClick listener) {
        this.listener = listener;
    }

    /**
     * The pages vector is not stored; the page count comes from resIds alone, so a non-null
     * thumbnailsResId must be at least as long, since it is indexed by the same position.
     */
    public SelectFramesPagerAdapter(Context context, Vector<View> pages, int[] resIds, int[] thumbnailsResId, boolean isCollageFrames) {
        super();
        this.resIds = resIds;
        this.thumbnailsResId = thumbnailsResId;
        this.isCollageFrames = isCollageFrames;
        this.context = context;
    }

    @Override
    public int getCount() {
        return resIds.length;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int pos) {
        if (isCollageFrames) {
            final PagerImageView image = new PagerImageView(container.getContext());
            // The container's width and height are read at the moment the page is made; a pager
            // that has not been laid out yet reports 0 for both.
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
            final PagerImageView image = new PagerImageView(container.getContext());
            if (thumbnailsResId != null) {
                image.setBitmap(thumbnailsResId[pos], Utils.dpToPx(context, 100f), Utils.dpToPx(context, 100f));
            } else {
                image.setBitmap(resIds[pos], Utils.dpToPx(context, 100f), Utils.dpToPx(context, 100f));
            }
            ((ViewPager) container).addView(image);
            if (listener != null) {
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemClick(resIds[pos]);
                    }
                });
            }
            return image;
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page object is its own view, so a view matches a page key only by identity.
        return arg0 == (View) arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public float getPageWidth(int position) {
        // A width of 0.16 of the pager puts about six pages on screen at once (1 / 0.16 = 6.25).
        return 0.16f;
    }


}
