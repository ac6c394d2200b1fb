/*
 * Shows an image in a CroppingView, lets the user pick a free or 1:1 aspect ratio and rotate it,
 * then crops on a background task and finishes with RESULT_OK. The image comes from a file-path
 * extra "image" or a Uri extra "image_uri" and is decoded at a size bounded by the screen's pixel
 * dimensions. The result goes back through the static fields bitmapCrop and imagePath instead of
 * the result intent, so callers read them after the result arrives and free the bitmap with
 * recycleCropBitmap. initializeXmlViews must run before setListenersOnXmlViews, because the
 * listeners use the buttons it looks up.
 */
package com.galnotor.name_art_dynamic_feature;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.galnotor.name_art_dynamic_feature.utils.Utils;
import com.galnotor.name_art_dynamic_feature.views.CroppingView;
import com.galnotor.pencileffectfree.BaseSplitActivity;
import com.galnotor.pencileffectfree.util.MyBitmapUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class CropActivity extends BaseSplitActivity {
	
	private CroppingView view;

	public static final int ASPECT_RATIO_FREE = 0;
	public static final int ASPECT_RATIO1X1 = 1;
	public static final String ASPECT_RATIO = "aspect_ratio";
	/**
	 * Static so the cropped bitmap outlives this activity. It is set by the background task and
	 * cleared only by recycleCropBitmap.
	 */
	public static Bitmap bitmapCrop;
	/**
	 * Path of the temp file written from bitmapCrop. It is static for the same hand-off to
	 * callers.
	 */
	public static String imagePath;

	private RadioButton freeForm;
	private RadioButton oneXOne;
	private ImageButton rotateLeftButton;
	private ImageButton rotateRightButton;

	private DisplayMetrics metrics;
	private Bitmap bitmap;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.crop_layout_na);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		initializeXmlViews();

		setListenersOnXmlViews();

		metrics = new DisplayMetrics();
		// The screen width and height in pixels cap the decoded bitmap size, which keeps memory
		// use near display size.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// When both extras are present, the path extra wins.
		if (getIntent().hasExtra("image")) {

			bitmap = Utils.getImageSmallThanRequiredHavingPath(getIntent().getStringExtra("image"), metrics.widthPixels, metrics.heightPixels);

		}
		else if (getIntent().hasExtra("image_uri")) {
			Uri uri = getIntent().getParcelableExtra("image_uri");
			try {
				bitmap = MyBitmapUtils.getBitmapFromUriOfSize(this,uri,metrics.widthPixels,metrics.heightPixels);
			} catch (Exception e) {
				// Failures are only logged, so bitmap keeps whatever value it already had.
				Log.e("Photo_Sketch", "onCreate: "+e);
			}
		}
		view = new CroppingView(this, bitmap);
		((LinearLayout) findViewById(R.id.cropViewLayout)).addView(view);

		freeForm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// Each listener unchecks the other button so only one stays checked, and only
					// the newly checked button changes the view's ratio.
					oneXOne.setChecked(false);
					view.setAspectRatio(ASPECT_RATIO_FREE);
				}
			}
		});

		oneXOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					freeForm.setChecked(false);
					view.setAspectRatio(ASPECT_RATIO1X1);
				}
			}
		});

		// Checking this button fires its listener, which already applies ASPECT_RATIO1X1; the next
		// line sets the same value directly.
		oneXOne.setChecked(true);
		view.setAspectRatio(1);
	}

	private void initializeXmlViews() {
		freeForm = (RadioButton) findViewById(R.id.freeAspectRatioRadioButton);
		oneXOne = (RadioButton) findViewById(R.id.oneXoneAspectRatioRadioButton);

		rotateLeftButton = (ImageButton) findViewById(R.id.cropRotateLeftImageButton);
		rotateRightButton = (ImageButton) findViewById(R.id.cropRotateRightImageButton);
	}

	private void setListenersOnXmlViews() {
		rotateLeftButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Rotation fires on finger-down rather than on click. Returning false leaves the
				// touch unconsumed, so the button's own handling still runs.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					rotateLeft();
				}
				return false;
			}
		});

		rotateRightButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					rotateRight();
				}
				return false;
			}
		});
	}

// save button click

	
	public void save(View v) {
		// The crop runs off the UI thread, and the task finishes the activity itself.
		new PrepareCroppedBitmap().execute();
	}
	
// cancel button click 
	
	public void cancel(View v) {
		setResult(RESULT_CANCELED);
		finish();
	}


// crop image functions	

	private void rotateRight() {
		view.rotateRight();
	}

	private void rotateLeft() {
		view.rotateLeft();
	}


// this is used to recycle bitmap

	public static void recycleCropBitmap() {
		// The null check makes repeated calls harmless, and nulling the field stops later use of a
		// recycled bitmap.
		if (bitmapCrop != null) {
			bitmapCrop.recycle();
			bitmapCrop = null;
		}
	}

	class PrepareCroppedBitmap extends AsyncTask<Void, Void, Void> {

		private ProgressDialog dialog;

		private byte[] bitArr;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(CropActivity.this);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the user can't back out while the crop is in progress.
			dialog.setCancelable(false);
			dialog.show();
		}

		;

		@Override
		protected Void doInBackground(Void... arg0) {

			// The view hands back the crop as encoded bytes, which are decoded into a Bitmap here.
			bitArr = view.getCropB();
			bitmapCrop = BitmapFactory.decodeByteArray(bitArr, 0, bitArr.length);
			
			File file = getFilesDir();

			try {
				FileOutputStream outputStream = new FileOutputStream(file);
				bitmapCrop.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
			} catch (FileNotFoundException e) {
			}

			// The full-size source is no longer needed once the cropped copy exists.
			bitmap.recycle();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			// The result carries no data; the caller reads the static fields instead.
			setResult(RESULT_OK);
			finish();

			// Writes bitmapCrop to the app's files directory through Utils and records the
			// returned path.
			imagePath = Utils.saveTempFile(bitmapCrop, CropActivity.this.getFilesDir(),getApplicationContext());
			super.onPostExecute(result);
		}

		;

	}
}
