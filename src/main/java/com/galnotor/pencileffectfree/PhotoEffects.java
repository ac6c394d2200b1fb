/*
 * Lets the user tune a 4x4 color matrix and a four-value offset that a GPU color-matrix filter
 * applies to an image shown in a GL view. onCreate loads the starting image, attaches the filter
 * and wires the controls. The number picker chooses which of 20 entries (16 matrix cells, then 4
 * offsets) the two seek bars edit. Every seek change pushes both arrays to the filter and requests
 * a render. changeImage and onActivityResult swap in a gallery image, and resetValues restores the
 * identity matrix and zero offsets.
 */
package com.galnotor.pencileffectfree;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galnotor.pencileffectfree.gles.MyGLESView;
import com.galnotor.pencileffectfree.gles.filters.GPUImageColorMatrixFilter;
import com.galnotor.pencileffectfree.util.MyBitmapUtils;

public class PhotoEffects extends Activity {

    private GPUImageColorMatrixFilter matrixFilter;
    private MyGLESView myGLESView;
    private static final int REQUEST_GALLERY_IMAGE_KITKAT = 52;
    private static final int REQUEST_GALLERY_IMAGE = 53;

    /*
        Control_Layout Views
     */
    private NumberPicker numberPicker;
    /**
     * Labels for the 20 editable entries, indexed like the picker: 0–15 show valueMatrix cells and
     * 16–19 show offsetValues.
     */
    private TextView[] textViews = new TextView[20];


    private String[] filterNames = {"One", "Two", "Three", "Four", "Five", "Six"};

