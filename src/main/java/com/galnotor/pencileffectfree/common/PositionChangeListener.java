/*
 * Callbacks reporting a view's new float position and when changes start and stop.
 */
package com.galnotor.pencileffectfree.common;

import android.view.View;

public interface PositionChangeListener {
    void onPositionChange(View seekBarLayout, float position);

    void onStartPositionChange();

    void onStopPositionChange();
}
