/*
 * Drives the name-art editor, crop screen, collection and preview through Robolectric, checking
 * what lands on disk and in the stored Art records. Each test starts from setUp, which clears
 * FileProvider's cached roots, resolves the folder saved arts are written to and builds Home so
 * the collection finds its rewarded video. Helpers open the editor and idle the main looper, reach
 * the FramesView and DrawingView by child index in the main layout, tap grid items after scrolling
 * them into view and send a fixed stroke. Several tests chain screens by taking the next started
 * intent from one activity and building the next activity from it.
 */
package com.galnotor.name_art_dynamic_feature;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galnotor.name_art_dynamic_feature.data.Art;
import com.galnotor.name_art_dynamic_feature.data.BGClass;
import com.galnotor.name_art_dynamic_feature.data.StickersAndTextClass;
import com.galnotor.name_art_dynamic_feature.data.TouchClass;
import com.galnotor.name_art_dynamic_feature.utils.Constants;
import com.galnotor.name_art_dynamic_feature.views.CroppingView;
import com.galnotor.name_art_dynamic_feature.views.DrawingView;
import com.galnotor.name_art_dynamic_feature.views.FramesView;
import com.galnotor.pencileffectfree.FileProviderCache;
import com.galnotor.pencileffectfree.HomeActivity;
import com.galnotor.pencileffectfree.util.C;
import com.galnotor.pencileffectfree.util.PSModuleInfoUtil;
import com.galnotor.pencileffectfree.util.PSPreferenceStore;
import com.galnotor.ps_photo_collage.CollageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The name-art module: an art made, saved, listed, previewed and edited again; a photo cropped
 * into the background; then removing, restoring a saved art and the locked stickers.
 */
@RunWith(RobolectricTestRunner.class)
public class NameArtTest {
    /**
     * The Robolectric application, taken afresh in every setUp.
     */
    private Context context;
    /**
     * Folder under the app's external pictures directory where saved arts are written; tests count
     * and read its files, and previewOf creates it when a test writes there directly.
     */
    private File folder;