    //onClick Listeners
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {


        }
    };


    private float colorRed = 1.0f;
    private float colorGreen = 1.0f;
    private float colorBlue = 1.0f;
    private float colorFour = 1.0f;
    private float colorIntensity = 1.0f;


    private float offset = 0.0f;

    /**
     * Row-major 4x4 matrix that starts as identity because the color fields are all 1.0; indices
     * 0, 5, 10 and 15 form the diagonal.
     */
    private float[] valueMatrix = new float[]{
            colorRed, 0, 0, 0,
            0, colorGreen, 0, 0,
            0, 0, colorBlue, 0,
            0, 0, 0, colorFour
    };

    /**
     * Offset vector handed to the filter with setOffset; picker value 16 edits index 0, up to
     * picker value 19 editing index 3.
     */
    private float[] offsetValues = new float[]{
            0.0f,
            0.0f,
            0.0f,
            0.0f

    };

    /**
     * -----------------------------------------------------------#
     * onCreate
     * --------------------------------------------------------------#
     */


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.fragment_effects);


        matrixFilter = new GPUImageColorMatrixFilter();
        myGLESView = (MyGLESView) findViewById(R.id.myGlesViewForEffects);

        // An extra of -1 means the crop step left a bitmap in CropActivity.bitmapCrop. Any other
        // value, including the default 0 when the extra is absent, decodes the file at
        // CropActivity.imagePath, passing the screen's pixel width and height.
        int pickedImage = getIntent().getIntExtra("image", 0);
        if (pickedImage == -1) {
            myGLESView.setImage(CropActivity.bitmapCrop);
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            myGLESView.setImage(MyBitmapUtils.getImageSmallThanRequiredHavingPath(CropActivity.imagePath, displayMetrics.widthPixels, displayMetrics.heightPixels));
        }

        // The filter is attached once here; later code reaches it through getFilter() and casts it
        // back, so it must stay a GPUImageColorMatrixFilter.
        myGLESView.setFilter(matrixFilter);


        /* Matrix entry picker and value labels
         * */

        numberPicker = (NumberPicker) findViewById(R.id.numberPicker);
        // The range 0–19 matches the 20 labels, which lets the seek listener index textViews with
        // the picked value directly.
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(19);
        numberPicker.setActivated(true);

        textViews[0] = (TextView) findViewById(R.id.textView0);
        textViews[1] = (TextView) findViewById(R.id.textView1);
        textViews[2] = (TextView) findViewById(R.id.textView2);
        textViews[3] = (TextView) findViewById(R.id.textView3);
        textViews[4] = (TextView) findViewById(R.id.textView4);
        textViews[5] = (TextView) findViewById(R.id.textView5);
        textViews[6] = (TextView) findViewById(R.id.textView6);
        textViews[7] = (TextView) findViewById(R.id.textView7);
        textViews[8] = (TextView) findViewById(R.id.textView8);
        textViews[9] = (TextView) findViewById(R.id.textView9);
        textViews[10] = (TextView) findViewById(R.id.textView10);
        textViews[11] = (TextView) findViewById(R.id.textView11);
        textViews[12] = (TextView) findViewById(R.id.textView12);
        textViews[13] = (TextView) findViewById(R.id.textView13);
        textViews[14] = (TextView) findViewById(R.id.textView14);
        textViews[15] = (TextView) findViewById(R.id.textView15);
        textViews[16] = (TextView) findViewById(R.id.textView16);
        textViews[17] = (TextView) findViewById(R.id.textView17);
        textViews[18] = (TextView) findViewById(R.id.textView18);
        textViews[19] = (TextView) findViewById(R.id.textView19);


        // Listeners are set last because seekListener reads numberPicker and textViews, which are
        // assigned above.
        setListeners();

    }


    public void changeImage(View view) {
        // API 19 and above pick from the MediaStore images collection directly; older versions use
        // a GET_CONTENT chooser for any image type. Both results take the same path in
        // onActivityResult.
        if (Build.VERSION.SDK_INT >= 19) {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            startActivityForResult(intent, REQUEST_GALLERY_IMAGE_KITKAT);
        } else {

            Intent intent = new Intent();

            intent.setType("image/*");

            intent.setAction(Intent.ACTION_GET_CONTENT);

            startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                    REQUEST_GALLERY_IMAGE);
        }
    }


    /**
     * -----------------------------------------------------------#
     * onActivityResult
     * --------------------------------------------------------------#
     */


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String ImageDecode;
        try {
            // A cancelled or failed pick does nothing here and leaves the current image in place.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {

                    // Both gallery requests read the DATA column of the returned row as a file
                    // path, which is then decoded from disk.
                    case REQUEST_GALLERY_IMAGE_KITKAT:
                    case REQUEST_GALLERY_IMAGE: {
                        Uri URI = data.getData();

                        String[] FILE = {MediaStore.Images.Media.DATA};

                        // The query can return null, no rows or no DATA column; each of these
                        // leaves ImageDecode null and ends in the error toast rather than a
                        // decode.
                        Cursor cursor = getContentResolver().query(URI,
                                FILE, null, null, null);

                        ImageDecode = null;
                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst()) {
                                    int columnIndex = cursor.getColumnIndex(FILE[0]);
                                    if (columnIndex >= 0) {
                                        ImageDecode = cursor.getString(columnIndex);
                                    }
                                }
                            } finally {
                                // Closing in finally releases the cursor even if reading the row
                                // throws.
                                cursor.close();
                            }
                        }


                        if (ImageDecode != null && !ImageDecode.isEmpty()) {
                            handleImage(ImageDecode);
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_image_not_fetched), Toast.LENGTH_SHORT).show();
                        }

                    }

                    break;

                    // An unknown request code is treated as a failure and closes the screen.
                    default:
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_image_not_fetched), Toast.LENGTH_SHORT).show();
                        finish();
                        break;

                }
            }
        } catch (Resources.NotFoundException e) {
            // Only a missing resource is caught here; it reports the error and finishes the
            // activity.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_image_not_fetched), Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    /**
     * Decodes the chosen file against the screen size, replaces the GL view's image and asks for a
     * redraw. The filter and its current values stay attached, so earlier edits apply to the new
     * picture.
     */
    private void handleImage(String ImageDecode) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Bitmap bitmap = MyBitmapUtils.getImageSmallThanRequiredHavingPath(ImageDecode, displayMetrics.widthPixels, displayMetrics.heightPixels);

        myGLESView.setImage(bitmap);
        myGLESView.requestRender();
    }


    public void resetValues(View view) {
        // A new identity array replaces the field, so the filter is given it again below. The
        // label loop covers indices 0–15 because valueMatrix has 16 entries.
        valueMatrix = new float[]{
                1.0f, 0, 0, 0,
                0, 1.0f, 0, 0,
                0, 0, 1.0f, 0,
                0, 0, 0, 1.0f
        };


        for (int i = 0; i < valueMatrix.length; i++) {
            textViews[i].setText(" " + valueMatrix[i] + " ");
            textViews[i].invalidate();
        }

        offsetValues = new float[]{
                0.0f,
                0.0f,
                0.0f,
                0.0f

        };

        textViews[16].setText(" " + offsetValues[0] + " ");
        textViews[16].invalidate();
        textViews[17].setText(" " + offsetValues[1] + " ");
        textViews[17].invalidate();
        textViews[18].setText(" " + offsetValues[2] + " ");
        textViews[18].invalidate();
        textViews[19].setText(" " + offsetValues[3] + " ");
        textViews[19].invalidate();


        ((GPUImageColorMatrixFilter) myGLESView.getFilter()).setColorMatrix(valueMatrix);
        ((GPUImageColorMatrixFilter) myGLESView.getFilter()).setOffset(offsetValues);
        myGLESView.requestRender();
    }

    /*
 *  set all listeners for views
 * */
    private void setListeners() {

        // Both bars share one listener, which tells them apart by view id.
        SeekBar seekBar = (SeekBar) findViewById(R.id.seekColorOne);
        // perform seek bar change listener event used for getting the progress value
        seekBar.setOnSeekBarChangeListener(seekListener);
        SeekBar seekBarTwo = (SeekBar) findViewById(R.id.seekColorTwo);
        // perform seek bar change listener event used for getting the progress value
        seekBarTwo.setOnSeekBarChangeListener(seekListener);


    }

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // The picked index decides the target: 0–15 is a matrix cell, and 16–19 is an offset
            // at index value minus 16.
            int value = numberPicker.getValue();

            if (seekBar.getId() == R.id.seekColorOne) {
                if (value >= 0 && value < 16) {

                    // Absolute setting: the bar is centered on 200, so progress 250 stores 50.0
                    // and progress 200 stores 0.0.
                    valueMatrix[value] = progress - 200.0f;
                    Log.d("DEBUG", "Value : " + value + "  Change : " + valueMatrix[value]);
                    textViews[value].setText(" " + valueMatrix[value] + " ");
                } else if (value >= 16 && value <= 19) {
                    offsetValues[value - 16] = progress - 200.0f;
                    Log.d("DEBUG", "Value : " + value + "  Change : " + offsetValues[value - 16]);
                    textViews[value].setText(" " + offsetValues[value - 16] + " ");
                }


            } else if (seekBar.getId() == R.id.seekColorTwo) {
                // Relative nudge: each progress event below 100 subtracts 0.05 and each event at
                // or above 100 adds 0.05. The side of the midpoint sets the direction and the
                // number of events sets the amount, so dragging from 120 to 125 in five steps adds
                // about 0.25.
                if (progress < 100) {


                    if (value >= 0 && value < 16) {

                        valueMatrix[value] = valueMatrix[value] - 0.05f;

                        textViews[value].setText(" " + valueMatrix[value] + " ");
                    } else {
                        // Reached for picker values 16–19, the only others the picker allows.
                        offsetValues[value - 16] = offsetValues[value - 16] - 0.05f;
                        textViews[value].setText(" " + offsetValues[value - 16] + " ");
                    }

                } else {

                    if (value >= 0 && value < 16) {

                        valueMatrix[value] = valueMatrix[value] + 0.05f;

                        textViews[value].setText(" " + valueMatrix[value] + " ");
                    } else {
                        offsetValues[value - 16] = offsetValues[value - 16] + 0.05f;
                        textViews[value].setText(" " + offsetValues[value - 16] + " ");
                    }

                }
            }

            // Both arrays are pushed on every change, even when only one entry moved, and then a
            // render is requested so the view shows the new values.
            textViews[value].invalidate();
            ((GPUImageColorMatrixFilter) myGLESView.getFilter()).setColorMatrix(valueMatrix);
            ((GPUImageColorMatrixFilter) myGLESView.getFilter()).setOffset(offsetValues);
            myGLESView.requestRender();
        }
    };


}
