/*
 * Exercises the colour-splash activity through its buttons and touch events under Robolectric. It
 * covers painting, saving, sharing, undo, redo, reset, the move tool, the brush slider, and a
 * photo sent from another app or a share with no photo. Each test writes a 120 x 80 PNG in setUp
 * and starts the activity through start(), which also waits for the view to load the photo.
 * Results are read from EditImageView's history index, a drawn frame's description, the saved
 * files or PSPreferenceStore's counters. The index is -1 with no photo and 0 for the photo as
 * first laid out, and it grows by one for each painted stroke.
 */
package com.galnotor.ps_color_splasher;

import android.app.Activity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.galnotor.pencileffectfree.CropActivity;
import com.galnotor.pencileffectfree.FileProviderCache;
import com.galnotor.pencileffectfree.util.C;
import com.galnotor.pencileffectfree.util.PSPreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The colour-splash screen as other apps and the module start it. Robolectric's legacy graphics do
 * not rasterise Canvas drawing (and its native graphics are not built for every CPU), so what the
 * view shows is read from the legacy canvas's description of a frame, strokes are followed through
 * the view's undo history, and the saved JPEG through its folder, name and size.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rewritten before each test; its path or file Uri is what the tests hand to the activity.
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        // Both are static state that outlives each test's application; bitmapCrop is nulled so no
        // cropped bitmap from an earlier test exists when the activity starts.
        FileProviderCache.clear();
        CropActivity.bitmapCrop = null;
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        // A solid-colour PNG is lossless, so its 120 x 80 size is what the tests read back from
        // the view and from the saved JPEG.
        bitmap.eraseColor(Color.rgb(200, 30, 30));
        photo = new File(app.getExternalFilesDir(null), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private SplashActivity start(Intent intent) {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // The view takes the photo once it has a size: it retries every 250 ms until laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity;
    }

    /** Draws a frame of the view, as the screen would, and tells what it drew. */
    private static String frame(EditImageView view) {
        // A bitmap the size of the view to draw into. The view must already be laid out, since a
        // zero width makes createBitmap throw.
        Canvas frame = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(frame);
        // Robolectric's legacy canvas records draw calls as text, not pixels, and the tests search
        // that text.
        return shadowOf(frame).getDescription();
    }

    /** A finger stroke across the middle of the view, each step followed by a frame. */
    private static void stroke(EditImageView view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // Down, two moves and up, each 10 px further right and one millisecond later, so the
        // stroke has length.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], x + 10 * i, y, 0));
            // A frame after each event means any work the view does while drawing happens between
            // touches, as it would on screen.
            frame(view);
        }
    }

    @Test
    public void colourStrokeSavedInTheSplashFolderAndShared() {
        SplashActivity activity = start(new Intent(app, SplashActivity.class).putExtra("image", photo.getPath()));
        EditImageView view = activity.findViewById(R.id.splasherView);
        // start is the history index once the photo has loaded.
        int start = view.getCurrentDrawingIndexPosition();
        // The photo shows through the grey colour filter, fitted to the view's width.
        String shown = frame(view);
        assertTrue(shown.contains("photo.png with ColorMatrixColorFilter"));
        // width=320.0 is the photo drawn across the view's full width.
        assertTrue(shown.contains("width=320.0"));

        // The colour tool clears grayscale mode, and one stroke must add exactly one history step.
        activity.findViewById(R.id.color).performClick();
        stroke(view);
        assertFalse(view.getGrayScaleMode());
        assertEquals(start + 1, view.getCurrentDrawingIndexPosition());

        activity.findViewById(R.id.save).performClick();
        // The save lands in the splash folder under the app's external Pictures directory, named
        // with the default prefix and image extension. Its decoded size is the photo's 120 x 80,
        // not the view's size.
        File[] saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), C.SAVED_FOLDER_NAME_COLOR_SPLASH).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith(C.SAVED_SPLASH_DEFAULT_NAME));
        assertTrue(saved[0].getName().endsWith(C.SAVED_IMAGE_EXTENSION));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(120, jpeg.getWidth());
        assertEquals(80, jpeg.getHeight());
        // The after-save dialog must be showing before its share button is pressed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The after-save dialog shares the saved file.
        ShadowDialog.getLatestDialog().findViewById(com.galnotor.pencileffectfree.R.id.button_share_normal).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri uses the app's FileProvider authority and ends with the saved file's
        // name.
        assertEquals("com.galnotor.pencileffectfree.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(saved[0].getName()));

        // onPause is called directly, and by then one save and one share must be recorded for the
        // module.
        activity.onPause();
        assertEquals(1, PSPreferenceStore.getModuleInfo(app, "ps_color_splasher").getSaveCount());
        assertEquals(1, PSPreferenceStore.getModuleInfo(app, "ps_color_splasher").getShareCount());
    }

    @Test
    public void undoRedoAndReset() {
        SplashActivity activity = start(new Intent(app, SplashActivity.class).putExtra("image", photo.getPath()));
        EditImageView view = activity.findViewById(R.id.splasherView);
        activity.findViewById(R.id.color).performClick();
        stroke(view);
        activity.findViewById(R.id.gray).performClick();
        stroke(view);
        // Grayscale mode follows the last tool chosen, which is grey.
        assertTrue(view.getGrayScaleMode());
        int last = view.getCurrentDrawingIndexPosition();
        // Undo replays the colour stroke, and the grey tool stays chosen.
        activity.findViewById(R.id.undo).performClick();
        assertTrue(view.getGrayScaleMode());

        // Undo stops at the first state, the photo as first laid out; redo steps forward again.
        for (int i = 0; i <= last; i++) {
            activity.findViewById(R.id.undo).performClick();
        }
        assertEquals(0, view.getCurrentDrawingIndexPosition());
        // The first state still shows the photo fitted to the view's width (120 x 80 in 320).
        assertTrue(frame(view).contains("with height=213.33336 and width=320.0"));
        activity.findViewById(R.id.redo).performClick();
        assertEquals(1, view.getCurrentDrawingIndexPosition());

        // Reset asks first; cancel keeps the drawing, OK drops it with its redo steps.
        activity.findViewById(R.id.reset).performClick();
        // idle runs any work posted by the dialog before the index is checked; cancel leaves it at
        // 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.getCurrentDrawingIndexPosition());
        activity.findViewById(R.id.reset).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK goes back to the first state, and redo then has nothing left, so the index stays at
        // 0.
        assertEquals(0, view.getCurrentDrawingIndexPosition());
        activity.findViewById(R.id.redo).performClick();
        assertEquals(0, view.getCurrentDrawingIndexPosition());
    }

    @Test
    public void aNewPhotoStartsANewHistory() {
        SplashActivity activity = start(new Intent(app, SplashActivity.class).putExtra("image", photo.getPath()));
        EditImageView view = activity.findViewById(R.id.splasherView);
        activity.findViewById(R.id.color).performClick();
        stroke(view);
        // An OK result carrying the same photo as a file Uri, delivered straight to
        // onActivityResult. Once the view reloads, the history restarts at 0 even though a stroke
        // was painted.
        shadowOf(activity).callOnActivityResult(58, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The same 300 ms wait as start(), so the view takes the new photo before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0, view.getCurrentDrawingIndexPosition());
    }

    @Test
    public void moveDoesNotPaintAndTheSliderSizesTheBrush() {
        SplashActivity activity = start(new Intent(app, SplashActivity.class).putExtra("image", photo.getPath()));
        EditImageView view = activity.findViewById(R.id.splasherView);
        activity.findViewById(R.id.color).performClick();
        stroke(view);
        int painted = view.getCurrentDrawingIndexPosition();
        // With the move tool a stroke must add no history step.
        activity.findViewById(R.id.move).performClick();
        stroke(view);
        assertEquals(painted, view.getCurrentDrawingIndexPosition());

        activity.findViewById(R.id.brushSize).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopUpSliderView slider = activity.findViewById(R.id.sliderBrushSize);
        float before = view.getCursorSize();
        // A press at 90% of the slider's width must enlarge the brush cursor; only the increase is
        // checked, not its value.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.getWidth() * 0.9f, 5, 0));
        assertTrue(view.getCursorSize() > before);
        activity.findViewById(R.id.doneSliders).performClick();
        // Done hides the whole brush tools panel.
        assertEquals(View.GONE, activity.findViewById(R.id.brushToolsLayout).getVisibility());
    }

    @Test
    public void sendFromAnotherAppOpensThePhoto() {
        // An ACTION_SEND with the photo as EXTRA_STREAM, aimed at SplashActivity by class name.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo))
                .setClassName(app, SplashActivity.class.getName());
        SplashActivity activity = start(send);
        Bitmap shown = ((EditImageView) activity.findViewById(R.id.splasherView)).getSavedBitmap();
        assertNotNull(shown);
        // The view holds the photo at its own 120 x 80 size.
        assertEquals(120, shown.getWidth());
        assertEquals(80, shown.getHeight());
    }

    @Test
    public void sendWithoutAPictureToastsAndLeavesNothingToPaint() {
        // ACTION_SEND without a stream must show the error_image_not_fetched toast.
        SplashActivity activity = start(new Intent(Intent.ACTION_SEND).setClassName(app, SplashActivity.class.getName()));
        assertEquals(activity.getString(com.galnotor.pencileffectfree.R.string.error_image_not_fetched), ShadowToast.getTextOfLatestToast());
        EditImageView view = activity.findViewById(R.id.splasherView);
        // Drawing and touching the empty view must not throw. The index stays -1 because nothing
        // was recorded, and the screen stays open.
        frame(view);
        stroke(view);
        assertEquals(-1, view.getCurrentDrawingIndexPosition());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        SplashActivity activity = start(new Intent(app, SplashActivity.class).putExtra("image", photo.getPath()));
        // Back shows a dialog instead of finishing; only its positive button closes the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
