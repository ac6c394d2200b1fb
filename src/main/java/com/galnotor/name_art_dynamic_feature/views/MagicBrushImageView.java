/*
 * Shows a brush thumbnail whose image is decoded off the UI thread by an AsyncTask, with a
 * placeholder bitmap drawn over the view while the task runs. Every draw fills black and clips to
 * a rounded rectangle that is rebuilt in onLayout. The rectangle is inset further when this view's
 * brush id matches the static selectedBrushID shared by all instances, which leaves a wider black
 * frame. onPreExecute and onPostExecute toggle isLoading on the UI thread, and onPostExecute hands
 * the decoded bitmap to the image view.
 */
package com.galnotor.name_art_dynamic_feature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.galnotor.name_art_dynamic_feature.utils.ImageFactory;
import com.galnotor.name_art_dynamic_feature.utils.Utils;
import com.galnotor.pencileffectfree.R;

public class MagicBrushImageView extends AppCompatImageView {

    Path pathNormal,pathSelected;
    private Bitmap bitmap,loading;
    private boolean isLoading;
    private LoadImage loadImage;
    public static int selectedBrushID;

    public MagicBrushImageView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setWillNotDraw(true);
    }

    public MagicBrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicBrushImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    int myBrushID ;
    /**
     * The key is passed on as a resource id. All task arguments travel as strings, and the fourth
     * one, "false", picks resource decoding over file-path decoding. Any earlier task still
     * pending is cancelled, so its onPostExecute does not run.
     */
    public void setBitmap(int key, int width, int height){
        loading = ImageFactory.getBitmap(getContext(), R.drawable.shape9);
        myBrushID = key;
        if(loadImage!=null)
            loadImage.cancel(true);
        loadImage = new LoadImage();
        loadImage.execute(key+"", width+"", height+"", "false");
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The paths follow the current size. At 100px wide with 10px padding, the normal clip
        // spans 10 to 90 and the selected clip 20 to 80, both with corner radius 10.
        float padding = Utils.dpToPx(getContext(), 5f);
        pathNormal = new Path();
        pathNormal.addRoundRect(new RectF(padding, padding, getWidth()-padding, getHeight()-padding),padding,padding, Path.Direction.CW);

        pathSelected = new Path();
        pathSelected.addRoundRect(new RectF(2*padding, 2*padding, getWidth()-2*padding, getHeight()-2*padding),padding,padding, Path.Direction.CW);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.setImageBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
    @Override
    public void draw(Canvas canvas) {

        canvas.drawColor(Color.BLACK);
        canvas.clipPath(myBrushID==selectedBrushID?pathSelected:pathNormal);
        super.draw(canvas);
        if(isLoading && loading!=null) {
            Matrix matrix = new Matrix();
            // Fits the placeholder inside the view and centres it. A 50x50 placeholder in a
            // 200x100 view scales by min(4, 2) = 2 and shifts by (50, 0).
            float scale = Math.min((float)getMeasuredWidth()/loading.getWidth(), (float)getMeasuredHeight()/loading.getHeight());
            matrix.preScale(scale,scale);
            matrix.postTranslate((getMeasuredWidth()- loading.getWidth()*scale)/2f, (getMeasuredHeight()- loading.getHeight()*scale)/2f);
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
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            isLoading = false;
            setImageBitmap(bitmap);
            postInvalidate();
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Runs on a background thread and stores the result in the shared bitmap field, which
            // onPostExecute reads afterwards on the UI thread.
            if(strings[3].equalsIgnoreCase("false"))
                bitmap = Utils.getImageSmallThanRequired(getContext().getResources(),Integer.parseInt(strings[0]),Integer.parseInt(strings[1]),Integer.parseInt(strings[2]));
            else if(strings[3].equalsIgnoreCase("true"))
                bitmap = Utils.getImageSmallThanRequiredHavingPath(strings[0],Integer.parseInt(strings[1]),Integer.parseInt(strings[2]));
            return null;
        }
    }

}
