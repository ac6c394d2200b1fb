package com.galnotor.pencileffectfree.common;

/**
 * Touch phases reported by the image views of the colour-splash and photo-background modules.
 * MoreEditImageView never calls onDoubleClick.
 */
public interface OnTouchDetectListener {
	public void onDown();

	public void onMove();

	public void onUp();

	public void onDoubleClick();

}
