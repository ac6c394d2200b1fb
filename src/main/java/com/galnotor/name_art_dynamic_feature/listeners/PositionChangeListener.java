package com.galnotor.name_art_dynamic_feature.listeners;

/**
 * Slider callbacks: a touch starts, the position (0..100) changes, the touch ends.
 */
public interface PositionChangeListener {
    void onStartPositionChange();

    void onPositionChange(float position);

    void onStopPositionChange();
}
