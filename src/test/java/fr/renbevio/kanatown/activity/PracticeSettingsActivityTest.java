/*
 * Robolectric tests for the practice settings screen. The screen is launched with an ArrayList of
 * detached SRSItem copies under SELECTED, and its choices are read back from the
 * KanaTownSharedPreferences file. Page 0 of its pager is the selected-kana tab and page 1 is the
 * random tab; pages are looked up by the FragmentPagerAdapter tag, and tab views as children of
 * the tab layout. Sliders and switches are moved with synthetic touches at computed spots, so the
 * screen's own listeners handle them, and the main looper is idled after each action.
 */
package fr.renbevio.kanatown.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.TestApp;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.repository.KanaRepository;
import fr.renbevio.kanatown.utils.IntentHelper;
import io.realm.Realm;

/** The practice settings screen, opened from the kana tab with its selection. */
@RunWith(RobolectricTestRunner.class)
public class PracticeSettingsActivityTest {

    /**
     * Class switches of the random tab: hiragana monographs, diacritics and diagraphs, then the
     * same three for katakana. Index 4 is the katakana diacritic switch and the last one writes
     * RANDOM_DIAGRAPH_KATAKANA.
     */
    private static final int[] SWITCHES = {R.id.switch_monograph, R.id.switch_diacritic, R.id.switch_diagraph,
            R.id.switch_monograph_katakana, R.id.switch_diacritic_katakana, R.id.switch_diagraph_katakana};

