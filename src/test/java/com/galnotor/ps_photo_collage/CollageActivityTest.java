package com.galnotor.ps_photo_collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galnotor.pencileffectfree.FileProviderCache;
import com.galnotor.pencileffectfree.util.C;
import com.galnotor.pencileffectfree.util.PSModuleInfo;
import com.galnotor.pencileffectfree.util.PSPreferenceStore;
import com.galnotor.pencileffectfree.util.Utils;
import com.galnotor.ps_color_splasher.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The collage screen as Home starts it, with the first photo as the "image" path. Legacy graphics
 * don't rasterise the collage, so the slots' photos and the overlay's text calls are checked.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageActivityTest {
    /**
     * JUnit creates a new instance per test, so this is fetched for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so the activity can be paused, stopped and destroyed when a test ends.
     */
    private ActivityController<CollageActivity> controller;
    private CollageActivity activity;
    /**
     * Its child at index 1 is the group of slots and its child at index 2 the overlay that draws
     * text. The helpers reach both by index.
     */
    private ViewGroup editingLayout;
    private File red;
    private File blue;

    @Before
    public void setUp() throws IOException, ReflectiveOperationException {
        FileProviderCache.clear();
        red = photo("red.jpg", Color.RED);
        blue = photo("blue.jpg", Color.BLUE);
        // A gallery that answers GET_CONTENT image/*, so the pick starts.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        // setup() runs create, start and resume with the red photo as the first slot's image.
        controller = Robolectric.buildActivity(CollageActivity.class,
                new Intent(app, CollageActivity.class).putExtra("image", red.getAbsolutePath())).setup();
        activity = controller.get();
        editingLayout = activity.findViewById(R.id.editingLayout);
        // Runs work the activity posted while starting.
        idle();
    }

    @After
    public void tearDown() {
        // A screen left open keeps being laid out (and loading its thumbnails) in later tests.
        if (!activity.isDestroyed()) controller.pause().stop().destroy();
    }

    @Test
    public void twoPhotosInATwoSlotLayoutAreSavedSharedAndCounted() {
        // Slot 1 is the second slot, and its pick comes with request code 1.
        ShadowActivity.IntentForResult pick = pickFromGalleryForSlot(1);
        assertEquals(1, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(blue)));
        idle();
        // Layout 2/0 stacks the two slots: the first photo above, the picked one below.
        SingleImageCollageView top = (SingleImageCollageView) collageGroup().getChildAt(0);
        SingleImageCollageView bottom = (SingleImageCollageView) collageGroup().getChildAt(1);
        assertEquals(Uri.fromFile(red), top.getImagePath());
        assertEquals(Uri.fromFile(blue), bottom.getImagePath());
        assertNotNull(bottom.getImage());
        // The picked photo's slot is placed below the first.
        assertTrue(bottom.getTop() >= top.getBottom());

        headerButton(com.galnotor.pencileffectfree.R.string.save).performClick();
        // Idles 500 ms so delayed save work runs before the folder is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        File[] saved = new File(Utils.INSTANCE.getMainFolder(app), C.SAVED_FOLDER_NAME_COLLAGE).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith(C.SAVED_COLLAGE_DEFAULT_NAME) && saved[0].getName().endsWith(C.SAVED_IMAGE_EXTENSION));
        Bitmap collage = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved image has the size of the editing layout.
        assertEquals(editingLayout.getWidth(), collage.getWidth());
        assertEquals(editingLayout.getHeight(), collage.getHeight());

        Dialog afterSave = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(com.galnotor.pencileffectfree.R.string.image_saved),
                ((TextView) afterSave.findViewById(com.galnotor.pencileffectfree.R.id.dialog_text_view)).getText().toString());
        afterSave.findViewById(com.galnotor.pencileffectfree.R.id.button_share_normal).performClick();
        // The next started activity is the chooser, and its EXTRA_INTENT is the ACTION_SEND.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The shared Uri's path ends with the saved file's name.
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(saved[0].getName()));

        // The counts are read from the preference store after destroy, so they must be stored by
        // the time the activity is torn down.
        controller.pause().stop().destroy();
        PSModuleInfo info = PSPreferenceStore.getModuleInfo(app, "ps_photo_collage");
        assertEquals(1, info.getSaveCount());
        assertEquals(1, info.getShareCount());
        // a colour-splash screen stores every module's info as it pauses, these counts among them
        Robolectric.buildActivity(SplashActivity.class, new Intent()).setup().pause();
        // The save count is still 1 after the splash screen writes every module's info.
        assertEquals(1, PSPreferenceStore.getModuleInfo(app, "ps_photo_collage").getSaveCount());
    }

    @Test
    public void eachFrameCountTabOffersItsGridsThenItsShapes() {
        // Opens the layout chooser.
        activity.findViewById(R.id.collageButton).performClick();
        // All: 103 layouts; position 53 is the first shape, a two-slot one.
        assertEquals(CollageTwoFramesShapesView.class, chooseLayout(53, 103).getChildAt(0).getClass());

        int[] tabs = {R.id.twoFramesSelectLayout, R.id.threeFramesSelectLayout, R.id.fourFramesSelectLayout,
                R.id.fiveFramesSelectLayout, R.id.sixFramesSelectLayout};
        // Layout counts for the 2, 3, 4, 5 and 6 frame tabs, in the order of tabs.
        int[] counts = {15, 36, 17, 25, 10};
        // The class of the first child of each tab's last layout. The six-frame tab ends in a
        // plain SingleImageCollageView.
        Class<?>[] lastOfTab = {CollageSingleFramesShapesView.class, CollageThreeFramesShapesView.class,
                CollageFourFramesShapesView.class, CollageFiveFramesShapesView.class, SingleImageCollageView.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // The first of each tab is a grid of that many slots, refilled with the photo.
            ViewGroup grid = chooseLayout(0, counts[i]);
            // Tab i holds layouts of i + 2 slots, so its first grid has that many children.
            assertEquals(i + 2, grid.getChildCount());
            // The new grid's first slot is filled again with the red photo.
            assertEquals(Uri.fromFile(red), ((SingleImageCollageView) grid.getChildAt(0)).getImagePath());
            assertEquals(lastOfTab[i], chooseLayout(counts[i] - 1, counts[i]).getChildAt(0).getClass());
        }
    }

    @Test
    public void eachAspectRatioFitsTheAreaBetweenTheBars() {
        // Shows the aspect-ratio buttons.
        activity.findViewById(R.id.effectButton).performClick();
        idle();
        ViewGroup group = activity.findViewById(R.id.threeLayoutViewGroup1);
        // Height left between the header (child 0) and the bottom bar (child 2). For example, a
        // 1000 px group with bars of 100 and 200 leaves 700.
        int freeHeight = group.getHeight() - group.getChildAt(0).getHeight() - group.getChildAt(2).getHeight();
        int[] buttons = {R.id.aspectRatio4x3Layout, R.id.aspectRatio3x4Layout, R.id.aspectRatio16x9Layout, R.id.aspectRatio9x16Layout};
        float[] ratios = {4 / 3f, 3 / 4f, 16 / 9f, 9 / 16f};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            idle();
            // The collage fits inside that area in both dimensions.
            assertTrue(editingLayout.getWidth() <= group.getWidth() && editingLayout.getHeight() <= freeHeight);
            View area = group.getChildAt(1);
            assertTrue(area.getTop() >= group.getChildAt(0).getBottom() && area.getBottom() <= group.getChildAt(2).getTop());
            // The width-to-height ratio holds within 0.01. For example, 4:3 at a width of 1080
            // needs a height of 810.
            assertEquals(ratios[i], editingLayout.getWidth() / (float) editingLayout.getHeight(), 0.01f);
        }
    }

    @Test
    public void textIsAddedAndEditedByDoubleTap() {
        // Opens the add-text dialog.
        activity.findViewById(R.id.textButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.addeditText)).setText("Hi");
        // Picks font option 7, which the edit dialog must show as selected later.
        dialog.findViewById(R.id.fontTypetextView7).performClick();
        // Swatch 5 is red; the text takes the preview's colour.
        dialog.findViewById(R.id.dialogSelectColorView5).performClick();
        dialog.findViewById(R.id.doneButtonLayout).performClick();
        idle();
        // Done shows the text-added toast.
        assertEquals(activity.getString(com.galnotor.pencileffectfree.R.string.text_added_msg), ShadowToast.getTextOfLatestToast());

        List<Object[]> drawn = drawnTexts();
        // One text in one colour is drawn in a single drawTextOnPath call.
        assertEquals(1, drawn.size());
        assertEquals("Hi", drawn.get(0)[0]);
        assertEquals(0xFFF44336, drawn.get(0)[1]);
        // The bounds of the path the text follows, used to aim the double-tap.
        RectF line = (RectF) drawn.get(0)[2];
        // Double-tapped just above the line the text is drawn on, straight on the overlay: the
        // text may reach below the view's edge.
        doubleTap(editingLayout.getChildAt(2), line.centerX(), line.centerY() - 10);
        Dialog edit = ShadowDialog.getLatestDialog();
        // Editing opens a new dialog, not the first one again.
        assertNotSame(dialog, edit);
        EditText editText = edit.findViewById(R.id.addeditText);
        assertEquals("Hi", editText.getText().toString());
        // The edit dialog comes back with the text's font and colour selected.
        assertTrue(edit.findViewById(R.id.fontTypetextView7).isSelected());
        assertTrue(edit.findViewById(R.id.dialogSelectColorView5).isSelected());

        editText.setText("Hello");
        // Swatch 1 is the rainbow: one colour per character.
        edit.findViewById(R.id.dialogSelectColorView1).performClick();
        edit.findViewById(R.id.doneButtonLayout).performClick();
        idle();
        drawn = drawnTexts();
        // The rainbow colour draws each of the 5 characters separately.
        assertEquals(5, drawn.size());
        for (int i = 0; i < 5; i++) {
            assertEquals("Hello".substring(i, i + 1), drawn.get(i)[0]);
            // The characters take PC_Const.RAINBOW_TEXT_COLOR_CODE in order.
            assertEquals(PC_Const.RAINBOW_TEXT_COLOR_CODE[i], drawn.get(i)[1]);
        }
    }

    @Test
    public void aCancelledPickLeavesTheSlotEmptyAndTheCollageUnsaved() {
        ShadowActivity.IntentForResult pick = pickFromGalleryForSlot(1);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        idle();
        // The cancelled pick leaves slot 1 without an image.
        assertNull(((SingleImageCollageView) collageGroup().getChildAt(1)).getImage());

        headerButton(com.galnotor.pencileffectfree.R.string.save).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Saving with an empty slot only shows the not-complete toast.
        assertEquals(activity.getString(com.galnotor.pencileffectfree.R.string.collage_not_complete), ShadowToast.getTextOfLatestToast());
        // No file is written, since the collage folder doesn't exist.
        assertTrue(!new File(Utils.INSTANCE.getMainFolder(app), C.SAVED_FOLDER_NAME_COLLAGE).exists());
    }

    private File photo(String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Written to external Pictures as a solid 200×200 JPEG at quality 95.
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    private void idle() {
        // Runs only tasks already due, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup collageGroup() {
        return (ViewGroup) editingLayout.getChildAt(1);
    }

    /** Double-taps the slot, as the user does, and picks Gallery in the popup. */
    private ShadowActivity.IntentForResult pickFromGalleryForSlot(int slot) {
        View cell = collageGroup().getChildAt(slot);
        // The cell's centre in editingLayout's coordinates: group offset plus cell offset plus
        // half its size. For example, a cell at top 500 and 500 tall in a group at top 0 gives y
        // 750.
        doubleTap(editingLayout, collageGroup().getLeft() + cell.getLeft() + cell.getWidth() / 2f,
                collageGroup().getTop() + cell.getTop() + cell.getHeight() / 2f);
        // Gallery in the slot's popup starts the GET_CONTENT pick.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popupGalleryButtonimageView).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        return pick;
    }

    private void doubleTap(View target, float x, float y) {
        // Two 50 ms taps, the second starting 120 ms after the first. That is inside the
        // platform's double-tap timeout, so the gesture counts as a double tap.
        long t = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t + 120, t + 120, MotionEvent.ACTION_DOWN, x, y, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t + 120, t + 170, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Clicks the pager item at position of the layout list shown; returns the new collage group. */
    private ViewGroup chooseLayout(int position, int expectedCount) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        PagerAdapter adapter = pager.getAdapter();
        // The pager must show the expected number of layouts before one is chosen.
        assertEquals(expectedCount, adapter.getCount());
        ((View) adapter.instantiateItem(pager, position)).performClick();
        idle();
        // Read again, because choosing a layout puts a new group at index 1 of editingLayout.
        return collageGroup();
    }

    private View headerButton(int text) {
        // The header is the first child of threeLayoutViewGroup1, and its buttons are TextViews
        // found by their label.
        ViewGroup header = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.threeLayoutViewGroup1)).getChildAt(0);
        for (int i = 0; i < header.getChildCount(); i++) {
            View child = header.getChildAt(i);
            // contentEquals compares the label with the CharSequence the TextView returns.
            if (child instanceof TextView && activity.getString(text).contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        // Fails the test when no header button has the label.
        throw new AssertionError("no header button " + activity.getString(text));
    }

    /** The texts the overlay draws, each with its colour and the line it is drawn on. */
    private List<Object[]> drawnTexts() {
        List<Object[]> texts = new ArrayList<>();
        View framesView = editingLayout.getChildAt(2);
        // Draws the overlay onto a view-sized canvas whose drawTextOnPath records the text, paint
        // colour and path bounds instead of drawing.
        framesView.draw(new Canvas(Bitmap.createBitmap(framesView.getWidth(), framesView.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawTextOnPath(String text, Path path, float hOffset, float vOffset, Paint paint) {
                RectF line = new RectF();
                // computeBounds with exact true gives the path's bounds, which the double-tap test
                // aims at.
                path.computeBounds(line, true);
                texts.add(new Object[]{text, paint.getColor(), line});
            }
        });
        return texts;
    }
}
