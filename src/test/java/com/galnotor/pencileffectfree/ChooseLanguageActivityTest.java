/*
 * Opens the language screen as a caller would, taps its second row and checks that done returns
 * RESULT_OK with that row's string id under selected_language_res_id. The id is checked two ways:
 * its string must match the tapped row's title, and it must be R.string.arabic.
 */
package com.galnotor.pencileffectfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The older language screen: a tapped row and done hand the language's string id back to the
 * caller under selected_language_res_id.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseLanguageActivityTest {
    @Test
    public void doneReturnsTheTappedLanguage() {
        // The older Home started it so, for request code 4125.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseLanguageActivity.class);
        ChooseLanguageActivity activity =
                Robolectric.buildActivity(ChooseLanguageActivity.class, intent).setup().get();
        // Idling lets the list lay out its rows; before that, getChildAt(1) finds no row.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.list_view_language);
        TextView row = list.getChildAt(1).findViewById(R.id.language_title_text_view);
        // The tap goes to the row's language_layout view, not through the ListView's item click.
        list.getChildAt(1).findViewById(R.id.language_layout).performClick();

        // done is called directly with a null view instead of through its button.
        activity.done(null);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        int resId = shadow.getResultIntent().getIntExtra("selected_language_res_id", 0);
        // The returned id must resolve to the same text the tapped row shows.
        assertEquals(row.getText().toString(), activity.getString(resId));
        assertEquals(R.string.arabic, resId);
    }
}
