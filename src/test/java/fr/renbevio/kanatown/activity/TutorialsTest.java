/*
 * Checks both tutorial screens through their own buttons under Robolectric. Each step clicks a
 * button, lets TestApp run the main loop, then reads the pager's current page, the action bar
 * title and the visibility of the buttons. The keyboard tutorial is fed romaji one character at a
 * time, and the prompt and input field are read back after each word. Completion of the SRS
 * tutorial is read through SettingsSRS. A last test recreates the activity to check that the page
 * survives.
 */
package fr.renbevio.kanatown.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.TestApp;
import fr.renbevio.kanatown.utils.IntentHelper;
import fr.renbevio.kanatown.utils.SettingsSRS;

/** The SRS tutorial and the keyboard tutorial, as the settings and home screens open them. */
@RunWith(RobolectricTestRunner.class)
public class TutorialsTest {

    /**
     * Five rows, one per keyboard page in order: each holds the romaji and kana of the first word,
     * then of the second. The romaji column is what gets typed, so forms such as "kin youbi",
     * "SE-TA-" and "PA-TEXI-" must be accepted as matching the kana beside them.
     */
    private static final String[][] WORDS = {{"hajimemashite", "はじめまして", "FURANSU", "フランス"},
            {"konnichiha", "こんにちは", "kin youbi", "きんようび"}, {"asatte", "あさって", "irasshaimase", "いらっしゃいませ"},
            {"CHI-ZU", "チーズ", "SE-TA-", "セーター"}, {"PA-TEXI-", "パーティー", "SHIXEFU", "シェフ"}};

    private final Context app = RuntimeEnvironment.getApplication();

    private static void next(AppCompatActivity tutorial) {
        tutorial.findViewById(R.id.but_next).performClick();
        // The condition is always true, so this waits for nothing beyond what TestApp.idleUntil
        // runs before its first check.
        TestApp.idleUntil(() -> true);
    }

    private static int page(AppCompatActivity tutorial) {
        return ((ViewPager) tutorial.findViewById(R.id.view_pager)).getCurrentItem();
    }

