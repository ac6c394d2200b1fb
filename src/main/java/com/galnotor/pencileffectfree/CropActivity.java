/*
 * Loads an image named by the launching intent, either a file path or a content Uri, into a
 * CroppingView where the user picks an aspect ratio, rotates and saves. Saving runs
 * PrepareCroppedBitmap, which takes the crop into the static bitmapCrop and frees the source
 * bitmap. The result then goes one of two ways, chosen by calledForResult: a temp file plus
 * RESULT_OK back to the caller, or a hand-off to EffectsActivity. bitmapCrop and imagePath are
 * public static, so they outlive this activity.
 */
package com.galnotor.pencileffectfree;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.galnotor.pencileffectfree.util.MyBitmapUtils;
import com.galnotor.pencileffectfree.util.Utils;
import com.galnotor.pencileffectfree.views.CroppingView;

import java.io.InputStream;

public class CropActivity extends BaseSplitActivity {

    public static final String ASPECT_RATIO= "aspect_ratio";
    /**
     * Values passed to CroppingView.setAspectRatio; the value 4 of ASPECT_RATIO_ORIGINAL is also
     * the crop_called_for code that locks cropping to 1:1.
     */
    public static final int ASPECT_RATIO_FREE= 0;
    public static final int ASPECT_RATIO1X1= 1;
    public static final int ASPECT_RATIO3X2= 2;
    public static final int ASPECT_RATIO4X3= 3;
    public static final int ASPECT_RATIO_ORIGINAL= 4;
    public static String imagePath;
    private static final int REQUEST_CAMERA_IMAGE = 527;
    private static final int REQUEST_GALLERY_IMAGE = 526;

    /**
     * Set only after an intent image loads; if it stays false, both save and cancel go on to
     * EffectsActivity instead of returning.
     */
    private boolean calledForResult= false;
    /**
     * Read from the "Crop for" extra, defaulting to 2; only the value 4 changes behaviour.
     */
    private int crop_called_for;
    public static Bitmap bitmapCrop;

    private CroppingView view;
    private Bitmap bitmap;
    private DisplayMetrics metrics;

    /**
     * Nulling after recycle makes a repeated call a no-op.
     */
    public static void recycleCropBitmap() {
        if (bitmapCrop != null) {
            bitmapCrop.recycle();
            bitmapCrop = null;
        }
    }

    /**
     * Drops references only; no bitmap is recycled here.
     */
    public void recycleAll() {
        view = null;
        bitmap = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_layout);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        crop_called_for= getIntent().getIntExtra("Crop for", 2);
        // The radio listener reads the view field when a check changes, so it acts on whichever
        // CroppingView handleImage installed last.
        setListenersOnXmlViews();

