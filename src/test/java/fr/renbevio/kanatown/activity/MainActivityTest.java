/*
 * Robolectric tests for the main screen: switching tabs, surviving recreation, the intents it
 * handles on return from practice, the rating prompt, and the kana selection bar. TABS and FRAMES
 * are parallel arrays, and shown() turns the screen's state into an index into them while checking
 * that only one section is visible. Launch intents come from IntentHelper.cleanToHome with an
 * action and an optional id. The rating prompt is always reached through
 * ShadowDialog.getLatestDialog, and rate() taps it the way a finger would. setUp seeds the kana so
 * the kana tab has items to select.
 */
package fr.renbevio.kanatown.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.TestApp;
import fr.renbevio.kanatown.adapter.KanaPagerAdapter;
import fr.renbevio.kanatown.fragment.HomeFragment;
import fr.renbevio.kanatown.fragment.KanaPagerFragment;
import fr.renbevio.kanatown.fragment.SettingsFragment;
import fr.renbevio.kanatown.fragment.VocabBundleFragment;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.repository.KanaRepository;
import fr.renbevio.kanatown.utils.IntentHelper;
import fr.renbevio.kanatown.utils.SettingsGeneral;
import io.realm.Realm;

/** The main screen's tabs, its return from practice, the rating prompt and the selection bar. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * TABS[i] is the bottom bar item that should make the container FRAMES[i] visible; the order
     * is home, kana, vocabulary, settings.
     */
    private static final int[] TABS = {R.id.action_home, R.id.action_kana, R.id.action_vocabulary, R.id.action_settings};
    private static final int[] FRAMES = {R.id.frag_home, R.id.frag_kana, R.id.frag_vocab, R.id.frag_settings};

    /**
     * Kept for building intents and resolving strings.
     */
    private Application mApp;

    /** The first run seeded the kana. */
    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        new KanaRepository(Realm.getDefaultInstance(), mApp).updateKanaDBFromFile();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity main(Intent intent) {
        return TestApp.launch(MainActivity.class, intent);
    }

    private static void tab(MainActivity main, int tab) {
        // The item is looked up inside the bottom bar and clicked; idling lets the fragment
        // transaction it starts complete.
        main.findViewById(R.id.bottom_navigation).findViewById(tab).performClick();
        idle();
    }

    /** The index in FRAMES of the one visible section. */
    private static int shown(MainActivity main) {
        // -1 means no section is visible.
        int shown = -1;
        for (int i = 0; i < FRAMES.length; i++) {
            View frame = main.findViewById(FRAMES[i]);
            // Containers missing from the current layout are skipped, which is how the large
            // landscape layout without frag_home is handled.
            if (frame != null && frame.getVisibility() == View.VISIBLE) {
                // Fails as soon as a second visible container is found.
                assertEquals(-1, shown);
                shown = i;
            }
        }
        return shown;
    }

    /** Each tab of the bottom bar shows its own section. */
    @Test
    public void tabsSwitchTheVisibleSection() {
        MainActivity main = main(new Intent(mApp, MainActivity.class));
        assertEquals(0, shown(main));
        Class<?>[] sections = {HomeFragment.class, KanaPagerFragment.class, VocabBundleFragment.class, SettingsFragment.class};
        // Visiting 1, 2, 3 and then 0 makes every step leave a different tab and finally come back
        // to home.
        for (int i : new int[] {1, 2, 3, 0}) {
            tab(main, TABS[i]);
            assertEquals(i, shown(main));
            // Also checks that the right fragment class sits in the container, not just that the
            // container is visible.
            assertTrue(sections[i].isInstance(main.getSupportFragmentManager().findFragmentById(FRAMES[i])));
        }
    }

    /** The tabs on a large landscape screen: home stays beside the other sections, and its tab shows the kana. */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void largeLandscapeKeepsHomeBesideTheSections() {
        MainActivity main = main(new Intent(mApp, MainActivity.class));
        // In this layout home has no tab container of its own and is hosted in fragment_home
        // instead.
        assertNull(main.findViewById(R.id.frag_home));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_home) instanceof HomeFragment);
        // With home always on screen, the kana section (index 1) is shown first.
        assertEquals(1, shown(main));
        tab(main, R.id.action_vocabulary);
        assertEquals(2, shown(main));
        tab(main, R.id.action_home);
        // The home tab shows the kana section here, and the home pane stays visible beside it.
        assertEquals(1, shown(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_home).getVisibility());
    }

    /** The tab survives the activity being recreated (rotation). */
    @Test
    public void tabIsKeptWhenRecreated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(mApp, MainActivity.class)).setup();
        // Settings is chosen because it is not the default tab, so a recreated activity that fell
        // back to its start state would fail the check.
        tab(controller.get(), R.id.action_settings);
        controller.recreate();
        idle();
        assertEquals(3, shown(controller.get()));
        // The four sections come back once each; none is added again over them.
        assertEquals(FRAMES.length, controller.get().getSupportFragmentManager().getFragments().size());
    }

    /** Back from practice with a report to show, the main screen opens it. */
    @Test
    public void returnFromPracticeOpensTheReport() {
        // The report id comes in with the launch intent; the main screen passes it on under
        // REPORT_ID when it opens SRSReportActivity.
        MainActivity main = main(IntentHelper.cleanToHome(mApp, IntentHelper.ACTION_SHOW_REPORT, "report-1"));
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(SRSReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("report-1", report.getStringExtra("REPORT_ID"));
    }

    /** The user taps the rating bar at a number of stars, as a finger would. */
    private static void rate(int stars) {
        RatingBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.rating_bar);
        // Aims at the middle of the chosen star: for a track of 250 px with no padding and 5
        // stars, 4 stars gives 250 × 3.5 / 5 = 175.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (stars - 0.5f) / bar.getNumStars();
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        // Down and up land on the same spot 10 ms apart, so the bar treats it as a tap; idling
        // lets the dialogs the rating triggers be shown.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        idle();
    }

    /** Back from practice with the rating prompt; 4 stars or more lead to the store. */
    @Test
    public void highRatingOpensTheStore() {
        MainActivity main = main(IntentHelper.cleanToHome(mApp, IntentHelper.ACTION_SHOW_RATING, null));
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // Four stars close the rating dialog and open a second AlertDialog, whose positive button
        // leads to the store.
        rate(4);
        assertFalse(rating.isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=fr.renbevio.kanatown", store.getDataString());
    }

    /** Fewer than 4 stars lead to a mail to the makers. */
    @Test
    public void lowRatingOpensMail() {
        MainActivity main = main(IntentHelper.cleanToHome(mApp, IntentHelper.ACTION_SHOW_RATING, null));
        // Three stars go straight to the mail chooser without a second dialog, so the first
        // started activity is already the chooser.
        rate(3);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SENDTO intent in EXTRA_INTENT; its mailto address must be the
        // app's contact string.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(mApp.getString(R.string.email_contact), mail.getData().getSchemeSpecificPart());
    }

    /** A long press selects a kana; the selection bar adds it to the SRS, then removes it. */
    @Test
    public void selectionBarAddsThenRemovesTheSelectedKana() {
        MainActivity main = main(new Intent(mApp, MainActivity.class));
        tab(main, R.id.action_kana);
        ViewPager pager = main.findViewById(R.id.pager);
        RecyclerView grid = ((KanaPagerAdapter) pager.getAdapter()).getFragment(0).getView().findViewById(R.id.kana_list);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_1).performLongClick();
        idle();
        TextView bar = main.findViewById(R.id.but_add_to_srs);
        assertEquals(mApp.getString(R.string.add_list_to_srs), bar.getText().toString());

        bar.performClick();
        idle();
        SRSItem a = Realm.getDefaultInstance().where(SRSItem.class).equalTo("item_id", "h_a").findFirst();
        assertTrue(a.getSRSActive());
        assertEquals(mApp.getString(R.string.remove_list_to_srs), bar.getText().toString());

        bar.performClick();
        idle();
        assertFalse(a.getSRSActive());
        assertEquals(mApp.getString(R.string.add_list_to_srs), bar.getText().toString());
    }

    /** Other returns: no action opens nothing; the practice settings' result 1 (request 0) asks for a rating, others do not. */
    @Test
    public void otherReturnsOpenNothingOrTheRating() {
        // Action -1 matches none of the handled actions, so the screen starts nothing and shows no
        // dialog.
        MainActivity main = main(IntentHelper.cleanToHome(mApp, -1, null));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        // onActivityResult is called directly with request 0; only result code 1 brings up the
        // rating bar.
        main.onActivityResult(0, 0, null);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        main.onActivityResult(0, 1, null);
        idle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.rating_bar));
    }

    /** The prompt records that it asked; cancelling it or answering "not now" in the store prompt suggests it again later. */
    @Test
    public void ratingPromptRecordsItsAnswers() {
        MainActivity main = main(IntentHelper.cleanToHome(mApp, IntentHelper.ACTION_SHOW_RATING, null));
        // The main screen's flags live in the preferences file named PrefFile; RatingAsked is set
        // as soon as the prompt appears.
        SharedPreferences prefs = mApp.getSharedPreferences("PrefFile", 0);
        assertTrue(prefs.getBoolean("RatingAsked", false));
        // Cancelling the dialog must store SN_SUGGEST_NOW under RATING_SUGGEST.
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertEquals(SettingsGeneral.SN_SUGGEST_NOW, prefs.getInt("RATING_SUGGEST", 0));

        // Cleared with a synchronous commit, so the next check cannot pass on the value the cancel
        // wrote.
        prefs.edit().clear().commit();
        main.onActivityResult(0, 1, null);
        idle();
        rate(5);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(SettingsGeneral.SN_SUGGEST_NOW, prefs.getInt("RATING_SUGGEST", 0));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
