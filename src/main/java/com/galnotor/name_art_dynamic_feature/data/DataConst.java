package com.galnotor.name_art_dynamic_feature.data;

/**
 * Marks the classes whose state is saved with an Art; it declares nothing of its own.
 */
public interface DataConst {
}
