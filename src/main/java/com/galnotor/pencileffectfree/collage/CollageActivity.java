/*
 * Runs the collage editor screen. It lays photos into a chosen grid or shape layout, puts a
 * background view beneath them and a view for frames, stickers and text above them, and saves or
 * shares a capture of that whole stack. The frame pickers fill a ViewPager from a table of [photo
 * count, layout type, optional shape marker] entries, and a tap on an entry rebuilds the editing
 * area through changeCollage or changeCollageForShapes. Picked photos come back through
 * onActivityResult, where the pick flags and the request code decide where each result lands: a
 * slot index, 562 for shapes, 1 and 20 for backgrounds, or 300 for the image editor. imagesUri,
 * editingView and collageViewGroup are the shared state most steps read, and recycleAll takes it
 * apart after finish. Banner and interstitial ads try the Facebook SDK first and fall back to
 * Google Mobile Ads.
 */
package com.galnotor.pencileffectfree.collage;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareButton;
import com.galnotor.pencileffectfree.CropActivity;
import com.galnotor.pencileffectfree.R;
import com.galnotor.pencileffectfree.ads.AdsUtil;
import com.galnotor.pencileffectfree.util.FileSavedListener;
import com.galnotor.pencileffectfree.util.Utils;

import java.io.File;
import java.util.Vector;

/**
 * Hosts one editing session. The layout must contain every id looked up in initializeXMLViews. An
 * optional "image" extra supplies the first photo.
 */
public class CollageActivity extends Activity {

	/**
	 * Photo paths in the order they were added. On every layout change, path i is loaded into slot
	 * i, so the first photos carry over. The effect button offers all of them for editing, and an
	 * edit result replaces the matching entry.
	 */
	private Vector<String> imagesUri = new Vector<>();

	private LinearLayout toolsLayout, selectNumberOfFramesLayout;
	private RelativeLayout collageMainLayout;
	private ViewGroup collageViewGroup;
	private ImageView collageButton, stylesButton, framesButton, layoutButton, stickerButton, backgroundButton, textButton, extraToolsSliderOkButton;
	private ImageView stylesToolsItemsSliderOkButton, styleSelectedToolIcon, styleSelectedToolName;
	private LinearLayout extraToolsLayout, collageToolsLayout, stylesToolsLayout, stylesToolsItemsLayout, fourFrameSelect, allFrameSelect, twoFrameSelect, threeFrameSelect, fiveFrameSelect, sixFrameSelect;
	private LinearLayout selectCollageButtonLayout;
	private PopupWindow popupWindow;
	private ImageView effectButton, roundedCornersButton, gapButton;
	private Dialog saveDialog;

	/**
	 * Number of photo slots in the current layout. It is set by changeCollage and
	 * changeCollageForShapes, and addFramesToCollageViewGroup creates exactly this many plain
	 * slots.
	 */
	private int numberOfFrame;
	/**
	 * Routing flags read by onActivityResult. isToPickBackground and isToPickFrame send a result
	 * to the background or the overlay instead of a photo slot. isToPickFromCamera says the image
	 * is in tempCameraFile rather than in the returned Intent. The isToSet flags choose which
	 * style the shared slider edits.
	 */
	private boolean isToPickFrame, isToPickBackground, isToPickFromCamera, isToSetRoundedCorners, isToSetGap, isToSetShadow;

	private PopUpSliderView stylesToolsItemsSliderView;
	/**
	 * framesView is the overlay for frames, stickers and text, drawn above the photos.
	 * backgroundView is a second instance drawn beneath them. Both are removed and re-added on
	 * every layout change.
	 */
	private FramesView framesView, backgroundView;

	private SelectFramesPagerAdapter selectFramesAdapter;
	private ViewPager pager;

	/**
	 * Slot index last reported through a plain slot's selected() callback. It stays -1 until any
	 * slot reports.
	 */
	private int currentSelectedFrameIndex = -1;
	/**
	 * Every selectable layout, as either [photo count, layout type] or [photo count, layout type,
	 * 1]. Entries with three elements are shape layouts.
	 */
	private Vector<int[]> framesData = new Vector<int[]>();
	/**
	 * The part of framesData shown in the pager right now. A pager click at position p uses
	 * currentFramesData.get(p), so this list and the thumbnails must share one order.
	 */
	private Vector<int[]> currentFramesData = new Vector<int[]>();
	private ShareButton shareButton;
	private CallbackManager callbackManager;
	private AdView adViewFB;
	private InterstitialAd interstitialAdFB;
	private com.google.android.gms.ads.InterstitialAd interstitialAdmob;
	/**
	 * Last slider values for corner radius and gap. They are put back into the slider thumb when
	 * that tool is reopened.
	 */
	private float cornersRadius, gap;
	/**
	 * Time of the last interstitial, in milliseconds. -1 means none has been shown yet, which lets
	 * the first one past the 15-second throttle in showInterstitial.
	 */
	private long adDisplayTime = -1;
	/**
	 * Path handed to the image editor. It is kept so the edited result can replace that same path
	 * in imagesUri and in the view that shows it.
	 */
	private String aviaryRecentImageEditPath;

	/**
	 * File the camera writes to. startCamera sets it, the camera result branches read it, and
	 * recycleAll deletes it.
	 */
	private File tempCameraFile;
	/**
	 * Null for grid layouts; otherwise the single shape view that holds every photo. The 562
	 * result branch, updateImagePathAfterEditing and isCollageReadyToSave test it to tell the two
	 * modes apart.
	 */
	private View editingView;
	/**
	 * frameType is the layout variant within a photo count. colorIndex and fontIndex hold the last
	 * choice confirmed in the text dialog.
	 */
	private int frameType, colorIndex, fontIndex;

	private Button aspectRatioFreeFormLayout, aspectRatio1x1Layout, aspectRatio4x3Layout, aspectRatio3x4Layout, aspectRatio16x9Layout, aspectRatio9x16Layout;

	private LinearLayout aspectRatiosLayout;
	/**
	 * Target of the aspect-ratio buttons. It is found in the layout by id and is separate from
	 * collageViewGroup.
	 */
	private ThreeLayoutViewGroup layoutViewGroup;

