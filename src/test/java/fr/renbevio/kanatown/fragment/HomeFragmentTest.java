/*
 * Checks the home tab of the main screen under Robolectric. Each test first shapes stored state,
 * such as SRS items in Realm or suggestion states in SettingsGeneral, then launches the app with
 * TestApp.launchApp and reads the home fragment's views. A click is checked through the next
 * activity that the MainActivity shadow records, and that activity is not started. Time moves only
 * by idling the main looper: one second for a view to settle, or just over a minute for the home's
 * periodic recount.
 */
package fr.renbevio.kanatown.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.TestApp;
import fr.renbevio.kanatown.activity.CriticalItemsActivity;
import fr.renbevio.kanatown.activity.MainActivity;
import fr.renbevio.kanatown.activity.RecentlyAddedToSRSVocabActivity;
import fr.renbevio.kanatown.activity.SRSPracticeActivity;
import fr.renbevio.kanatown.activity.SRSReportListActivity;
import fr.renbevio.kanatown.activity.SRSTutorialActivity;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.utils.IntentHelper;
import fr.renbevio.kanatown.utils.SettingsGeneral;
import io.realm.Realm;

/** The home tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static final long HOUR = 3600000L;

    private Context app;
    private Realm realm;
    private SettingsGeneral settings;
    private View home;

    /** The first run seeded the kana and stored its version; this launch goes Start, billing check, Main. */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        realm = Realm.getDefaultInstance();
        settings = new SettingsGeneral((Application) app);
        TestApp.installed();
    }

    private MainActivity start() {
        Activity main = TestApp.launchApp();
        home = main.findViewById(R.id.frag_home);
        return (MainActivity) main;
    }

    /** Puts the kana in SRS at the given streak, last practised the given hours ago. */
    private void inSRS(String glyph, int successive, long hoursAgo) {
        // Fields are written directly, so the write runs in a Realm transaction; the glyph must
        // belong to the seeded kana, or findFirst returns null.
        realm.executeTransaction(r -> {
            SRSItem item = r.where(SRSItem.class).equalTo("kana.glyph", glyph).findFirst();
            item.setSRSActive(true, app);
            item.successive = successive;
            // For example, hoursAgo 48 gives now minus 172 800 000 ms.
            item.last_SRS_date = System.currentTimeMillis() - hoursAgo * HOUR;
        });
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** The count is re-queried every minute while the home is shown. */
    private void nextMinute() {
        // 61 seconds is just past the one-minute period, so at least one recount has run by the
        // time this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    private static void swipe(View card) {
        // All events share one down time t and have later event times; x goes from 10 to 80% of
        // the card width at mid height, a long drag to the right, and then one second of looper
        // time passes.
        long t = SystemClock.uptimeMillis();
        float y = card.getHeight() / 2f;
        float end = card.getWidth() * 0.8f;
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 40, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, end, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, end, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void practiceButtonOpensTheDailyReview() {
        // あ at streak 0, last practised 48 hours ago, gives the daily review something to hold.
        inSRS("あ", 0, 48);
        MainActivity main = start();
        home.findViewById(R.id.but_practice).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SRSPracticeActivity.class.getName(), next.getComponent().getClassName());
        // The extra is a Parceler parcel under IntentHelper.PARAM; the home button asks for a
        // mixed practice that is not a mock.
        IntentHelper.PracticeParam param = Parcels.unwrap(next.getParcelableExtra(IntentHelper.PARAM));
        assertEquals(IntentHelper.PracticeParam.TYPE_MIXED, param.type);
        assertFalse(param.isMock);
    }

    @Test
    public void tutorialBannerStartsTheTutorialThenHides() {
        MainActivity main = start();
        View banner = home.findViewById(R.id.container_tutorial);
        assertEquals(View.VISIBLE, banner.getVisibility());
        home.findViewById(R.id.but_start_tutorial).performClick();
        assertEquals(SRSTutorialActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The visibility is read after one second of looper time, and the COMPLETE_TUTORIAL flag
        // in KT_SRS_PREFS must then be set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(app.getSharedPreferences("KT_SRS_PREFS", 0).getBoolean("COMPLETE_TUTORIAL", false));
    }

    @Test
    public void overflowMenuOpensTheThreeLists() {
        MainActivity main = start();
        home.findViewById(R.id.img_overflow).performClick();
        // Robolectric keeps the last popup menu shown. Each item is run directly and must report
        // that it was handled and start its screen, in the order history, recently added,
        // critical.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        int[] items = {R.id.action_history, R.id.action_recently_added, R.id.action_critical};
        Class<?>[] screens = {SRSReportListActivity.class, RecentlyAddedToSRSVocabActivity.class, CriticalItemsActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(menu.getMenu().performIdentifierAction(items[i], 0));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The user answered "not now" to an earlier rating prompt. */
    @Test
    public void ratingCardOpensTheStoreAndIsRemoved() {
        // The rating card is put in its shown state before launch, so the first layout already
        // reflects it.
        settings.setSuggestRating();
        MainActivity main = start();
        View card = home.findViewById(R.id.suggest_rating_view);
        assertEquals(View.VISIBLE, card.getVisibility());
        card.performClick();
        assertEquals("market://details?id=fr.renbevio.kanatown", shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals(SettingsGeneral.SN_SUGGEST_FINISHED, settings.getSuggestRatingState());
    }

    // Rules

    @Test
    public void swipingEitherCardDismissesItAndItsSuggestion() {
        // Both cards are turned on before launch and swiped one after the other. Each ends
        // INVISIBLE rather than GONE, and its suggestion state is set to finished.
        settings.setSuggestRating();
        settings.setSuggestSocialNetworkNow();
        start();
        View rating = home.findViewById(R.id.suggest_rating_view);
        View social = home.findViewById(R.id.suggest_social_network);
        swipe(rating);
        swipe(social);
        assertEquals(View.INVISIBLE, rating.getVisibility());
        assertEquals(View.INVISIBLE, social.getVisibility());
        assertEquals(SettingsGeneral.SN_SUGGEST_FINISHED, settings.getSuggestRatingState());
        assertEquals(SettingsGeneral.SN_SUGGEST_FINISHED, settings.getSocialNetworkSuggestState());
    }

    @Test
    public void cardsAreHiddenUnlessTheirStateIsOne() {
        // With the rating suggestion removed, the rating card, the spacer and the social card are
        // all GONE; the social card gets no setting call here.
        settings.removeSuggestRating();
        start();
        assertEquals(View.GONE, home.findViewById(R.id.suggest_rating_view).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.spacer).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.suggest_social_network).getVisibility());
    }

    @Test
    public void tutorialBannerIsNotShownOnceSRSWasUsed() {
        // One kana in SRS, even one practised just now, hides the tutorial banner.
        inSRS("あ", 0, 0);
        start();
        assertEquals(View.GONE, home.findViewById(R.id.container_tutorial).getVisibility());
    }

    @Test
    public void dueCountWindowsAsTheHomeShowsThem() {
        // Realm state is built up step by step, and each text is read after nextMinute(). With an
        // empty SRS, the count is 0, the hint asks the user to add items and the button is
        // disabled.
        start();
        assertEquals("0", text(R.id.tv_ready_count));
        assertEquals(app.getString(R.string.go_add_item_to_srs), text(R.id.tv_near_ready));
        assertFalse(home.findViewById(R.id.but_practice).isEnabled());

        // With one item due since 48 hours and nothing else in SRS, the hint says every item is
        // ready.
        inSRS("あ", 0, 48);
        nextMinute();
        assertEquals(app.getString(R.string.all_item_srs_ready), text(R.id.tv_near_ready));

        // Adding い at streak 5, practised just now, changes the hint to the no_item_in_24_h text.
        inSRS("い", 5, 0);
        nextMinute();
        assertEquals(app.getString(R.string.no_item_in_24_h), text(R.id.tv_near_ready));

        // う at 23 hours and え at 10 hours, both at streak 0, make the hint count one more item
        // within the hour.
        inSRS("う", 0, 23);
        inSRS("え", 0, 10);
        nextMinute();
        assertEquals("1 more within 1 hour", text(R.id.tv_near_ready));

        // Two more items at 48 hours bring the ready count to 3, with the plural label and an
        // enabled practice button.
        inSRS("か", 0, 48);
        inSRS("き", 0, 48);
        nextMinute();
        assertEquals("3", text(R.id.tv_ready_count));
        assertEquals("items ready to practice", text(R.id.tv_ready_to_practice));
        assertTrue(home.findViewById(R.id.but_practice).isEnabled());
    }
}