        // Metrics must be filled before handleImage(String), which uses screen width and height as
        // decode bounds.
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The launcher icon keeps bitmap non-null when neither image extra is present, since
        // PrepareCroppedBitmap recycles whatever bitmap holds.
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        // "image" wins over "image_uri"; with neither, no CroppingView is added and
        // calledForResult stays false.
        if (getIntent().hasExtra("image")) {
            if (handleImage(getIntent().getStringExtra("image"))) {
                calledForResult = true;
            } else {
                finish();
            }
        } else if (getIntent().hasExtra("image_uri")) {
            if (handleImage((Uri) getIntent().getParcelableExtra("image_uri"))) {
                calledForResult = true;
            } else {
                finish();
            }
        }
    }

    /**
     * The parameter shadows the static field, hence the class-qualified assignment on the next
     * line.
     */
    private boolean handleImage(String imagePath){
        CropActivity.imagePath= imagePath;
        bitmap = MyBitmapUtils.getImageSmallThanRequiredHavingPath(imagePath, metrics.widthPixels, metrics.heightPixels);
        if(bitmap == null){
            Utils.showExitMsgDialog(this, "Unable to load this Image...Try again later");
            return false;
        }
        view = new CroppingView(this, bitmap);
        LinearLayout layout = (LinearLayout)findViewById(R.id.cropViewLayout);
        layout.removeAllViews();
        layout.addView(view);
        // Free ratio is the default; code 4 then overrides it to 1:1 and hides linearLayout1 so
        // the user cannot change it.
        view.setAspectRatio(ASPECT_RATIO_FREE);

        if (crop_called_for == 4) {
            view.setAspectRatio(ASPECT_RATIO1X1);
            findViewById(R.id.linearLayout1).setVisibility(View.GONE);
        }
        return true;
    }
    /**
     * Unlike the path version this decodes at full size with no screen bound; any exception while
     * opening or decoding leads to the same error dialog, and the stream is closed either way.
     */
    private boolean handleImage(Uri imageUri) {
        InputStream in = null;
        try{
            in = getContentResolver().openInputStream(imageUri);
            bitmap = BitmapFactory.decodeStream(in);
        }catch (Exception e){
            bitmap = null;
        }finally {
            if (in != null) {
                try { in.close(); } catch (Exception ignored) {}
            }
        }
        if(bitmap == null){
            Utils.showExitMsgDialog(this, "Unable to load this Image...Try again later");
            return false;
        }
        view = new CroppingView(this, bitmap);
        LinearLayout layout = (LinearLayout)findViewById(R.id.cropViewLayout);
        layout.removeAllViews();
        layout.addView(view);
        view.setAspectRatio(ASPECT_RATIO_FREE);

        // Same check as the path version, since ASPECT_RATIO_ORIGINAL equals 4.
        if (crop_called_for == ASPECT_RATIO_ORIGINAL) {
            view.setAspectRatio(ASPECT_RATIO1X1);
            findViewById(R.id.linearLayout1).setVisibility(View.GONE);
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each radio id maps to one ratio constant; ASPECT_RATIO_ORIGINAL has no radio button here.
     */
    private void setListenersOnXmlViews(){
        RadioGroup group = (RadioGroup) findViewById(R.id.radioGroupSelection);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                case R.id.radioCustom:
                    view.setAspectRatio(ASPECT_RATIO_FREE);
                    break;
                case R.id.radio1x1:
                    view.setAspectRatio(ASPECT_RATIO1X1);
                    break;
                case R.id.radio3x2:
                    view.setAspectRatio(ASPECT_RATIO3X2);
                    break;
                case R.id.radio4x3:
                    view.setAspectRatio(ASPECT_RATIO4X3);
                    break;
                }
            }
        });
    }

    public void save(View v){
        new PrepareCroppedBitmap().execute();
    }
    public void cancel(View v){
        if (calledForResult) {
            setResult(RESULT_CANCELED);
            finish();
        }else {
            startSketchActivity(RESULT_CANCELED);
        }
    }

    public void rotateLeft(View v){
        view.rotateLeft();
    }
    public void rotateRight(View v){
        view.rotateRight();
    }

    /**
     * The result code travels in the "image" extra beside isCropped=true; references are dropped
     * only after finish is requested.
     */
    private void startSketchActivity(int i){
        Intent intent= new Intent(this, EffectsActivity.class);
        intent.putExtra("isCropped", true);
        intent.putExtra("image", i);
        startActivity(intent);
        finish();
        recycleAll();
    }

    /**
     * Crops on the UI thread, recycles the source in the background, then delivers the result on
     * the UI thread.
     */
    class PrepareCroppedBitmap extends AsyncTask<Void, Void, Void> {

        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(CropActivity.this);
            dialog.setTitle(getResources().getString(R.string.saving_image));
            dialog.setMessage(getResources().getString(R.string.please_wait));
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setCancelable(false);
            dialog.show();

            // The crop is taken here, before doInBackground recycles the source bitmap, so
            // bitmapCrop is already set when the source is freed.
            bitmapCrop= view.getCropB();
        }

        @Override
        protected Void doInBackground(Void... params) {

            bitmap.recycle();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            dialog.dismiss();

            if (calledForResult){
                // setResult carries no data Intent; the saved file path is kept in the static
                // imagePath.
                imagePath= Utils.saveTempFile(bitmapCrop, getFilesDir(), getApplicationContext());
                setResult(RESULT_OK);
                finish();
                Log.d("CROP_ACTIVITY", "onPostExecute: ");
            } else{
                startSketchActivity(RESULT_OK);
            }

            super.onPostExecute(result);
        }
    }
}
