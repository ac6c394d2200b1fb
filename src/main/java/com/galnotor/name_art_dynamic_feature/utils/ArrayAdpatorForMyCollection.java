package com.galnotor.name_art_dynamic_feature.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.galnotor.pencileffectfree.R;
import com.galnotor.pencileffectfree.util.C;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

/**
 * Grid adapter over the saved JPEGs of the name-art folder (or of the collage folder), read once
 * when it is built. A click hands over the file's absolute path and the shown drawable.
 */
public abstract class ArrayAdpatorForMyCollection extends ArrayAdapter<Object> {
    private Vector<File> allFiles = new Vector<>();
    private int thumbnailSize;

    public ArrayAdpatorForMyCollection(Context context, int resource, boolean isCollage) {
        super(context, resource);
        thumbnailSize = Utils.dpToPx(context, 120);
        File directory = new File(com.galnotor.pencileffectfree.util.Utils.INSTANCE.getMainFolder(context.getApplicationContext()),
                isCollage ? C.SAVED_FOLDER_NAME_COLLAGE : C.SAVED_FOLDER_NAME_NAME_ART);
        File[] files = directory.listFiles();
        if (files != null) {
            // The names carry the date and time they were saved at: the newest first.
            Arrays.sort(files);
            for (int i = files.length - 1; i >= 0; i--) {
                if (files[i].isFile() && files[i].getName().endsWith(C.SAVED_IMAGE_EXTENSION)) {
                    allFiles.add(files[i]);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return allFiles.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.inflated_cs_preview_layout, null);
        }
        final ImageView imageView = view.findViewById(R.id.preview_image_view);
        // a thumbnail, not the full picture
        imageView.setImageBitmap(Utils.getImageSmallThanRequiredHavingPath(allFiles.get(position).getPath(), thumbnailSize, thumbnailSize));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageClick(allFiles.get(position).getAbsolutePath(), imageView.getDrawable());
            }
        });
        return view;
    }

    public abstract void onImageClick(String absolutePath, Drawable drawable);
}
