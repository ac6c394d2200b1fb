/*
 * An image view that decodes its bitmap on a background AsyncTask and, while the task runs, draws
 * a placeholder scaled to fit and centred. setBitmap with a resource id fetches the placeholder
 * from ImageFactory, then starts the task. onPreExecute raises isLoading, doInBackground fills
 * bitmap, and onPostExecute clears the flag and shows the result on the UI thread. setBitmap with
 * a Bitmap shows it directly and leaves the loading state alone.
 */
package com.galnotor.ps_photo_collage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.galnotor.pencileffectfree.R;
import com.galnotor.pencileffectfree.util.MyBitmapUtils;

public class PagerImageView extends AppCompatImageView {
    private Resources resources;

    public PagerImageView(Context context) {
        super(context);
        resources = context.getResources();
    }

    public PagerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resources = context.getResources();
    }

    public PagerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        resources = context.getResources();
    }

    public void setBitmap(int resId, int width, int height){
        loading = ImageFactory.getBitmap(getContext(), R.drawable.shape9);
        // Parameters travel as strings; the fourth value, "false", selects decoding from a
        // resource id rather than from a file path.
        new LoadImage().execute(new String[]{""+resId, ""+width, ""+height, "false"});
    }

    public void setBitmap(Bitmap bitmap){
        setImageBitmap(bitmap);
    }

    /**
     * Written by the background task and shown on the UI thread in onPostExecute.
     */
    private Bitmap bitmap;

    private boolean isLoading;
    private Bitmap loading;

    /**
     * Returns null until the first load finishes.
     */
    public Bitmap getBitmap(){
        return bitmap;
    }

    class LoadImage extends AsyncTask<String, Void, Void>{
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
        protected Void doInBackground(String... params) {
            // A fourth value other than true or false leaves bitmap unchanged.
            if(params[3].equalsIgnoreCase("false"))
                bitmap = MyBitmapUtils.getImageSmallThanRequired(resources, Integer.parseInt(params[0]), Integer.parseInt(params[1]), Integer.parseInt(params[2]));
            else if(params[3].equalsIgnoreCase("true"))
                bitmap = MyBitmapUtils.getImageSmallThanRequiredHavingPath(params[0], Integer.parseInt(params[1]), Integer.parseInt(params[2]));
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(isLoading && loading != null){
            Matrix matrix = new Matrix();
            float scaleX = (float) getMeasuredWidth() / (float)loading.getWidth();
            float scaleY = (float) getMeasuredHeight() / (float)loading.getHeight();
            // The smaller scale keeps the whole placeholder inside the view. E.g. a 400x200 view
            // and a 100x100 placeholder give scales 4 and 2, so the scale is 2, the placeholder
            // draws at 200x200, tx is 100 and ty is 0.
            float scaleFactor = Math.min(scaleX, scaleY);
            matrix.preScale(scaleFactor, scaleFactor);
            float tx = (getMeasuredWidth() - loading.getWidth() * scaleFactor) / 2;
            float ty = (getMeasuredHeight() - loading.getHeight() * scaleFactor) / 2;
            // Applied after the scale, so tx and ty are in view pixels.
            matrix.postTranslate(tx, ty);
            canvas.drawBitmap(loading, matrix, null);
        }
    }


}
