package com.galnotor.ps_photo_collage;

/**
 * The pictures the collage screen's pager shows. The layout thumbnails follow framesData in
 * CollageActivity, filtered as setCurrentFramesData filters it, because a click hands back the
 * position in that list: grids of 2 to 6 cells, then the shapes of 2, 1, 3, 4 and 5 cells.
 */
public class PC_Const {

    /**
     * All 103 layouts, in framesData order.
     */
    public static final int[] COLLAGE_FRAMES_RES_ID = {
            R.drawable.pc_grid_2_0, R.drawable.pc_grid_2_1, R.drawable.pc_grid_3_0, R.drawable.pc_grid_3_1,
            R.drawable.pc_grid_3_2, R.drawable.pc_grid_3_3, R.drawable.pc_grid_3_4, R.drawable.pc_grid_3_5,
            R.drawable.pc_grid_3_6, R.drawable.pc_grid_3_7, R.drawable.pc_grid_3_8, R.drawable.pc_grid_3_9,
            R.drawable.pc_grid_4_0, R.drawable.pc_grid_4_1, R.drawable.pc_grid_4_2, R.drawable.pc_grid_4_3,
            R.drawable.pc_grid_4_4, R.drawable.pc_grid_4_5, R.drawable.pc_grid_4_6, R.drawable.pc_grid_4_7,
            R.drawable.pc_grid_4_8, R.drawable.pc_grid_5_0, R.drawable.pc_grid_5_1, R.drawable.pc_grid_5_2,
            R.drawable.pc_grid_5_3, R.drawable.pc_grid_5_4, R.drawable.pc_grid_5_5, R.drawable.pc_grid_5_6,
            R.drawable.pc_grid_5_7, R.drawable.pc_grid_5_8, R.drawable.pc_grid_5_9, R.drawable.pc_grid_5_10,
            R.drawable.pc_grid_5_11, R.drawable.pc_grid_5_12, R.drawable.pc_grid_5_13, R.drawable.pc_grid_5_14,
            R.drawable.pc_grid_5_15, R.drawable.pc_grid_5_16, R.drawable.pc_grid_5_17, R.drawable.pc_grid_5_18,
            R.drawable.pc_grid_5_19, R.drawable.pc_grid_5_20, R.drawable.pc_grid_5_21, R.drawable.pc_grid_6_0,
            R.drawable.pc_grid_6_1, R.drawable.pc_grid_6_2, R.drawable.pc_grid_6_3, R.drawable.pc_grid_6_4,
            R.drawable.pc_grid_6_5, R.drawable.pc_grid_6_6, R.drawable.pc_grid_6_7, R.drawable.pc_grid_6_8,
            R.drawable.pc_grid_6_9, R.drawable.pc_shape_2_0, R.drawable.pc_shape_2_1, R.drawable.pc_shape_2_2,
            R.drawable.pc_shape_2_3, R.drawable.pc_shape_2_4, R.drawable.pc_shape_1_0, R.drawable.pc_shape_1_1,
            R.drawable.pc_shape_1_2, R.drawable.pc_shape_1_3, R.drawable.pc_shape_1_4, R.drawable.pc_shape_1_5,
            R.drawable.pc_shape_1_6, R.drawable.pc_shape_1_7, R.drawable.pc_shape_3_0, R.drawable.pc_shape_3_1,
            R.drawable.pc_shape_3_2, R.drawable.pc_shape_3_3, R.drawable.pc_shape_3_4, R.drawable.pc_shape_3_5,
            R.drawable.pc_shape_3_6, R.drawable.pc_shape_3_7, R.drawable.pc_shape_3_8, R.drawable.pc_shape_3_9,
            R.drawable.pc_shape_3_10, R.drawable.pc_shape_3_11, R.drawable.pc_shape_3_12, R.drawable.pc_shape_3_13,
            R.drawable.pc_shape_3_14, R.drawable.pc_shape_3_15, R.drawable.pc_shape_3_16, R.drawable.pc_shape_3_17,
            R.drawable.pc_shape_3_18, R.drawable.pc_shape_3_19, R.drawable.pc_shape_3_20, R.drawable.pc_shape_3_21,
            R.drawable.pc_shape_3_22, R.drawable.pc_shape_3_23, R.drawable.pc_shape_3_24, R.drawable.pc_shape_3_25,
            R.drawable.pc_shape_4_0, R.drawable.pc_shape_4_1, R.drawable.pc_shape_4_2, R.drawable.pc_shape_4_3,
            R.drawable.pc_shape_4_4, R.drawable.pc_shape_4_5, R.drawable.pc_shape_4_6, R.drawable.pc_shape_4_7,
            R.drawable.pc_shape_5_0, R.drawable.pc_shape_5_1, R.drawable.pc_shape_5_2
    };

    /**
     * Two cells: the grids, the two-cell shapes, then the one-cell shapes.
     */
    public static final int[] COLLAGE_FRAMES_2_RES_ID = {
            R.drawable.pc_grid_2_0, R.drawable.pc_grid_2_1, R.drawable.pc_shape_2_0, R.drawable.pc_shape_2_1,
            R.drawable.pc_shape_2_2, R.drawable.pc_shape_2_3, R.drawable.pc_shape_2_4, R.drawable.pc_shape_1_0,
            R.drawable.pc_shape_1_1, R.drawable.pc_shape_1_2, R.drawable.pc_shape_1_3, R.drawable.pc_shape_1_4,
            R.drawable.pc_shape_1_5, R.drawable.pc_shape_1_6, R.drawable.pc_shape_1_7
    };

