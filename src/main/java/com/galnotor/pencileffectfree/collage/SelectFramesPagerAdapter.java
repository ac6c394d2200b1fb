/*
 * A ViewPager adapter showing one PagerImageView per drawable id, each loaded asynchronously at
 * the container's size, with pages a tenth of the pager wide. In frames mode a page shows its
 * resIds entry and a tap reports the page position; otherwise a page shows the matching thumbnail
 * when thumbnails were given, and a tap reports the full-size resource id.
 */
package com.galnotor.pencileffectfree.collage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.Vector;

public class SelectFramesPagerAdapter extends PagerAdapter {
    /**
     * The page count comes from resIds, so thumbnailsResId needs at least as many entries when
     * supplied.
     */
    private int[] resIds, thumbnailsResId;
    private OnPagerItemClick listener;
    private boolean isCollageFrames;

    public SelectFramesPagerAdapter(Context context, Vector<View> resIds, int[] rId, int[] thumnailsResId, boolean isCollageFrames) {
        this.resIds = rId;
        this.thumbnailsResId = thumnailsResId;
        this.isCollageFrames = isCollageFrames;
    }

    /**
     * Must be set before pages are created; pages built earlier get no click handler.
     */
    public void setOnPagerItemClickListener(OnPagerItemClick listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return resIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View item;
        if (isCollageFrames) {
            PagerImageView imageView = new PagerImageView(container.getContext());
            imageView.setBitmap(resIds[position], container.getWidth(), container.getHeight());
            ViewPager vp = (ViewPager) container;
            vp.addView(imageView);
            if (listener != null) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(position);
                    }
                });
            }
            item = imageView;
        } else {
            PagerImageView imageView = new PagerImageView(container.getContext());
            if (thumbnailsResId != null)
                imageView.setBitmap(thumbnailsResId[position], container.getWidth(), container.getHeight());
            else
                imageView.setBitmap(resIds[position], container.getWidth(), container.getHeight());
            ViewPager vp = (ViewPager) container;
            vp.addView(imageView);
            if (listener != null) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(resIds[position]);
                    }
                });
            }
            item = imageView;
        }
        return item;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity comparison is enough.
        return view == (View) object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
    @Override
    public float getPageWidth(int position) {
        // Each page takes 10% of the pager width, so about ten show at once.
        return 0.10f;
    }
}
