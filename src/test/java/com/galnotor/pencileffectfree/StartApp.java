package com.galnotor.pencileffectfree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program in its host, Robolectric: the application, the process lifecycle provider and
 * the launcher activity through the launcher intent, then writes what the screen shows to
 * target/home-screen.txt (the visible views with their texts). Run with the README's start
 * command. picture() also writes target/home-screen.png; it needs Robolectric's native graphics,
 * which this build has for x86_64 only (README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static View startHome() {
        // Android creates the manifest's providers as the process starts; this one starts the
        // process lifecycle that the app-open ad manager observes.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.galnotor.pencileffectfree.lifecycle-process");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.galnotor.pencileffectfree", HomeActivity.class.getName());
        Activity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        return home.getWindow().getDecorView();
    }

    @Test
    public void start() throws Exception {
        try (PrintWriter out = new PrintWriter("target/home-screen.txt")) {
            dump(startHome(), "", out);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picture() throws Exception {
        View root = startHome();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(shot));
        try (FileOutputStream png = new FileOutputStream(new File("target/home-screen.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    private static void dump(View view, String indent, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f
                ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
