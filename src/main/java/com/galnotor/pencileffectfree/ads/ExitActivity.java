/*
 * Shows an exit screen with a banner ad and up to four tappable in-house ad icons, and reports the
 * user's choice back through setResult. onCreate loads the banner into the adHolder layout and
 * shows that layout once an ad loads. It then fills the icons from AdsUtil.getRandomAd, and each
 * icon keeps its MyAdClass as its view tag. Tapping an icon logs an event and opens that package's
 * store page. The Exit and Cancel buttons finish with RESULT_EXIT or RESULT_CANCEL, and a second
 * back press also finishes with RESULT_EXIT. The two zoom animations restart each other so the
 * icons keep pulsing.
 */
package com.galnotor.pencileffectfree.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.galnotor.pencileffectfree.R;

import java.util.Vector;

public class ExitActivity extends Activity implements Animation.AnimationListener {


	/**
	 * Request code for starting this screen for a result. Only the two result codes below are ever
	 * set: exit comes from the Exit button, a second back press or an empty ad list, and cancel
	 * comes only from the Cancel button.
	 */
	public static final int REQUEST_EXIT_ACTIVITY = 826;
	public static final int RESULT_EXIT = 847;
	public static final int RESULT_CANCEL = 848;
	/**
	 * The first back press is swallowed, and the second finishes with RESULT_EXIT.
	 */
	private int backCount = 0;


	private AdView adView;
	private ImageView ivAdZero, ivAdOne, ivAdTwo, ivAdThree;
	private Animation animation1, animation2;
	private Button buttonCancel;
	private Button buttonExit;
	/**
	 * One listener serves all four icons. The tag it casts is set in onCreate only for icons made
	 * visible, so hidden (GONE) icons never reach it.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {



		@Override
		public void onClick(View v) {
			if (v instanceof ImageView) {
				MyAdClass mac = (MyAdClass) v.getTag();
				openApp(mac.adPackageName);
			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exit);
		adView = new AdView(this);

		adView.setAdSize(AdSize.SMART_BANNER);

		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		final LinearLayout layout = (LinearLayout) findViewById(R.id.adHolder);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Shows the holder only after a banner has actually loaded.
				layout.setVisibility(View.VISIBLE);
			}
		});
		layout.addView(adView);

		AdRequest adRequest = AdsUtil.getAdRequest();
		adView.loadAd(adRequest);

		animation1 = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
		animation1.setAnimationListener(this);

		animation2 = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
		animation2.setAnimationListener(this);

		ivAdZero = (ImageView) findViewById(R.id.ivZero);
		ivAdOne = (ImageView) findViewById(R.id.ivOne);
		ivAdTwo = (ImageView) findViewById(R.id.ivTwo);
		ivAdThree = (ImageView) findViewById(R.id.ivThree);

		// Starting the shared zoom-in here begins the loop that onAnimationEnd keeps going.
		ivAdZero.startAnimation(animation1);
		ivAdOne.startAnimation(animation1);
		ivAdTwo.startAnimation(animation1);
		ivAdThree.startAnimation(animation1);

		ivAdZero.setOnClickListener(onClickListener);
		ivAdOne.setOnClickListener(onClickListener);
		ivAdTwo.setOnClickListener(onClickListener);
		ivAdThree.setOnClickListener(onClickListener);

		// Every icon starts hidden, and the blocks below reveal one icon per available ad.
		ivAdZero.setVisibility(View.GONE);
		ivAdOne.setVisibility(View.GONE);
		ivAdTwo.setVisibility(View.GONE);
		ivAdThree.setVisibility(View.GONE);

		// Slots fill in the order ivOne, ivZero, ivThree, ivTwo, so two ads show only ivOne and
		// ivZero. With no ads, the screen finishes right away with RESULT_EXIT through
		// runOnUiThread.
		Vector<MyAdClass> myAdVector = AdsUtil.getRandomAd(this);

		if (myAdVector.size() > 0) {
			ivAdOne.setVisibility(View.VISIBLE);
			ivAdOne.setTag(myAdVector.elementAt(0));
			ivAdOne.setImageResource(myAdVector.elementAt(0).iconID);
		} else {
			runOnUiThread(new Runnable() {
				public void run() {
					setResult(ExitActivity.RESULT_EXIT);
					finish();
				}
			});
		}
		if (myAdVector.size() > 1) {
			ivAdZero.setVisibility(View.VISIBLE);
			ivAdZero.setTag(myAdVector.elementAt(1));
			ivAdZero.setImageResource(myAdVector.elementAt(1).iconID);
		}

		if (myAdVector.size() > 2) {
			ivAdThree.setVisibility(View.VISIBLE);
			ivAdThree.setTag(myAdVector.elementAt(2));
			ivAdThree.setImageResource(myAdVector.elementAt(2).iconID);
		}

		if (myAdVector.size() > 3) {
			ivAdTwo.setVisibility(View.VISIBLE);
			ivAdTwo.setTag(myAdVector.elementAt(3));
			ivAdTwo.setImageResource(myAdVector.elementAt(3).iconID);
		}

		buttonCancel = (Button) findViewById(R.id.buttonCancel);
		buttonExit = (Button) findViewById(R.id.buttonExit);
		setListeners();
	}

	/** Open the given app */
	private void openApp(String urlString) {
		AppEventsLogger logger = AppEventsLogger.newLogger(this);
		Bundle parameters = new Bundle();
		parameters.putString("App", urlString);
		logger.logEvent("InHouse Ad", parameters);

		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + urlString)));
	}

	/** Set listeners for various buttons */
	private void setListeners() {
		buttonExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_EXIT);
				finish();
			}
		});

		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCEL);
				finish();
			}
		});
	}



	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Each zoom's end starts the other zoom on all four icons, alternating in and out with no
		// end.
		if (animation == animation1) {
			ivAdZero.startAnimation(animation2);
			ivAdOne.startAnimation(animation2);
			ivAdTwo.startAnimation(animation2);
			ivAdThree.startAnimation(animation2);
		}
		if (animation == animation2) {
			ivAdZero.startAnimation(animation1);
			ivAdOne.startAnimation(animation1);
			ivAdTwo.startAnimation(animation1);
			ivAdThree.startAnimation(animation1);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports app activation to the Facebook SDK on every resume, then resumes the banner.
		AppEventsLogger.activateApp(getApplication());
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	protected void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The first press makes the count 1 and does nothing, and the second makes it 2 and exits.
		backCount++;
		if (backCount >= 2) {
			setResult(ExitActivity.RESULT_EXIT);
			finish();
		}
	}
}
