/*
 * Drives NewEditScreen through Robolectric as a user would. Each test writes a solid-colour photo
 * with photo(), starts the screen with open(), answers the crop it requests through crop(), then
 * touches views or clicks buttons and runs the main looper with idle() after each step. setUp
 * resets the static state the screen and its views keep and makes AsyncTasks run inline, and
 * tearDown removes that executor override. Canvas drawing is recorded rather than rasterised.
 * Before checking pixels, fillCanvasBitmap copies the photo into EditImageView.canvasBitmap, and
 * brushPoints reads strokes by reflection from the view's current history entry.
 */
package com.galnotor.ps_photo_background;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galnotor.pencileffectfree.CropActivity;
import com.galnotor.pencileffectfree.FileProviderCache;
import com.galnotor.pencileffectfree.util.C;
import com.galnotor.pencileffectfree.util.PSModuleInfoUtil;
import com.galnotor.pencileffectfree.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo-background screen as the app starts it: a photo path in, CropActivity (request 301),
 * the eraser, done, a background from the gallery (cropped), save. Legacy graphics record Canvas
 * drawing without rasterising it, so strokes are checked by the brush points the view records, and
 * pixels only where the code copies or sets them.
 */
@RunWith(RobolectricTestRunner.class)
public class NewEditScreenTest {
    /**
     * Shared by the helpers for file directories, permissions and package-manager shadows, and
     * fetched again in every setUp.
     */
    private Application app;

    @Before
    public void setUp() throws ReflectiveOperationException {
        app = RuntimeEnvironment.getApplication();
        // These four are static, so they outlive a test in the same JVM. Resetting them keeps one
        // test's photo path, canvas bitmap or provider entries out of the next.
        FileProviderCache.clear();
        NewEditScreen.isFresh = true;
        CropActivity.imagePath = null;
        EditImageView.canvasBitmap = null;
        // AsyncTasks (fill, undo, redo) run where they are started.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // Puts back the default AsyncTask executor that setUp replaced with an inline one.
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void erasedPhotoIsSavedOnTheChosenBackground() throws Exception {
        // The crop is saved here rather than cancelled, as the app's normal path does.
        NewEditScreen screen = open(photo("photo.jpg", 200, 200, Color.RED), true);
        EditImageView editView = screen.findViewById(R.id.edit_image_view);
        // Without this copy canvasBitmap stays blank, because the screen draws the photo into a
        // RectF.
        fillCanvasBitmap(editView);

        // A big brush (the size slider near its end), then one stroke through the middle.
        screen.findViewById(R.id.btn_toggle_popup).performClick();
        // Lets the popup show and lay out, so size.getWidth() is not zero when the touch position
        // is computed from it.
        idle();
        PopUpSliderView size = screen.findViewById(R.id.popupslider_eraser);
        // The touch lands at 90% of the slider's width, so a 500 px slider gets touched at x 450.
        // At y 1 it stays inside the slider's top edge.
        size.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, size.getWidth() * 0.9f, 1, 0));
        // The stroke starts at the view's centre and moves 4 px right, so the down and move points
        // both sit near the photo's middle.
        float cx = editView.getWidth() / 2f, cy = editView.getHeight() / 2f;
        stroke(editView, cx, cy, cx + 4, cy);
        // One stroke adds one undo step.
        assertEquals("1", ((TextView) screen.findViewById(R.id.textViewUndoCount)).getText().toString());
        // It erases (mode 10) at the photo's middle with the big brush: points at down and move.
        List<DrawPoint> points = brushPoints(editView);
        assertEquals(2, points.size());
        assertEquals(10, points.get(0).getMode());
        // The tolerance of 10 px allows for the view mapping touch coordinates into bitmap
        // coordinates and for the 4 px move.
        assertEquals(editView.getCroppedBimap().getWidth() / 2f, points.get(0).getX(), 10);
        assertEquals(editView.getCroppedBimap().getHeight() / 2f, points.get(0).getY(), 10);
        // The size the slider set must exceed 40 dp converted to pixels.
        assertTrue(points.get(0).getSize() > Utils.dpToPixel(40, app));

        screen.findViewById(R.id.btn_done).performClick();
        idle();
        // Done reveals the background chooser.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_main_choose_bg).getVisibility());

        // The background: picked in the gallery, cropped.
        pickBackground(screen);
        // After the saved crop, CropActivity.imagePath names the cropped background file. Its
        // decoded size is what the saved image must match.
        Bitmap shown = BitmapFactory.decodeFile(CropActivity.imagePath);

