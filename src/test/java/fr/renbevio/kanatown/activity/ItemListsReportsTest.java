/*
 * Robolectric tests of the critical items list, the recently added list, the session history, one
 * session report and the mock exams started from them. Answers are recorded straight through an
 * SRSRepository on the test's Realm, not by playing practice sessions. The screens are then
 * reached either through the app start and the home overflow menu, or by launching them directly
 * with IntentHelper intents. Only the recently added test starts the content server; tearDown
 * stops it and does nothing when none was started.
 */
package fr.renbevio.kanatown.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;
import java.util.Collections;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.TestApp;
import fr.renbevio.kanatown.model.database.KTMistake;
import fr.renbevio.kanatown.model.database.KTReport;
import fr.renbevio.kanatown.model.database.KTRubric;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.repository.BundleRepository;
import fr.renbevio.kanatown.repository.KanaRepository;
import fr.renbevio.kanatown.repository.SRSRepository;
import fr.renbevio.kanatown.utils.DateUtils;
import fr.renbevio.kanatown.utils.IntentHelper;
import fr.renbevio.kanatown.utils.SettingsReading;
import fr.renbevio.kanatown.utils.SettingsSRS;
import fr.renbevio.kanatown.viewmodel.VocabBundleViewModel;
import io.realm.Realm;

/** The critical and recently added lists, the session history and one report, and their mock exams. */
@RunWith(RobolectricTestRunner.class)
public class ItemListsReportsTest {

