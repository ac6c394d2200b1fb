/*
 * Callback that passes a chosen text color on as an int.
 */
package com.galnotor.ps_photo_collage;

public interface ColorTab_OnView2ClickListener {
    void click(int textColor);
}