	/**
	 * Order matters here. Views are looked up before listeners are attached, and the frames table
	 * is filled before it is filtered. framesView and backgroundView are created before
	 * changeCollage adds them to the editing area. The screen opens on two-photo layout type 0,
	 * because frameType is still 0 at that point.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collage_screen_layout);

		// Initialised before any Facebook share or ad object below is created.
		FacebookSdk.sdkInitialize(getApplicationContext());

		// A single path from the launching screen becomes the first entry, so it lands in slot 0
		// of the default layout.
		String imagePath = getIntent().getStringExtra("image");
		if (imagePath != null) {
			imagesUri.add(imagePath);
		}

		// The share button's result arrives through onActivityResult, which passes every result to
		// this callback manager.
		callbackManager = CallbackManager.Factory.create();
		shareButton = new ShareButton(this);
		shareButton.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
			@Override
			public void onSuccess(Sharer.Result result) {
				// A successful share closes the save dialog, if one is open, and ends the screen.
				// An error or a cancel only shows a toast and leaves the dialog up.
				if (saveDialog != null) {
					saveDialog.dismiss();
				}
				finish();
			}

			@Override
			public void onError(FacebookException error) {
				Toast.makeText(getApplicationContext(), R.string.error_msg_facebook_post_failed, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancel() {
				Toast.makeText(getApplicationContext(), R.string.msg_facebook_share_canceled, Toast.LENGTH_SHORT).show();
			}
		});

		// Starts loading the Facebook interstitial early so showInterstitial has one ready. A load
		// error switches to a Google Mobile Ads interstitial instead.
		loadInterstitialAd();
		final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.adHolder);

		// The Facebook banner goes into the ad holder first. If it fails, onError puts a Google
		// Mobile Ads smart banner in the same holder. Within this class the holder is only made
		// visible once one of the two reports a load.
		adViewFB = new AdView(this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_320_50);
		linearLayout.addView(adViewFB);
		adViewFB.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				final com.google.android.gms.ads.AdView adViewAdmob = new com.google.android.gms.ads.AdView(CollageActivity.this);
				adViewAdmob.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
				adViewAdmob.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
				// The failed Facebook banner is taken out of the holder so that only the
				// replacement remains in it.
				linearLayout.removeAllViews();
				linearLayout.addView(adViewAdmob);
				adViewAdmob.setAdListener(new com.google.android.gms.ads.AdListener() {
					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
						linearLayout.setVisibility(View.VISIBLE);
					}
				});
				adViewAdmob.loadAd(AdsUtil.getAdRequest());
			}

			@Override
			public void onAdLoaded(Ad ad) {
				linearLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdClicked(Ad ad) {

			}
		});

		adViewFB.loadAd();


		initializeXMLViews();
		setListenersOnXMLViews();

		// Starts the shared style slider at zero before any style tool is chosen.
		stylesToolsItemsSliderView.setThumb(0);


		initializeFramesData();
		setCurrentFramesData(0);


		// The pager keeps two pages on each side alive. Its padding and margin are raw pixel
		// values, not dp.
		pager.setOffscreenPageLimit(2);
		pager.setPadding(20, 5, 20, 5);
		pager.setPageMargin(10);

		// The overlay's removeFocus builds a synthetic event with action 0 (ACTION_DOWN) at (0, 0)
		// and sends it to the photo layer, so that layer gets the same touch. It then recycles the
		// event and asks for a redraw.
		framesView = new FramesView(this) {
			@Override
			public void removeFocus() {
				// Both times come from uptimeMillis, the clock MotionEvent expects; the event time
				// is set 100 ms after the down time.
				MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, 0, 0, 0, 8745632);
				collageViewGroup.dispatchTouchEvent(motionEvent);
				motionEvent.recycle();
				collageViewGroup.postInvalidate();
			}
		};
		// Tapping existing text on the overlay reopens the text dialog with that text, so Done
		// changes it in place instead of adding a new one.
		framesView.setOnTextEditListener(new OnTextEditListener() {
			@Override
			public void onTextEdit(EditTexts texts) {
				showAddTextDialog(texts);
			}
		});
		backgroundView = new FramesView(this);


		//to change the visibility of collage button
		selectCollageButtonLayout.setVisibility(View.VISIBLE);
		//Load the default two-frame collage
		changeCollage(2, frameType);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports app activation to Facebook app events on every resume.
		AppEventsLogger.activateApp(getApplication());
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Shows the exit prompt, which cannot be cancelled by tapping outside. onBackPressed calls
	 * this with null. Choosing yes shows an interstitial if the throttle allows and then finishes,
	 * and finish also runs recycleAll.
	 */
	public void back(View v) {
		final Dialog alertDialog = new Dialog(this);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setCancelable(false);
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.setContentView(R.layout.sure_to_exit_dialog);

		ImageButton yesButton = (ImageButton) alertDialog.findViewById(R.id.yesButtonSureToExit);
		yesButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				// The interstitial is requested before finish, while the activity still exists.
				showInterstitial();
				finish();
			}
		});

		ImageButton noButton = (ImageButton) alertDialog.findViewById(R.id.noButtonSureToExit);
		noButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		alertDialog.show();
	}

	/**
	 * Fills currentFramesData from framesData by photo count, keeping framesData order because
	 * pager positions index this list. An argument of 0 keeps every entry. An argument of 2 also
	 * picks up the one-photo shapes, giving {2,0}, {2,1}, the five {2,n,1} shapes and then the
	 * eight {1,n,1} shapes: 15 entries. No entry is added twice, because for any one argument at
	 * most one of the three tests can match an entry.
	 */
	private void setCurrentFramesData(int numberOfFrames) {
		// Cleared first, so switching selectors replaces the list rather than appending to it.
		currentFramesData.removeAllElements();
		for (int i = 0; i < framesData.size(); i++) {
			if (framesData.get(i)[0] == numberOfFrames) {
				currentFramesData.add(framesData.get(i));
			}
			// Only three-element entries with a count of 1 pass this test, so one-photo shapes
			// appear only under the two-photo selector and under "all".
			if (numberOfFrames == 2 && framesData.get(i).length == 3 && framesData.get(i)[0] == 1) {
				currentFramesData.add(framesData.get(i));
			}
			if (numberOfFrames == 0) {
				currentFramesData.add(framesData.get(i));
			}
		}
	}

	/**
	 * Builds the table once per screen. It holds 53 grid entries and 50 shape entries. Clicks are
	 * resolved by index into the filtered list, so reordering these lines changes which layout
	 * each thumbnail opens.
	 */
	private void initializeFramesData() {
		framesData.add(new int[]{2, 0});
		framesData.add(new int[]{2, 1});
		framesData.add(new int[]{3, 0});
		framesData.add(new int[]{3, 1});
		framesData.add(new int[]{3, 2});
		framesData.add(new int[]{3, 3});
		framesData.add(new int[]{3, 4});
		framesData.add(new int[]{3, 5});
		framesData.add(new int[]{3, 6});
		framesData.add(new int[]{3, 7});
		framesData.add(new int[]{3, 8});
		framesData.add(new int[]{3, 9});
		framesData.add(new int[]{4, 0});
		framesData.add(new int[]{4, 1});
		framesData.add(new int[]{4, 2});
		framesData.add(new int[]{4, 3});
		framesData.add(new int[]{4, 4});
		framesData.add(new int[]{4, 5});
		framesData.add(new int[]{4, 6});
		framesData.add(new int[]{4, 7});
		framesData.add(new int[]{4, 8});
		framesData.add(new int[]{5, 0});
		framesData.add(new int[]{5, 1});
		framesData.add(new int[]{5, 2});
		framesData.add(new int[]{5, 3});
		framesData.add(new int[]{5, 4});
		framesData.add(new int[]{5, 5});
		framesData.add(new int[]{5, 6});
		framesData.add(new int[]{5, 7});
		framesData.add(new int[]{5, 8});
		framesData.add(new int[]{5, 9});
		framesData.add(new int[]{5, 10});
		framesData.add(new int[]{5, 11});
		framesData.add(new int[]{5, 12});
		framesData.add(new int[]{5, 13});
		framesData.add(new int[]{5, 14});
		framesData.add(new int[]{5, 15});
		framesData.add(new int[]{5, 16});
		framesData.add(new int[]{5, 17});
		framesData.add(new int[]{5, 18});
		framesData.add(new int[]{5, 19});
		framesData.add(new int[]{5, 20});
		framesData.add(new int[]{5, 21});
		framesData.add(new int[]{6, 0});
		framesData.add(new int[]{6, 1});
		framesData.add(new int[]{6, 2});
		framesData.add(new int[]{6, 3});
		framesData.add(new int[]{6, 4});
		framesData.add(new int[]{6, 5});
		framesData.add(new int[]{6, 6});
		framesData.add(new int[]{6, 7});
		framesData.add(new int[]{6, 8});
		framesData.add(new int[]{6, 9});


		//Shape collage frames
		framesData.add(new int[]{2, 0, 1});
		// Only the length of these arrays is tested. A three-element entry goes to
		// changeCollageForShapes, with [0] as the photo count and [1] as the shape type.
		framesData.add(new int[]{2, 1, 1});
		framesData.add(new int[]{2, 2, 1});
		framesData.add(new int[]{2, 3, 1});
		framesData.add(new int[]{2, 4, 1});
		// No selector of its own uses a count of 1. setCurrentFramesData shows these single-photo
		// shapes under the two-photo selector and under "all".
		framesData.add(new int[]{1, 0, 1});
		framesData.add(new int[]{1, 1, 1});
		framesData.add(new int[]{1, 2, 1});
		framesData.add(new int[]{1, 3, 1});
		framesData.add(new int[]{1, 4, 1});
		framesData.add(new int[]{1, 5, 1});
		framesData.add(new int[]{1, 6, 1});
		framesData.add(new int[]{1, 7, 1});
		framesData.add(new int[]{3, 0, 1});
		framesData.add(new int[]{3, 1, 1});
		framesData.add(new int[]{3, 2, 1});
		framesData.add(new int[]{3, 3, 1});
		framesData.add(new int[]{3, 4, 1});
		framesData.add(new int[]{3, 5, 1});
		framesData.add(new int[]{3, 6, 1});
		framesData.add(new int[]{3, 7, 1});
		framesData.add(new int[]{3, 8, 1});
		framesData.add(new int[]{3, 9, 1});
		framesData.add(new int[]{3, 10, 1});
		framesData.add(new int[]{3, 11, 1});
		framesData.add(new int[]{3, 12, 1});
		framesData.add(new int[]{3, 13, 1});
		framesData.add(new int[]{3, 14, 1});
		framesData.add(new int[]{3, 15, 1});
		framesData.add(new int[]{3, 16, 1});
		framesData.add(new int[]{3, 17, 1});
		framesData.add(new int[]{3, 18, 1});
		framesData.add(new int[]{3, 19, 1});
		framesData.add(new int[]{3, 20, 1});
		framesData.add(new int[]{3, 21, 1});
		framesData.add(new int[]{3, 22, 1});
		framesData.add(new int[]{3, 23, 1});
		framesData.add(new int[]{3, 24, 1});
		framesData.add(new int[]{3, 25, 1});
		framesData.add(new int[]{4, 0, 1});
		framesData.add(new int[]{4, 1, 1});
		framesData.add(new int[]{4, 2, 1});
		framesData.add(new int[]{4, 3, 1});
		framesData.add(new int[]{4, 4, 1});
		framesData.add(new int[]{4, 5, 1});
		framesData.add(new int[]{4, 6, 1});
		framesData.add(new int[]{4, 7, 1});
		framesData.add(new int[]{5, 0, 1});
		framesData.add(new int[]{5, 1, 1});
		framesData.add(new int[]{5, 2, 1});


	}

	/**
	 * The request code comes back unchanged in onActivityResult. There it names a grid slot, 562
	 * for a shape layout, or 1 for a background, together with the flags set by the caller.
	 */
	private void startGallery(int reqCode) {
		Log.d("DEBUG", "startGallery " + reqCode);

		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		startActivityForResult(photoPickerIntent, reqCode);
	}

	/**
	 * Creates one plain photo view per slot and loads imagesUri[i] into slot i when present. With
	 * three slots and two stored paths, slots 0 and 1 show photos and slot 2 stays empty. Each
	 * slot's pick listener passes its own index as the request code, which setImagePath later uses
	 * to find the same child. Callers pass collageViewGroup itself, so the parameter and the field
	 * name the same group.
	 */
	private void addFramesToCollageViewGroup(ViewGroup viewGroup) {

		for (int i = 0; i < numberOfFrame; i++) {
			SingleImageCollageView collageView = new SingleImageCollageView(this);
			viewGroup.addView(collageView);

			// The index check lets a layout with more slots than stored photos leave the extra
			// slots empty.
			if (imagesUri.size() > 0 && (i < imagesUri.size()) && imagesUri.get(i) != null) {
				String path = imagesUri.get(i);
				if (path != null) {
					collageView.setImagePath(path);
				}
			}
			// Captured per iteration so each listener keeps its own slot index, not the final loop
			// value.
			final int pos = i;
			collageView.setOnImagePickListener(new PickImageListener() {
				@Override
				public void pickImage(float x, float y) {
					showPopupToSelectItems(collageViewGroup, x, y, pos);
				}

				@Override
				public void selected() {
					currentSelectedFrameIndex = pos;
				}
			});


		}
		collageViewGroup.requestLayout();
		collageMainLayout.invalidate();
	}

	/**
	 * Frees bitmaps in whichever kind of photo view the old group holds, before that group is
	 * dropped. The null check covers the first call from onCreate, when no group exists yet.
	 * Children of any other type are left alone.
	 */
	private void recycleBitmapsOfPreviousCollageFrames() {
		if (collageViewGroup != null) {
			for (int i = 0; i < collageViewGroup.getChildCount(); i++) {
				if (collageViewGroup.getChildAt(i) instanceof SingleImageCollageView) {
					SingleImageCollageView collageView = (SingleImageCollageView) collageViewGroup.getChildAt(i);
					collageView.recycleBitmap();
				} else if (collageViewGroup.getChildAt(i) instanceof CollageSingleFramesShapesView) {
					CollageSingleFramesShapesView collageView = (CollageSingleFramesShapesView) collageViewGroup.getChildAt(i);
					collageView.recycleBitmap();
				} else if (collageViewGroup.getChildAt(i) instanceof CollageTwoFramesShapesView) {
					CollageTwoFramesShapesView collageView = (CollageTwoFramesShapesView) collageViewGroup.getChildAt(i);
					collageView.recycleBitmap();
				} else if (collageViewGroup.getChildAt(i) instanceof CollageThreeFramesShapesView) {
					CollageThreeFramesShapesView collageView = (CollageThreeFramesShapesView) collageViewGroup.getChildAt(i);
					collageView.recycleBitmap();
				} else if (collageViewGroup.getChildAt(i) instanceof CollageFourFramesShapesView) {
					CollageFourFramesShapesView collageView = (CollageFourFramesShapesView) collageViewGroup.getChildAt(i);
					collageView.recycleBitmap();
				} else if (collageViewGroup.getChildAt(i) instanceof CollageFiveFramesShapesView) {
					CollageFiveFramesShapesView collageView = (CollageFiveFramesShapesView) collageViewGroup.getChildAt(i);
					collageView.recycleBitmap();
				}
			}
		}
	}

	/**
	 * Rebuilds the editing area for a shape layout. One shape view of the matching count sits
	 * alone in a CollageFrameShapeViewGroup and holds all the photos itself. Its pick listener
	 * always uses request code 562, so onActivityResult sends the result to editingView rather
	 * than to a child index. Stored photos are loaded by first selecting slot i on the shape view
	 * and then setting the path, for as many slots as the layout has.
	 */
	private void changeCollageForShapes(int numberofFrames, int frameType) {
		recycleBitmapsOfPreviousCollageFrames();

		// Clearing and re-adding keeps the stacking order: background, then photos, then the
		// overlay added at the end of the method.
		collageMainLayout.removeAllViews();
		collageMainLayout.addView(backgroundView);

		numberOfFrame = numberofFrames;
		this.frameType = frameType;
		// Counts 1 to 5 each have their own shape view class; every branch also sets editingView,
		// which later code uses to detect shape mode.
		if (numberOfFrame == 1) {
			collageViewGroup = new CollageFrameShapeViewGroup(this);
			editingView = new CollageSingleFramesShapesView(this, frameType);
			((CollageSingleFramesShapesView) editingView).setOnImagePickListener(new PickImageListener() {
				@Override
				public void pickImage(float x, float y) {
					showPopupToSelectItems(collageMainLayout, x, y, 562);
				}

				@Override
				public void selected() {
				}
			});
			collageViewGroup.addView(editingView);
			collageMainLayout.addView(collageViewGroup);
			if (imagesUri.size() > 0 && imagesUri.get(0) != null) {
				((CollageSingleFramesShapesView) editingView).setClickedFrameIndex(0);
				String path = imagesUri.get(0);
				if (path != null) {
					((CollageSingleFramesShapesView) editingView).setImagePath(path, true);
				}
			}
		} else if (numberOfFrame == 2) {
			collageViewGroup = new CollageFrameShapeViewGroup(this);
			editingView = new CollageTwoFramesShapesView(this, frameType);
			((CollageTwoFramesShapesView) editingView).setOnImagePickListener(new PickImageListener() {
				@Override
				public void pickImage(float x, float y) {
					showPopupToSelectItems(collageMainLayout, x, y, 562);
				}

				@Override
				public void selected() {
				}
			});
			collageViewGroup.addView(editingView);
			collageMainLayout.addView(collageViewGroup);

			// With two stored paths and a three-slot shape, only slots 0 and 1 are selected and
			// filled; the third stays empty.
			for (int i = 0; i < numberOfFrame; i++) {
				if (imagesUri.size() > 0 && (i < imagesUri.size()) && imagesUri.get(i) != null) {
					((CollageTwoFramesShapesView) editingView).setClickedFrameIndex(i);
					String path = imagesUri.get(i);
					if (path != null) {
						((CollageTwoFramesShapesView) editingView).setImagePath(path, true);
					}
				}
			}
		} else if (numberOfFrame == 3) {
			collageViewGroup = new CollageFrameShapeViewGroup(this);
			editingView = new CollageThreeFramesShapesView(this, frameType);
			((CollageThreeFramesShapesView) editingView).setOnImagePickListener(new PickImageListener() {
				@Override
				public void pickImage(float x, float y) {
					showPopupToSelectItems(collageMainLayout, x, y, 562);
				}

				@Override
				public void selected() {
				}
			});
			collageViewGroup.addView(editingView);
			collageMainLayout.addView(collageViewGroup);
			for (int i = 0; i < numberOfFrame; i++) {
				if (imagesUri.size() > 0 && (i < imagesUri.size()) && imagesUri.get(i) != null) {
					((CollageThreeFramesShapesView) editingView).setClickedFrameIndex(i);
					String path = imagesUri.get(i);
					if (path != null) {
						((CollageThreeFramesShapesView) editingView).setImagePath(path, true);
					}
				}
			}
		} else if (numberOfFrame == 4) {
			collageViewGroup = new CollageFrameShapeViewGroup(this);
			editingView = new CollageFourFramesShapesView(this, frameType);
			((CollageFourFramesShapesView) editingView).setOnImagePickListener(new PickImageListener() {
				@Override
				public void pickImage(float x, float y) {
					showPopupToSelectItems(collageMainLayout, x, y, 562);
				}

				@Override
				public void selected() {
				}
			});
			collageViewGroup.addView(editingView);
			collageMainLayout.addView(collageViewGroup);
			for (int i = 0; i < numberOfFrame; i++) {
				if (imagesUri.size() > 0 && (i < imagesUri.size()) && imagesUri.get(i) != null) {
					((CollageFourFramesShapesView) editingView).setClickedFrameIndex(i);
					String path = imagesUri.get(i);
					if (path != null) {
						((CollageFourFramesShapesView) editingView).setImagePath(path, true);
					}
				}
			}
		} else if (numberOfFrame == 5) {
			collageViewGroup = new CollageFrameShapeViewGroup(this);
			editingView = new CollageFiveFramesShapesView(this, frameType);
			((CollageFiveFramesShapesView) editingView).setOnImagePickListener(new PickImageListener() {
				@Override
				public void pickImage(float x, float y) {
					showPopupToSelectItems(collageMainLayout, x, y, 562);
				}

				@Override
				public void selected() {
				}
			});
			collageViewGroup.addView(editingView);
			collageMainLayout.addView(collageViewGroup);
			for (int i = 0; i < numberOfFrame; i++) {
				if (imagesUri.size() > 0 && (i < imagesUri.size()) && imagesUri.get(i) != null) {
					((CollageFiveFramesShapesView) editingView).setClickedFrameIndex(i);
					String path = imagesUri.get(i);
					if (path != null) {
						((CollageFiveFramesShapesView) editingView).setImagePath(path, true);
					}
				}
			}
		}
		//Add frames view to group
		collageMainLayout.addView(framesView);


		// The photo group is backed in white until a background bitmap exists. Once one is set,
		// the group turns transparent so the background view shows through the gaps.
		if (!backgroundView.isBitmapSet()) {
			collageViewGroup.setBackgroundColor(Color.WHITE);
		} else {
			collageViewGroup.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	/**
	 * Rebuilds the editing area for a grid layout of 2 to 6 slots, choosing the group class by
	 * count and passing frameType as its variant. editingView is cleared first because null marks
	 * grid mode for later results, edits and save checks. Old bitmaps are freed before the old
	 * views are removed.
	 */
	private void changeCollage(int numberofFrames, int frameType) {
		recycleBitmapsOfPreviousCollageFrames();
		editingView = null;
		collageMainLayout.removeAllViews();
		// backgroundView goes in first and framesView last, so the photos draw between the
		// background and the overlay.
		collageMainLayout.addView(backgroundView);
		numberOfFrame = numberofFrames;
		this.frameType = frameType;

		if (numberOfFrame == 2) {
			collageViewGroup = new TwoCollageFrameViewGroup(this, frameType);
			addFramesToCollageViewGroup(collageViewGroup);
			collageMainLayout.addView(collageViewGroup);
		} else if (numberOfFrame == 3) {
			collageViewGroup = new ThreeCollageFrameViewGroup(this, frameType);
			addFramesToCollageViewGroup(collageViewGroup);
			collageMainLayout.addView(collageViewGroup);
		} else if (numberOfFrame == 4) {
			collageViewGroup = new FourCollageFrameViewGroup(this, frameType);
			addFramesToCollageViewGroup(collageViewGroup);
			collageMainLayout.addView(collageViewGroup);
		} else if (numberOfFrame == 5) {
			collageViewGroup = new FiveCollageFrameViewGroup(this, frameType);
			addFramesToCollageViewGroup(collageViewGroup);
			collageMainLayout.addView(collageViewGroup);
		} else if (numberOfFrame == 6) {
			collageViewGroup = new SixCollageFrameViewGroup(this, frameType);
			addFramesToCollageViewGroup(collageViewGroup);
			collageMainLayout.addView(collageViewGroup);
		}
		//Add frames view to group
		collageMainLayout.addView(framesView);


		if (!backgroundView.isBitmapSet()) {
			collageViewGroup.setBackgroundColor(Color.WHITE);
		} else {
			collageViewGroup.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	/**
	 * Attaches every toolbar and panel listener. Most buttons use touch listeners: ACTION_DOWN
	 * shows a pressed image, ACTION_UP restores it and acts, and ACTION_CANCEL only restores it.
	 * Each returns true, which keeps the gesture coming to the listener through ACTION_UP. A panel
	 * is opened by showing it and setting the sibling panels to GONE.
	 */
	private void setListenersOnXMLViews() {
		collageButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					collageButton.setImageResource(R.drawable.tools_collage_button_pressed);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					collageButton.setImageResource(R.drawable.tools_collage_button);
					toolsLayout.setVisibility(View.INVISIBLE);
					extraToolsLayout.setVisibility(View.VISIBLE);

					// The collage tool shows the photo-count selector, resets it to "all" and
					// rebuilds the pager from every layout.
					selectNumberOfFramesLayout.setVisibility(View.VISIBLE);
					collageToolsLayout.setVisibility(View.VISIBLE);
					stylesToolsLayout.setVisibility(View.GONE);
					stylesToolsItemsLayout.setVisibility(View.GONE);

					aspectRatiosLayout.setVisibility(View.GONE);

					//Select 'all' in the frame number selector
					allFrameSelect.setBackgroundResource(R.drawable.frame_numbers_select_bg);
					twoFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
					threeFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
					fourFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
					fiveFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
					sixFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
					// Padding is set again after each background change, because setting a
					// background drawable can replace a view's padding with the drawable's own.
					// Every selector ends up with 10, 10, 10 and 0 dp.
					allFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
					twoFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
					threeFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
					fourFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
					fiveFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
					sixFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));


					setCurrentFramesData(0);
					// Here a pager position is an index into currentFramesData, so
					// setCurrentFramesData(0) must run before this adapter is used. A two-element
					// entry opens a grid layout and a three-element entry opens a shape layout.
					selectFramesAdapter = new SelectFramesPagerAdapter(CollageActivity.this, null, Constants.COLLAGE_FRAMES_RES_ID, null, true);
					selectFramesAdapter.setOnPagerItemClickListener(new OnPagerItemClick() {

						@Override
						public void onItemClick(int position) {
							if (currentFramesData.get(position).length == 2) {
								changeCollage(currentFramesData.get(position)[0], currentFramesData.get(position)[1]);
							} else if (currentFramesData.get(position).length == 3) {
								changeCollageForShapes(currentFramesData.get(position)[0], currentFramesData.get(position)[1]);
							}
						}
					});
					pager.setAdapter(selectFramesAdapter);
				}
				if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					collageButton.setImageResource(R.drawable.tools_collage_button);
				}
				return true;
			}
		});

		stylesButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					stylesButton.setImageResource(R.drawable.styles_button_pressed);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					stylesButton.setImageResource(R.drawable.styles_button);
					toolsLayout.setVisibility(View.INVISIBLE);
					extraToolsLayout.setVisibility(View.VISIBLE);
					collageToolsLayout.setVisibility(View.GONE);
					stylesToolsLayout.setVisibility(View.VISIBLE);
					stylesToolsItemsLayout.setVisibility(View.GONE);

					selectNumberOfFramesLayout.setVisibility(View.GONE);
					aspectRatiosLayout.setVisibility(View.GONE);
				}
				if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					stylesButton.setImageResource(R.drawable.styles_button);
				}
				return true;
			}
		});


		framesButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					framesButton.setImageResource(R.drawable.frames_button_pressed);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					framesButton.setImageResource(R.drawable.frame_button);
					toolsLayout.setVisibility(View.INVISIBLE);
					extraToolsLayout.setVisibility(View.VISIBLE);
					collageToolsLayout.setVisibility(View.VISIBLE);
					stylesToolsLayout.setVisibility(View.GONE);
					stylesToolsItemsLayout.setVisibility(View.GONE);
					selectNumberOfFramesLayout.setVisibility(View.GONE);
					aspectRatiosLayout.setVisibility(View.GONE);
					// For frames, the click value is compared with drawable ids, so this adapter
					// reports a resource id rather than a list index. f0 removes the frame, and
					// any other id becomes the overlay frame.
					selectFramesAdapter = new SelectFramesPagerAdapter(CollageActivity.this, null, Constants.FRAMES_RES_ID, Constants.FRAMES_RES_ID, false);
					selectFramesAdapter.setOnPagerItemClickListener(new OnPagerItemClick() {

						@Override
						public void onItemClick(int position) {
							if (position == R.drawable.f0) {
								framesView.removeBackgroundOrFrame(false);
							} else {
								framesView.setFrameOrBackground(null, position, false);
							}

						}
					});
					pager.setAdapter(selectFramesAdapter);
				}
				if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					framesButton.setImageResource(R.drawable.frame_button);
				}
				return true;
			}
		});

		// Opens the aspect-ratio panel. This button has no pressed image, so DOWN and CANCEL do
		// nothing.
		layoutButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					toolsLayout.setVisibility(View.INVISIBLE);
					extraToolsLayout.setVisibility(View.VISIBLE);
					collageToolsLayout.setVisibility(View.GONE);
					stylesToolsLayout.setVisibility(View.GONE);
					stylesToolsItemsLayout.setVisibility(View.GONE);
					selectNumberOfFramesLayout.setVisibility(View.GONE);
					aspectRatiosLayout.setVisibility(View.VISIBLE);
				}
				if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				}
				return true;
			}

		});

		effectButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			protected Object clone() throws CloneNotSupportedException {
				return super.clone();
			}

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					effectButton.setImageResource(R.drawable.effect_button_pressed);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					effectButton.setImageResource(R.drawable.effect_button);
					// Offers every stored photo to the image editor. With no photos, a zero-length
					// array is passed and showSelectImageToEdit shows a toast instead.
					if (imagesUri != null && imagesUri.size() >= 1) {
						String[] items = new String[imagesUri.size()];
						imagesUri.toArray(items);
						showSelectImageToEdit(items);
					} else {
						showSelectImageToEdit(new String[0]);
					}
				}
				if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				}
				return true;
			}

		});

		stickerButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					stickerButton.setImageResource(R.drawable.sticker_button_pressed);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					stickerButton.setImageResource(R.drawable.sticker_button);
					toolsLayout.setVisibility(View.INVISIBLE);
					extraToolsLayout.setVisibility(View.VISIBLE);
					collageToolsLayout.setVisibility(View.VISIBLE);
					stylesToolsLayout.setVisibility(View.GONE);
					stylesToolsItemsLayout.setVisibility(View.GONE);
					selectNumberOfFramesLayout.setVisibility(View.GONE);

					aspectRatiosLayout.setVisibility(View.GONE);
					// Sticker clicks pass the value straight to the overlay, which adds the
					// sticker above the photos.
					selectFramesAdapter = new SelectFramesPagerAdapter(CollageActivity.this, null, Constants.STICKERS_RES_ID, null, false);
					selectFramesAdapter.setOnPagerItemClickListener(new OnPagerItemClick() {

						@Override
						public void onItemClick(int position) {
							Log.d("DEBUG", "ON CLick To set Frame");
							framesView.addStickers(position);
						}
					});
					pager.setAdapter(selectFramesAdapter);
				}
				if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					stickerButton.setImageResource(R.drawable.sticker_button);
				}
				return true;
			}
		});

		backgroundButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					backgroundButton.setImageResource(R.drawable.background_button_pressed);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					backgroundButton.setImageResource(R.drawable.background_button);
					toolsLayout.setVisibility(View.INVISIBLE);
					extraToolsLayout.setVisibility(View.VISIBLE);
					selectNumberOfFramesLayout.setVisibility(View.GONE);
					collageToolsLayout.setVisibility(View.VISIBLE);
					stylesToolsLayout.setVisibility(View.GONE);
					stylesToolsItemsLayout.setVisibility(View.GONE);

					aspectRatiosLayout.setVisibility(View.GONE);
					selectFramesAdapter = new SelectFramesPagerAdapter(CollageActivity.this, null, Constants.BACKGROUND_RES_ID, null, false);
					selectFramesAdapter.setOnPagerItemClickListener(new OnPagerItemClick() {

						@Override
						public void onItemClick(int position) {
							// b0 clears the background. The camera and gallery entries set
							// isToPickBackground and reuse request code 1. Any other drawable id
							// becomes the background, with the photo group turned transparent. The
							// flag, not the code, marks a background result, because 1 is also a
							// valid grid slot index and onActivityResult checks the flag first.
							if (position == R.drawable.b0) {
								backgroundView.removeBackgroundOrFrame(true);
							} else if (position == R.drawable.b_camera) {
								isToPickBackground = true;
								startCamera(1);
							} else if (position == R.drawable.b_gallery) {
								isToPickBackground = true;
								startGallery(1);
							} else {
								backgroundView.setFrameOrBackground(null, position, true);
								collageViewGroup.setBackgroundColor(Color.TRANSPARENT);
							}
						}
					});
					pager.setAdapter(selectFramesAdapter);
				}
				if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					backgroundButton.setImageResource(R.drawable.background_button);
				}
				return true;
			}
		});

		textButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					textButton.setImageResource(R.drawable.text_button_pressed);
				}
				// Opens the text dialog with no existing text, so Done adds a new text to the
				// overlay.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					textButton.setImageResource(R.drawable.text_button);
					collageToolsLayout.setVisibility(View.VISIBLE);
					stylesToolsLayout.setVisibility(View.GONE);
					aspectRatiosLayout.setVisibility(View.GONE);
					showAddTextDialog(null);
				}
				if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					textButton.setImageResource(R.drawable.text_button);
				}
				return true;
			}
		});

		roundedCornersButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					roundedCornersButton.setImageResource(R.drawable.rounded_corners_button_pressed);
				}
				// Selects rounded corners and clears the other style flags, so slider moves now
				// change the corner radius. The thumb is placed at the last stored radius.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					isToSetRoundedCorners = true;
					isToSetGap = false;
					isToSetShadow = false;
					roundedCornersButton.setImageResource(R.drawable.rounded_corners_button);
					stylesToolsLayout.setVisibility(View.INVISIBLE);
					stylesToolsItemsLayout.setVisibility(View.VISIBLE);

					styleSelectedToolIcon.setImageResource(R.drawable.rounded_corners_button);
					styleSelectedToolName.setImageResource(R.drawable.rounded_text);
					stylesToolsItemsSliderView.setThumb(cornersRadius);

				}
				if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					roundedCornersButton.setImageResource(R.drawable.rounded_corners_button);
				}
				return true;
			}
		});

		gapButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					gapButton.setImageResource(R.drawable.gap_button_pressed);
				}
				// Selects gap the same way, with the thumb at the last stored gap.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					isToSetRoundedCorners = false;
					isToSetGap = true;
					isToSetShadow = false;
					gapButton.setImageResource(R.drawable.gap_button);
					stylesToolsLayout.setVisibility(View.INVISIBLE);
					stylesToolsItemsLayout.setVisibility(View.VISIBLE);

					styleSelectedToolIcon.setImageResource(R.drawable.gap_button);
					styleSelectedToolName.setImageResource(R.drawable.gap_text);
					stylesToolsItemsSliderView.setThumb(gap);
				}
				if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					gapButton.setImageResource(R.drawable.gap_button);
				}
				return true;
			}
		});

		// Applies the slider value to whichever style the flags chose. Corner radius reaches only
		// plain photo views, while gap reaches both plain and shape views. The shadow branch sets
		// elevation, which exists only from Lollipop (API 21), hence the version check. Each
		// branch walks the children of the group shown now.
		stylesToolsItemsSliderView.setOnPositionChangeListener(new PositionChangeListener() {

			@Override
			public void onPositionChange(float position) {
				if (isToSetRoundedCorners) {
					cornersRadius = position;
					for (int i = 0; i < collageViewGroup.getChildCount(); i++) {
						if (collageViewGroup.getChildAt(i) instanceof SingleImageCollageView) {
							SingleImageCollageView collageView = (SingleImageCollageView) collageViewGroup.getChildAt(i);
							collageView.setCornersRadius(position);
						}
					}
				} else if (isToSetGap) {
					gap = position;
					for (int i = 0; i < collageViewGroup.getChildCount(); i++) {
						if (collageViewGroup.getChildAt(i) instanceof SingleImageCollageView) {
							SingleImageCollageView collageView = (SingleImageCollageView) collageViewGroup.getChildAt(i);
							collageView.setGap(position);
						} else if (collageViewGroup.getChildAt(i) instanceof CollageSingleFramesShapesView) {
							CollageSingleFramesShapesView collageView = (CollageSingleFramesShapesView) collageViewGroup.getChildAt(i);
							collageView.setGap(position);
						} else if (collageViewGroup.getChildAt(i) instanceof CollageTwoFramesShapesView) {
							CollageTwoFramesShapesView collageView = (CollageTwoFramesShapesView) collageViewGroup.getChildAt(i);
							collageView.setGap(position);
						} else if (collageViewGroup.getChildAt(i) instanceof CollageThreeFramesShapesView) {
							CollageThreeFramesShapesView collageView = (CollageThreeFramesShapesView) collageViewGroup.getChildAt(i);
							collageView.setGap(position);
						} else if (collageViewGroup.getChildAt(i) instanceof CollageFourFramesShapesView) {
							CollageFourFramesShapesView collageView = (CollageFourFramesShapesView) collageViewGroup.getChildAt(i);
							collageView.setGap(position);
						} else if (collageViewGroup.getChildAt(i) instanceof CollageFiveFramesShapesView) {
							CollageFiveFramesShapesView collageView = (CollageFiveFramesShapesView) collageViewGroup.getChildAt(i);
							collageView.setGap(position);
						}
					}
				} else if (isToSetShadow) {
					if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						gap = position;
						Log.d("DEBUG", "onPositionChange Setting Z value" + gap);


						for (int i = 0; i < collageViewGroup.getChildCount(); i++) {
							if (collageViewGroup.getChildAt(i) instanceof SingleImageCollageView) {
								SingleImageCollageView collageView = (SingleImageCollageView) collageViewGroup.getChildAt(i);
								collageView.setElevation(position);
							} else if (collageViewGroup.getChildAt(i) instanceof CollageSingleFramesShapesView) {
								CollageSingleFramesShapesView collageView = (CollageSingleFramesShapesView) collageViewGroup.getChildAt(i);
								collageView.setElevation(position);
							} else if (collageViewGroup.getChildAt(i) instanceof CollageTwoFramesShapesView) {
								CollageTwoFramesShapesView collageView = (CollageTwoFramesShapesView) collageViewGroup.getChildAt(i);
								collageView.setElevation(position);
							} else if (collageViewGroup.getChildAt(i) instanceof CollageThreeFramesShapesView) {
								CollageThreeFramesShapesView collageView = (CollageThreeFramesShapesView) collageViewGroup.getChildAt(i);
								collageView.setElevation(position);
							} else if (collageViewGroup.getChildAt(i) instanceof CollageFourFramesShapesView) {
								CollageFourFramesShapesView collageView = (CollageFourFramesShapesView) collageViewGroup.getChildAt(i);
								collageView.setElevation(position);
							} else if (collageViewGroup.getChildAt(i) instanceof CollageFiveFramesShapesView) {
								CollageFiveFramesShapesView collageView = (CollageFiveFramesShapesView) collageViewGroup.getChildAt(i);
								collageView.setElevation(position);
							}
						}
					}
				}
			}
		});

		// Closes the slider and returns to the list of style tools.
		stylesToolsItemsSliderOkButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					stylesToolsItemsSliderOkButton.setImageResource(R.drawable.styles_ok_button_pressed);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					stylesToolsItemsSliderOkButton.setImageResource(R.drawable.styles_ok_button);
					stylesToolsLayout.setVisibility(View.VISIBLE);
					stylesToolsItemsLayout.setVisibility(View.GONE);
				}
				if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					stylesToolsItemsSliderOkButton.setImageResource(R.drawable.styles_ok_button);
				}
				return true;
			}
		});

		// Closes the whole extra panel and brings back the main toolbar, the same step
		// onBackPressed takes.
		extraToolsSliderOkButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					extraToolsSliderOkButton.setImageResource(R.drawable.slider_ok_pressed);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					extraToolsSliderOkButton.setImageResource(R.drawable.slider_ok);
					extraToolsLayout.setVisibility(View.GONE);
					toolsLayout.setVisibility(View.VISIBLE);
				}

				return true;
			}
		});


		// Same reset as the collage tool: highlight "all", restore padding, and show every layout
		// in table order.
		allFrameSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				allFrameSelect.setBackgroundResource(R.drawable.frame_numbers_select_bg);
				twoFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				threeFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				fourFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				fiveFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				sixFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				allFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				twoFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				threeFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				fourFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				fiveFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				sixFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));

				setCurrentFramesData(0);
				selectFramesAdapter = new SelectFramesPagerAdapter(CollageActivity.this, null, Constants.COLLAGE_FRAMES_RES_ID, null, true);
				selectFramesAdapter.setOnPagerItemClickListener(new OnPagerItemClick() {

					@Override
					public void onItemClick(int position) {
						if (currentFramesData.get(position).length == 2) {
							changeCollage(currentFramesData.get(position)[0], currentFramesData.get(position)[1]);
						} else if (currentFramesData.get(position).length == 3) {
							changeCollageForShapes(currentFramesData.get(position)[0], currentFramesData.get(position)[1]);
						}
					}
				});
				pager.setAdapter(selectFramesAdapter);
			}
		});
		// Each count selector highlights itself, filters the table to its count and loads the
		// matching thumbnail set. Its click handler resolves positions against the list it has
		// just filtered.
		twoFrameSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				allFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				twoFrameSelect.setBackgroundResource(R.drawable.frame_numbers_select_bg);
				threeFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				fourFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				fiveFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				sixFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				allFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				twoFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				threeFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				fourFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				fiveFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				sixFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));

				// For two photos the list also holds the one-photo shapes, so positions 0 to 14
				// map to entries in table order.
				setCurrentFramesData(2);
				selectFramesAdapter = new SelectFramesPagerAdapter(CollageActivity.this, null, Constants.COLLAGE_FRAMES_2_RES_ID, null, true);
				selectFramesAdapter.setOnPagerItemClickListener(new OnPagerItemClick() {

					@Override
					public void onItemClick(int position) {

						if (currentFramesData.get(position).length == 2) {
							changeCollage(currentFramesData.get(position)[0], currentFramesData.get(position)[1]);
						} else if (currentFramesData.get(position).length == 3) {
							changeCollageForShapes(currentFramesData.get(position)[0], currentFramesData.get(position)[1]);
						}
					}
				});
				pager.setAdapter(selectFramesAdapter);
			}
		});
		threeFrameSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				allFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				twoFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				threeFrameSelect.setBackgroundResource(R.drawable.frame_numbers_select_bg);
				fourFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				fiveFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				sixFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				allFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				twoFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				threeFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				fourFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				fiveFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				sixFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));

				// Three photos gives ten grid layouts followed by 26 shape layouts, 36 positions
				// in all.
				setCurrentFramesData(3);
				selectFramesAdapter = new SelectFramesPagerAdapter(CollageActivity.this, null, Constants.COLLAGE_FRAMES_3_RES_ID, null, true);
				selectFramesAdapter.setOnPagerItemClickListener(new OnPagerItemClick() {

					@Override
					public void onItemClick(int position) {

						if (currentFramesData.get(position).length == 2) {
							changeCollage(currentFramesData.get(position)[0], currentFramesData.get(position)[1]);
						} else if (currentFramesData.get(position).length == 3) {
							changeCollageForShapes(currentFramesData.get(position)[0], currentFramesData.get(position)[1]);
						}
					}
				});
				pager.setAdapter(selectFramesAdapter);
			}
		});
		fourFrameSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				allFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				twoFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				threeFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				fourFrameSelect.setBackgroundResource(R.drawable.frame_numbers_select_bg);
				fiveFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				sixFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				allFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				twoFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				threeFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				fourFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				fiveFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				sixFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));

				// Four photos gives nine grid layouts followed by eight shapes.
				setCurrentFramesData(4);
				selectFramesAdapter = new SelectFramesPagerAdapter(CollageActivity.this, null, Constants.COLLAGE_FRAMES_4_RES_ID, null, true);
				selectFramesAdapter.setOnPagerItemClickListener(new OnPagerItemClick() {

					@Override
					public void onItemClick(int position) {

						if (currentFramesData.get(position).length == 2) {
							changeCollage(currentFramesData.get(position)[0], currentFramesData.get(position)[1]);
						} else if (currentFramesData.get(position).length == 3) {
							changeCollageForShapes(currentFramesData.get(position)[0], currentFramesData.get(position)[1]);
						}
					}
				});
				pager.setAdapter(selectFramesAdapter);
			}
		});
		fiveFrameSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				allFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				twoFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				threeFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				fourFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				fiveFrameSelect.setBackgroundResource(R.drawable.frame_numbers_select_bg);
				sixFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				allFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				twoFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				threeFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				fourFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				fiveFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				sixFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));

				// Five photos gives 22 grid layouts followed by three shapes.
				setCurrentFramesData(5);
				selectFramesAdapter = new SelectFramesPagerAdapter(CollageActivity.this, null, Constants.COLLAGE_FRAMES_5_RES_ID, null, true);
				selectFramesAdapter.setOnPagerItemClickListener(new OnPagerItemClick() {

					@Override
					public void onItemClick(int position) {

						if (currentFramesData.get(position).length == 2) {
							changeCollage(currentFramesData.get(position)[0], currentFramesData.get(position)[1]);
						} else if (currentFramesData.get(position).length == 3) {
							changeCollageForShapes(currentFramesData.get(position)[0], currentFramesData.get(position)[1]);
						}
					}
				});
				pager.setAdapter(selectFramesAdapter);
			}
		});
		sixFrameSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				allFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				twoFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				threeFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				fourFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				fiveFrameSelect.setBackgroundResource(R.drawable.frame_number_select_boundary_bg);
				sixFrameSelect.setBackgroundResource(R.drawable.frame_numbers_select_bg);

				allFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				twoFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				threeFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				fourFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				fiveFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));
				sixFrameSelect.setPadding((int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(10, CollageActivity.this), (int) Utils.dpToPixel(0, CollageActivity.this));

				// Six photos has grid layouts only, ten of them; changeCollageForShapes has no
				// six-photo case.
				setCurrentFramesData(6);
				selectFramesAdapter = new SelectFramesPagerAdapter(CollageActivity.this, null, Constants.COLLAGE_FRAMES_6_RES_ID, null, true);
				selectFramesAdapter.setOnPagerItemClickListener(new OnPagerItemClick() {

					@Override
					public void onItemClick(int position) {
						if (currentFramesData.get(position).length == 2) {
							changeCollage(currentFramesData.get(position)[0], currentFramesData.get(position)[1]);
						} else if (currentFramesData.get(position).length == 3) {
							changeCollageForShapes(currentFramesData.get(position)[0], currentFramesData.get(position)[1]);
						}
					}
				});
				pager.setAdapter(selectFramesAdapter);
			}
		});

		//Setting  Listeners
		aspectRatioFreeFormLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each aspect-ratio button passes its own code to layoutViewGroup: free form 0,
				// 1x1 1, 4x3 2, 3x4 3, 16x9 4 and 9x16 5.
				layoutViewGroup.setAspectRatio(0);
			}
		});
		aspectRatio1x1Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				layoutViewGroup.setAspectRatio(1);
			}
		});
		aspectRatio4x3Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				layoutViewGroup.setAspectRatio(2);
			}
		});
		aspectRatio3x4Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				layoutViewGroup.setAspectRatio(3);
			}
		});
		aspectRatio16x9Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				layoutViewGroup.setAspectRatio(4);
			}
		});
		aspectRatio9x16Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				layoutViewGroup.setAspectRatio(5);
			}
		});
	}

	/**
	 * With no paths this shows a toast, and with one path it opens the editor directly. With more,
	 * it builds a chooser of thumbnails whose tags carry the paths, and a tap edits that path and
	 * closes the chooser.
	 */
	private void showSelectImageToEdit(String[] options) {
		if (options.length == 0) {
			Toast.makeText(this, "No Image to Edit,\n Please add an image first.", Toast.LENGTH_SHORT).show();
		} else if (options.length == 1) {
			launchAviaryEditor(options[0]);
		} else {
			final Dialog alertDialog = new Dialog(this);
			alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alertDialog.setContentView(R.layout.image_chooser_layout);
			View.OnClickListener btnListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					launchAviaryEditor((String) v.getTag());
					alertDialog.dismiss();
				}
			};
			LinearLayout scrollView = (LinearLayout) alertDialog.findViewById(R.id.image_selection_layout);
			for (int i = 0; i < options.length; i++) {
				// Decodes in two passes. The first pass reads only the size, and the loop raises
				// the sample factor until either side is 200 px or less. For a 1000x800 photo the
				// factor stops at 4, giving 250x200. The decoder rounds a factor that is not a
				// power of two down, so a factor of 3 would act as 2.
				BitmapFactory.Options options1 = new BitmapFactory.Options();
				options1.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(options[i], options1);
				int scale = 1;
				while (options1.outWidth / scale > 200 && options1.outHeight / scale > 200) {
					scale++;
				}
				options1.inJustDecodeBounds = false;
				options1.inSampleSize = scale;
				// The second pass decodes the actual reduced bitmap, with inJustDecodeBounds
				// switched back off.
				Bitmap newBitmap = BitmapFactory.decodeFile(options[i], options1);
				ImageButton imageButton = new ImageButton(this);
				imageButton.setImageBitmap(newBitmap);
				imageButton.setTag(options[i]);
				imageButton.setOnClickListener(btnListener);
				scrollView.addView(imageButton);
			}
			alertDialog.show();
		}
	}

	/**
	 * The path is stored before launching, so the result handler knows which photo was edited.
	 * Request code 300 marks the editor's result.
	 */
	private void launchAviaryEditor(String path) {
		aviaryRecentImageEditPath = path;
		Intent aviaryIE = new AdobeImageIntent.Builder(this)
				.setData(Uri.parse(path))
				.saveWithNoChanges(false)
				.build();
		startActivityForResult(aviaryIE, 300);
	}

	/**
	 * Binds fields to layout ids. layoutButton is the view with id effectButton, and effectButton
	 * is the one with id effectButtonForPhoto, so field names and ids do not line up one to one.
	 */
	private void initializeXMLViews() {
		selectNumberOfFramesLayout = (LinearLayout) findViewById(R.id.selectFramesNumberLayout);
		toolsLayout = (LinearLayout) findViewById(R.id.toolsParentLayout);
		collageMainLayout = (RelativeLayout) findViewById(R.id.editingLayout);
		extraToolsLayout = (LinearLayout) findViewById(R.id.extraToolsParentlayout);
		collageToolsLayout = (LinearLayout) findViewById(R.id.collageToolsLayout);
		stylesToolsLayout = (LinearLayout) findViewById(R.id.stylesToolsLayout);
		stylesToolsItemsLayout = (LinearLayout) findViewById(R.id.stylesToolsItemsLayout);
		selectCollageButtonLayout = (LinearLayout) findViewById(R.id.selectCollageButtonLayout);


		collageButton = (ImageView) findViewById(R.id.collageButton);
		stylesButton = (ImageView) findViewById(R.id.styleButton);
		effectButton = (ImageView) findViewById(R.id.effectButtonForPhoto);
		framesButton = (ImageView) findViewById(R.id.framesButton);
		layoutButton = (ImageView) findViewById(R.id.effectButton);
		stickerButton = (ImageView) findViewById(R.id.stickerButton);
		backgroundButton = (ImageView) findViewById(R.id.backgroundButton);
		textButton = (ImageView) findViewById(R.id.textButton);

		roundedCornersButton = (ImageView) findViewById(R.id.roundedCornersButton);
		gapButton = (ImageView) findViewById(R.id.gapButton);

		extraToolsSliderOkButton = (ImageView) findViewById(R.id.sliderOkButton);

		stylesToolsItemsSliderOkButton = (ImageView) findViewById(R.id.stylesToolsItemsOkImageView);


		allFrameSelect = (LinearLayout) findViewById(R.id.allFramesSelectLayout);
		twoFrameSelect = (LinearLayout) findViewById(R.id.twoFramesSelectLayout);
		threeFrameSelect = (LinearLayout) findViewById(R.id.threeFramesSelectLayout);
		fourFrameSelect = (LinearLayout) findViewById(R.id.fourFramesSelectLayout);
		fiveFrameSelect = (LinearLayout) findViewById(R.id.fiveFramesSelectLayout);
		sixFrameSelect = (LinearLayout) findViewById(R.id.sixFramesSelectLayout);


		stylesToolsItemsSliderView = (PopUpSliderView) findViewById(R.id.stylesToolsSliderView);

		pager = (ViewPager) findViewById(R.id.view_pager);
		styleSelectedToolIcon = (ImageView) findViewById(R.id.stylesToolsItemsIconImageView);
		styleSelectedToolName = (ImageView) findViewById(R.id.stylesToolsItemsNameImageView);


		// Aspect ratio layout
		aspectRatioFreeFormLayout = (Button) findViewById(R.id.aspectRatioFreeFormLayout);
		aspectRatio1x1Layout = (Button) findViewById(R.id.aspectRatio1x1Layout);
		aspectRatio4x3Layout = (Button) findViewById(R.id.aspectRatio4x3Layout);
		aspectRatio3x4Layout = (Button) findViewById(R.id.aspectRatio3x4Layout);
		aspectRatio16x9Layout = (Button) findViewById(R.id.aspectRatio16x9Layout);
		aspectRatio9x16Layout = (Button) findViewById(R.id.aspectRatio9x16Layout);

		aspectRatiosLayout = (LinearLayout) findViewById(R.id.aspectRatiosLayout);

		// The aspect-ratio buttons act on this view.
		layoutViewGroup = (ThreeLayoutViewGroup) findViewById(R.id.threeLayoutViewGroup1);


	}

	/**
	 * Full-screen dialog for adding text (currentText null) or editing an overlay text in place.
	 * It shows 21 font samples and 7 colour swatches, keeps exactly one of each selected, and
	 * previews the typed text in hintText with the chosen font and colour. For an existing text,
	 * its stored colour and font indexes pick the matching views, so they must stay within 0–6 and
	 * 0–20.
	 */
	private void showAddTextDialog(final EditTexts currentText) {

		final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		View dialogView = LayoutInflater.from(this).inflate(R.layout.add_text_dialog_layout, null, false);


		dialog.setContentView(dialogView);

		final MyCustomTextView[] allFontTypesTextViews = new MyCustomTextView[]{(MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView0)
			, (MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView1), (MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView2), (MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView3), (MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView4), (MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView5), (MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView6), (MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView7), (MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView8), (MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView9), (MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView10), (MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView11), (MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView12), (MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView13), (MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView14), (MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView15), (MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView16), (MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView17), (MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView18), (MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView19), (MyCustomTextView) dialogView.findViewById(R.id.fontTypetextView20)};

		// Defaults to font 0 and colour 0 until an existing text overrides them below.
		setSelectionOfFontBg(allFontTypesTextViews, 0);

		final DialogSelectColorView[] allFontColorViews = new DialogSelectColorView[]{(DialogSelectColorView) dialogView.findViewById(R.id.dialogSelectColorView1), (DialogSelectColorView) dialogView.findViewById(R.id.dialogSelectColorView2), (DialogSelectColorView) dialogView.findViewById(R.id.dialogSelectColorView3), (DialogSelectColorView) dialogView.findViewById(R.id.dialogSelectColorView4), (DialogSelectColorView) dialogView.findViewById(R.id.dialogSelectColorView5), (DialogSelectColorView) dialogView.findViewById(R.id.dialogSelectColorView6), (DialogSelectColorView) dialogView.findViewById(R.id.dialogSelectColorView7)};

		setSelectionOfColorViewBg(allFontColorViews, 0);


		final MyCustomTextView hintText = (MyCustomTextView) dialogView.findViewById(R.id.hinttextView);

		final EditText editText = (EditText) dialogView.findViewById(R.id.addeditText);

		if (currentText != null) {
			hintText.setText(currentText.getText());
			hintText.setTextColor(allFontColorViews[currentText.getColorIndex()].getColor());
			setSelectionOfColorViewBg(allFontColorViews, currentText.getColorIndex());

			// Each font view's tag holds its asset path, and the same tag is later passed to
			// Typeface.createFromAsset.
			hintText.setFontType((String) allFontTypesTextViews[currentText.getFontIndex()].getTag());
			setSelectionOfFontBg(allFontTypesTextViews, currentText.getFontIndex());

			editText.setText(currentText.getText());
			// Puts the cursor after the existing text.
			editText.setSelection(currentText.getText().length());
		}

		//setting text listeners to set the text in the edit text to the MyCustomTextView
		editText.addTextChangedListener(new TextWatcher() {

			// Copies every edit into the preview as it is typed.
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				hintText.setText(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});


		for (int i = 0; i < allFontTypesTextViews.length; i++) {
			final MyCustomTextView textView = allFontTypesTextViews[i];
			final int pos = i;
			textView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//set the font to the text view
					hintText.setFontType((String) textView.getTag());
					setSelectionOfFontBg(allFontTypesTextViews, pos);
				}
			});
		}

		for (int i = 0; i < allFontColorViews.length; i++) {
			final DialogSelectColorView colorView = allFontColorViews[i];
			final int pos = i;
			colorView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					hintText.setTextColor(colorView.getColor());
					setSelectionOfColorViewBg(allFontColorViews, pos);
				}
			});
		}


		ImageView done = (ImageView) dialogView.findViewById(R.id.addTextDoneimageView);
		done.setOnClickListener(new View.OnClickListener() {

			// Reads the choices back from the selection state. The loops keep the last selected
			// view, and since exactly one is selected, that is the chosen one. Colour starts as
			// black and fontPath as null in case none is selected, and a null path leaves the
			// typeface unchanged. Empty text changes nothing and simply closes the dialog.
			@Override
			public void onClick(View v) {
				String fontPath = null;
				int color = Color.BLACK;
				for (int i = 0; i < allFontColorViews.length; i++) {
					if (allFontColorViews[i].isSelected()) {
						colorIndex = i;
						color = allFontColorViews[i].getColor();
					}
				}

				for (int i = 0; i < allFontTypesTextViews.length; i++) {
					if (allFontTypesTextViews[i].isSelected()) {
						fontIndex = i;
						fontPath = (String) allFontTypesTextViews[i].getTag();
					}
				}
				if (!TextUtils.isEmpty(editText.getText().toString())) {
					if (currentText == null) {
						// A new text takes the overlay's current width and height, so the overlay
						// must already be laid out. It is then added to the overlay.
						EditTexts texts = new EditTexts(editText.getText().toString(), framesView.getWidth(), framesView.getHeight(), CollageActivity.this);
						if (fontPath != null) {
							texts.setTypeFace(getTypeFace(fontPath));
						}
						texts.setFontIndex(fontIndex);
						texts.setColorIndex(colorIndex);
						texts.setColor(color);
						framesView.addTexts(texts);
					} else {
						currentText.setText(editText.getText().toString());
						if (fontPath != null) {
							currentText.setTypeFace(getTypeFace(fontPath));

						}
						currentText.setFontIndex(fontIndex);
						currentText.setColorIndex(colorIndex);
						currentText.setColor(color);
						// An existing text is changed in place, so the overlay only needs a
						// redraw.
						framesView.invalidate();
					}
				}
				dialog.dismiss();
			}

		});

		ImageView cancel = (ImageView) dialogView.findViewById(R.id.addTextCancelimageView);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}

		});
		dialog.show();
	}

	/**
	 * Selects only the view at pos. A pos outside the array leaves every view unselected, and the
	 * Done handler then keeps its defaults.
	 */
	private void setSelectionOfFontBg(MyCustomTextView[] allFontTypesTextViews, int pos) {
		for (int i = 0; i < allFontTypesTextViews.length; i++) {
			if (i == pos) {

				allFontTypesTextViews[i].setSelected(true);
			} else {
				allFontTypesTextViews[i].setSelected(false);
			}
		}
	}

	private void setSelectionOfColorViewBg(DialogSelectColorView[] allFontColorViews, int pos) {
		for (int i = 0; i < allFontColorViews.length; i++) {
			if (i == pos) {
				allFontColorViews[i].setSelected(true);
			} else {
				allFontColorViews[i].setSelected(false);
			}
		}
	}

	/**
	 * Loads a typeface from the app's assets on each call; the path is relative to the assets
	 * folder.
	 */
	private Typeface getTypeFace(String path) {
		return Typeface.createFromAsset(getAssets(), path);
	}

	/**
	 * Grid layouts only. The index is the child index handed out by addFramesToCollageViewGroup,
	 * and that child must be a plain photo view for the cast to succeed.
	 */
	private void setImagePath(int index, String path) {
		SingleImageCollageView childAt = (SingleImageCollageView) collageViewGroup.getChildAt(index);
		childAt.setImagePath(path);
	}

	/**
	 * Passing EXTRA_OUTPUT makes the camera write to the file, so onActivityResult reads
	 * tempCameraFile whenever isToPickFromCamera is set, instead of reading the returned Intent.
	 */
	private void startCamera(int requestCode) {
		isToPickFromCamera = true;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		//the camera writes the captured image to this date-named file on external storage
		tempCameraFile = new File(Environment.getExternalStorageDirectory() + File.separator + Utils.getCurrentDateWithTime() + ".jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempCameraFile));
		startActivityForResult(intent, requestCode);
	}

	public void showHelp(View v) {
		Toast.makeText(this, getResources().getString(R.string.tap_to_add_images), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows the gallery and camera chooser near the touch point. Any earlier popup is closed
	 * first, so at most one is open. The request code passes through unchanged to the gallery or
	 * camera intent.
	 */
	private void showPopupToSelectItems(ViewGroup viewGroup, float x, float y, final int reqCode) {

		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		popupWindow = new PopupWindow(this, null, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

		View contentLayout = LayoutInflater.from(this).inflate(R.layout.add_collage_items_popup_layout, viewGroup, false);
		// Measured before showing so its width is known. With the editing area at x 0, a touch at
		// 300 and a 200 px wide popup, the left edge lands at 200, centred on the touch.
		contentLayout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(100, MeasureSpec.UNSPECIFIED));
		popupWindow.setContentView(contentLayout);

		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		// An outside-touchable popup with a background drawable closes when the user taps outside
		// it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);


		popupWindow.showAtLocation(collageMainLayout, Gravity.NO_GRAVITY, (int) (collageMainLayout.getX() + x) - (contentLayout.getMeasuredWidth()) / 2, (int) (collageMainLayout.getY() + y));

		ImageView galleryButton = (ImageView) contentLayout.findViewById(R.id.popupGalleryButtonimageView);
		galleryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing both flags routes the result by request code to a photo slot.
				isToPickFrame = false;
				isToPickBackground = false;
				startGallery(reqCode);
				popupWindow.dismiss();
			}
		});

		ImageView cameraButton = (ImageView) contentLayout.findViewById(R.id.popupCameraButtonimageView);
		cameraButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isToPickFrame = false;
				isToPickBackground = false;
				startCamera(reqCode);
				popupWindow.dismiss();
			}
		});
	}


	/**
	 * Every result first goes to the Facebook callback manager, so share results reach the share
	 * button's callback. On success the branches are tried in this order: 300 for the editor, 525
	 * does nothing, then the background flag, the frame flag, 562 for the shape view, 20 after
	 * cropping a background, 30 does nothing, and otherwise the code is a grid slot index.
	 * isToPickFromCamera is cleared at the end in every case.
	 */
	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		callbackManager.onActivityResult(reqCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (reqCode == 300) {
				// The edited image comes back as a URI, and its path replaces the old path
				// wherever that path is used.
				Uri editedImageUri = data.getData();
				Log.d("DEBUG", "Path is : " + editedImageUri);
				updateImagePathAfterEditing(editedImageUri.getPath());

			} else if (reqCode == 525) {
			} else {
				// A background photo is cropped first. The camera file or the gallery path goes to
				// the crop screen with request code 20. The flag is cleared so that the crop
				// result falls through to the branch for code 20.
				if (isToPickBackground) {
					if (isToPickFromCamera) {
						Intent intent = new Intent(getApplicationContext(), CropActivity.class);
						intent.putExtra("image", tempCameraFile.getAbsolutePath());
						startActivityForResult(intent, 20);
						isToPickFromCamera = false;

					} else {
						Intent intent = new Intent(getApplicationContext(), CropActivity.class);
						intent.putExtra("image", Utils.getFilePath(getApplicationContext(), data.getData()));
						startActivityForResult(intent, 20);
					}
					isToPickBackground = false;
				} else if (isToPickFrame) {
					// The frame flag loads a picked file straight into the overlay as its frame.
					framesView.setFrameOrBackground(Utils.getFilePath(getApplicationContext(), data.getData()), 0, false);
					isToPickFrame = false;
				} else if (reqCode == 562) {

					// In shape layouts the photo goes to the shape view itself, which decides
					// which of its slots receives it. The path is also appended to imagesUri.
					if (isToPickFromCamera) {
						if (editingView instanceof CollageSingleFramesShapesView) {
							((CollageSingleFramesShapesView) editingView).setImagePath(tempCameraFile.getAbsolutePath(), false);
						} else if (editingView instanceof CollageTwoFramesShapesView) {
							((CollageTwoFramesShapesView) editingView).setImagePath(tempCameraFile.getAbsolutePath(), false);
						} else if (editingView instanceof CollageThreeFramesShapesView) {
							((CollageThreeFramesShapesView) editingView).setImagePath(tempCameraFile.getAbsolutePath(), false);
						} else if (editingView instanceof CollageFourFramesShapesView) {
							((CollageFourFramesShapesView) editingView).setImagePath(tempCameraFile.getAbsolutePath(), false);
						} else if (editingView instanceof CollageFiveFramesShapesView) {
							((CollageFiveFramesShapesView) editingView).setImagePath(tempCameraFile.getAbsolutePath(), false);
						}
						isToPickFromCamera = false;
						imagesUri.add(tempCameraFile.getAbsolutePath());
					} else {
						if (editingView instanceof CollageSingleFramesShapesView) {
							((CollageSingleFramesShapesView) editingView).setImagePath(Utils.getFilePath(getApplicationContext(), data.getData()), false);
						} else if (editingView instanceof CollageTwoFramesShapesView) {
							((CollageTwoFramesShapesView) editingView).setImagePath(Utils.getFilePath(getApplicationContext(), data.getData()), false);
						} else if (editingView instanceof CollageThreeFramesShapesView) {
							((CollageThreeFramesShapesView) editingView).setImagePath(Utils.getFilePath(getApplicationContext(), data.getData()), false);
						} else if (editingView instanceof CollageFourFramesShapesView) {
							((CollageFourFramesShapesView) editingView).setImagePath(Utils.getFilePath(getApplicationContext(), data.getData()), false);
						} else if (editingView instanceof CollageFiveFramesShapesView) {
							((CollageFiveFramesShapesView) editingView).setImagePath(Utils.getFilePath(getApplicationContext(), data.getData()), false);
						}
						imagesUri.add(Utils.getFilePath(this, data.getData()));
					}
				} else if (reqCode == 20) {
					// After cropping, the background is set with no path and id 0, and the photo
					// group turns transparent so the background shows through.
					backgroundView.setFrameOrBackground(null, 0, false);
					collageViewGroup.setBackgroundColor(Color.TRANSPARENT);
				} else {
					if (reqCode == 30) {

					} else {
						if (isToPickFromCamera) {

							// For a grid slot, reqCode is the child index from
							// addFramesToCollageViewGroup, and the new path is appended to
							// imagesUri.
							setImagePath(reqCode, tempCameraFile.getAbsolutePath());
							imagesUri.add(tempCameraFile.getAbsolutePath());
							isToPickFromCamera = false;
						} else {
							// Any exception while resolving or applying the gallery path is caught
							// and ignored.
							try {
								setImagePath(reqCode, Utils.getFilePath(getApplicationContext(), data.getData()));
								imagesUri.add(Utils.getFilePath(CollageActivity.this, data.getData()));
							} catch (Exception e) {

							}
						}
					}

				}

			}
		} else {
			// A cancelled background pick restores the white backing if no background bitmap
			// exists.
			if (isToPickBackground) {

				if (!backgroundView.isBitmapSet()) {
					collageViewGroup.setBackgroundColor(Color.WHITE);
				}
			}
		}
		// Cleared whatever the outcome, so a leftover camera flag cannot route the next result to
		// tempCameraFile.
		isToPickFromCamera = false;
	}

	@Override
	public void onBackPressed() {
		// Back closes the extra tools panel first; only from the main toolbar does it show the
		// exit prompt.
		if (extraToolsLayout.getVisibility() == View.VISIBLE) {
			extraToolsLayout.setVisibility(View.GONE);
			toolsLayout.setVisibility(View.VISIBLE);
		} else {
			back(null);
		}
	}

	/**
	 * Puts the edited image in place of aviaryRecentImageEditPath. In imagesUri the old entry is
	 * removed and the new one appended, so it moves to the end. Then, in grid mode (editingView
	 * null), the first child showing the old path is updated; in shape mode the shape view is
	 * asked to do the same. An interstitial may show first, subject to the throttle.
	 */
	private void updateImagePathAfterEditing(String newPath) {
		showInterstitial();
		Log.d("DEBUG", "Old Path : " + aviaryRecentImageEditPath);
		Log.d("DEBUG", "Update New Path : " + newPath);
		Log.d("DEBUG", "Editing View : " + editingView);
		Log.d("DEBUG", "Collage View Group : " + collageViewGroup);
		for (String p : imagesUri) {
			if (p.equals(aviaryRecentImageEditPath)) {
				imagesUri.remove(p);
				imagesUri.add(newPath);
				// The loop stops right after changing the Vector. Continuing would make its
				// fail-fast iterator throw ConcurrentModificationException.
				break;
			}
		}
		if (editingView == null) {
			for (int i = 0; i < collageViewGroup.getChildCount(); i++) {
				// Grid children are cast to plain photo views, which holds because changeCollage
				// adds only those.
				if (aviaryRecentImageEditPath.equals(((SingleImageCollageView) collageViewGroup.getChildAt(i)).getImagePath())) {

					((SingleImageCollageView) collageViewGroup.getChildAt(i)).setImagePath(newPath);
					break;
				}
			}
		} else {
			if (editingView instanceof CollageSingleFramesShapesView) {
				// The one-photo shape compares its single path directly; larger shape views search
				// their own slots.
				if (((CollageSingleFramesShapesView) editingView).getImagePath().equals(aviaryRecentImageEditPath)) {
					((CollageSingleFramesShapesView) editingView).setImagePath(newPath, true);
				}
			} else if (editingView instanceof CollageTwoFramesShapesView) {
				((CollageTwoFramesShapesView) editingView).updateImagePathIfExist(aviaryRecentImageEditPath, newPath);
			} else if (editingView instanceof CollageThreeFramesShapesView) {
				((CollageThreeFramesShapesView) editingView).updateImagePathIfExist(aviaryRecentImageEditPath, newPath);
			} else if (editingView instanceof CollageFourFramesShapesView) {
				((CollageFourFramesShapesView) editingView).updateImagePathIfExist(aviaryRecentImageEditPath, newPath);
			} else if (editingView instanceof CollageFiveFramesShapesView) {
				((CollageFiveFramesShapesView) editingView).updateImagePathIfExist(aviaryRecentImageEditPath, newPath);
			}
		}
	}

	/**
	 * Ready means every slot has an image. Grid groups are checked child by child. A shape group
	 * has one child, so the first loop is skipped and the shape view's isAllFramesSet decides. A
	 * toast explains when the collage is not ready.
	 */
	private boolean isCollageReadyToSave() {
		boolean ready = true;
		if (collageViewGroup.getChildCount() > 1) {
			for (int i = 0; i < collageViewGroup.getChildCount(); i++) {
				SingleImageCollageView collageView = (SingleImageCollageView) collageViewGroup.getChildAt(i);
				if (collageView.getImage() == null) {
					ready = false;
				}
			}
		}

		//Check for shapes collage frames
		if (editingView != null) {
			if (editingView instanceof CollageSingleFramesShapesView) {
				ready = ((CollageSingleFramesShapesView) editingView).isAllFramesSet();
			} else if (editingView instanceof CollageTwoFramesShapesView) {
				ready = ((CollageTwoFramesShapesView) editingView).isAllFramesSet();
			} else if (editingView instanceof CollageThreeFramesShapesView) {
				ready = ((CollageThreeFramesShapesView) editingView).isAllFramesSet();
			} else if (editingView instanceof CollageFourFramesShapesView) {
				ready = ((CollageFourFramesShapesView) editingView).isAllFramesSet();
			} else if (editingView instanceof CollageFiveFramesShapesView) {
				ready = ((CollageFiveFramesShapesView) editingView).isAllFramesSet();
			}
		}


		if (!ready) {
			Toast.makeText(this, R.string.collage_not_complete, Toast.LENGTH_SHORT).show();
		}
		return ready;
	}

	private void saveOrShareImage(final boolean isShare) {
		//synthetic touch outside the content to clear the current selection before capturing
		MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, 0, framesView.getWidth() * 2, 0, 8745632);
		// The same event goes to both the photo layer and the overlay, and is recycled only after
		// both have handled it.
		collageViewGroup.dispatchTouchEvent(motionEvent);
		framesView.dispatchTouchEvent(motionEvent);
		motionEvent.recycle();
		collageMainLayout.postInvalidate();

		// Nothing is logged, captured or saved while any slot is still empty.
		if (isCollageReadyToSave()) {
			AppEventsLogger logger = AppEventsLogger.newLogger(this);
			logger.logEvent("Collage Created");

			// The progress dialog stays up until the saved callback dismisses it and shows the
			// result dialog.
			final ProgressDialog dialog = new ProgressDialog(this, 0);
			dialog.setCancelable(true);
			dialog.setMessage(getResources().getString(R.string.saving_collage));
			dialog.show();
			//to update ui to show the image ready to save
			collageMainLayout.postDelayed(new Runnable() {

				@Override
				public void run() {
					// The capture is delayed 300 ms so the cleared selection is drawn first. The
					// drawing cache covers the whole editing area, so background, photos and
					// overlay all end up in one bitmap, and caching is switched off again right
					// after.
					collageMainLayout.setDrawingCacheEnabled(true);
					Bitmap shareImageBitmap = Bitmap.createBitmap(collageMainLayout.getDrawingCache());
					collageMainLayout.setDrawingCacheEnabled(false);

					SharePhoto photo = new SharePhoto.Builder()
							.setBitmap(shareImageBitmap)
							.build();

					final SharePhotoContent content = new SharePhotoContent.Builder()
							.addPhoto(photo).setRef("https://play.google.com/store/apps/details?id=com.galnotor.pencileffectfree")
							.build();

					// Sharing reuses one fixed file name, while each save gets a name with the
					// current date and time.
					String fileName;
					if (isShare) {
						fileName = "SketchCollage_last_shared.jpg";
					} else {
						fileName = "SketchCollage" + Utils.getCurrentDateWithTime() + ".jpg";
					}

					// The bitmap is saved under the PhotoSketch folder name, and the callback
					// receives the saved file's URI.
					Utils.saveImage("PhotoSketch", fileName, shareImageBitmap, getApplicationContext(), new FileSavedListener() {

						@Override
						public void onPictureSaved(final Uri uri) {
							// runOnUiThread makes the dialog work run on the UI thread, whichever
							// thread delivers the callback.
							runOnUiThread(new Runnable() {

								public void run() {

									final Dialog alertDialog = new Dialog(CollageActivity.this);
									alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									alertDialog.setCancelable(false);
									alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
									alertDialog.setContentView(R.layout.save_dialog);


									LinearLayout facebookShareButtonHolderLayout = (LinearLayout) alertDialog.findViewById(R.id.facebookShareButtonHolder);
									// One share button is reused across dialogs, and a view can
									// have only one parent, so its previous holder is emptied
									// before it is added here.
									if (shareButton.getParent() != null) {
										((LinearLayout) shareButton.getParent()).removeAllViews();
									}
									facebookShareButtonHolderLayout.addView(shareButton);
									shareButton.setShareContent(content);


									TextView textView = (TextView) alertDialog.findViewById(R.id.textView1);
									textView.setText(isShare ? R.string.share_collage : R.string.image_saved);


									ImageButton shareCollageButton = (ImageButton) alertDialog.findViewById(R.id.imageButtonShareCollage);

									if (isShare) {
										// The system share sheet sends the saved file's URI as a
										// JPEG stream along with a text extra.
										shareCollageButton.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												Intent shareIntent = new Intent();
												shareIntent.setAction(Intent.ACTION_SEND);
												shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
												shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.galnotor.pencileffectfree");
												shareIntent.setType("image/jpeg");
												alertDialog.dismiss();
												startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_collage)));

											}
										});
									} else {
										shareCollageButton.setVisibility(View.GONE);
									}

									ImageButton noButton = (ImageButton) alertDialog.findViewById(R.id.imageButtonLater);
									noButton.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// Closing with "later" also gives the interstitial a
											// chance to show, within the throttle.
											showInterstitial();
											alertDialog.dismiss();
										}
									});
									dialog.dismiss();
									alertDialog.show();
									// Kept so a successful Facebook share can dismiss this dialog
									// before finishing.
									saveDialog = alertDialog;
								}
							});

						}
					});
				}
			}, 300);
		}
	}

	public void save(View v) {
		saveOrShareImage(false);
	}

	public void share(View v) {
		saveOrShareImage(true);
	}

	/**
	 * Shows at most one interstitial per 15 seconds (1000 * 15 ms). The Google one is used once
	 * its object exists, which happens only after a Facebook load error; until then the Facebook
	 * one is used. After a show, a fresh ad starts loading. For example, after an ad at time t, a
	 * call at t + 10 s does nothing, and a call at t + 16 s shows the next ad if it has loaded.
	 */
	private void showInterstitial() {
		if (interstitialAdmob != null) {
			if (interstitialAdmob.isLoaded()) {
				if (adDisplayTime == -1 || (System.currentTimeMillis() - adDisplayTime) > 1000 * 15) {
					interstitialAdmob.show();
					adDisplayTime = System.currentTimeMillis();
					loadInterstitialAdmob();
				}
			}
		} else {
			if (interstitialAdFB.isAdLoaded()) {
				if (adDisplayTime == -1 || (System.currentTimeMillis() - adDisplayTime) > 1000 * 15) {
					interstitialAdFB.show();
					adDisplayTime = System.currentTimeMillis();
					loadInterstitialAd();
				}
			}
		}
	}

	/**
	 * Each call replaces interstitialAdFB with a new ad. A load error creates the Google
	 * interstitial, and from then on showInterstitial uses that one.
	 */
	private void loadInterstitialAd() {
		interstitialAdFB = new InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
		interstitialAdFB.setAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}

			@Override
			public void onInterstitialDismissed(Ad ad) {

			}

			@Override
			public void onError(Ad ad, AdError adError) {
				loadInterstitialAdmob();
			}

			@Override
			public void onAdLoaded(Ad ad) {

			}

			@Override
			public void onAdClicked(Ad ad) {

			}
		});

		interstitialAdFB.loadAd();
	}

	/**
	 * Creates a new Google interstitial each time and starts loading it with the shared request
	 * from AdsUtil.
	 */
	private void loadInterstitialAdmob() {
		interstitialAdmob = new com.google.android.gms.ads.InterstitialAd(this);
		interstitialAdmob.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
		interstitialAdmob.loadAd(AdsUtil.getAdRequest());
	}

	@Override
	protected void onDestroy() {
		// Removes temporary files through Utils, then destroys the banner if it still exists.
		// After finish, recycleAll has already destroyed and nulled it, so the check skips it.
		Utils.removeTempFiles(this);
		if (adViewFB != null) {
			adViewFB.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void finish() {
		// recycleAll runs after super.finish, so any callback arriving after that point sees null
		// view and ad fields.
		super.finish();
		recycleAll();
	}

	/**
	 * Empties layouts and drops references to views, adapters, ads and the share objects. It also
	 * deletes the last camera file and destroys the banner. It expects the views bound in
	 * initializeXMLViews and an existing collageViewGroup, which both hold once onCreate has run.
	 */
	private void recycleAll() {
		Log.d("COLLAGE ACTIVITY", "recycleAll: Recycling all ");
		extraToolsLayout.removeAllViews();
		toolsLayout.removeAllViews();
		selectNumberOfFramesLayout.removeAllViews();
		collageToolsLayout.removeAllViews();
		stylesToolsLayout.removeAllViews();
		stylesToolsItemsLayout.removeAllViews();
		selectCollageButtonLayout.removeAllViews();
		collageMainLayout.removeAllViews();
		editingView = null;
		// The editing area was emptied above; the photo group is then emptied as well, since it
		// keeps its own children after leaving its parent.
		collageViewGroup.removeAllViews();
		popupWindow = null;
		pager.removeAllViews();
		collageButton = null;
		stylesButton = null;
		framesButton = null;
		layoutButton = null;
		stickerButton = null;
		backgroundButton = null;
		textButton = null;
		extraToolsSliderOkButton = null;
		stylesToolsItemsSliderOkButton = null;
		effectButton = null;
		roundedCornersButton = null;
		gapButton = null;
		allFrameSelect.removeAllViews();
		twoFrameSelect.removeAllViews();
		threeFrameSelect.removeAllViews();
		fourFrameSelect.removeAllViews();
		fiveFrameSelect.removeAllViews();
		sixFrameSelect.removeAllViews();
		stylesToolsItemsSliderView = null;
		framesView = null;
		backgroundView = null;
		selectFramesAdapter = null;
		styleSelectedToolIcon = null;
		styleSelectedToolName = null;
		// Only the most recent camera file is known here; other temporary files are left to
		// onDestroy.
		if (tempCameraFile != null && tempCameraFile.exists()) {
			tempCameraFile.delete();
		}
		layoutViewGroup.removeAllViews();
		aspectRatioFreeFormLayout = null;
		aspectRatio1x1Layout = null;
		aspectRatio4x3Layout = null;
		aspectRatio3x4Layout = null;
		aspectRatio16x9Layout = null;
		aspectRatio9x16Layout = null;
		aspectRatiosLayout.removeAllViews();
		shareButton = null;
		callbackManager = null;
		if (adViewFB != null) {
			adViewFB.destroy();
		}
		adViewFB = null;
		interstitialAdFB = null;
		interstitialAdmob = null;
	}

}
