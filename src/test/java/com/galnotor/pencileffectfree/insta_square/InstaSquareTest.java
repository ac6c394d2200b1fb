/*
 * Drives the square-photo screen from start to finish under Robolectric. It covers picking a photo
 * from the home screen, saving and sharing the square, the blur slider, taking and cropping a
 * camera photo, and cancelling a pick. Each screen is built from the exact intent the previous
 * screen started, and results go back through ShadowActivity.receiveResult, so every step checks
 * what the app itself sent. The main looper is paused, so idle() must run after setup and after
 * clicks whose work is posted. photo() always writes to one fixed file, so each call replaces the
 * last photo.
 */
package com.galnotor.pencileffectfree.insta_square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galnotor.pencileffectfree.CropActivity;
import com.galnotor.pencileffectfree.FileProviderCache;
import com.galnotor.pencileffectfree.HomeActivity;
import com.galnotor.pencileffectfree.MyCollectionActivity;
import com.galnotor.pencileffectfree.R;
import com.galnotor.pencileffectfree.gles.MyGLESView;
import com.galnotor.pencileffectfree.gles.filters.GPUImageGaussianBlurFilter;
import com.galnotor.pencileffectfree.util.C;
import com.galnotor.pencileffectfree.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InstaSquareTest {

    /** A photo written where the camera and the pickers put theirs. */
    private static Uri photo(int w, int h) throws Exception {
        // Every call uses the same file name, so a later call overwrites the earlier photo; the
        // returned Uri is a plain file Uri, not a content Uri.
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.jpg");
        f.getParentFile().mkdirs();
        // The tests only check the photo's size, so any w by h bitmap saved as JPEG decodes back
        // to w by h.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return Uri.fromFile(f);
    }

    @Before
    public void forgetFileProviderRoots() throws Exception {
        // clear() is a static call, so whatever it holds is not reset with each test's
        // application; clearing it keeps one test's entries out of the next.
        FileProviderCache.clear();
    }

    private static void idle() {
        // Runs every task already due on the paused main looper without moving its clock; delayed
        // tasks stay pending, which is why idleFor is used where a delay matters.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void photoFromHomeIsSavedAsSquareAndCountedOnHome() throws Exception {
        // A launcher intent, so HomeActivity starts as it would from the app icon.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<HomeActivity> homeC = Robolectric.buildActivity(HomeActivity.class, launcher).setup();
        HomeActivity home = homeC.get();
        ShadowActivity homeShadow = shadowOf(home);

        home.findViewById(R.id.sq_gallery_btn).performClick();
        // The gallery button must ask for ACTION_GET_CONTENT; the answer is a 400 x 200 photo,
        // wider than tall, so the square has to fit a landscape image.
        ShadowActivity.IntentForResult pick = homeShadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        homeShadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo(400, 200)));
        // Home is expected to forward the picked photo by starting InstaSquareActivity, and that
        // same intent builds the square screen below.
        Intent open = homeShadow.getNextStartedActivity();
        assertEquals(InstaSquareActivity.class.getName(), open.getComponent().getClassName());

        InstaSquareActivity sq = Robolectric.buildActivity(InstaSquareActivity.class, open).setup().get();
        // Layout sizes and the loaded photo exist only after the posted work has run.
        idle();
        SquareLayout square = sq.findViewById(R.id.squareLayout);
        InstaSquareView photoView = sq.findViewById(R.id.insta_square_view);
        // side is the square's measured size in pixels; both the saved file and the photo view are
        // checked against it.
        int side = square.getWidth();
        assertEquals(side, square.getHeight());
        assertNotNull(photoView.getBitmap());
        // The photo view takes 90% of the side, cut to an int: a side of 320 would give 288.
        assertEquals((int) (side * 0.9f), photoView.getWidth());

        sq.findViewById(R.id.btn_save).performClick();
        idle();
        // Exactly one file is expected in the square folder under the app's main folder. Its
        // decoded size equals the on-screen side, so the square is saved at layout size, not at
        // the 400 x 200 source size.
        File[] saved = new File(Utils.INSTANCE.getMainFolder(sq), C.SAVED_FOLDER_NAME_INSTA_SQUARE).listFiles();
        assertEquals(1, saved.length);
        Bitmap out = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(side, out.getWidth());
        assertEquals(side, out.getHeight());
        // A visible dialog_holder is the after-save panel whose share button is pressed next.
        assertEquals(View.VISIBLE, sq.findViewById(R.id.dialog_holder).getVisibility());

        sq.findViewById(R.id.dialog_button_share).performClick();
        // Sharing goes through a chooser; the real ACTION_SEND intent is its EXTRA_INTENT and must
        // carry the saved image as EXTRA_STREAM.
        Intent send = shadowOf(sq).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Advances the main looper's clock by one second, so any delayed hide of the panel has run
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, sq.findViewById(R.id.dialog_holder).getVisibility());
        // Back does not leave at once: it shows an AlertDialog, and only its positive button
        // finishes the screen.
        sq.getOnBackPressedDispatcher().onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(sq.isFinishing());

        // Pausing and then resuming home is expected to refresh its counters; the single save and
        // the single share must each show as 1.
        homeC.pause().resume();
        assertEquals("1", ((TextView) home.findViewById(R.id.text_sq_save_count)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.text_sq_share_count)).getText().toString());
        // My work opens MyCollectionActivity with the square module's key in the which_module
        // extra.
        home.findViewById(R.id.sq_my_work_btn).performClick();
        Intent myWork = homeShadow.getNextStartedActivity();
        assertEquals(MyCollectionActivity.class.getName(), myWork.getComponent().getClassName());
        assertEquals(HomeActivity.Companion.getMOD_SQUARE(), myWork.getStringExtra("which_module"));
    }

    private static InstaSquareActivity emptyScreen() {
        // An intent with no data, so the screen opens without a photo.
        return Robolectric.buildActivity(InstaSquareActivity.class, new Intent()).setup().get();
    }

    private static void touch(View v, float x) {
        // One ACTION_DOWN at (x, 1) with zero down and event times; the slider is expected to
        // react to the press alone, with no move or up.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
    }

    @Test
    public void sliderSetsBlurOneToSevenAcrossTheTrack() {
        InstaSquareActivity sq = emptyScreen();
        idle();
        View slider = sq.findViewById(R.id.slider_blurness);
        // The GLES background's filter is a Gaussian blur, and its vertical texel offset ratio is
        // the value the slider sets.
        GPUImageGaussianBlurFilter blur = (GPUImageGaussianBlurFilter)
                ((MyGLESView) sq.findViewById(R.id.myGlesView)).getFilter();
        // The thumb drawable's width marks the ends of the track: the thumb's centre can only go
        // from thumb/2 to width - thumb/2.
        int thumb = BitmapFactory.decodeResource(sq.getResources(), R.drawable.dark_circle).getWidth();
        // The ends give 1 and 7 and the midpoint gives 4, as a linear track would: 1 + (7 - 1) ×
        // 0.5 = 4.
        touch(slider, thumb / 2f);
        assertEquals(1f, blur.getVerticalTexelOffsetRatio(), 1e-4f);
        touch(slider, slider.getWidth() / 2f);
        assertEquals(4f, blur.getVerticalTexelOffsetRatio(), 1e-4f);
        touch(slider, slider.getWidth() - thumb / 2f);
        assertEquals(7f, blur.getVerticalTexelOffsetRatio(), 1e-4f);
    }

    @Test
    public void cameraPhotoIsCroppedBackIntoTheSquare() throws Exception {
        InstaSquareActivity sq = emptyScreen();
        ShadowActivity sqShadow = shadowOf(sq);
        sq.findViewById(R.id.image_from_camera).performClick();
        // The camera button starts a capture for result whose EXTRA_OUTPUT Uri is where the photo
        // must go; the test writes a 300 x 200 JPEG there itself.
        ShadowActivity.IntentForResult camera = sqShadow.getNextStartedActivityForResult();
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = sq.getContentResolver().openOutputStream(shot);
             InputStream in = sq.getContentResolver().openInputStream(photo(300, 200))) {
            in.transferTo(out);
        }
        // The result carries no data, so the screen has to read the photo back from its own
        // EXTRA_OUTPUT Uri.
        sqShadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        InstaSquareView photoView = sq.findViewById(R.id.insta_square_view);
        // A width of 300 shows the photo view holds the photo at its file size.
        assertEquals(300, photoView.getBitmap().getWidth());

        sq.findViewById(R.id.btn_crop).performClick();
        ShadowActivity.IntentForResult crop = sqShadow.getNextStartedActivityForResult();
        // The crop screen gets the same Uri under the image_uri extra.
        assertEquals(shot, crop.intent.getParcelableExtra("image_uri"));
        // CropActivity is built from the exact intent the square screen started, and tapping done
        // must set RESULT_OK.
        ActivityController<CropActivity> cropC = Robolectric.buildActivity(CropActivity.class, crop.intent).setup();
        idle();
        cropC.get().findViewById(R.id.cropDoneImageView).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(cropC.get()).getResultCode());

        // The crop's result also carries no data. The square screen takes the cropped image from
        // the static CropActivity.bitmapCrop, and that same instance, not a copy, must feed both
        // the photo view and the GLES background.
        sqShadow.receiveResult(crop.intent, Activity.RESULT_OK, null);
        idle();
        assertSame(CropActivity.bitmapCrop, photoView.getBitmap());
        MyGLESView background = sq.findViewById(R.id.myGlesView);
        assertSame(CropActivity.bitmapCrop, background.getGpuImage().getmCurrentBitmap());
        // The blurred copy covers the square at the crop's aspect: its short side is the square's.
        int side = sq.findViewById(R.id.squareLayout).getWidth();
        // The short side may differ from the square's side by one pixel, and the aspect by 0.05.
        assertEquals(side, Math.min(background.getWidth(), background.getHeight()), 1);
        assertEquals((float) CropActivity.bitmapCrop.getWidth() / CropActivity.bitmapCrop.getHeight(),
                (float) background.getWidth() / background.getHeight(), 0.05f);
    }

    @Test
    public void nothingPickedKeepsTheScreenAsItWas() {
        InstaSquareActivity sq = emptyScreen();
        ShadowActivity sqShadow = shadowOf(sq);
        // Cancelling the gallery pick must show the no_image_selected toast and leave the photo
        // view without a bitmap, as emptyScreen started it.
        sq.findViewById(R.id.image_from_gallery).performClick();
        sqShadow.receiveResult(sqShadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(sq.getString(R.string.no_image_selected), ShadowToast.getTextOfLatestToast());
        assertNull(((InstaSquareView) sq.findViewById(R.id.insta_square_view)).getBitmap());
    }
}
