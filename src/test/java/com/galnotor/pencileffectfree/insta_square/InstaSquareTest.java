package com.galnotor.pencileffectfree.insta_square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galnotor.pencileffectfree.HomeActivity;
import com.galnotor.pencileffectfree.R;
import com.galnotor.pencileffectfree.util.C;
import com.galnotor.pencileffectfree.util.Utils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class InstaSquareTest {

    /** A photo written where the camera and the pickers put theirs. */
    private static Uri photo(int w, int h) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.jpg");
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return Uri.fromFile(f);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void photoFromHomeIsSavedAsSquareAndCountedOnHome() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<HomeActivity> homeC = Robolectric.buildActivity(HomeActivity.class, launcher).setup();
        HomeActivity home = homeC.get();
        ShadowActivity homeShadow = shadowOf(home);

        home.findViewById(R.id.sq_gallery_btn).performClick();
        ShadowActivity.IntentForResult pick = homeShadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        homeShadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo(400, 200)));
        Intent open = homeShadow.getNextStartedActivity();
        assertEquals(InstaSquareActivity.class.getName(), open.getComponent().getClassName());

        InstaSquareActivity sq = Robolectric.buildActivity(InstaSquareActivity.class, open).setup().get();
        idle();
        SquareLayout square = sq.findViewById(R.id.squareLayout);
        InstaSquareView photoView = sq.findViewById(R.id.insta_square_view);
        int side = square.getWidth();
        assertEquals(side, square.getHeight());
        assertNotNull(photoView.getBitmap());
        assertEquals((int) (side * 0.9f), photoView.getWidth());

        sq.findViewById(R.id.btn_save).performClick();
        idle();
        File[] saved = new File(Utils.INSTANCE.getMainFolder(sq), C.SAVED_FOLDER_NAME_INSTA_SQUARE).listFiles();
        assertEquals(1, saved.length);
        Bitmap out = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(side, out.getWidth());
        assertEquals(side, out.getHeight());
        assertEquals(View.VISIBLE, sq.findViewById(R.id.dialog_holder).getVisibility());

        sq.findViewById(R.id.dialog_button_share).performClick();
        Intent send = shadowOf(sq).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        homeC.pause().resume();
        assertEquals("1", ((TextView) home.findViewById(R.id.text_sq_save_count)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.text_sq_share_count)).getText().toString());
    }
}
