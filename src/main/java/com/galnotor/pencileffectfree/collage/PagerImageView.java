/*
 * An ImageView that loads a downscaled bitmap on a background AsyncTask and paints a centred
 * placeholder until it arrives. setBitmap(int, int, int) picks the placeholder and starts
 * LoadImage; onPreExecute raises isLoading, doInBackground stores the decoded bitmap, and
 * onPostExecute clears the flag, shows the bitmap and repaints.
 */
package com.galnotor.pencileffectfree.collage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galnotor.pencileffectfree.R;
import com.galnotor.pencileffectfree.util.MyBitmapUtils;

public class PagerImageView extends ImageView {
    private Bitmap loading;
    private boolean isLoading;
    /**
     * Set only by the background load; setBitmap(Bitmap) shows an image without changing this
     * field, so getBitmap returns the last loaded bitmap.
     */
    private Bitmap bitmap;
    private Resources resources;

    public PagerImageView(Context context) {
        super(context);
        resources = context.getResources();
    }

    public PagerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        resources = context.getResources();
    }

    public PagerImageView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);

        resources = context.getResources();
    }

    public void setBitmap(int resourceId, int width, int height) {
        loading = ImageFactory.getBitmap(getContext(),
                R.drawable.shape9);
        // Arguments travel as strings; the "false" flag makes doInBackground decode by resource id
        // rather than by file path.
        new LoadImage().execute("" + resourceId, "" + width, "" + height, "" + false);
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isLoading && loading != null) {
            Matrix matrix = new Matrix();

            // Scales the placeholder uniformly to fit: for a 200x100 view and a 50x50 placeholder
            // the scales are 4 and 2, the smaller one gives 100x100, then a shift of (50, 0)
            // centres it.
            float wScale = (float) getMeasuredWidth()
                    / loading.getWidth();
            float hScale = (float) getMeasuredHeight()
                    / loading.getHeight();

            float scale = Math.min(wScale, hScale);

            matrix.preScale(scale, scale);

            matrix.postTranslate(
                    (getMeasuredWidth() - loading.getWidth() * scale) / 2.0f,
                    (getMeasuredHeight() - loading.getHeight() * scale) / 2.0f);

            canvas.drawBitmap(loading, matrix, null);
        }
    }

    class LoadImage extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            isLoading = true;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            isLoading = false;
            setImageBitmap(bitmap);
            postInvalidate();
        }

        @Override
        protected Void doInBackground(String... params) {
            // params[3] selects the source: "false" treats params[0] as a resource id, "true" as a
            // file path; params[1] and params[2] are the requested width and height.
            if (params[3].equalsIgnoreCase("false")) {
                bitmap = MyBitmapUtils.getImageSmallThanRequired(resources, Integer.parseInt(params[0]),
                        Integer.parseInt(params[1]), Integer.parseInt(params[2]));
            } else if (params[3].equalsIgnoreCase("true")) {
                bitmap = MyBitmapUtils.getImageSmallThanRequiredHavingPath(params[0], Integer.parseInt(params[1]),
                        Integer.parseInt(params[2]));
            }

            return null;
        }

    }

}