    /**
     * Three cells: the grids, then the shapes.
     */
    public static final int[] COLLAGE_FRAMES_3_RES_ID = {
            R.drawable.pc_grid_3_0, R.drawable.pc_grid_3_1, R.drawable.pc_grid_3_2, R.drawable.pc_grid_3_3,
            R.drawable.pc_grid_3_4, R.drawable.pc_grid_3_5, R.drawable.pc_grid_3_6, R.drawable.pc_grid_3_7,
            R.drawable.pc_grid_3_8, R.drawable.pc_grid_3_9, R.drawable.pc_shape_3_0, R.drawable.pc_shape_3_1,
            R.drawable.pc_shape_3_2, R.drawable.pc_shape_3_3, R.drawable.pc_shape_3_4, R.drawable.pc_shape_3_5,
            R.drawable.pc_shape_3_6, R.drawable.pc_shape_3_7, R.drawable.pc_shape_3_8, R.drawable.pc_shape_3_9,
            R.drawable.pc_shape_3_10, R.drawable.pc_shape_3_11, R.drawable.pc_shape_3_12, R.drawable.pc_shape_3_13,
            R.drawable.pc_shape_3_14, R.drawable.pc_shape_3_15, R.drawable.pc_shape_3_16, R.drawable.pc_shape_3_17,
            R.drawable.pc_shape_3_18, R.drawable.pc_shape_3_19, R.drawable.pc_shape_3_20, R.drawable.pc_shape_3_21,
            R.drawable.pc_shape_3_22, R.drawable.pc_shape_3_23, R.drawable.pc_shape_3_24, R.drawable.pc_shape_3_25
    };

    /**
     * Four cells: the grids, then the shapes.
     */
    public static final int[] COLLAGE_FRAMES_4_RES_ID = {
            R.drawable.pc_grid_4_0, R.drawable.pc_grid_4_1, R.drawable.pc_grid_4_2, R.drawable.pc_grid_4_3,
            R.drawable.pc_grid_4_4, R.drawable.pc_grid_4_5, R.drawable.pc_grid_4_6, R.drawable.pc_grid_4_7,
            R.drawable.pc_grid_4_8, R.drawable.pc_shape_4_0, R.drawable.pc_shape_4_1, R.drawable.pc_shape_4_2,
            R.drawable.pc_shape_4_3, R.drawable.pc_shape_4_4, R.drawable.pc_shape_4_5, R.drawable.pc_shape_4_6,
            R.drawable.pc_shape_4_7
    };

    /**
     * Five cells: the grids, then the shapes.
     */
    public static final int[] COLLAGE_FRAMES_5_RES_ID = {
            R.drawable.pc_grid_5_0, R.drawable.pc_grid_5_1, R.drawable.pc_grid_5_2, R.drawable.pc_grid_5_3,
            R.drawable.pc_grid_5_4, R.drawable.pc_grid_5_5, R.drawable.pc_grid_5_6, R.drawable.pc_grid_5_7,
            R.drawable.pc_grid_5_8, R.drawable.pc_grid_5_9, R.drawable.pc_grid_5_10, R.drawable.pc_grid_5_11,
            R.drawable.pc_grid_5_12, R.drawable.pc_grid_5_13, R.drawable.pc_grid_5_14, R.drawable.pc_grid_5_15,
            R.drawable.pc_grid_5_16, R.drawable.pc_grid_5_17, R.drawable.pc_grid_5_18, R.drawable.pc_grid_5_19,
            R.drawable.pc_grid_5_20, R.drawable.pc_grid_5_21, R.drawable.pc_shape_5_0, R.drawable.pc_shape_5_1,
            R.drawable.pc_shape_5_2
    };

    /**
     * Six cells: grids only.
     */
    public static final int[] COLLAGE_FRAMES_6_RES_ID = {
            R.drawable.pc_grid_6_0, R.drawable.pc_grid_6_1, R.drawable.pc_grid_6_2, R.drawable.pc_grid_6_3,
            R.drawable.pc_grid_6_4, R.drawable.pc_grid_6_5, R.drawable.pc_grid_6_6, R.drawable.pc_grid_6_7,
            R.drawable.pc_grid_6_8, R.drawable.pc_grid_6_9
    };

    /**
     * Overlay frames drawn over the whole collage; f0 removes the frame.
     */
    public static final int[] FRAMES_RES_ID = {
            R.drawable.f0, R.drawable.pc_frame_1, R.drawable.pc_frame_2, R.drawable.pc_frame_3,
            R.drawable.pc_frame_4
    };

    /**
     * Stickers added on top of the collage.
     */
    public static final int[] STICKERS_ALL_OF_THEM = {
            R.drawable.pc_sticker_1, R.drawable.pc_sticker_2, R.drawable.pc_sticker_3, R.drawable.pc_sticker_4,
            R.drawable.pc_sticker_5, R.drawable.pc_sticker_6, R.drawable.pc_sticker_7, R.drawable.pc_sticker_8
    };

    /**
     * b0 clears the background, b_camera and b_gallery take a photo to crop; the rest are
     * patterns tiled behind the collage.
     */
    public static final int[] BACKGROUND_RES_ID = {
            R.drawable.b0, R.drawable.b_camera, R.drawable.b_gallery, R.drawable.pc_bg_1,
            R.drawable.pc_bg_2, R.drawable.pc_bg_3, R.drawable.pc_bg_4, R.drawable.pc_bg_5,
            R.drawable.pc_bg_6
    };

    /**
     * Rainbow text: character i takes colour i modulo the length.
     */
    public static final int[] RAINBOW_TEXT_COLOR_CODE = {
            0xFFFF0000, 0xFFFF7F00, 0xFFFFFF00, 0xFF00FF00,
            0xFF0000FF, 0xFF4B0082, 0xFF8B00FF
    };
}
