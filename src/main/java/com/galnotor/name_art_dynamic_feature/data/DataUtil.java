package com.galnotor.name_art_dynamic_feature.data;

import com.galnotor.name_art_dynamic_feature.utils.Constants;

/**
 * Maps the drawables of Constants to the ids an Art is saved with, and back. An id is the index
 * in its list; sticker ids run on through the lists: stickers, then hearts, then Christmas and New
 * Year stickers. An unknown resource gives -1; an unknown id gives 0.
 */
public class DataUtil {

    public static int getBGIDForResID(int resId) {
        return indexOf(Constants.BACKGROUND_RES_ID, resId);
    }

    public static int getBGResIDForId(int id) {
        return resIdAt(id, Constants.BACKGROUND_RES_ID);
    }

    public static int getStickerIDForResID(int resId) {
        int offset = 0;
        for (int[] list : new int[][]{Constants.stickerList, Constants.hearts, Constants.CHRISTMAS_NEW_YEAR_STICKERS}) {
            int index = indexOf(list, resId);
            if (index >= 0) {
                return offset + index;
            }
            offset += list.length;
        }
        return -1;
    }

    public static int getStickerResIdForId(int id) {
        return resIdAt(id, Constants.stickerList, Constants.hearts, Constants.CHRISTMAS_NEW_YEAR_STICKERS);
    }

    public static int getMagicFixIdForResId(int resId) {
        return indexOf(Constants.MAGIC_BRUSHES, resId);
    }

    public static int getMagicResIDForFixId(int id) {
        return resIdAt(id, Constants.MAGIC_BRUSHES);
    }

    private static int indexOf(int[] list, int resId) {
        for (int i = 0; i < list.length; i++) {
            if (list[i] == resId) {
                return i;
            }
        }
        return -1;
    }

    private static int resIdAt(int id, int[]... lists) {
        for (int[] list : lists) {
            if (id >= 0 && id < list.length) {
                return list[id];
            }
            id -= list.length;
        }
        return 0;
    }
}
