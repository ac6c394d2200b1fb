/*
 * Callback fired when a pager page is tapped, receiving one integer.
 */
package com.galnotor.pencileffectfree.collage;

public interface OnPagerItemClick {
    void onItemClick(int imageResId);
}