    private Context app;
    private Activity main;
    private Realm realm;
    private SRSRepository srs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        realm = Realm.getDefaultInstance();
        // Records answers and creates reports in the same Realm that the screens read.
        srs = new SRSRepository(realm, new SettingsReading(app));
    }

    @After
    public void tearDown() {
        TestApp.serverDown();
    }

    /** A later start of the installed version (kana seeded): Start opens Main, whose home menu opens the lists. */
    private void startApp() {
        // With the first run's state stored, launchApp returns Main directly, so no follow is
        // needed.
        TestApp.installed();
        main = TestApp.launchApp();
    }

    /** Kana seeded as on a first start, without the start screens. */
    private void seedKana() {
        // The same seeding as installed(), but no screen is started and no version is stored.
        new KanaRepository(realm, app).updateKanaDBFromFile();
    }

    private Activity openFromMenu(int itemId) {
        // The overflow image shows a popup menu; calling its click listener with the item acts as
        // a tap on that entry.
        main.findViewById(R.id.img_overflow).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
        // Waits for the screen the menu item starts, then launches it.
        return TestApp.follow(main);
    }

    private SRSItem kana(String romaji) {
        // The first kana item whose romaji matches; kana exist only after seeding.
        return realm.where(SRSItem.class).equalTo("kana.romaji", romaji).findFirst();
    }

    private void answerWrong(SRSItem item, KTReport report) {
        // One wrong answer: the bad answer is counted on the item, then the return after the error
        // stores the single mistake "x" in the report.
        srs.onBadAnswerGiven(item);
        srs.onBackAfterError(item, Collections.singletonList(new KTMistake("x")), report);
    }

    private static String texts(View view) {
        // Every TextView's text followed by "|", depth-first; unlike the helper in
        // BundleRubricTest, hidden views count too. A null view, as for a row not laid out, gives
        // an empty string.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }

    private static String row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Only laid-out positions give a view; any other position reads as "".
        return texts(list.getLayoutManager().findViewByPosition(position));
    }

    private static int rows(Activity activity) {
        // The adapter's count, which includes rows not laid out.
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    private static Intent practiceStartedBy(Activity activity) {
        // peek waits without taking the intent; get then takes it so it is not seen again.
        TestApp.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SRSPracticeActivity.class.getName(), next.getComponent().getClassName());
        IntentHelper.PracticeParam param = Parcels.unwrap(next.getParcelableExtra(IntentHelper.PARAM));
        // Each practice started from these screens must be a mock one.
        assertTrue(param.isMock);
        return next;
    }

    @Test
    public void criticalItemsListsTheItemsAnsweredWrongTwice() {
        startApp();
        KTReport report = srs.createReport();
        // ka is wrong twice and ki once, so only ka makes the list, giving one row.
        answerWrong(kana("ka"), report);
        answerWrong(kana("ka"), report);
        answerWrong(kana("ki"), report);

        Activity critical = openFromMenu(R.id.action_critical);
        assertTrue(critical instanceof CriticalItemsActivity);
        assertEquals(1, rows(critical));
        assertTrue(row(critical, 0).startsWith("か|ka|"));
        // The mock exam button shows when the list has items.
        assertEquals(View.VISIBLE, critical.findViewById(R.id.container_button).getVisibility());
    }

    /** A first start downloads the catalogue; the free bundle is then opened as its card in the vocabulary tab does. */
    @Test
    public void recentlyAddedListsKanaAndWordsAddedToday() {
        TestApp.serverUp();
        // Without installed state, launchApp gives the migration screen, which then starts Main.
        main = TestApp.follow(TestApp.launchApp());
        BundleRepository bundles = new BundleRepository(realm, new Gson(), app);
        // Opens the free bundle as its card does; the unlock comes back from the server, so the
        // test waits for it.
        ViewModelProviders.of((FragmentActivity) main).get(VocabBundleViewModel.class).openBundle(bundles.findById("basics"), main);
        TestApp.idleUntil(() -> bundles.findById("basics").getUnlock());
        new KanaRepository(realm, app).addToSRS(Collections.singletonList(kana("a")));
        // One kana plus the three Numbers words make the four rows, with the kana first.
        bundles.addAllToSRS(realm.where(KTRubric.class).equalTo("_id", "basics-numbers").findFirst());

        Activity recent = openFromMenu(R.id.action_recently_added);
        assertTrue(recent instanceof RecentlyAddedToSRSVocabActivity);
        assertEquals(4, rows(recent));
        assertTrue(row(recent, 0).startsWith("あ|a|"));
        assertTrue(row(recent, 1).startsWith("一|いち|ichi|Number|N5|one|"));
    }

    @Test
    public void mockExamOfAListAsksOnceThenStartsAPracticeOfItsItems() {
        seedKana();
        KTReport report = srs.createReport();
        answerWrong(kana("ka"), report);
        answerWrong(kana("ka"), report);
        // Launched straight from its intent, with no home screen involved.
        Activity critical = TestApp.launch(CriticalItemsActivity.class, IntentHelper.getCriticalList(app));

        critical.findViewById(R.id.but_mock_exam).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first mock exam asks with the mock message.
        assertEquals(app.getString(R.string.mock_message), ((TextView) dialog.findViewById(android.R.id.message)).getText());
        ((CheckBox) dialog.findViewById(R.id.cb)).setChecked(true);
        // Confirming with the box ticked stores that the dialog is off, which the end of the test
        // checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent practice = practiceStartedBy(critical);
        // Kana ids go in KANA_LIST and vocab ids in VOCAB_LIST; only ka is critical and there are
        // no words.
        assertEquals(Collections.singletonList(kana("ka").kana._id), practice.getStringArrayListExtra("KANA_LIST"));
        assertEquals(Collections.emptyList(), practice.getStringArrayListExtra("VOCAB_LIST"));
        assertFalse(new SettingsSRS(RuntimeEnvironment.getApplication()).getShowMockDialog());
        // The practice screen accepts this intent and stays open.
        assertFalse(TestApp.launch(SRSPracticeActivity.class, practice).isFinishing());
    }

    @Test
    public void historyListsSessionsNewestFirstAndOpensOne() {
        startApp();
        final KTReport older = srs.createReport();
        answerWrong(kana("ka"), older);
        srs.onGoodAnswerGiven(kana("ki"), Collections.<KTMistake>emptyList(), older);
        srs.onGoodAnswerGiven(kana("ku"), Collections.<KTMistake>emptyList(), older);
        // Moves the older session back one hour (3600000 ms); the report is a Realm object, so the
        // change needs a transaction.
        realm.executeTransaction(r -> older.date -= 3600000L);
        KTReport newer = srs.createReport();
        srs.onGoodAnswerGiven(kana("ka"), Collections.<KTMistake>emptyList(), newer);

        Activity history = openFromMenu(R.id.action_history);
        assertTrue(history instanceof SRSReportListActivity);
        assertEquals(2, rows(history));
        // Newest first, with singular and plural counts: "0 errors", "1 error", "1 good answer",
        // "2 good answers".
        assertEquals("Session of " + DateUtils.formatHumanDate(app, newer.date) + "|0 errors, 1 good answer|", row(history, 0));
        assertEquals("Session of " + DateUtils.formatHumanDate(app, older.date) + "|1 error, 2 good answers|", row(history, 1));

        ((RecyclerView) history.findViewById(R.id.recycler_view)).getLayoutManager().findViewByPosition(0).performClick();
        // Tapping the first row opens that report by its id.
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(SRSReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(newer._id, next.getStringExtra(SRSReportActivity.REPORT_ID));
    }

    /**
     * ka good, ki wrong, ku good: 2 good answers and 1 bad answer.
     */
    private KTReport session() {
        KTReport report = srs.createReport();
        srs.onGoodAnswerGiven(kana("ka"), Collections.<KTMistake>emptyList(), report);
        answerWrong(kana("ki"), report);
        srs.onGoodAnswerGiven(kana("ku"), Collections.<KTMistake>emptyList(), report);
        return report;
    }

    @Test
    public void reportShowsItsCountsAndItsBadThenGoodAnswers() {
        seedKana();
        KTReport report = session();
        // This overload takes the report itself; the later test uses the one that takes its id.
        AppCompatActivity screen = TestApp.launch(SRSReportActivity.class, IntentHelper.getSRSReport(app, report));

        assertEquals(report.getTitle(app), screen.getSupportActionBar().getTitle());
        // The headers follow the counts: "good answers" for 2, "bad answer" for 1.
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_good_count)).getText());
        assertEquals("good answers", ((TextView) screen.findViewById(R.id.tv_good_count_header)).getText());
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_bad_count)).getText());
        assertEquals("bad answer", ((TextView) screen.findViewById(R.id.tv_bad_count_header)).getText());
        // Each section has a header row and its items, bad answers first: 1 + 1 for the bad
        // section, 1 + 2 for the good one.
        assertEquals(5, rows(screen));
        assertEquals("1 bad answer|", row(screen, 0));
        assertTrue(row(screen, 1).startsWith("き|ki|"));
        assertEquals("2 good answers|", row(screen, 2));
        assertTrue(row(screen, 3).startsWith("か|ka|"));
    }

    @Test
    public void mockExamOfAReportStartsAtOnceWhenTheDialogIsOff() {
        seedKana();
        KTReport report = session();
        // Turned off before launch, so the button starts the practice without asking.
        new SettingsSRS(RuntimeEnvironment.getApplication()).setShowMockDialog(false);
        Activity screen = TestApp.launch(SRSReportActivity.class, IntentHelper.getSRSReport(app, report._id));

        screen.findViewById(R.id.but_mock_exam).performClick();
        Intent practice = practiceStartedBy(screen);
        // All three kana, in the order the session answered them.
        assertEquals(Arrays.asList(kana("ka").kana._id, kana("ki").kana._id, kana("ku").kana._id),
                practice.getStringArrayListExtra("KANA_LIST"));
    }

    @Test
    public void emptyListsShowTheirMessageWithoutMockExam() {
        // Nothing is recorded in this test, so each list is empty.
        Activity critical = TestApp.launch(CriticalItemsActivity.class, IntentHelper.getCriticalList(app));
        assertEquals(app.getString(R.string.critical_item_message), ((TextView) critical.findViewById(R.id.tv_empty)).getText());
        // INVISIBLE hides the mock exam button but keeps its space.
        assertEquals(View.INVISIBLE, critical.findViewById(R.id.container_button).getVisibility());
        Activity recent = TestApp.launch(RecentlyAddedToSRSVocabActivity.class, IntentHelper.getRecentlyAddedToSRSVocab(app));
        assertEquals(app.getString(R.string.recently_added_item_message), ((TextView) recent.findViewById(R.id.tv_empty)).getText());
        Activity history = TestApp.launch(SRSReportListActivity.class, IntentHelper.getReportList(app));
        // The history swaps its list for the empty container rather than showing a message text.
        assertEquals(View.VISIBLE, history.findViewById(R.id.container_empty).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void reportScreenClosesWithoutAKnownReport() {
        // Both an id with no report and an intent without any id close the screen at once.
        assertTrue(TestApp.launch(SRSReportActivity.class, IntentHelper.getSRSReport(app, "unknown")).isFinishing());
        assertTrue(TestApp.launch(SRSReportActivity.class, new Intent(app, SRSReportActivity.class)).isFinishing());
    }
}
