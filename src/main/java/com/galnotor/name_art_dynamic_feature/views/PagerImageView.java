/*
 * Image view for pager items that loads a scaled bitmap on an AsyncTask. While loading it draws a
 * placeholder instead of its content. setBitmap with a resource id cancels any running load and
 * starts a new one. The task's onPreExecute raises isLoading, doInBackground fills the shared
 * bitmap field, and onPostExecute shows it and clears the flag. When isLocked is set, a lock icon
 * is drawn centred over the image.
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

public class PagerImageView extends AppCompatImageView {
    private Bitmap bitmapLock;
    private boolean isLocked;
    private Bitmap bitmap;
    private boolean isLoading;

    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context here.
     */
    private Bitmap loading = ImageFactory.getBitmap(getContext(), R.drawable.shape9);
    private LoadImage loadImage;

    public PagerImageView(Context context) {
        super(context);
        bitmapLock = ImageFactory.getBitmap(context, com.galnotor.name_art_dynamic_feature.R.drawable.locked);
    }

    public PagerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bitmapLock = ImageFactory.getBitmap(context, com.galnotor.name_art_dynamic_feature.R.drawable.locked);
    }

    public PagerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bitmapLock = ImageFactory.getBitmap(context, com.galnotor.name_art_dynamic_feature.R.drawable.locked);
    }

    public void setLocked(boolean locked) {
        this.isLocked = locked;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setBitmap(int quearterdrawable, int width, int height) {
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so only the newest
        // request sets the image. All arguments travel as strings; "false" selects the resource-id
        // branch.
        if (this.loadImage != null) this.loadImage.cancel(true);
        this.loadImage = new LoadImage();
        this.loadImage.execute(new String[]{"" + quearterdrawable, "" + width, "" + height, "false"});
    }

    public void setBitmap(Bitmap bitmap) {
        // This bypasses the loader and leaves the bitmap field alone, so getBitmap still returns
        // the last loaded image.
        setImageBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isLoading) {
            if (loading != null) {
                Matrix matrix = new Matrix();
                // The scale fits the placeholder inside the view and keeps its aspect ratio: view
                // 200x100, placeholder 50x50 gives scale min(4, 2) = 2. The 100x100 result is then
                // offset by (50, 0) to centre it.
                float scale = Math.min((float) getMeasuredWidth() / (float) loading.getWidth(), (float) getMeasuredHeight() / (float) loading.getHeight());
                matrix.preScale(scale, scale);
                matrix.postTranslate((getMeasuredWidth() - loading.getWidth() * scale) / 2, (getMeasuredHeight() - loading.getHeight() * scale) / 2);
                canvas.drawBitmap(loading, matrix, null);
            }
        } else {
            super.onDraw(canvas);
            if (isLocked)
                canvas.drawBitmap(bitmapLock, getWidth() - bitmapLock.getWidth() >> 1, getHeight() - bitmapLock.getHeight() >> 1, null);
        }
    }

    class LoadImage extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This runs on the UI thread before the background work, so draws from now on show the
            // placeholder.
            isLoading = true;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            isLoading = false;
            // The bitmap field was written by doInBackground on the worker thread; onPostExecute
            // runs after it on the UI thread.
            PagerImageView.this.setImageBitmap(bitmap);
            PagerImageView.this.postInvalidate();
        }

        @Override
        protected Void doInBackground(String... params) {
            // params[3] selects the source: "false" takes params[0] as a resource id, "true" as a
            // file path. Any other value leaves bitmap unchanged.
            if (params[3].equalsIgnoreCase("false")) {
                bitmap = Utils.getImageSmallThanRequired(getContext().getResources(), Integer.parseInt(params[0]), Integer.parseInt(params[1]), Integer.parseInt(params[2]));
            } else if (params[3].equalsIgnoreCase("true")) {
                bitmap = Utils.getImageSmallThanRequiredHavingPath(params[0], Integer.parseInt(params[1]), Integer.parseInt(params[2]));
            }
            return null;
        }
    }
}
