/*
 * Supplies a ViewPager with one PagerImageView for each entry in resIds. In collage mode a page
 * loads its resource and a tap reports the page position. Otherwise a page loads its thumbnail
 * when thumbnails are given, and a tap reports the full resource id. Pages are added to the pager
 * when created and removed when destroyed.
 */
package com.galnotor.ps_photo_collage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Vector;

public class SelectFramesPagerAdapter extends PagerAdapter {
	private int[] resIds;
	private OnPagerItemClick listener;
	private int[] thumbnailsResId;
	private boolean isCollageFrames;

	public void setOnPagerItemClickListener(OnPagerItemClick listener) {
		this.listener = listener;
	}

	public SelectFramesPagerAdapter(Context context,
			Vector<View> vPages, int[] resIds, int[] thumbnailsResId, boolean isFit) {
		this.resIds = resIds;
		this.thumbnailsResId = thumbnailsResId;
		isCollageFrames = isFit;
	}

    @Override
    public float getPageWidth(int position) {
        // Each page takes a tenth of the pager width, so about ten show at once.
        return 0.1f;
    }

    @Override
	public int getCount() {
		return resIds.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		if(isCollageFrames){
			PagerImageView imageView = new PagerImageView(container.getContext());
			// The pager's current size is passed as the decode target.
			imageView.setBitmap(resIds[position], container.getWidth(), container.getHeight());
			((ViewPager) container).addView(imageView);
			if(listener != null){
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onItemClick(position);
					}
				});
			}
			return imageView;
		}else {
			PagerImageView imageView = new PagerImageView(container.getContext());
			if (thumbnailsResId != null) {
				// When given, thumbnailsResId must be at least as long as resIds.
				imageView.setBitmap(thumbnailsResId[position], container.getWidth(), container.getHeight());
			}else{
				imageView.setBitmap(resIds[position], container.getWidth(), container.getHeight());
			}
			((ViewPager) container).addView(imageView);
			if(listener != null){
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reports the resource id, not the position as collage mode does.
						listener.onItemClick(resIds[position]);
					}
				});
			}
			return imageView;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are matched by the view itself, since instantiateItem returns the view as the key.
		return view == (View) object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

}