    private Context app;
    private Realm realm;
    private SharedPreferences prefs;
    private PracticeSettingsActivity screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        realm = Realm.getDefaultInstance();
        new KanaRepository(realm, app).updateKanaDBFromFile();
        // The screen saves every choice here, and tests both preset values in this file and assert
        // on it.
        prefs = app.getSharedPreferences("KanaTownSharedPreferences", 0);
    }

    /** Opens the screen as the kana tab's practice button does, with copies of the selected items. */
    private void open(String... glyphs) {
        ArrayList<SRSItem> selected = new ArrayList<>();
        for (String glyph : glyphs) {
            // Each item is detached with copyFromRealm before being put in the list, just as the
            // kana detail test does.
            selected.add(realm.copyFromRealm(realm.where(SRSItem.class).equalTo("kana.glyph", glyph).findFirst()));
        }
        screen = TestApp.launch(PracticeSettingsActivity.class,
                new Intent(app, PracticeSettingsActivity.class).putExtra(PracticeSettingsActivity.SELECTED, selected));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, float x, int... actions) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            // All events share the first event's down time and are spaced 50 ms apart, at the
            // view's vertical centre; idling afterwards lets listeners and posted work run.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], x, view.getHeight() / 2f, 0));
        }
        idle();
    }

    /** Drags the bar's thumb to the spot of the given progress. */
    private static void slide(SeekBar bar, int progress) {
        // Track is the width left after padding; for a width of 300, no padding and max 9,
        // progress 3 lands at x = 100.
        int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        touch(bar, bar.getPaddingLeft() + track * progress / (float) bar.getMax(), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
    }

    private View page(int position) {
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    private View tab(int position) {
        // The tab views are the children of the tab layout's first child, in the same order as the
        // pager pages.
        return ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(position);
    }

    private int currentPage() {
        return ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void timeLimitAndValidationWithoutEnter() {
        open("あ");
        SeekBar slider = screen.findViewById(R.id.time_limit_slider);
        SwitchCompat withoutEnter = screen.findViewById(R.id.valid_without_enter_switch);
        // With no stored limit the label shows the infinity sign and validating without Enter is
        // disabled.
        assertEquals("\u221E", text(screen.getWindow().getDecorView(), R.id.time_limit_text));
        assertFalse(withoutEnter.isEnabled());

        slide(slider, 3);
        // The stored limit is progress + 2 seconds: progress 3 stores 5, 0 stores 2, and the top
        // position 9 stores 11, which the screen treats as no limit.
        assertEquals(5, prefs.getInt("TIME_LIMIT", 0));
        assertEquals("5 sec", text(screen.getWindow().getDecorView(), R.id.time_limit_text));
        // A real limit enables the switch, and clicking it stores true.
        assertTrue(withoutEnter.isEnabled());
        withoutEnter.performClick();
        assertTrue(prefs.getBoolean("VALIDATE_ANSWER_WITHOUT_ENTER", false));
    }

    @Test
    public void selectedTabCountsTheSelectionByScriptAndClass() {
        // One kana per hiragana class (あ, が, きゃ) and one katakana monograph (ア).
        open("あ", "が", "きゃ", "ア");
        assertEquals(0, currentPage());
        View selected = page(0);
        assertEquals("4 kana selected", text(selected, R.id.tv_kana_count));
        assertEquals("3 hiragana selected", text(selected, R.id.tv_total_hiragana));
        assertEquals("1 katakana selected", text(selected, R.id.tv_total_katakana));
        // Hiragana counts are read from the switch views' text and katakana counts from plain text
        // views; the order matches expected below.
        int[] counts = {R.id.switch_monograph, R.id.switch_diacritic, R.id.switch_diagraph,
                R.id.tv_monograph_katakana, R.id.tv_diacritic_katakana, R.id.tv_diagraph_katakana};
        String[] expected = {"1", "1", "1", "1", "0", "0"};
        for (int i = 0; i < counts.length; i++) {
            assertEquals(expected[i], text(selected, counts[i]));
        }
    }

    @Test
    public void anEmptySelectionBlocksTheSelectedTab() {
        open();
        // With nothing selected the screen opens on the random tab.
        assertEquals(1, currentPage());
        // A real tap is used so the tab's touch handling runs; it must show the toast and leave
        // the pager where it was.
        touch(tab(0), 10, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        assertEquals(app.getString(R.string.no_kana_selected), ShadowToast.getTextOfLatestToast());
        assertEquals(1, currentPage());
    }

    @Test
    public void randomTabSetsClassesAndSessionLength() {
        open("あ");
        tab(1).performClick();
        idle();
        View random = page(1);
        // With nothing stored the session length defaults to 26.
        assertEquals("26 kana per session", text(random, R.id.tv_length_session));
        random.findViewById(R.id.switch_diagraph_katakana).performClick();
        idle();
        assertFalse(prefs.getBoolean("RANDOM_DIAGRAPH_KATAKANA", true));
        SeekBar length = random.findViewById(R.id.seek_session_length);
        // Five class sizes, one for each switch still on, minus one, because progress p means a
        // session of p + 1 kana.
        assertEquals(46 + 25 + 33 + 46 + 25 - 1, length.getMax());
        slide(length, 9);
        // Progress 9 therefore stores a length of 10.
        assertEquals(10, prefs.getInt("RandomPraticeLength", 0));
        assertEquals("10 kana per session", text(random, R.id.tv_length_session));
    }

    @Test
    public void startOpensTheDrillAndPassesItsResultBack() {
        open("あ", "ア");
        screen.findViewById(R.id.but_start).performClick();
        Intent session = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SRSPracticeActivity.class.getName(), session.getComponent().getClassName());
        IntentHelper.PracticeParam param = Parcels.unwrap(session.getParcelableExtra(IntentHelper.PARAM));
        assertEquals(IntentHelper.PracticeParam.PRACTICE_KANA_SELECTED, param.practice);
        // The drill receives the selected items' ids in selection order.
        assertEquals(Arrays.asList("h_a", "k_a"), session.getStringArrayListExtra("KANA_SELECTED_LIST"));

        Intent result = new Intent();
        // Result code 1 is the code on which the main screen asks for a rating; the settings
        // screen must finish and pass both the code and the same intent on.
        shadowOf(screen).receiveResult(session, 1, result);
        assertTrue(screen.isFinishing());
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals(result, shadowOf(screen).getResultIntent());
    }

    // Rules

    @Test
    public void startOnTheRandomTabOpensARandomDrill() {
        open("あ");
        tab(1).performClick();
        idle();
        screen.findViewById(R.id.but_start).performClick();
        Intent session = shadowOf(screen).getNextStartedActivityForResult().intent;
        IntentHelper.PracticeParam param = Parcels.unwrap(session.getParcelableExtra(IntentHelper.PARAM));
        // Starting from page 1 asks for a random drill of kana.
        assertEquals(IntentHelper.PracticeParam.PRACTICE_KANA_RANDOM, param.practice);
        assertEquals(IntentHelper.PracticeParam.TYPE_KANA, param.type);
    }

    @Test
    public void noLimitDisablesValidationWithoutEnterAndKeepsTheChoice() {
        // Presets a 5 second limit with validation without Enter turned on.
        prefs.edit().putInt("TIME_LIMIT", 5).putBoolean("VALIDATE_ANSWER_WITHOUT_ENTER", true).apply();
        open("あ");
        SeekBar slider = screen.findViewById(R.id.time_limit_slider);
        SwitchCompat withoutEnter = screen.findViewById(R.id.valid_without_enter_switch);
        assertTrue(withoutEnter.isChecked());

        // Moving to no limit disables and unchecks the switch but leaves the stored choice true.
        slide(slider, 9);
        assertEquals(11, prefs.getInt("TIME_LIMIT", 0));
        assertFalse(withoutEnter.isEnabled());
        assertFalse(withoutEnter.isChecked());
        assertTrue(prefs.getBoolean("VALIDATE_ANSWER_WITHOUT_ENTER", false));

        // Back at a real limit the switch is enabled again and shows the stored choice.
        slide(slider, 0);
        assertEquals(2, prefs.getInt("TIME_LIMIT", 0));
        assertEquals("2 sec", text(screen.getWindow().getDecorView(), R.id.time_limit_text));
        assertTrue(withoutEnter.isEnabled());
        assertTrue(withoutEnter.isChecked());
    }

    @Test
    public void theLastClassSwitchOnCannotBeTurnedOff() {
        open("あ");
        View random = page(1);
        // Turns off every class except the last one.
        for (int i = 0; i < SWITCHES.length - 1; i++) {
            random.findViewById(SWITCHES[i]).performClick();
            idle();
        }
        SwitchCompat last = random.findViewById(SWITCHES[SWITCHES.length - 1]);
        assertFalse(last.isEnabled());
        // A touch goes through the view's enabled check, which performClick does not, so this is
        // what a user could actually do; the last class must stay on.
        touch(last, last.getWidth() / 2f, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        assertTrue(last.isChecked());
        assertTrue(prefs.getBoolean("RANDOM_DIAGRAPH_KATAKANA", false));

        SwitchCompat first = random.findViewById(SWITCHES[0]);
        // Turning any other class back on re-enables the last switch.
        touch(first, first.getWidth() / 2f, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        assertTrue(first.isChecked());
        assertTrue(last.isEnabled());
    }

    @Test
    public void sessionLengthIsClampedToTheClassesLeft() {
        // 40 is more than the katakana diacritic class alone can supply.
        prefs.edit().putInt("RandomPraticeLength", 40).apply();
        open("あ");
        View random = page(1);
        for (int i = 0; i < SWITCHES.length; i++) {
            // Leaves only index 4, the katakana diacritic switch, on.
            if (i != 4) {
                random.findViewById(SWITCHES[i]).performClick();
                idle();
            }
        }
        assertEquals(24, ((SeekBar) random.findViewById(R.id.seek_session_length)).getMax());
        // The length is clamped to max + 1, which is 25, and the label follows.
        assertEquals(25, prefs.getInt("RandomPraticeLength", 0));
        assertEquals("25 kana per session", text(random, R.id.tv_length_session));
    }
}