    private static View pageView(AppCompatActivity tutorial) {
        // Finds the current page's fragment by the tag the support FragmentPagerAdapter gives each
        // page, which is built from the pager id and the position.
        return tutorial.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page(tutorial)).getView();
    }

    private boolean completed() {
        return new SettingsSRS((Application) app).hasCompletedTutorial().getValue();
    }

    /** Types the romaji one key at a time, as a keyboard does; the watcher turns it into kana as it goes. */
    private static void type(EditText input, String romaji) {
        // Appending one character per call fires the field's text watchers once per key rather
        // than once for the whole word.
        for (char c : romaji.toCharArray()) {
            input.append(String.valueOf(c));
        }
    }

    private static String prompt(View page) {
        return ((TextView) ((TextSwitcher) page.findViewById(R.id.tv_message)).getCurrentView()).getText().toString();
    }

    @Test
    public void srsTutorialGoesThroughItsFivePagesAndIsDoneOnTheLast() {
        AppCompatActivity tutorial = TestApp.launch(SRSTutorialActivity.class, IntentHelper.getSRSTutorial(app));
        // Titles of the five pages in order; the fourth page uses srs_tuto4_title and the fifth is
        // the end page.
        int[] titles = {R.string.srs_tuto0_title, R.string.srs_tuto1_title, R.string.srs_tuto2_title,
                R.string.srs_tuto4_title, R.string.end_of_tutorial_title};
        assertEquals(View.INVISIBLE, tutorial.findViewById(R.id.but_previous).getVisibility());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(app.getString(titles[i]), tutorial.getSupportActionBar().getTitle());
            // Completion is false on pages 0 to 3 and true as soon as page 4 is shown, before any
            // button on it is pressed; the fifth next() click leaves the pager on page 4.
            assertEquals(i == 4, completed());
            next(tutorial);
        }
        assertEquals(4, page(tutorial));
        assertEquals(View.INVISIBLE, tutorial.findViewById(R.id.but_next).getVisibility());

        // Going back one page brings the Next button back, and forward again the end page's but_go
        // button finishes the activity.
        tutorial.findViewById(R.id.but_previous).performClick();
        assertEquals(app.getString(R.string.srs_tuto4_title), tutorial.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.but_next).getVisibility());
        next(tutorial);
        pageView(tutorial).findViewById(R.id.but_go).performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void keyboardTutorialMovesOnWithEachRightWordThenCloses() {
        AppCompatActivity tutorial = TestApp.launch(KeyboardTutorialActivity.class, IntentHelper.getKeyboardTutorial(app));
        // The first page is a title page with no input; its first child holds the tutorial title.
        assertEquals(app.getString(R.string.tutorial_keyboard_title), ((TextView) ((android.view.ViewGroup) pageView(tutorial)).getChildAt(0)).getText());
        int[] descriptions = {R.string.kb_tuto_1, R.string.kb_tuto_2, R.string.kb_tuto_3, R.string.kb_tuto_4, R.string.kb_tuto_5};
        for (int i = 0; i < WORDS.length; i++) {
            // Each pass moves to word page i + 1. The right first word empties the field and
            // switches the prompt to the second word, and the right second word hides the field.
            next(tutorial);
            View page = pageView(tutorial);
            EditText input = page.findViewById(R.id.et_input);
            assertEquals(app.getString(descriptions[i]), ((TextView) page.findViewById(R.id.tv_description)).getText());
            assertEquals(app.getString(R.string.keyboard_training_message, WORDS[i][0], WORDS[i][1]), prompt(page));
            type(input, WORDS[i][0]);
            assertEquals("", input.getText().toString());
            assertEquals(app.getString(R.string.keyboard_training_message, WORDS[i][2], WORDS[i][3]), prompt(page));
            type(input, WORDS[i][2]);
            assertEquals(View.INVISIBLE, input.getVisibility());
        }
        // After the five word pages, one more next() reaches the last page, where the Next button
        // reads close.
        int beforeLast = page(tutorial);
        CharSequence nextText = ((Button) tutorial.findViewById(R.id.but_next)).getText();
        next(tutorial);
        Button close = tutorial.findViewById(R.id.but_next);
        assertEquals(app.getString(R.string.close), close.getText());
        // Back from the last page, the button goes forward again instead of closing.
        tutorial.findViewById(R.id.but_previous).performClick();
        assertEquals(nextText, close.getText());
        // Forward again from the page before, the button only moves the pager to beforeLast + 1;
        // the activity finishes only on a click while the button reads close.
        next(tutorial);
        assertFalse(tutorial.isFinishing());
        assertEquals(beforeLast + 1, page(tutorial));
        close.performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void aWrongWordStaysUntilTheRightOneIsTyped() {
        AppCompatActivity tutorial = TestApp.launch(KeyboardTutorialActivity.class, IntentHelper.getKeyboardTutorial(app));
        next(tutorial);
        View page = pageView(tutorial);
        EditText input = page.findViewById(R.id.et_input);
        // "hajimemasita" differs from the expected word near its end: the field keeps its
        // converted kana and the prompt stays on the first word.
        type(input, "hajimemasita");
        assertEquals("はじめました", input.getText().toString());
        assertEquals(app.getString(R.string.keyboard_training_message, WORDS[0][0], WORDS[0][1]), prompt(page));
    }

    @Test
    public void tutorialPageIsKeptWhenRecreated() {
        // Built through an ActivityController rather than TestApp.launch, so that recreate() can
        // run the save and restore cycle of a configuration change.
        ActivityController<SRSTutorialActivity> controller =
                Robolectric.buildActivity(SRSTutorialActivity.class, IntentHelper.getSRSTutorial(app)).setup();
        next(controller.get());
        next(controller.get());
        // Two next() clicks put the pager on page 2; after recreation that page, its title and the
        // Previous button must still be there, and the tutorial must still be incomplete.
        SRSTutorialActivity recreated = controller.recreate().get();
        assertEquals(2, page(recreated));
        assertEquals(app.getString(R.string.srs_tuto2_title), recreated.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, recreated.findViewById(R.id.but_previous).getVisibility());
        assertFalse(completed());
    }
}