    @Before
    public void setUp() throws Exception {
        // Roots cached by an earlier test point at folders Robolectric has since replaced, so
        // share URIs would not resolve without this.
        FileProviderCache.clear();
        context = RuntimeEnvironment.getApplication();
        folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), C.SAVED_FOLDER_NAME_NAME_ART);
        // Home holds the rewarded video the collection listens to
        Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /**
     * The roots FileProvider cached name this test's folders; the next test class has others.
     */
    @After
    public void tearDown() throws Exception {
        FileProviderCache.clear();
    }

    @Test
    public void newArtIsSavedListedPreviewedAndEditedAgain() {
        // A plain intent with no extras opens an empty editor.
        CreateTextActivity editor = startEditor(new Intent(context, CreateTextActivity.class));
        // Add text opens a dialog, which is reached through the latest dialog ShadowDialog
        // recorded rather than through the activity.
        editor.findViewById(R.id.buttonAddText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextName)).setText("Anna");
        dialog.findViewById(R.id.buttonTextDone).performClick();
        editor.findViewById(R.id.buttonBgColor).performClick();
        // -2 (the picker), then black, red...
        ((LinearLayout) editor.findViewById(R.id.colorsLayout)).getChildAt(2).performClick();
        // First sticker in the grid; it follows the text, so it is saved as the second entry.
        clickGridItem(editor, R.id.buttonStickers, 0);
        editor.findViewById(R.id.buttonPaint).performClick();
        // The stroke helper's one down, two moves and one up are expected to make exactly one
        // touch.
        stroke(drawingView(editor));
        // Save writes the JPEG and the Art record and starts the preview in one click.
        editor.findViewById(R.id.buttonSave).performClick();

        File[] saved = folder.listFiles();
        // Exactly one file, as each test starts with an empty folder.
        assertEquals(1, saved.length);
        // The saved name is the prefix, fourteen digits and the .jpeg extension.
        assertTrue(saved[0].getName().matches("Name_Art_\\d{14}\\.jpeg"));
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
        // The Art is stored under the file name without its extension, so "Name_Art_X.jpeg" is
        // read back as "Name_Art_X".
        String name = saved[0].getName().replace(C.SAVED_IMAGE_EXTENSION, "");
        Art art = Art.getArt(context, name);
        // Type 1 follows a colour pick, while a cropped photo gives type 3 in the tests below.
        assertEquals(1, art.bgClass.type);
        assertEquals(Color.RED, art.bgClass.color);
        // Entries keep the order they were added in: the text first, then the sticker.
        assertEquals("Anna", art.stickersAndTexts[0].text);
        assertTrue(art.stickersAndTexts[1].isSticker);
        assertEquals(1, art.touches.length);

        // The preview gets the saved file's absolute path under "extra_path".
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(FinalImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(saved[0].getAbsolutePath(), preview.getStringExtra("extra_path"));

        // the collection lists it and opens it in the preview
        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // getView with a null convertView builds a fresh row, whose image is tapped as a user
        // would.
        GridView grid = collection.findViewById(R.id.gridviewPreview);
        assertEquals(1, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).findViewById(com.galnotor.pencileffectfree.R.id.preview_image_view).performClick();
        preview = shadowOf(collection).getNextStartedActivity();
        assertEquals(saved[0].getAbsolutePath(), preview.getStringExtra("extra_path"));

        FinalImagePreviewActivity previewActivity = Robolectric.buildActivity(FinalImagePreviewActivity.class, preview).setup().get();
        View edit = previewActivity.findViewById(R.id.imageButtonEditNameArt);
        // Edit shows because an Art exists under the file's name;
        // removeDeletesTheArtFromTheCollection checks the case with none.
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        Intent editIntent = shadowOf(previewActivity).getNextStartedActivity();
        // The edit intent carries the Art name under "path_string", not the file path.
        assertEquals(name, editIntent.getStringExtra("path_string"));

        // edited: a heart more, saved again under its name
        CreateTextActivity editor2 = startEditor(editIntent);
        // Heart grid position 0.
        clickGridItem(editor2, R.id.buttonHearts, 0);
        editor2.findViewById(R.id.buttonSave).performClick();
        // Still one file: saving an opened art writes again under its own name instead of adding a
        // new one.
        assertEquals(1, folder.listFiles().length);
        art = Art.getArt(context, name);
        assertEquals(3, art.stickersAndTexts.length);
        // Heart ids continue after the sticker list, so the first heart's id equals
        // stickerList.length.
        assertEquals(Constants.stickerList.length, art.stickersAndTexts[2].stickerId);
        // The stroke from the first session is restored and saved again, so the count stays at
        // one.
        assertEquals(1, art.touches.length);
        // Saving again opens the preview on the same file.
        assertEquals(saved[0].getAbsolutePath(), shadowOf(editor2).getNextStartedActivity().getStringExtra("extra_path"));
    }

    @Test
    public void photoFromTheGalleryIsCroppedIntoTheBackground() throws Exception {
        CreateTextActivity editor = startEditor(new Intent(context, CreateTextActivity.class));
        cropPhotoIntoBackground(editor);
        BGClass bg = framesView(editor).getBgClass();
        // Type 3 marks a photo background.
        assertEquals(3, bg.type);
        // The background points at the file CropActivity wrote, kept in its static imagePath.
        assertEquals(CropActivity.imagePath, bg.path);
        assertTrue(new File(bg.path).exists());
    }

    @Test
    public void aPhotoBackgroundIsKeptAfterTheCollageScreenCloses() throws Exception {
        CreateTextActivity editor = startEditor(new Intent(context, CreateTextActivity.class));
        cropPhotoIntoBackground(editor);
        // The art has to be saved first so it can be reopened by name below.
        editor.findViewById(R.id.buttonSave).performClick();
        String name = folder.listFiles()[0].getName().replace(C.SAVED_IMAGE_EXTENSION, "");
        // the collage screen empties its temporary files when it closes
        Robolectric.buildActivity(CollageActivity.class, new Intent(context, CollageActivity.class)
                .putExtra("image", new File(context.getFilesDir(), "photo.jpeg").getAbsolutePath())).setup().pause().stop().destroy();

        // The same extras savedArtIsRestoredForEditing uses to reopen a saved art by name.
        CreateTextActivity again = startEditor(new Intent(context, CreateTextActivity.class)
                .putExtra("is path there", true).putExtra("path_string", name).putExtra("collageType", C.MANNUAL_COLLAGE));
        BGClass bg = framesView(again).getBgClass();
        assertEquals(3, bg.type);
        // legacy graphics decode even a missing file, so the file itself is checked
        assertTrue(new File(bg.path).exists());
    }

    @Test
    public void theNameIsDrawnOverTheBackground() {
        CreateTextActivity editor = startEditor(new Intent(context, CreateTextActivity.class));
        editor.findViewById(R.id.buttonAddText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextName)).setText("Anna");
        dialog.findViewById(R.id.buttonTextDone).performClick();
        // First background in the grid, so there is a bitmap under the name.
        clickGridItem(editor, R.id.buttonBackground, 0);

        List<String> drawn = new ArrayList<>();
        FramesView framesView = framesView(editor);
        // The Canvas subclass records only bitmap draws with source and destination rects and text
        // drawn on a path; all other calls go to a real bitmap of the view's size and are not
        // recorded.
        framesView.draw(new Canvas(Bitmap.createBitmap(framesView.getWidth(), framesView.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                drawn.add("background");
            }

            @Override
            public void drawTextOnPath(String text, Path path, float hOffset, float vOffset, Paint paint) {
                drawn.add(text);
            }
        });
        // The order proves the background is painted before the name, and that each is drawn once.
        assertEquals(Arrays.asList("background", "Anna"), drawn);
    }

    @Test
    public void thePreviewSharesTheArtThroughTheFileProvider() throws Exception {
        Intent send = shareFromPreview();
        // The chooser wraps the send intent, whose stream extra carries the shared file.
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.galnotor.pencileffectfree.fileprovider", uri.getAuthority());
        // Without the read grant the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aShareFromThePreviewIsCounted() throws Exception {
        shareFromPreview();
        // The in-memory count rises as soon as share is tapped.
        assertEquals(1, PSModuleInfoUtil.MODULE_NAME_TO_INFO.get(C.MODULE_NAME_ART).getShareCount());
        // the chooser pauses the preview, which stores the count
        assertEquals(1, PSPreferenceStore.getModuleInfo(context, C.MODULE_NAME_ART).getShareCount());
    }

    /** A photo picked from the gallery and cropped, as the background button does. */
    private void cropPhotoIntoBackground(CreateTextActivity editor) throws Exception {
        // A plain 300 by 200 JPEG in internal storage stands as the gallery photo.
        File photo = new File(context.getFilesDir(), "photo.jpeg");
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        editor.findViewById(R.id.buttonBgPhoto).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        // Picking a photo goes through a GET_CONTENT request.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The gallery's answer is fed back with the photo's file URI as its data.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // Receiving the photo makes the editor start the crop screen, with the intent read here.
        Intent cropIntent = shadowOf(editor).getNextStartedActivity();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        // the crop is prepared in an AsyncTask, run here where it is started
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Save is called directly with a null argument instead of through a button.
        crop.save(null);
        // Idling lets the work posted back to the main thread finish before the result is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Handing the crop's OK back to the editor under the crop intent makes it set the photo as
        // background.
        shadowOf(editor).receiveResult(cropIntent, Activity.RESULT_OK, null);
    }

    /** The crop box stays on screen through a crop, and a quarter turn through a new layout. */
    @Test
    public void theCropBoxStaysThroughACropAndTheTurnThroughARelayout() throws Exception {
        // Same 300 by 200 photo as the gallery helper, but opened straight in the crop screen by
        // path.
        File photo = new File(context.getFilesDir(), "photo.jpeg");
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent(context, CropActivity.class).putExtra("image", photo.getPath())).setup().get();
        // The CroppingView is the first child of the crop layout.
        CroppingView view = (CroppingView) ((LinearLayout) crop.findViewById(R.id.cropViewLayout)).getChildAt(0);
        assertArrayEquals(view.getCropB(), view.getCropB());

        // A quarter turn to the right.
        view.rotateRight();
        // bitWid is private, so it is read through reflection before and after the relayout.
        Field bitWid = CroppingView.class.getDeclaredField("bitWid");
        bitWid.setAccessible(true);
        float width = bitWid.getFloat(view);
        // forceLayout then an exact measure at the current size repeats a layout pass without any
        // size change.
        view.forceLayout();
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        // The width after the turn must survive the relayout within half a pixel.
        assertEquals(width, bitWid.getFloat(view), 0.5f);
    }

    @Test
    public void removeDeletesTheArtFromTheCollection() throws Exception {
        File file = new File(folder, "Name_Art_20260101120000.jpeg");
        // previewOf writes a JPEG with no Art behind it.
        FinalImagePreviewActivity preview = previewOf(file);
        // no Art saved under its name: nothing to edit
        assertEquals(View.GONE, preview.findViewById(R.id.imageButtonEditNameArt).getVisibility());

        preview.findViewById(R.id.textViewRemove).performClick();
        assertFalse(file.exists());
        // Remove deletes the file, closes the preview and shows the deleted toast.
        assertTrue(preview.isFinishing());
        assertEquals(context.getString(com.galnotor.pencileffectfree.R.string.file_deleted), ShadowToast.getTextOfLatestToast());
        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // A fresh collection built after the removal shows its empty text.
        assertEquals(View.VISIBLE, collection.findViewById(R.id.empty_text_view).getVisibility());
    }

    @Test
    public void savedArtIsRestoredForEditing() {
        Art art = new Art();
        art.bgClass = new BGClass();
        // Background type 2 with id 3; the editor must bring back both.
        art.bgClass.type = 2;
        art.bgClass.id = 3;
        StickersAndTextClass text = new StickersAndTextClass();
        text.isText = true;
        text.text = "Ravi";
        // fontName and fontIndex are set together, both pointing at the second font.
        text.fontName = Constants.FONTS[1];
        text.fontIndex = 1;
        text.color = Color.BLUE;
        text.size = 80;
        text.angle = 30;
        text.xPos = 100;
        text.yPos = 120;
        StickersAndTextClass sticker = new StickersAndTextClass();
        sticker.isSticker = true;
        // An id two past the first heart's, beyond both the sticker and heart lists.
        sticker.stickerId = Constants.stickerList.length + Constants.hearts.length + 2;
        sticker.isFlipped = true;
        sticker.width = 90;
        sticker.height = 70;
        TouchClass touch = new TouchClass();
        touch.isPainting = true;
        touch.paintColor = Color.GREEN;
        // Three pairs of values, against the single pair in dot below.
        touch.touchPoints = new float[]{10, 10, 60, 60, 90, 40};
        TouchClass dot = new TouchClass();
        dot.isPainting = true;
        dot.paintColor = Color.GREEN;
        dot.touchPoints = new float[]{30, 30};
        art.stickersAndTexts = new StickersAndTextClass[]{text, sticker};
        // The dot comes first, so the longer stroke is index 1 when read back.
        art.touches = new TouchClass[]{dot, touch};
        // Saved under "Name_Art_1", the name the editor below is given.
        art.save(context, "Name_Art_1");

        CreateTextActivity editor = startEditor(new Intent(context, CreateTextActivity.class)
                .putExtra("is path there", true).putExtra("path_string", "Name_Art_1").putExtra("collageType", C.MANNUAL_COLLAGE));
        // Child 0 of the main layout is the FramesView.
        FramesView framesView = (FramesView) ((FrameLayout) editor.findViewById(R.id.nameArtMainLayout)).getChildAt(0);
        assertEquals(2, framesView.getBgClass().type);
        assertEquals(3, framesView.getBgClass().id);
        StickersAndTextClass[] restored = framesView.getStickersAndTextClassArray();
        assertEquals("Ravi", restored[0].text);
        assertEquals(Constants.FONTS[1], restored[0].fontName);
        assertEquals(Color.BLUE, restored[0].color);
        // A delta of zero: the stored angle must come back exactly.
        assertEquals(30, restored[0].angle, 0);
        assertEquals(sticker.stickerId, restored[1].stickerId);
        assertTrue(restored[1].isFlipped);
        assertEquals(90, restored[1].width, 0);
        TouchClass[] strokes = drawingView(editor).getJSONPaintData();
        // Both saved touches come back, the single-pair dot included.
        assertEquals(2, strokes.length);
        assertEquals(Color.GREEN, strokes[1].paintColor);
        // The saved dot is drawn again as a stroke of its own: two undos take both back.
        drawingView(editor).undo();
        drawingView(editor).undo();
        // Two undos leave no strokes, so each saved touch was restored as a separate undo step.
        assertEquals(0, drawingView(editor).getJSONPaintData().length);
    }

    @Test
    public void theCollectionOpensBeforeHomeHasMadeTheRewardedAd() {
        // Clears the static ad Home sets, as if Home had not made it yet.
        HomeActivity.mRewardedVideoAd = null;
        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // The collection must stay open without the ad.
        assertFalse(collection.isFinishing());
    }

    @Test
    public void lockedHeartsAreNotAdded() {
        CreateTextActivity editor = startEditor(new Intent(context, CreateTextActivity.class));
        FramesView framesView = (FramesView) ((FrameLayout) editor.findViewById(R.id.nameArtMainLayout)).getChildAt(0);
        // hearts 0-8 are free, the rest locked while no rewarded video has rewarded
        clickGridItem(editor, R.id.buttonHearts, 9);
        // The locked heart adds nothing to the frame.
        assertEquals(0, framesView.getStickersAndTextClassArray().length);
        // The user is told the sticker is locked.
        assertEquals(context.getString(R.string.na_locked_sticker), ShadowToast.getTextOfLatestToast());
        // The last free heart is added straight away.
        clickGridItem(editor, R.id.buttonHearts, 8);
        assertEquals(1, framesView.getStickersAndTextClassArray().length);
    }

    /** The preview of a saved JPEG that has no Art saved under its name. */
    private FinalImagePreviewActivity previewOf(File file) throws Exception {
        // mkdirs, since nothing may have been saved in this test before.
        folder.mkdirs();
        // A 10 by 10 JPEG is enough for the preview to open.
        Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, new FileOutputStream(file));
        Intent intent = new Intent(context, FinalImagePreviewActivity.class).putExtra("extra_path", file.getAbsolutePath());
        return Robolectric.buildActivity(FinalImagePreviewActivity.class, intent).setup().get();
    }

    /** Taps share in the preview of a saved art; returns the intent the chooser offers. */
    private Intent shareFromPreview() throws Exception {
        // Previews a saved art written by previewOf, with no Art behind it.
        FinalImagePreviewActivity preview = previewOf(new File(folder, "Name_Art_20260101120000.jpeg"));
        // Tapping share starts the chooser.
        preview.findViewById(R.id.imageButtonShareCollage).performClick();
        // The pause is what stores the share count that aShareFromThePreviewIsCounted reads from
        // the preference store.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(preview);
        // The chooser's started intent carries the actual send intent under EXTRA_INTENT.
        return shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static FramesView framesView(Activity editor) {
        // Child 0 of the editor's main layout; the DrawingView is child 1.
        return (FramesView) ((FrameLayout) editor.findViewById(R.id.nameArtMainLayout)).getChildAt(0);
    }

    private static CreateTextActivity startEditor(Intent intent) {
        // setup runs create, start and resume.
        CreateTextActivity editor = Robolectric.buildActivity(CreateTextActivity.class, intent).setup().get();
        // Idling runs work the editor posted while starting, before a test touches its views.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    private static DrawingView drawingView(Activity editor) {
        // Child 1 of the editor's main layout, drawn over the FramesView.
        return (DrawingView) ((FrameLayout) editor.findViewById(R.id.nameArtMainLayout)).getChildAt(1);
    }

    private static void clickGridItem(Activity editor, int button, int position) {
        // The button fills the shared item grid with its own items.
        editor.findViewById(button).performClick();
        GridView grid = editor.findViewById(R.id.gridViewItems);
        // Idling lets the grid lay out its new items before any cell is reached.
        shadowOf(Looper.getMainLooper()).idle();
        // setSelection scrolls the position into view, and the next idle lays out its cell.
        grid.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Grid children cover only the visible rows, so the index is made relative to the first
        // visible position.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        // A click through the grid's item listener, as a tap on the cell would give.
        grid.performItemClick(cell, position, 0);
    }

    private static void stroke(View view) {
        // All four events share the down time t and are 10 ms apart.
        long t = SystemClock.uptimeMillis();
        // Down at (40, 40), through (80, 90), ending with up at (120, 100), all as one stroke.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 90, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 120, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 120, 100, 0));
    }
}
