/*
 * Runs the sketch flow end to end in Robolectric. A JPEG written to the app's Pictures folder and
 * served by the FileProvider reaches EffectsActivity from Home's gallery, camera or share entry,
 * or from a VIEW intent; an effect is then picked and saved. The static helpers photo,
 * effectsFromHomeGallery, saveSketch and idle are also used by MyWorkTest. saveSketch expects a
 * screen that already holds a photo, and it needs the main looper idled before the save shows its
 * result. Other tests cover the order of favourites, cropping through CropActivity's static
 * bitmapCrop, Home's recreation and the confirmation shown on back.
 */
package com.galnotor.pencileffectfree;

import org.robolectric.android.controller.ActivityController;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galnotor.pencileffectfree.util.C;
import com.galnotor.pencileffectfree.util.Utils;
import com.galnotor.pencileffectfree.views.CroppingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The sketch job: a photo reaches EffectsActivity from Home (gallery, camera, share) or a VIEW
 * intent, an effect is picked, and Done saves the full-size image as a JPEG in the sketch folder.
 */
@RunWith(RobolectricTestRunner.class)
public class SketchJobTest {
    /**
     * FileProvider.getUriForFile with this authority needs a matching provider in the app. The
     * URIs it builds are compared for equality with the ones the app puts into its intents.
     */
    static final String AUTHORITY = "com.galnotor.pencileffectfree.fileprovider";

    /** A photo in the app's Pictures folder, served by the app's FileProvider as a gallery would. */
    static Uri photo(int width, int height) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The file name is always the same, so each call overwrites the previous photo and an
        // older URI then points at the new content.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Compresses a blank bitmap of the requested size at quality 90, so decoding it gives
            // back exactly width by height.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }

    @Before
    public void setUp() throws Exception {
        FileProviderCache.clear();
    }

    static void idle() {
        // Runs every task queued on the paused main looper. Work posted back to it, such as
        // closing a dialog or delivering a crop result, has then happened before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home's sketch gallery button, the picker's answer, and the effect screen Home starts. */
    static EffectsActivity effectsFromHomeGallery(HomeActivity home, Uri picked) {
        home.findViewById(R.id.ps_gallery_btn).performClick();
        ShadowActivity shadowHome = shadowOf(home);
        // Home must start the picker for a result with ACTION_GET_CONTENT. The test answers that
        // request with the chosen URI as the result's data.
        ShadowActivity.IntentForResult pick = shadowHome.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowHome.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // After the result, Home starts EffectsActivity with a plain start, not for a result.
        Intent toEffects = shadowHome.getNextStartedActivity();
        assertEquals(EffectsActivity.class.getName(), toEffects.getComponent().getClassName());
        // setup() takes the screen through create, start, resume and visible, so the effect list's
        // holders can be found by position in saveSketch.
        return Robolectric.buildActivity(EffectsActivity.class, toEffects).setup().get();
    }

    /** Taps the effect at a list position, moves the slider, presses Done: the saved file. */
    static File saveSketch(EffectsActivity effects, int position) {
        // Picking an effect shows the slider at 30. The listener is then called with 70 as a user
        // change, and the GL view must still hold a filter afterwards.
        RecyclerView list = effects.findViewById(R.id.effectPreviewRecyclerView);
        ((EffectPreviewHolder) list.findViewHolderForAdapterPosition(position)).getImageView().performClick();
        SeekBar slider = effects.findViewById(R.id.seekBar1);
        assertEquals(View.VISIBLE, slider.getVisibility());
        assertEquals(30, slider.getProgress());
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 70, true);
        assertNotNull(effects.binding.myGlesView.getFilter());

        // Done shows a please-wait dialog that stays up until the looper is idled. Afterwards the
        // sketch folder must hold exactly one file, so the helper assumes the folder was empty
        // before the call.
        effects.findViewById(R.id.btnDone).performClick();
        Dialog pleaseWait = ShadowDialog.getLatestDialog();
        assertTrue(pleaseWait.isShowing());
        idle();
        assertFalse(pleaseWait.isShowing());
        File[] saved = new File(Utils.INSTANCE.getMainFolder(effects), C.SAVED_FOLDER_NAME).listFiles();
        assertEquals(1, saved.length);
        return saved[0];
    }

