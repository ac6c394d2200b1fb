/*
 * Activities that extend this class take the locale saved by the app's language helper, by
 * wrapping their base context in a configuration with that locale, then install SplitCompat.
 */
package com.galnotor.pencileffectfree;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.splitcompat.SplitCompat;

import java.util.Locale;

public class BaseSplitActivity extends AppCompatActivity {


    @Override
    protected void attachBaseContext(Context base) {
        // Reads the static helper that SketchApplication creates when it attaches, so that must
        // already have run.
        Locale current = SketchApplication.languageHelper.get();
        Log.d("Photo_Sketch", "attachBaseContext: Activity base context attachment with Language : "+current);
        Configuration configuration = new Configuration();
        configuration.setLocale(current);
        super.attachBaseContext(base.createConfigurationContext(configuration));
        SplitCompat.install(this);
    }



}
