/*
 * Launches HomeActivity as the launcher does and checks its buttons, usage figures, popup menu
 * actions, language dialog and review request. launch() builds and sets up Home and then clears
 * the activities started during startup, so a test sees only the starts its own clicks cause. Menu
 * items are chosen by tapping the menu button and running the item on the latest PopupMenu.
 * Started activities are read from the application's shadow.
 */
package com.galnotor.pencileffectfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import java.util.ArrayList;
import com.galnotor.pencileffectfree.util.C;
import com.galnotor.pencileffectfree.util.PSSettingStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The launcher's main intent aimed at Home; each use copies it, so the shared static is never
     * changed.
     */
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.galnotor.pencileffectfree", HomeActivity.class.getName());

    private HomeActivity launch() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(LAUNCHER)).setup().get();
        // Drops the starts made by setup, so getNextStartedActivity returns only what the test's
        // clicks start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return home;
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherShowsTheButtonsAndUsageFigures() {
        HomeActivity home = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof PSApplication);
        // isShown requires the view and all its ancestors to be visible.
        for (int id : new int[]{R.id.ps_camera_btn, R.id.ps_gallery_btn, R.id.ps_my_work_btn,
                R.id.sq_camera_btn, R.id.sq_gallery_btn, R.id.sq_my_work_btn, R.id.ps_menu_btn}) {
            assertTrue(home.findViewById(id).isShown());
        }
        assertEquals("0", text(home, R.id.text_ps_save_count));
        assertEquals("0", text(home, R.id.text_ps_share_count));
        // Filters used read as "used/total", where total is the size of EFFECT_LIST: "0/" followed
        // by it on a first launch.
        assertEquals("0/" + C.Companion.getEFFECT_LIST().size(), text(home, R.id.text_ps_filter_used));
        assertEquals("0", text(home, R.id.text_sq_save_count));
    }

    private void clickMenuItem(HomeActivity home, int itemId) {
        home.findViewById(R.id.ps_menu_btn).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // performIdentifierAction runs the item as if the user had picked it from the menu.
        popup.getMenu().performIdentifierAction(itemId, 0);
    }

    @Test
    public void menuItemsStartTheStoreAndShareIntents() {
        HomeActivity home = launch();
        Application app = RuntimeEnvironment.getApplication();

        clickMenuItem(home, R.id.action_rate_app);
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the store page at C.PLAY_STORE_PATH.
        assertEquals(Uri.parse(C.PLAY_STORE_PATH), rate.getData());

        clickMenuItem(home, R.id.action_more_apps);
        Intent more = shadowOf(app).getNextStartedActivity();
        assertEquals("http://play.google.com/store/search?q=pub:Example Apps", more.getDataString());

        clickMenuItem(home, R.id.action_share_app);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the pitch line followed directly by the store path.
        assertEquals(home.getString(R.string.share_pitch_line) + C.PLAY_STORE_PATH,
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyPolicyOpensThePageOrTellsItCannot() {
        HomeActivity home = launch();
        clickMenuItem(home, R.id.action_privacy_policy);
        // With no app to open the page, nothing starts and an error toast is shown.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(home.getString(R.string.page_load_error), ShadowToast.getTextOfLatestToast());

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // The browser entry is registered for exactly this view intent, so the next click resolves
        // it.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-maker.example/privacy_policy_page.html")), browser);
        clickMenuItem(home, R.id.action_privacy_policy);
        // The second click, with a browser present, starts the view intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void choosingALanguageKeepsItsCodeAndChangesTheTexts() {
        // The controller is kept so the activity can be read through it again after the language
        // change.
        ActivityController<HomeActivity> controller =
                Robolectric.buildActivity(HomeActivity.class, new Intent(LAUNCHER)).setup();
        HomeActivity home = controller.get();
        clickMenuItem(home, R.id.action_choose_language);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        int spanish = 0;
        // Finds the index of Spanish in LANGUAGE_RED_ID; if it were absent the loop would run off
        // the end and throw.
        while (C.Companion.getLANGUAGE_RED_ID()[spanish] != R.string.spanish) {
            spanish++;
        }
        // getView with a null convertView builds the row, and its language_layout is tapped as a
        // user would.
        list.getAdapter().getView(spanish, null, list).findViewById(R.id.language_layout).performClick();
        Button done = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        done.performClick();
        // Idling runs the work the done button posted before the checks.
        ShadowLooper.idleMainLooper();

        // The language is stored by its code, "es", under PREF_KEY_LANGUAGE.
        assertEquals("es", home.getSharedPreferences(C.PREF_LANG, Context.MODE_PRIVATE)
                .getString(C.PREF_KEY_LANGUAGE, null));
        ArrayList<View> found = new ArrayList<>();
        controller.get().getWindow().getDecorView().findViewsWithText(found, "Galería", View.FIND_VIEWS_WITH_TEXT);
        // Two views now show the Spanish gallery text, proving the screen's texts changed and not
        // just the stored code.
        assertEquals(2, found.size());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search: the view itself is checked before its children, and the first match
        // wins.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T child = find(((ViewGroup) view).getChildAt(i), type);
                if (child != null) {
                    return child;
                }
            }
        }
        // null when nothing in the tree has the type.
        return null;
    }

    private static long reviewRequests() {
        // HomeActivity logs the review request's task when it completes.
        return ShadowLog.getLogsForTag("Photo_Sketch").stream()
                .filter(item -> item.msg.startsWith("onCreate: com.google.android.gms.tasks")).count();
    }

    @Test
    public void theReviewIsAskedForOnceTheLaunchesPassTheCounter() {
        // Two launches are counted but do not yet ask for a review.
        launch();
        launch();
        ShadowLooper.idleMainLooper();
        // The launch counter reads 2 after the two launches.
        assertEquals(2, new PSSettingStore(RuntimeEnvironment.getApplication()).getAppLaunchCount());
        assertEquals(0, reviewRequests());
        // The third launch passes the counter and brings exactly one request.
        launch();
        ShadowLooper.idleMainLooper();
        assertEquals(1, reviewRequests());
    }
}
