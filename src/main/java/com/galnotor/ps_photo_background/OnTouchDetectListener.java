/*
 * Declares four callbacks for touch down, move, up and double-click events.
 */
package com.galnotor.ps_photo_background;

public interface OnTouchDetectListener {
	public void onDown();

	public void onMove();

	public void onUp();

	public void onDoubleClick();

}
