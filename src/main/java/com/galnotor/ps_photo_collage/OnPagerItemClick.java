/*
 * Callback for a tapped pager item; the adapter passes a position or a resource id.
 */
package com.galnotor.ps_photo_collage;

public interface OnPagerItemClick {
    public void onItemClick(int page);
}