        screen.findViewById(R.id.btn_save).performClick();
        idle();

        File folder = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), C.SAVED_FOLDER_NAME_BACKGROUND);
        File[] saved = folder.listFiles();
        // Exactly one file, so one click of save writes one image.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith(C.SAVED_BACKGROUND_DEFAULT_NAME));
        assertTrue(saved[0].getName().endsWith(C.SAVED_IMAGE_EXTENSION));
        Bitmap result = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(shown.getWidth(), result.getWidth());
        assertEquals(shown.getHeight(), result.getHeight());
        // The picture is drawn on a copy of the background (the cut-out goes over it through a
        // Matrix, which legacy graphics don't rasterise).
        assertTrue(Color.blue(result.getPixel(2, 2)) > 180 && Color.red(result.getPixel(2, 2)) < 60);
        // The module's save count in the static map goes to 1 after one save.
        assertEquals(1, PSModuleInfoUtil.MODULE_NAME_TO_INFO.get("ps_photo_background").getSaveCount());
        // Share in the save dialog starts a chooser wrapping an ACTION_SEND that carries the file
        // as EXTRA_STREAM.
        ShadowDialog.getLatestDialog().findViewById(com.galnotor.pencileffectfree.R.id.button_share_normal).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(1, PSModuleInfoUtil.MODULE_NAME_TO_INFO.get("ps_photo_background").getShareCount());
        // Sharing also finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void undoRestoresAStrokeAndRedoErasesItAgain() throws Exception {
        // PNG keeps pixels exact. The cancelled crop leaves the whole 100×100 photo as the edited
        // bitmap, so bitmap coordinates are photo coordinates.
        NewEditScreen screen = open(photo("photo.png", 100, 100, Color.RED), false);
        EditImageView editView = screen.findViewById(R.id.edit_image_view);
        TextView undo = screen.findViewById(R.id.textViewUndoCount);
        TextView redo = screen.findViewById(R.id.textViewRedoCount);
        // Converts photo pixels (25,50) and (75,50) into touch positions in the view.
        float[] first = toView(editView, 25, 50), second = toView(editView, 75, 50);
        // Down and move at the same point make a tap, one undo step each.
        stroke(editView, first[0], first[1], first[0], first[1]);
        stroke(editView, second[0], second[1], second[0], second[1]);
        assertEquals("2", undo.getText().toString());
        // A tap records its down and its move.
        assertEquals(4, brushPoints(editView).size());

        // Undo rebuilds the canvas from the photo and replays the remaining history.
        screen.findViewById(R.id.btn_undo).performClick();
        idle();
        assertEquals("1", undo.getText().toString());
        assertEquals("1", redo.getText().toString());
        // The photo is drawn back (at 0,0, which legacy graphics copy) and the first tap is kept.
        assertEquals(255, Color.alpha(EditImageView.canvasBitmap.getPixel(75, 50)));
        assertEquals(2, brushPoints(editView).size());
        // Index 1 is the first tap's move point, still at photo x 25.
        assertEquals(25, brushPoints(editView).get(1).getX(), 1);

        screen.findViewById(R.id.btn_redo).performClick();
        // Redo moves the step back from the redo stack, so undo returns to 2 and redo to 0.
        idle();
        assertEquals("2", undo.getText().toString());
        assertEquals("0", redo.getText().toString());
        assertEquals(4, brushPoints(editView).size());
        // Index 3 is the second tap's move point, back at photo x 75.
        assertEquals(75, brushPoints(editView).get(3).getX(), 1);
    }

    @Test
    public void autoClearsTouchingPixelsOfALikeColourOnly() throws Exception {
        // Left to right: red, a red within 20 per channel, a red 40 off, then red again.
        int[] colours = {Color.rgb(200, 30, 30), Color.rgb(215, 45, 20), Color.rgb(240, 30, 30), Color.rgb(200, 30, 30)};
        int[] pixels = new int[120 * 40];
        // i % 120 is the column and dividing by 30 picks its band. For example, i = 4830 gives
        // column 30, which is band 1.
        for (int i = 0; i < pixels.length; i++) pixels[i] = colours[i % 120 / 30];
        // The pixel array is row-major, 120 wide by 40 tall.
        Bitmap bands = Bitmap.createBitmap(pixels, 120, 40, Bitmap.Config.ARGB_8888);
        File file = new File(app.getFilesDir(), "bands.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the band colours exact, so compression can't push a band across the colour
            // tolerance.
            bands.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A cancelled crop keeps the bitmap in photo coordinates for the pixel checks below.
        NewEditScreen screen = open(file, false);
        EditImageView editView = screen.findViewById(R.id.edit_image_view);
        fillCanvasBitmap(editView);

        screen.findViewById(R.id.btn_toolbar_auto).performClick();
        // Photo pixel (10,20) lies in band 0.
        float[] tap = toView(editView, 10, 20);
        stroke(editView, tap[0], tap[1], tap[0], tap[1]);
        // Runs main-looper work queued by the tap, after the fill task has run inline.
        idle();

        // Zero is a fully transparent pixel. The tapped band is cleared, and so is band 1 at x 45,
        // which touches it and lies within tolerance.
        assertEquals(0, EditImageView.canvasBitmap.getPixel(10, 20));
        assertEquals(0, EditImageView.canvasBitmap.getPixel(45, 20));
        // Band 2 differs by 40 in red, so the fill stops there.
        assertEquals(colours[2], EditImageView.canvasBitmap.getPixel(75, 20));
        // Same colour as the tapped band, but cut off from it.
        assertEquals(colours[3], EditImageView.canvasBitmap.getPixel(105, 20));
    }

    @Test
    public void cancelledCropEditsTheWholePhoto() throws Exception {
        File photo = photo("photo.jpg", 150, 90, Color.RED);
        NewEditScreen screen = open(photo, false);
        EditImageView editView = screen.findViewById(R.id.edit_image_view);
        // With the crop cancelled, the screen keeps the original path and edits the full 150×90
        // photo.
        assertEquals(photo.getPath(), CropActivity.imagePath);
        assertEquals(150, editView.getCroppedBimap().getWidth());
        assertEquals(90, editView.getCroppedBimap().getHeight());
        // No strokes yet, so the undo count is 0.
        assertEquals("0", ((TextView) screen.findViewById(R.id.textViewUndoCount)).getText().toString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void cancelledCropOfAUriEditsTheWholePhoto() throws Exception {
        // Passes the photo as an "image_uri" Uri extra instead of the "image" path. The cancelled
        // crop must give the same full-size result.
        Intent intent = new Intent(app, NewEditScreen.class).putExtra("image_uri", Uri.fromFile(photo("photo.jpg", 150, 90, Color.RED)));
        NewEditScreen screen = Robolectric.buildActivity(NewEditScreen.class, intent).setup().get();
        crop(screen, false);
        EditImageView editView = screen.findViewById(R.id.edit_image_view);
        assertEquals(150, editView.getCroppedBimap().getWidth());
        assertEquals(90, editView.getCroppedBimap().getHeight());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void cancelledCameraKeepsThePhotoBeingEdited() throws Exception {
        NewEditScreen screen = open(photo("photo.jpg", 150, 90, Color.RED), false);
        // Delivers a cancelled result for request code 60 while the photo is being edited.
        shadowOf(screen).callOnActivityResult(60, Activity.RESULT_CANCELED, null);
        idle();
        // The screen must not start another activity for result in response.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void flippedPictureIsSavedFlipped() throws Exception {
        NewEditScreen screen = open(photo("photo.jpg", 200, 200, Color.RED), false);
        fillCanvasBitmap(screen.findViewById(R.id.edit_image_view));
        screen.findViewById(R.id.btn_done).performClick();
        idle();
        pickBackground(screen);
        MoreEditImageView background = screen.findViewById(R.id.moreeditimageview);
        // Reads MoreEditImageView's private editImage field to get the handle positions of the
        // placed picture.
        Field field = MoreEditImageView.class.getDeclaredField("editImage");
        field.setAccessible(true);
        EditCharacters picture = (EditCharacters) field.get(background);
        // A tap on the flip handle (the top-right corner) flips the picture on screen.
        stroke(background, picture.getFlipX(), picture.getFlipY(), picture.getFlipX(), picture.getFlipY());
        // The saved image draws the picture through a Matrix, which legacy graphics describe.
        assertTrue(shadowOf(background.getSavedBitmap()).getDescription().contains("scale -1.0 1.0"));
    }

    @Test
    public void theLightSliderDrawsItsTrackWithTheLightImages() throws Exception {
        NewEditScreen screen = open(photo("photo.jpg", 150, 90, Color.RED), false);
        List<Bitmap> drawn = new ArrayList<>();
        // A Canvas whose drawPatch only records each nine-patch's bitmap, so the slider's track
        // images can be compared.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPatch(NinePatch patch, Rect dst, Paint paint) {
                drawn.add(patch.getBitmap());
            }
        };
        // The slider draws its two track patches first, filling drawn[0] and drawn[1].
        screen.findViewById(R.id.popupslider_edit_screen).draw(canvas);
        // the unfilled part of the track is drawn first, then the filled part
        for (int id : new int[]{R.drawable.lite_s_fill, R.drawable.lite_s_unfill}) {
            Drawable track = screen.getResources().getDrawable(id);
            track.setBounds(0, 0, 10, 10);
            track.draw(canvas);
        }
        // The slider's two patches must equal the two drawables' bitmaps, pairwise and in order.
        assertEquals(drawn.subList(2, 4), drawn.subList(0, 2));
    }

    /** Picks a blue background in the gallery (request 58) and saves its crop. */
    private void pickBackground(NewEditScreen screen) throws Exception {
        // The gallery pick requires read permission to be granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Picker";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        screen.findViewById(R.id.btn_bg_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(58, pick.requestCode);
        File background = photo("background.jpg", 400, 300, Color.BLUE);
        // Answers the pick with a 400×300 blue JPEG as the chosen file.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(background)));
        // The screen then asks for a crop of the background, which is saved.
        crop(screen, true);
    }

    /** Starts the screen with the photo path, as the app sends it, and answers its crop. */
    private NewEditScreen open(File photo, boolean saveCrop) {
        // The "image" extra carries a plain file path.
        Intent intent = new Intent(app, NewEditScreen.class).putExtra("image", photo.getPath());
        // setup() runs create, start and resume, during which the screen requests the crop.
        NewEditScreen screen = Robolectric.buildActivity(NewEditScreen.class, intent).setup().get();
        crop(screen, saveCrop);
        return screen;
    }

    /** Runs the crop the screen asked for (request 301), saved or cancelled, and returns its result. */
    private void crop(NewEditScreen screen, boolean save) {
        // Takes the screen's pending request, so it must already have called
        // startActivityForResult.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(301, request.requestCode);
        assertEquals(CropActivity.class.getName(), request.intent.getComponent().getClassName());
        // Runs CropActivity with the screen's own intent, so it reads the same input.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, request.intent).setup().get();
        // Both calls take a null View, as button handlers would receive one.
        if (save) crop.save(null);
        else crop.cancel(null);
        idle();
        // Returns the crop's result code with null data, so the screen learns only whether the
        // crop was saved.
        shadowOf(screen).receiveResult(request.intent, shadowOf(crop).getResultCode(), null);
        idle();
    }

    // canvasBitmap gets the photo drawn into a RectF, which legacy graphics leave blank; they copy
    // a bitmap drawn at a point.
    private static void fillCanvasBitmap(EditImageView view) {
        // Drawn at (0,0), the copy lines up pixel for pixel with the cropped bitmap. It needs
        // canvasBitmap set by the screen after the crop, since setUp nulls it.
        new Canvas(EditImageView.canvasBitmap).drawBitmap(view.getCroppedBimap(), 0, 0, null);
    }

    /** The brush points of the view's current history entry. */
    private static List<DrawPoint> brushPoints(EditImageView view) throws ReflectiveOperationException {
        // currentSavedState is private, so it is read by reflection.
        Field state = EditImageView.class.getDeclaredField("currentSavedState");
        state.setAccessible(true);
        return ((EditImageSavedState) state.get(view)).getDrawPoint();
    }

    private File photo(String name, int width, int height, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Names ending in .png get lossless PNG and all others JPEG at quality 95, whose
            // pixels are only near the chosen colour.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** Where a pixel of the edited photo shows in the view (the photo is fitted and centred). */
    private static float[] toView(EditImageView view, float x, float y) {
        Bitmap bitmap = view.getCroppedBimap();
        // Fit-and-centre mapping. For a 1080×1600 view and a 100×100 photo, scale is 10.8, the x
        // offset is 0 and the y offset is 260, so pixel (25,50) maps to (270,800).
        float scale = Math.min((float) view.getWidth() / bitmap.getWidth(), (float) view.getHeight() / bitmap.getHeight());
        return new float[]{(view.getWidth() - bitmap.getWidth() * scale) / 2 + x * scale,
                (view.getHeight() - bitmap.getHeight() * scale) / 2 + y * scale};
    }

    private static void stroke(View view, float x1, float y1, float x2, float y2) {
        // Events at 0, 10 and 20 ms. The down and the move are what the view records as brush
        // points.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    private static void idle() {
        // Advances the clock by 300 ms, so delayed posts within that time also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
