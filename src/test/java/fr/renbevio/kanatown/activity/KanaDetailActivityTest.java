/*
 * Robolectric tests for the kana detail screen. Each test seeds the default Realm from the kana
 * file, then launches the screen with a detached copy of one stored item and reads the views of
 * whichever pager page is current. The helpers find that page's fragment by the tag
 * FragmentPagerAdapter gives it, fake a horizontal swipe with synthetic touch events, and fire the
 * speech engine's init callback by hand. Every action is followed by idling the main looper, so
 * that posted work such as fragment creation, menu updates and scroll settling has run before
 * anything is asserted.
 */
package fr.renbevio.kanatown.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Locale;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.TestApp;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.repository.KanaRepository;
import fr.renbevio.kanatown.utils.DateUtils;
import fr.renbevio.kanatown.utils.IntentHelper;
import io.realm.Realm;

/** The kana detail screen, opened from a cell of the kana chart. */
@RunWith(RobolectricTestRunner.class)
public class KanaDetailActivityTest {

    /**
     * Millisecond timestamp written as the last practice time; the test only checks that the
     * screen passes it through DateUtils.formatHumanDate, so its exact value does not matter.
     */
    private static final long LAST = 1500000000000L;

    private Context app;
    /**
     * Opened in setUp and used both to seed data and to read back what the screen writes to the
     * database.
     */
    private Realm realm;
    private KanaDetailActivity screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        realm = Realm.getDefaultInstance();
        // Without this seeding stored() finds nothing and every open() fails on a null item.
        new KanaRepository(realm, app).updateKanaDBFromFile();
    }

    /**
     * Queries afresh on each call, so assertions made after a click see the state the screen left;
     * Realm's findFirst returns null when no item's linked kana has this glyph.
     */
    private SRSItem stored(String glyph) {
        return realm.where(SRSItem.class).equalTo("kana.glyph", glyph).findFirst();
    }

    /** Opens the detail as the chart does, with a copy of the cell's item. */
    private void open(String glyph) {
        // copyFromRealm detaches the item, so the screen receives a plain object rather than a
        // live managed one.
        screen = TestApp.launch(KanaDetailActivity.class, IntentHelper.getKanaDetail(app, realm.copyFromRealm(stored(glyph))));
        // The pager creates its page fragments through posted work, and page() would find nothing
        // until the looper has run.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewPager pager() {
        return (ViewPager) screen.findViewById(R.id.pager);
    }

    private View page() {
        // The tag format is the one FragmentPagerAdapter gives its fragments: pager id plus
        // position, so this returns the view of the page currently shown.
        return screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager().getCurrentItem()).getView();
    }

    private String page(int id) {
        return ((TextView) page().findViewById(id)).getText().toString();
    }

    /** The speech engine answers its connection, as it does on a phone once bound. */
    private static void engineReady() {
        // The shadow's last instance is the one the screen created; until onInit runs the screen
        // has no answer from the engine, and idling lets the resulting menu update happen.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
    }

    private MenuItem ttsItem() {
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_tts);
    }

    private String button() {
        return ((TextView) screen.findViewById(R.id.but_add_to_srs)).getText().toString();
    }

    /**
     * Drags from 90% of the width to 15% within 120 ms: for a width of 1000 the finger goes down
     * at 900, moves through 750, 600, 450, 300 and 150, and lifts at 150, far and fast enough for
     * the pager to go to the next page.
     */
    private void swipeLeft() {
        View pager = pager();
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float from = pager.getWidth() * 0.9f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, from - i * pager.getWidth() * 0.15f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, from - pager.getWidth() * 0.75f, y, 0));
        // One second of looper time lets the page scroll finish, so getCurrentItem and page()
        // report the new page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void swipesThroughTheScriptWithEachKanasStats() {
        // The stats are written before opening because the screen gets a copy taken at launch and
        // would not see later writes.
        realm.executeTransaction(r -> {
            SRSItem ka = stored("か");
            ka.positive = 7;
            ka.negative = 2;
            ka.last_SRS_date = LAST;
        });
        open("か");
        // The pager opens on the item's own page in script order; か is at index 5 and き follows at
        // 6.
        assertEquals(5, pager().getCurrentItem());
        assertEquals("か", page(R.id.tv_glyph));
        assertEquals("7", page(R.id.tv_good_answers));
        assertEquals("2", page(R.id.tv_bad_answers));
        assertEquals(View.VISIBLE, page().findViewById(R.id.img_critical).getVisibility());
        assertEquals("ka", page(R.id.tv_romaji));
        assertEquals(stored("か").kana.writing, page(R.id.tv_writing));
        assertEquals("Last practice: " + DateUtils.formatHumanDate(screen, LAST), page(R.id.tv_last_session_date));
        assertEquals(app.getString(R.string.ready_for_practice), page(R.id.tv_next_session_date));

        swipeLeft();
        assertEquals(6, pager().getCurrentItem());
        assertEquals("き", page(R.id.tv_glyph));
        assertEquals("0", page(R.id.tv_good_answers));
        // き was never touched, so it has zero good answers and no last practice time.
        assertEquals(app.getString(R.string.never_practiced), page(R.id.tv_last_session_date));
    }

    @Test
    public void addsToSRSSelectsAndReadsAloud() {
        // A Japanese voice for Japan: the engine answers LANG_COUNTRY_AVAILABLE for ja_JP.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ja", "JP", "x"));
        open("か");
        // The click writes the SRS flag through to the database, which is why it is read back with
        // stored() rather than from the copy.
        screen.findViewById(R.id.but_add_to_srs).performClick();
        idle();
        assertTrue(stored("か").getSRSActive());
        assertEquals(app.getString(R.string.remove_from_srs), button());

        engineReady();
        assertTrue(ttsItem().isVisible());
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_tts, 0);
        assertEquals("かー", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // Selecting ends the screen with RESULT_OK and the item parcelled under SELECTED_KANA.
        screen.findViewById(R.id.but_select).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        SRSItem selected = shadowOf(screen).getResultIntent().getParcelableExtra(KanaDetailActivity.SELECTED_KANA);
        assertEquals("か", selected.kana.glyph);
    }

    // Rules

    @Test
    public void srsButtonFollowsTheCurrentKana() {
        // Only き is made active, so the label must change when the swipe moves from か to き, and
        // clicking acts on き, not on the item the screen was opened with.
        realm.executeTransaction(r -> stored("き").setSRSActive(true, app));
        open("か");
        assertEquals(app.getString(R.string.add_to_srs), button());
        swipeLeft();
        assertEquals(app.getString(R.string.remove_from_srs), button());
        screen.findViewById(R.id.but_add_to_srs).performClick();
        idle();
        assertFalse(stored("き").getSRSActive());
        assertEquals(app.getString(R.string.add_to_srs), button());
    }

    @Test
    public void readAloudIsOfferedOnlyWithAJapaneseVoice() {
        // Built through an ActivityController instead of TestApp.launch so that the test can
        // destroy the activity; no Japanese voice is registered here.
        ActivityController<KanaDetailActivity> controller = Robolectric.buildActivity(KanaDetailActivity.class,
                IntentHelper.getKanaDetail(app, realm.copyFromRealm(stored("か")))).setup();
        screen = controller.get();
        idle();
        engineReady();
        assertFalse(ttsItem().isVisible());
        // Taken before destroy so its shutdown state can still be checked afterwards.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        controller.destroy();
        assertTrue(shadowOf(tts).isShutdown());
    }
}
