package com.galnotor.name_art_dynamic_feature.utils;

import com.galnotor.name_art_dynamic_feature.R;

/**
 * The built-in art: backgrounds, stickers, hearts, Christmas and New Year stickers and magic
 * brushes. Saved arts refer to them by their index (DataUtil), so new items go at the end.
 */
public interface Constants {
    int[] BACKGROUND_RES_ID = {
            R.drawable.na_bg1, R.drawable.na_bg2, R.drawable.na_bg3, R.drawable.na_bg4, R.drawable.na_bg5, R.drawable.na_bg6,
            R.drawable.na_bg7, R.drawable.na_bg8};
    int[] stickerList = {
            R.drawable.na_sticker1, R.drawable.na_sticker2, R.drawable.na_sticker3, R.drawable.na_sticker4, R.drawable.na_sticker5, R.drawable.na_sticker6,
            R.drawable.na_sticker7, R.drawable.na_sticker8, R.drawable.na_sticker9, R.drawable.na_sticker10};
    /**
     * The first nine are free; the rest are unlocked by a rewarded video.
     */
    int[] hearts = {
            R.drawable.na_heart1, R.drawable.na_heart2, R.drawable.na_heart3, R.drawable.na_heart4, R.drawable.na_heart5, R.drawable.na_heart6,
            R.drawable.na_heart7, R.drawable.na_heart8, R.drawable.na_heart9, R.drawable.na_heart10, R.drawable.na_heart11, R.drawable.na_heart12};
    /**
     * The first 31 are free; the rest are unlocked by a rewarded video.
     */
    int[] CHRISTMAS_NEW_YEAR_STICKERS = {
            R.drawable.na_cny1, R.drawable.na_cny2, R.drawable.na_cny3, R.drawable.na_cny4, R.drawable.na_cny5, R.drawable.na_cny6,
            R.drawable.na_cny7, R.drawable.na_cny8, R.drawable.na_cny9, R.drawable.na_cny10, R.drawable.na_cny11, R.drawable.na_cny12,
            R.drawable.na_cny13, R.drawable.na_cny14, R.drawable.na_cny15, R.drawable.na_cny16, R.drawable.na_cny17, R.drawable.na_cny18,
            R.drawable.na_cny19, R.drawable.na_cny20, R.drawable.na_cny21, R.drawable.na_cny22, R.drawable.na_cny23, R.drawable.na_cny24,
            R.drawable.na_cny25, R.drawable.na_cny26, R.drawable.na_cny27, R.drawable.na_cny28, R.drawable.na_cny29, R.drawable.na_cny30,
            R.drawable.na_cny31, R.drawable.na_cny32, R.drawable.na_cny33, R.drawable.na_cny34};
    /**
     * The first 14 are stamped side by side, the rest overlapping (DrawingView.drawMagicBrush).
     */
    int[] MAGIC_BRUSHES = {
            R.drawable.mg1, R.drawable.mg2, R.drawable.mg3, R.drawable.mg4, R.drawable.mg5, R.drawable.mg6,
            R.drawable.mg7, R.drawable.mg8, R.drawable.mg9, R.drawable.mg10, R.drawable.mg11, R.drawable.mg12,
            R.drawable.mg13, R.drawable.mg14, R.drawable.mg15, R.drawable.mg16};
    /**
     * The text fonts, as paths in the assets.
     */
    String[] FONTS = {"fonts/na_font1.ttf", "fonts/na_font2.ttf", "fonts/na_font3.ttf"};
}