    @Test
    public void pickedPhotoWithAnEffectIsSavedFullSizeAndCounted() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        EffectsActivity effects = effectsFromHomeGallery(home, photo(1600, 1200));
        assertNotNull(effects.binding.myGlesView.getGpuImage().getmCurrentBitmap());
        // The count is read before the save because the assertion below expects exactly one more.
        int saves = HomeActivity.psInfo.getSaveCount();

        File sketch = saveSketch(effects, 1);
        // Choosing position 1 records that effect's id, as a string, among the filters used.
        assertTrue(HomeActivity.psInfo.getFiltersUsed().contains(String.valueOf(C.Companion.getEFFECT_LIST().get(1))));
        assertTrue(sketch.getName().startsWith("Sketch_") && sketch.getName().endsWith(".jpeg"));
        // Only the bounds are decoded, and the first two bytes must be the JPEG start marker FF
        // D8. A result of 1600 by 1200 means the full photo was saved, not a screen-sized copy.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sketch.getPath(), bounds);
        byte[] start = new byte[2];
        try (FileInputStream in = new FileInputStream(sketch)) {
            in.read(start);
        }
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, start);
        assertEquals(1600, bounds.outWidth);
        assertEquals(1200, bounds.outHeight);
        assertEquals(saves + 1, HomeActivity.psInfo.getSaveCount());

        // The after-save dialog: share sends the saved file with the app's link, counted.
        Dialog afterSave = ShadowDialog.getLatestDialog();
        afterSave.findViewById(R.id.button_share_normal).performClick();
        Intent share = shadowOf(effects).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertEquals(FileProvider.getUriForFile(effects, AUTHORITY, sketch), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(effects.getString(R.string.designed_by) + C.PLAY_STORE_PATH, share.getStringExtra(Intent.EXTRA_TEXT));
        // The expected value is exactly 1, so the share counter must have been 0 before this one
        // share.
        assertEquals(1, HomeActivity.psInfo.getShareCount());
        afterSave.findViewById(R.id.likeApp).performClick();
        assertEquals(Uri.parse(C.PLAY_STORE_PATH), shadowOf(effects).getNextStartedActivity().getData());
        afterSave.findViewById(R.id.moreApp).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(effects).getNextStartedActivity().getAction());
        // Later must end the effect screen, not just close the dialog.
        afterSave.findViewById(R.id.buttonLater).performClick();
        assertTrue(effects.isFinishing());
    }

    @Test
    public void favouritesComeFirstWithAFilledHeart() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // An empty intent gives the screen no photo, so only the effect list matters here.
        EffectsActivity effects = Robolectric.buildActivity(EffectsActivity.class, new Intent()).setup().get();
        RecyclerView list = effects.findViewById(R.id.effectPreviewRecyclerView);
        assertEquals(C.Companion.getEFFECT_LIST().size(), list.getAdapter().getItemCount());
        EffectPreviewHolder third = (EffectPreviewHolder) list.findViewHolderForAdapterPosition(2);
        // Tapping the heart at position 2 marks that effect as a favourite, and a screen built
        // later still sees it.
        third.getFavoriteIV().performClick();

        // The second screen rebuilds the list. The favourite moves to position 0 with its name and
        // a filled heart, the former first effect moves to 1, and the count is unchanged, so the
        // favourite is not listed twice.
        EffectsActivity again = Robolectric.buildActivity(EffectsActivity.class, new Intent()).setup().get();
        RecyclerView relisted = again.findViewById(R.id.effectPreviewRecyclerView);
        assertEquals(C.Companion.getEFFECT_LIST().size(), relisted.getAdapter().getItemCount());
        EffectPreviewHolder first = (EffectPreviewHolder) relisted.findViewHolderForAdapterPosition(0);
        assertEquals(C.Companion.getEFFECT_LIST().get(2).intValue(), first.getEffectId());
        assertEquals(again.getString(C.Companion.getEFFECT_LIST().get(2)), first.getTextView().getText().toString());
        assertEquals(R.drawable.ic_favorite_filled_black, shadowOf(first.getFavoriteIV().getDrawable()).getCreatedFromResId());
        assertEquals(C.Companion.getEFFECT_LIST().get(0).intValue(),
                ((EffectPreviewHolder) relisted.findViewHolderForAdapterPosition(1)).getEffectId());

        // Tapping the filled heart again removes the favourite, which leaves the favourites empty.
        first.getFavoriteIV().performClick();
        assertTrue(HomeActivity.psInfo.getFavoriteFilters().isEmpty());
    }

    /** The menu's crop opens CropActivity for a result; its crop becomes the screen's photo. */
    private Bitmap crop(EffectsActivity effects, boolean square) throws Exception {
        // The crop entry in the menu dialog starts CropActivity for a result.
        effects.findViewById(R.id.btnMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cropImage).performClick();
        ShadowActivity.IntentForResult toCrop = shadowOf(effects).getNextStartedActivityForResult();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, toCrop.intent).setup().get();
        // radio1x1 fixes the box to a square. Without it, the box keeps its starting shape.
        if (square) {
            crop.findViewById(R.id.radio1x1).performClick();
        }
        // Done's work finishes only after the looper is idled. The crop is then left in the static
        // CropActivity.bitmapCrop, with RESULT_OK set and the crop screen finishing.
        crop.findViewById(R.id.cropDoneImageView).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        // The screen writes the crop to temp.jpeg on the IO dispatcher and then points its photo
        // at it: cleared here (the crop intent already holds the photo), it is waited for below.
        effects.setCurrentPhotoURI(null);
        // Delivering the result gives the effect screen the very same bitmap object as bitmapCrop,
        // not a copy.
        shadowOf(effects).receiveResult(toCrop.intent, Activity.RESULT_OK, null);
        assertSame(CropActivity.bitmapCrop, effects.binding.myGlesView.getGpuImage().getmCurrentBitmap());
        // Polls up to 100 times at 20 ms, about 2 s, for the background write to set the URI
        // again. If it never does, the equality below fails.
        for (int i = 0; i < 100 && effects.getCurrentPhotoURI() == null; i++) {
            Thread.sleep(20);
        }
        assertEquals(FileProvider.getUriForFile(effects, AUTHORITY, new File(effects.getExternalCacheDir(), "temp.jpeg")),
                effects.getCurrentPhotoURI());
        return CropActivity.bitmapCrop;
    }

    @Test
    public void cropFreeKeepsTheScreenShapeAndOneToOneIsSquare() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        EffectsActivity effects = Robolectric.buildActivity(EffectsActivity.class,
                new Intent().putExtra("image_uri", photo(1600, 1200))).setup().get();
        Bitmap free = crop(effects, false);
        // A free crop of a 1600 by 1200 landscape photo comes out narrower than 1600 and taller
        // than it is wide, following the screen's shape rather than the photo's.
        assertTrue(free.getWidth() < 1600 && free.getHeight() > free.getWidth());
        // The second crop starts from the photo that the first crop left in temp.jpeg. Its square
        // box differs in height from the free one.
        Bitmap square = crop(effects, true);
        assertEquals(square.getWidth(), square.getHeight());
        assertNotEquals(free.getHeight(), square.getHeight());

        // On a phone-shaped screen the first box is taller than a 3:1 photo is drawn: Done gives
        // back the whole photo, shown and written.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp");
        // Qualifiers set through RuntimeEnvironment apply to activities built after the call, so
        // only this screen is phone-shaped.
        EffectsActivity wide = Robolectric.buildActivity(EffectsActivity.class,
                new Intent().putExtra("image_uri", photo(1800, 600))).setup().get();
        Bitmap whole = crop(wide, false);
        assertFalse(whole.isRecycled());
        assertEquals(1800, whole.getWidth());
        assertTrue(new File(wide.getExternalCacheDir(), "temp.jpeg").length() > 0);
    }

    /**
     * Reads a private float declared on the view's own class by reflection. If the field is
     * renamed or moved to a superclass, the read throws NoSuchFieldException at run time.
     */
    private static float field(Object view, String name) throws Exception {
        java.lang.reflect.Field field = view.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.getFloat(view);
    }

    @Test
    public void aThreeByTwoDragStopsAtThePhotosBottom() throws Exception {
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra("image_uri", photo(1600, 1200))).setup().get();
        // 3:2 makes the box's height 1.5 times its width.
        crop.findViewById(R.id.radio3x2).performClick();
        View view = ((android.view.ViewGroup) crop.findViewById(R.id.cropViewLayout)).getChildAt(0);
        // The drag starts at the point named by cropRectX1 and cropRectY1.
        float x = field(view, "cropRectX1"), y = field(view, "cropRectY1");
        // A step that fits below the box but whose 1.5 times taller box would pass the photo
        int step = (int) (field(view, "yPos") + field(view, "bitHit") - y) - 1;
        // Worked example of step: with yPos 100, bitHit 600 and y 150, step is 100 + 600 − 150 − 1
        // = 549, so the finger ends at 699, one pixel short of 700.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, x, y + step, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, y + step, 0));
        crop.findViewById(R.id.cropDoneImageView).performClick();
        idle();
        // The resize must stop at the photo. The crop stays narrower than 1600 and keeps height
        // over width at 1.5 within 0.05, instead of following the finger.
        assertTrue(CropActivity.bitmapCrop.getWidth() < 1600);
        assertEquals(1.5f, CropActivity.bitmapCrop.getHeight() / (float) CropActivity.bitmapCrop.getWidth(), 0.05f);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void aWidePhotoOnADenseScreenIsCropped() throws Exception {
        // At xxhdpi density, a 1600 by 400 photo must still be cropped narrower than its full
        // width.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra("image_uri", photo(1600, 400))).setup().get();
        crop.findViewById(R.id.cropDoneImageView).performClick();
        idle();
        assertTrue(CropActivity.bitmapCrop.getWidth() < 1600);
    }

    /** The crop view keeps its quarter turn through a new layout and its box through a crop. */
    @Test
    public void aTurnedCropBoxStaysThroughARelayoutAndACrop() throws Exception {
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra("image_uri", photo(1600, 1200))).setup().get();
        android.view.ViewGroup layout = crop.findViewById(R.id.cropViewLayout);
        CroppingView view = (CroppingView) layout.getChildAt(0);
        // Records the width and the box's left edge after a quarter turn, then compares them
        // within half a pixel after a new exact measure at the same size.
        crop.rotateRight(null);
        float width = field(view, "bitWid"), left = field(view, "cropRectX");
        view.forceLayout();
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        assertEquals(width, field(view, "bitWid"), 0.5f);
        // getCropB is called only for its effect on the box, and the box's left edge must come
        // through it unchanged.
        view.getCropB();
        assertEquals(left, field(view, "cropRectX"), 0.5f);
        // one made from a layout has no photo to free when it leaves the screen
        layout.addView(new CroppingView(crop, (android.util.AttributeSet) null));
        // Removing both views detaches them, including the one built with null attributes, which
        // must not fail as it leaves.
        layout.removeAllViews();
    }

    @Test
    public void anUnreadablePhotoIsNotCroppedAndDoneWithoutAPhotoSavesNothing() throws Exception {
        // Points at a file that is never written.
        File missing = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "missing.jpeg");
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra("image_uri", Uri.fromFile(missing))).setup().get();
        // CropActivity finishes itself during setup when it cannot read the photo.
        assertTrue(crop.isFinishing());

        // An empty intent loads no photo. Done still shows a dialog, and that dialog is gone once
        // the looper is idled.
        EffectsActivity effects = Robolectric.buildActivity(EffectsActivity.class, new Intent()).setup().get();
        effects.findViewById(R.id.btnDone).performClick();
        Dialog pleaseWait = ShadowDialog.getLatestDialog();
        idle();
        assertFalse(pleaseWait.isShowing());
    }

    @Test
    public void homesRecreationKeepsTheCameraPhotoAndDoesNotReopenASharedOne() throws Exception {
        // Granting CAMERA lets the click start the capture intent that is read on the next line.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.ps_camera_btn).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(home.get()).getNextStartedActivityForResult();
        // The output URI Home chose must survive recreate(). The result goes to the new instance,
        // which must still start the effect screen with that same URI.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        home.recreate();
        shadowOf(home.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        assertEquals(output, shadowOf(home.get()).getNextStartedActivity().getParcelableExtra("image_uri"));

        // A Home started by a SEND intent opens the effect screen once.
        ActivityController<HomeActivity> shared = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, photo(80, 60))).setup();
        assertNotNull(shadowOf(shared.get()).getNextStartedActivity());
        shared.recreate();
        // Drains every intent the recreated instance started, and none may carry the shared photo
        // again.
        for (Intent next; (next = shadowOf(shared.get()).getNextStartedActivity()) != null; ) {
            assertNull(next.getParcelableExtra("image_uri"));
        }
    }

    @Test
    public void viewedPhotoIsSavedAndCountedWithoutHome() throws Exception {
        // With no Home in between, the save and share still update the counters, and a Home built
        // afterwards shows them as 1 and 1.
        EffectsActivity viewed = Robolectric.buildActivity(EffectsActivity.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(photo(80, 60), "image/jpeg")).setup().get();
        saveSketch(viewed, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_share_normal).performClick();
        assertNotNull(shadowOf(viewed).getNextStartedActivity());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("1", ((TextView) home.findViewById(R.id.text_ps_save_count)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.text_ps_share_count)).getText().toString());
    }

    @Test
    public void cameraSharedAndViewedPhotosReachTheEffectScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ps_camera_btn).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a 40 by 30 JPEG through the content resolver to the URI the capture intent names,
        // then delivers RESULT_OK with no data.
        try (OutputStream out = home.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent fromCamera = shadowOf(home).getNextStartedActivity();
        // The camera photo reaches the effect screen as the image_uri extra. That path loads the
        // 40-wide bitmap and turns on isToShowAd.
        assertEquals(output, fromCamera.getParcelableExtra("image_uri"));
        EffectsActivity effects = Robolectric.buildActivity(EffectsActivity.class, fromCamera).setup().get();
        assertEquals(40, effects.binding.myGlesView.getGpuImage().getmCurrentBitmap().getWidth());
        assertTrue(effects.isToShowAd());

        Uri shared = photo(80, 60);
        HomeActivity homeShared = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, shared)).setup().get();
        // The SEND intent's EXTRA_STREAM is passed on to the effect screen as image_uri.
        Intent fromShare = shadowOf(homeShared).getNextStartedActivity();
        assertEquals(EffectsActivity.class.getName(), fromShare.getComponent().getClassName());
        assertEquals(shared, fromShare.getParcelableExtra("image_uri"));

        // A VIEW intent's data is loaded directly and becomes the current photo URI.
        EffectsActivity viewed = Robolectric.buildActivity(EffectsActivity.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(shared, "image/jpeg")).setup().get();
        assertEquals(80, viewed.binding.myGlesView.getGpuImage().getmCurrentBitmap().getWidth());
        assertEquals(shared, viewed.getCurrentPhotoURI());
    }

    @Test
    public void nothingPickedOrNoDataShowsItsToastAndKeepsThePhoto() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        Uri uri = photo(80, 60);
        EffectsActivity effects = Robolectric.buildActivity(EffectsActivity.class,
                new Intent().putExtra("image_uri", uri)).setup().get();
        // changeFromGallery starts a pick for a result. A cancelled result shows no_image_selected
        // and leaves both the URI and the bitmap in place.
        effects.findViewById(R.id.btnMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.changeFromGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(effects).getNextStartedActivityForResult();
        shadowOf(effects).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(effects.getString(R.string.no_image_selected), ShadowToast.getTextOfLatestToast());
        assertEquals(uri, effects.getCurrentPhotoURI());
        assertNotNull(effects.binding.myGlesView.getGpuImage().getmCurrentBitmap());

        // An EDIT intent with no data gives the screen no photo, and it shows
        // error_image_not_fetched.
        Robolectric.buildActivity(EffectsActivity.class, new Intent(Intent.ACTION_EDIT)).setup();
        assertEquals(effects.getString(R.string.error_image_not_fetched), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeLeaving() {
        EffectsActivity effects = Robolectric.buildActivity(EffectsActivity.class, new Intent()).setup().get();
        // Back shows a confirmation dialog. The negative button closes it and keeps the screen,
        // the positive button finishes the screen, and each outcome is checked only after idling.
        effects.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(confirm.isShowing() || effects.isFinishing());
        effects.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(effects.isFinishing());
    }
}
