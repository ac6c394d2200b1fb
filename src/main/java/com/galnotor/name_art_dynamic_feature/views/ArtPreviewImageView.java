/*
 * Image view that decodes its picture on a background AsyncTask and shows a placeholder, scaled to
 * fit, until decoding finishes. The resource-id and path overloads of setBitmap pass every
 * argument to LoadImage as strings, with a fourth flag choosing the source. The background step
 * stores the result in the bitmap field, and onPostExecute clears isLoading and displays it.
 * onDraw switches between the placeholder and normal drawing based on isLoading.
 */
package com.galnotor.name_art_dynamic_feature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.galnotor.name_art_dynamic_feature.utils.ImageFactory;
import com.galnotor.name_art_dynamic_feature.utils.Utils;
import com.galnotor.pencileffectfree.R;

public class ArtPreviewImageView extends AppCompatImageView {
    /**
     * Written by the background task and read on the UI thread in onPostExecute and getBitmap.
     */
    private Bitmap bitmap;
    private Bitmap loading;
    private boolean isLoading;
    private LoadImage loadImage;

    public ArtPreviewImageView(Context context) {
        super(context);
    }

    public ArtPreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArtPreviewImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBitmap(int resourceId, int width, int height) {
        loading = ImageFactory.getBitmap(getContext(), R.drawable.shape9);
        // The arguments are id, width, height and the flag "false", which selects decoding from
        // resources.
        new LoadImage().execute(resourceId + "", width + "", height + "", "false");
    }

    public void setBitmap(String path, int width, int height) {
        loading = ImageFactory.getBitmap(getContext(), R.drawable.shape9);

        // A task still running from an earlier path load is cancelled before a new one is started.
        if (loadImage != null) {
            loadImage.cancel(true);
            loadImage = null;
        }

        loadImage = new LoadImage();
        // The flag "true" tells the task that its first argument is a file path.
        loadImage.execute(path + "", width + "", height + "", "true");
    }

    /**
     * Shows the given bitmap directly, without starting a task or changing the bitmap field.
     */
    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
        requestLayout();
    }

    /**
     * Returns the last bitmap decoded by a task, which is null before any task has finished.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isLoading) {
            if (loading != null) {
                int x = getMeasuredWidth();
                int y = getMeasuredHeight();
                Matrix matrix = new Matrix();
                // Scale to fit and centre. Example: a 600 by 400 view with a 200 by 200
                // placeholder scales by min(3, 2) = 2 to 400 by 400, then shifts right by 100.
                float scaleXY = Math.min((float) x / loading.getWidth(), (float) y / loading.getHeight());
                matrix.preScale(scaleXY, scaleXY);
                matrix.postTranslate((x - (loading.getWidth() * scaleXY)) / 2f, (y - (loading.getHeight() * scaleXY)) / 2);
                canvas.drawBitmap(loading, matrix, null);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * As an inner class, it writes the outer view's isLoading and bitmap fields directly.
     * onPreExecute and onPostExecute run on the UI thread.
     */
    class LoadImage extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isLoading = true;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            isLoading = false;
            setImageBitmap(bitmap);
            postInvalidate();
        }

        @Override
        protected Void doInBackground(String... strings) {
            // strings[3] chooses the decode path. Any other value leaves bitmap as it was.
            if (strings[3].equalsIgnoreCase("false")) {
                bitmap = Utils.getImageSmallThanRequired(getContext().getResources(),
                        Integer.parseInt(strings[0]),
                        Integer.parseInt(strings[1]),
                        Integer.parseInt(strings[2]));
            } else if (strings[3].equalsIgnoreCase("true")) {
                bitmap = Utils.getImageSmallThanRequiredHavingPath(strings[0],
                        Integer.parseInt(strings[1]),
                        Integer.parseInt(strings[2]));

            }
            return null;
        }
    }
}
