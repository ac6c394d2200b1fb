/*
 * Builds a language helper on private shared preferences, applies its stored locale to the
 * application context, then installs SplitCompat. The helper sits in a static field so activities
 * attaching later read the same locale. A new tag passed to set reaches get at once, but only
 * contexts attached afterwards pick it up.
 */
package com.galnotor.pencileffectfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.galnotor.pencileffectfree.util.C;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.android.play.core.splitcompat.SplitCompatApplication;

import java.util.Locale;

public class SketchApplication extends SplitCompatApplication {

    private static String PREFS_ID = "pref";
    private static String PREFS_CNTRY = "country";
    private static String PREFS_LANG = "language";

    public static String LANG_EN = "en";
    public static String CNTRY_US = "US";

    public static LanguageHelper languageHelper;

    @Override
    protected void attachBaseContext(Context base) {
        // Assigned before the configuration is built, since get below reads the helper's
        // preferences.
        languageHelper = new LanguageHelper(base);
        Log.d("Photo_Sketch", "attachBaseContext: Creating the Language Helper object...."+languageHelper);
        Configuration configuration = new Configuration();
        configuration.setLocale(languageHelper.get());
        super.attachBaseContext(base.createConfigurationContext(configuration));
        SplitCompat.install(this);
    }

    class LanguageHelper {
        SharedPreferences prefs;

        LanguageHelper(Context baseContext) {
            prefs = baseContext.getSharedPreferences(C.PREF_LANG, Context.MODE_PRIVATE);
        }

        public Locale get() {
            // Nothing saved yet, as on a fresh install, gives "en".
            String rawLanguage = prefs.getString(C.PREF_KEY_LANGUAGE, LANG_EN);
            Log.d("Photo_Sketch", "get: Getting Language : "+rawLanguage);
            Locale locale;
            // forLanguageTag splits a tag like "en-US" into language and country; the older
            // constructor keeps the whole string as the language.
            if (Build.VERSION.SDK_INT >= 21)
                locale = Locale.forLanguageTag(rawLanguage);
            else
                locale = new Locale(rawLanguage);

            return locale;
        }

        public void set(String value) {
            Log.d("Photo_Sketch", "LanguageHelper Set: Setting Language : "+value );
            // apply saves in the background; the running context keeps its old locale.
            prefs.edit().putString(C.PREF_KEY_LANGUAGE, value).apply();
        }

    }

}
