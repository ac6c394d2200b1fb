/*
 * Receives the slider thumb position as a percentage of the track.
 */
package com.galnotor.pencileffectfree.collage;

public interface PositionChangeListener {
    void onPositionChange(float percentage);
}
