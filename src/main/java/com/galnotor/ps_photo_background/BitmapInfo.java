package com.galnotor.ps_photo_background;

import com.galnotor.ps_color_splasher.CameraBitmapInfo;

/**
 * Where a bitmap is shown: its left and top and the width and height it is drawn at, as the
 * colour splasher keeps it.
 */
public class BitmapInfo extends CameraBitmapInfo {
}
