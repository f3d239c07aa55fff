/*
 * Robolectric tests that drive the app as a user does, from the launcher through the Vocabulary
 * tab into the bundle screen and a rubric screen. They check what the lists show, the dialogs they
 * open and the SRS state left in Realm. Each test starts the content server on localhost before it
 * and stops it after, so the catalogue and the free bundle download get answers. The static
 * helpers read visible texts, find list rows by text, click and let the main looper run, and find
 * the alert dialog on screen. openFreeBundle and openRubric chain them into the navigation each
 * test begins with.
 */
package fr.renbevio.kanatown.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.TestApp;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.utils.IntentHelper;
import io.realm.Realm;

/** The bundle screen and the rubric screen, reached from the Vocabulary tab (a tall screen shows whole lists). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class BundleRubricTest {

    @Before
    public void setUp() {
        // serverUp starts a server only when none is running.
        TestApp.serverUp();
    }

    @After
    public void tearDown() {
        // Stopping and clearing the static server lets the next test's setUp start a new one.
        TestApp.serverDown();
    }

    /**
     * Depth-first, in child order: a view that is not VISIBLE adds nothing, and nor does anything
     * under it, so the lists match what the screen shows. A TextView subclass such as a Button
     * counts as text; other leaf views add nothing.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    public static View list(Activity activity) {
        // The first recycler_view found in the activity's hierarchy.
        return activity.findViewById(R.id.recycler_view);
    }

    /** The row of the list that shows a text starting with the given one. */
    public static View row(View list, String text) {
        // Only rows the list has laid out are its children, which is why the class asks for a tall
        // screen. Any text of a row that starts with the given one matches and the first such row
        // wins, so "thank you" finds a word by its translation.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            if (texts(((ViewGroup) list).getChildAt(i)).stream().anyMatch(t -> t.startsWith(text))) {
                return ((ViewGroup) list).getChildAt(i);
            }
        }
        // The failure lists every visible text of the list, to show what was there instead.
        throw new AssertionError(text + " not in " + texts(list));
    }

    public static void click(View view) {
        view.performClick();
        // A condition that is already true idles the main looper once, so work the click posted
        // runs before the next assertion.
        TestApp.idleUntil(() -> true);
    }

    /** The alert dialog on screen (not a progress dialog). */
    public static AlertDialog alert() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Newest first; progress dialogs, and dialogs dismissed but still in the shown list, are
        // skipped.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof AlertDialog && dialogs.get(i).isShowing()) {
                return (AlertDialog) dialogs.get(i);
            }
        }
        throw new AssertionError("no alert dialog");
    }

    public static String alertTitle() {
        // alertTitle is the title view of the support AlertDialog layout.
        return ((TextView) alert().findViewById(R.id.alertTitle)).getText().toString();
    }

    public static String alertMessage() {
        return ((TextView) alert().findViewById(android.R.id.message)).getText().toString();
    }

    public static void confirm() {
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Starts the app, downloads the free bundle from the Vocabulary tab and opens it. */
    static Activity openFreeBundle() {
        // Without installed state StartActivity opens the migration screen, and following that one
        // reaches Main.
        Activity main = TestApp.follow(TestApp.launchApp());
        click(main.findViewById(R.id.action_vocabulary));
        // Found once and reused: the same list is read again after the download.
        View tab = main.findViewById(R.id.frag_vocab).findViewById(R.id.recycler_view);
        // Tapping a bundle not downloaded yet asks for confirmation before downloading it.
        click(row(tab, "First words"));
        confirm();
        // The download's answer arrives on the main looper; the "Your bundles" header shows once
        // the bundle is owned, and the second tap on the card then opens it.
        TestApp.idleUntil(() -> texts(tab).contains("Your bundles"));
        click(row(tab, "First words"));
        return TestApp.follow(main);
    }

    static Activity openRubric(String name) {
        Activity bundle = openFreeBundle();
        // The name matches a card by prefix, as in row.
        click(row(list(bundle), name));
        return TestApp.follow(bundle);
    }

    static SRSItem item(String vocabId) {
        // Matches on the _id of the linked vocab; findFirst gives null when there is no such item.
        return Realm.getDefaultInstance().where(SRSItem.class).equalTo("vocab._id", vocabId).findFirst();
    }

    /** The bundle's rubrics in order, each with its count in the SRS; a free bundle ends with the buy-more cell. */
    @Test
    public void bundleListsRubricsWithSrsCounts() {
        Activity bundle = openFreeBundle();
        assertEquals("First words", ((AppCompatActivity) bundle).getSupportActionBar().getTitle());
        // A rubric with no item in the SRS shows "0/n" and "Not in SRS yet"; the buy-more cell
        // comes last because the bundle is free.
        assertEquals(Arrays.asList("Greetings", "0/2", "Not in SRS yet", "Numbers", "0/3", "Not in SRS yet",
                "Find more vocabulary bundles"), texts(list(bundle)));
    }

    /** A rubric card opens the rubric screen. */
    @Test
    public void rubricCardOpensRubric() {
        Activity rubric = openRubric("Numbers");
        assertTrue(rubric instanceof RubricActivity);
        // The rubric is passed by its id, not by its display name.
        assertEquals("basics-numbers", rubric.getIntent().getStringExtra(IntentHelper.RUBRIC));
        assertEquals("Numbers", ((AppCompatActivity) rubric).getSupportActionBar().getTitle());
    }

    /** The rubric's words, in their order, each with reading, tags, translation and SRS cell. */
    @Test
    public void rubricListsItsWords() {
        Activity rubric = openRubric("Numbers");
        // Each word shows kanji, kana, romaji, tags, translation and the SRS cell text, in that
        // order.
        assertEquals(Arrays.asList("一", "いち", "ichi", "Number", "N5", "one", "SRS",
                "二", "に", "ni", "Number", "N5", "two", "SRS",
                "三", "さん", "san", "Number", "N5", "three", "SRS"), texts(list(rubric)));
    }

    /** The whole rubric goes into the SRS and out again, each time after a confirmation; the bundle screen counts it. */
    @Test
    public void wholeRubricAddedToAndRemovedFromSrs() {
        Activity bundle = openFreeBundle();
        click(row(list(bundle), "Greetings"));
        Activity rubric = TestApp.follow(bundle);
        TextView button = rubric.findViewById(R.id.but_add_to_srs);
        click(button);
        // The first tap only asks; nothing changes before confirm.
        assertEquals("Add to SRS", alertTitle());
        confirm();
        assertTrue(item("v-konnichiwa").getSRSActive() && item("v-arigatou").getSRSActive());
        assertEquals("Remove the list from SRS", button.getText().toString());
        // A new bundle screen from the same intent reads the counts from Realm. Only the first
        // five texts are compared, and "Greetings" at 2/2 has no "Not in SRS yet".
        Activity reopened = TestApp.launch(BundleActivity.class, bundle.getIntent());
        assertEquals(Arrays.asList("Greetings", "2/2", "Numbers", "0/3", "Not in SRS yet"), texts(list(reopened)).subList(0, 5));

        // The same button now removes the rubric, with its own confirmation.
        click(button);
        assertEquals("Remove from SRS", alertTitle());
        confirm();
        assertFalse(item("v-konnichiwa").getSRSActive() || item("v-arigatou").getSRSActive());
        assertEquals("Add the list to SRS", button.getText().toString());
    }

    /** The mock exam asks first (until told not to) and starts a practice of the rubric outside the SRS. */
    @Test
    public void mockExamStartsPracticeOfRubric() {
        Activity rubric = openRubric("Greetings");
        click(rubric.findViewById(R.id.but_mock_exam));
        assertEquals("Practice without SRS", alertTitle());
        // Ticking the checkbox before confirming turns the question off for later taps.
        click(alert().findViewById(R.id.cb));
        confirm();
        // getNextStartedActivity takes the intent off the queue, so the one read at the end comes
        // from the second tap.
        Intent practice = shadowOf(rubric).getNextStartedActivity();
        assertEquals(SRSPracticeActivity.class.getName(), practice.getComponent().getClassName());
        IntentHelper.PracticeParam param = Parcels.unwrap(practice.getParcelableExtra(IntentHelper.PARAM));
        assertEquals("basics-greetings", param.rubric);
        assertTrue(param.isMock);

        // The second tap must show no new dialog, so the count of shown dialogs stays the same.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(rubric.findViewById(R.id.but_mock_exam));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(SRSPracticeActivity.class.getName(), shadowOf(rubric).getNextStartedActivity().getComponent().getClassName());
    }

    /** The menu hides and shows the romaji and the kanji; the check marks and the setting follow. */
    @Test
    public void menuTogglesRomajiAndKanji() {
        Activity rubric = openRubric("Numbers");
        Toolbar toolbar = rubric.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.check_display_romaji).isChecked());
        // Fires the item as a menu tap would; idling lets the list redraw.
        toolbar.getMenu().performIdentifierAction(R.id.check_display_romaji, 0);
        TestApp.idleUntil(() -> true);
        assertFalse(toolbar.getMenu().findItem(R.id.check_display_romaji).isChecked());
        // getBoolean defaults to true here, so the assertion holds only if false was stored.
        assertFalse(rubric.getSharedPreferences("KT_SRS_PREFS", 0).getBoolean("SHOW_ROMAJI", true));
        // The romaji "ichi" is gone; the row is found by its translation because its other texts
        // change.
        assertEquals(Arrays.asList("一", "いち", "Number", "N5", "one", "SRS"), texts(row(list(rubric), "one")));

        // Turning kanji off as well, with romaji still off, leaves the kana first.
        toolbar.getMenu().performIdentifierAction(R.id.check_display_kanji, 0);
        TestApp.idleUntil(() -> true);
        assertFalse(toolbar.getMenu().findItem(R.id.check_display_kanji).isChecked());
        assertEquals(Arrays.asList("いち", "Number", "N5", "one", "SRS"), texts(row(list(rubric), "one")));
    }

    /** A word opens the pager at its index; a long press offers to put it in the SRS. */
    @Test
    public void wordOpensPagerAndLongPressTogglesSrs() {
        Activity rubric = openRubric("Greetings");
        click(row(list(rubric), "thank you"));
        Intent pager = shadowOf(rubric).getNextStartedActivity();
        assertEquals(VocabListPagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals("basics-greetings", pager.getStringExtra(IntentHelper.RUBRIC));
        // "thank you" is the second word of Greetings, hence index 1.
        assertEquals(1, pager.getIntExtra(IntentHelper.INDEX, -1));

        row(list(rubric), "thank you").performLongClick();
        // Picks the first entry of the list dialog that the long press shows.
        alert().getListView().performItemClick(null, 0, 0);
        TestApp.idleUntil(() -> true);
        assertTrue(item("v-arigatou").getSRSActive());
        // The row, looked up again after the update, now shows its SRS label.
        assertEquals(View.VISIBLE, row(list(rubric), "thank you").findViewById(R.id.label_srs).getVisibility());
    }

    /** A cell shows an item out of the SRS struck through and grey, in the SRS its level and colour, and a critical mark. */
    @Test
    public void srsLevelShownInCell() {
        Activity rubric = openRubric("Greetings");
        TextView level = row(list(rubric), "hello").findViewById(R.id.tv_level);
        assertEquals("SRS", level.getText().toString());
        // Out of the SRS, the level text is struck through.
        assertTrue((level.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(rubric.getResources().getColor(R.color.grey), color(row(list(rubric), "hello")));

        // Puts both items in the SRS and sets their counters in Realm: a successive count of 3 for
        // hello and a negative count of 2 for thank you.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            item("v-konnichiwa").setSRSActive(true, rubric);
            item("v-konnichiwa").realmSet$successive(3);
            item("v-arigatou").setSRSActive(true, rubric);
            item("v-arigatou").realmSet$negative(2);
        });
        // The list picks up the Realm change on the main looper.
        TestApp.idleUntil(() -> true);
        View hello = row(list(rubric), "hello");
        // hello shows level 3 in the level3 colour, without a critical mark; thank you shows 0 and
        // the mark.
        assertEquals("3", ((TextView) hello.findViewById(R.id.tv_level)).getText().toString());
        assertEquals(0, ((TextView) hello.findViewById(R.id.tv_level)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals(rubric.getResources().getColor(R.color.level3), color(hello));
        assertEquals(View.INVISIBLE, hello.findViewById(R.id.img_critical).getVisibility());
        View thanks = row(list(rubric), "thank you");
        assertEquals("0", ((TextView) thanks.findViewById(R.id.tv_level)).getText().toString());
        assertEquals(View.VISIBLE, thanks.findViewById(R.id.img_critical).getVisibility());
    }

    private static int color(View row) {
        // The SRS cell's background must be a plain ColorDrawable, or the cast fails.
        return ((ColorDrawable) row.findViewById(R.id.container_srs).getBackground()).getColor();
    }
}
