/*
 * Drives Home's two my-work buttons in Robolectric and checks the collection screen each one
 * opens. One test lists, shares and deletes a saved sketch; the other checks which square-folder
 * files are listed and in what order. myWork clicks a button, reads the intent Home started and
 * builds MyCollectionActivity from that intent. cell binds one grid position through the screen's
 * own adapter, and count reads the adapter's size. Files are put on disk before the screen is
 * built, either through SketchJobTest's photo, gallery and save helpers or by creating them
 * directly.
 */
package com.galnotor.pencileffectfree;

import static com.galnotor.pencileffectfree.SketchJobTest.AUTHORITY;
import static com.galnotor.pencileffectfree.SketchJobTest.effectsFromHomeGallery;
import static com.galnotor.pencileffectfree.SketchJobTest.photo;
import static com.galnotor.pencileffectfree.SketchJobTest.saveSketch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.galnotor.pencileffectfree.util.C;
import com.galnotor.pencileffectfree.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My Work: Home's "my work" buttons list what the sketch and square screens saved. The screen is
 * not laid out and each grid cell's image only records its URI: drawing a file through
 * ImageView.setImageURI needs ImageDecoder, which Robolectric's default graphics lacks at sdk 35.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWorkTest {
    @Before
    public void setUp() throws Exception {
        FileProviderCache.clear();
    }

    /**
     * Checks the which_module extra on the intent Home started, then builds the collection screen
     * from that same intent up to resume. The screen therefore reads the module exactly as Home
     * sent it.
     */
    private static MyCollectionActivity myWork(HomeActivity home, int button, String module) {
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(module, intent.getStringExtra("which_module"));
        return Robolectric.buildActivity(MyCollectionActivity.class, intent).create().start().resume().get();
    }

    /** The grid's cell at a position, bound by the screen's adapter. */
    private static ImageView cell(MyCollectionActivity myWork, int position) {
        FrameLayout cell = new FrameLayout(myWork);
        // Binding calls setImageURI, which this override turns into setTag instead of a file
        // decode. Assertions then compare the tag with Uri.fromFile of the expected file.
        ImageView image = new ImageView(myWork) {
            @Override
            public void setImageURI(Uri uri) {
                setTag(uri);
            }
        };
        // The id lets the adapter find this image inside the cell passed as convertView, so the
        // override above is the view that gets bound.
        image.setId(R.id.preview_image_view);
        cell.addView(image);
        GridView grid = myWork.findViewById(R.id.gridviewPreview);
        return grid.getAdapter().getView(position, cell, grid).findViewById(R.id.preview_image_view);
    }

    /**
     * Reads the number of files listed from the adapter, not from the grid's children.
     */
    private static int count(MyCollectionActivity myWork) {
        return ((GridView) myWork.findViewById(R.id.gridviewPreview)).getAdapter().getCount();
    }

    @Test
    public void savedSketchIsListedSharedAndDeleted() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Saves one sketch with the effect at position 0 from a 300 by 200 photo. The file
        // returned is the only one in the sketch folder.
        File sketch = saveSketch(effectsFromHomeGallery(home, photo(300, 200)), 0);

        MyCollectionActivity myWork = myWork(home, R.id.ps_my_work_btn, HomeActivity.Companion.getMOD_SKETCH());
        assertEquals(1, count(myWork));
        assertEquals(View.GONE, myWork.findViewById(R.id.empty_text_view).getVisibility());
        assertEquals(1, ((ViewGroup) myWork.findViewById(R.id.adViewLayout)).getChildCount());
        ImageView shown = cell(myWork, 0);
        assertEquals(Uri.fromFile(sketch), shown.getTag());
        // Tapping the cell opens the dialog whose share and delete buttons are used below.
        shown.performClick();

        // The share count is read first because the assertion below expects exactly one more,
        // whatever value the counter held before.
        int shares = HomeActivity.psInfo.getShareCount();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_button).performClick();
        // The activity started is a chooser, and the real send intent travels in its EXTRA_INTENT.
        Intent share = shadowOf(myWork).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The stream is the FileProvider URI of the file, not the file URI that the grid binds.
        assertEquals(FileProvider.getUriForFile(myWork, AUTHORITY, sketch), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(myWork.getString(R.string.download_app) + C.PLAY_STORE_PATH, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(shares + 1, HomeActivity.psInfo.getShareCount());

        // The same dialog is still the latest one after sharing, so delete acts on the same file.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_button).performClick();
        assertFalse(sketch.exists());
        assertEquals(myWork.getString(R.string.file_deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(myWork));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void squareWorkListsOnlyTheSquareFoldersJpegsInItsOrder() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Before any square file exists, the square screen shows its empty text.
        MyCollectionActivity empty = myWork(home, R.id.sq_my_work_btn, HomeActivity.Companion.getMOD_SQUARE());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_text_view).getVisibility());

        // Creates two Insta_Square JPEGs and one .jpg file directly in the square folder.
        File folder = new File(Utils.INSTANCE.getMainFolder(home), C.SAVED_FOLDER_NAME_INSTA_SQUARE);
        folder.mkdirs();
        for (String name : Arrays.asList("Insta_Square_1.jpeg", "Insta_Square_2.jpeg", "other.jpg")) {
            new File(folder, name).createNewFile();
        }
        // A .jpeg is also created under the sketch folder name, outside the square folder, so the
        // square list has a file it must leave out.
        new File(Utils.INSTANCE.getMainFolder(home), C.SAVED_FOLDER_NAME).mkdirs();
        new File(Utils.INSTANCE.getMainFolder(home), C.SAVED_FOLDER_NAME + "Sketch_1.jpeg").createNewFile();

        MyCollectionActivity myWork = myWork(home, R.id.sq_my_work_btn, HomeActivity.Companion.getMOD_SQUARE());
        List<Uri> listed = new ArrayList<>();
        File[] files = folder.listFiles();
        // Expected order: folder.listFiles() walked from last to first, keeping only names ending
        // in .jpeg. If the listing returns [Insta_Square_1, Insta_Square_2, other.jpg], the
        // expected list is [Insta_Square_2, Insta_Square_1], so grid position 0 is the
        // later-listed file.
        for (int i = files.length - 1; i >= 0; i--) {
            if (files[i].getName().endsWith(".jpeg")) {
                listed.add(Uri.fromFile(files[i]));
            }
        }
        assertEquals(2, count(myWork));
        assertEquals(listed, Arrays.asList(cell(myWork, 0).getTag(), cell(myWork, 1).getTag()));
        // Cancel closes the dialog without deleting anything, so both files stay listed.
        cell(myWork, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, count(myWork));
    }
}
