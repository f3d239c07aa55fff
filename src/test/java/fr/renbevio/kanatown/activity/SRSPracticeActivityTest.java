/*
 * Drives the practice screen end to end under Robolectric. Each test launches SRSPracticeActivity
 * from an intent built by IntentHelper, taps to start, types answers and advances the paused main
 * looper so that animations and timers run. It then checks the counters, the mistake list,
 * dialogs, stored reports and settings. The helpers share the realm field, and their order
 * matters: start must come before type, and every answer is followed by an idle so the next
 * assertion sees the settled screen. Because setUp puts two kana in SRS, a plain SRS session
 * always holds those two items.
 */
package fr.renbevio.kanatown.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.TestApp;
import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.model.database.KTKana;
import fr.renbevio.kanatown.model.database.KTReport;
import fr.renbevio.kanatown.model.database.KTRubric;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.model.serializer.KTVocabDeserializer;
import fr.renbevio.kanatown.repository.BundleRepository;
import fr.renbevio.kanatown.repository.KanaRepository;
import fr.renbevio.kanatown.service.notification.NotificationHelper;
import fr.renbevio.kanatown.utils.Deserializer;
import fr.renbevio.kanatown.utils.IntentHelper;
import fr.renbevio.kanatown.utils.SettingsGeneral;
import fr.renbevio.kanatown.utils.SettingsReading;
import fr.renbevio.kanatown.utils.SettingsSRS;
import fr.renbevio.kanatown.utils.Utils;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Practice sessions as the user runs them on the practice screen. */
@RunWith(RobolectricTestRunner.class)
public class SRSPracticeActivityTest {

    /**
     * Two vocab entries in the download's JSON shape, both in the rubric drinks, with one word
     * each. Single quotes parse because Gson's JsonParser is lenient. seedVocab stores them, so a
     * mock practice of that rubric shows a total of /2.
     */
    private static final String VOCABS = "[{'_id':'tea','rubric':'drinks','translation_en':'tea',"
            + "'words':[{'_id':'w-tea','kana':'ちゃ','romaji':'cha','grammar':[]}]},"
            + "{'_id':'coffee','rubric':'drinks','translation_en':'coffee',"
            + "'words':[{'_id':'w-coffee','kana':'コーヒー','romaji':'KOOHII','grammar':[]}]}]";

    private KanaTownApp app;
    private Realm realm;

    /** The app's first start seeds the kana (it opens the migration screen next, not followed here); two are put in SRS. */
    @Before
    public void setUp() {
        app = (KanaTownApp) RuntimeEnvironment.getApplication();
        realm = Realm.getDefaultInstance();
        // Launching the start screen seeds the kana into Realm, so item() can find h_a and h_i on
        // the next line and in every test.
        TestApp.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        // Exactly these two kana enter SRS. rightAnswer and the tests that build ids as "h_" plus
        // the romaji rely on this.
        new KanaRepository(realm, app).addToSRS(Arrays.asList(item("h_a"), item("h_i")));
    }

    private SRSItem item(String id) {
        // findFirst gives null when no SRSItem has that item_id, so every id passed here must
        // belong to a seeded item.
        return realm.where(SRSItem.class).equalTo("item_id", id).findFirst();
    }

    /** A rubric of two words stored as the vocabulary download stores it. */
    private KTRubric seedVocab() {
        // Registering KTVocabDeserializer with this realm makes deserializeVocabs parse each
        // KTVocab through it, as the download does.
        Gson gson = new GsonBuilder().registerTypeAdapter(KTVocab.class, new KTVocabDeserializer(realm)).create();
        List<KTRubric> rubrics = Deserializer.deserializeRubrics(gson,
                new JsonParser().parse("[{'_id':'drinks','order':1,'bundle':'food'}]").getAsJsonArray(), new ArrayList<KTBundle>());
        List<KTVocab> vocabs = Deserializer.deserializeVocabs(gson, new JsonParser().parse(VOCABS).getAsJsonArray(), rubrics);
        // The success callback does nothing, and the error callback turns any storage failure into
        // an AssertionError so that the test fails.
        new BundleRepository(realm, gson, app).updateRubricsAndVocabsAsync(rubrics, vocabs, () -> { }, e -> { throw new AssertionError(e); });
        return realm.where(KTRubric.class).findFirst();
    }

    private static SRSPracticeActivity launch(Intent intent) {
        return TestApp.launch(SRSPracticeActivity.class, intent);
    }

    private static void idle(long ms) {
        // idleFor moves the main looper's clock forward by ms and runs every task due in that
        // window. This lets posted delays, timers and animations finish; a shorter wait can leave
        // them pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void start(Activity a) {
        a.findViewById(R.id.touch_to_start).performClick();
        // 400 ms lets the start animation finish before the answer field is used.
        idle(400);
    }

    /** Types into the answer field and sends it, then lets the stamp and paper animations end. */
    private static void type(Activity a, String answer) {
        EditText et = a.findViewById(R.id.et_answer);
        et.setText(answer);
        // The "next" editor action sends the answer, as the keyboard's next key would.
        et.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        idle(1000);
    }

    /** The romaji of the kana on the question paper. */
    private String rightAnswer(Activity a) {
        TextView glyph = a.findViewById(R.id.question_paper).findViewById(R.id.tv_glyph);
        // The romaji is read from the kana whose glyph is on the paper, so this works whichever of
        // the two SRS items comes first. If no kana has that glyph, findFirst is null and reading
        // romaji throws.
        return realm.where(KTKana.class).equalTo("glyph", glyph.getText().toString()).findFirst().romaji;
    }

    private static String count(Activity a, int switcherId) {
        // During a switch, the TextSwitcher's current view holds the number on screen; the other
        // view holds the outgoing or incoming value.
        return ((TextView) ((TextSwitcher) a.findViewById(switcherId)).getCurrentView()).getText().toString();
    }

    private static TextView mistake(Activity a, int index) {
        // index + 1 skips child 0 of mistake_container. After every mistake is taken back, the
        // container still has one child.
        return (TextView) ((ViewGroup) a.findViewById(R.id.mistake_container)).getChildAt(index + 1);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 100 ms lets the effects of the button click run before the caller asserts.
        idle(100);
    }

    private static void dismissSummary() {
        Dialog summary = ShadowDialog.getLatestDialog();
        summary.findViewById(R.id.but_dismiss).performClick();
        idle(100);
    }

    @Test
    public void everyKindOfSessionLoadsItsItems() {
        KTRubric rubric = seedVocab();
        ArrayList<SRSItem> selected = new ArrayList<>(Collections.singletonList(item("h_ka")));
        // A mixed list: seedVocab also creates an SRSItem with item_id tea, placed between two
        // kana.
        List<SRSItem> listed = Arrays.asList(item("h_u"), realm.where(SRSItem.class).equalTo("item_id", "tea").findFirst(), item("h_e"));

        Intent[] intents = {IntentHelper.getSRSPractice(app), IntentHelper.getMockPractice(app, rubric),
                IntentHelper.getMockPractice(app, listed), IntentHelper.getPracticeRandom(app),
                IntentHelper.getKanaPracticeSelected(app, selected)};
        // Expected totals in intent order: the two SRS kana, the rubric's two words, the three
        // listed items, the random practice's count, and the one selected kana.
        String[] totals = {"/2", "/2", "/3", "/26", "/1"};
        for (int i = 0; i < intents.length; i++) {
            SRSPracticeActivity a = launch(intents[i]);
            assertEquals(totals[i], ((TextView) a.findViewById(R.id.tv_total_count)).getText().toString());
            assertEquals(View.VISIBLE, a.findViewById(R.id.touch_to_start).getVisibility());
        }
        // A selected practice of h_ka alone must put か on the question paper.
        TextView question = launch(IntentHelper.getKanaPracticeSelected(app, selected)).findViewById(R.id.question_paper).findViewById(R.id.tv_glyph);
        assertEquals("か", question.getText().toString());
    }

    @Test
    public void anUnusableIntentClosesTheScreen() {
        // An intent that names no kind of practice finishes the screen at once.
        assertTrue(launch(new Intent(app, SRSPracticeActivity.class)).isFinishing());
        new KanaRepository(realm, app).removeFromSRS(Arrays.asList(item("h_a"), item("h_i")));
        // With both items removed from SRS, an SRS practice has nothing to ask and finishes as
        // well.
        assertTrue(launch(IntentHelper.getSRSPractice(app)).isFinishing());
    }

    @Test
    public void tapToStartOpensTheAnswerField() {
        SRSPracticeActivity a = launch(IntentHelper.getSRSPractice(app));
        EditText et = a.findViewById(R.id.et_answer);
        // The answer field cannot take focus until the start tap, so no answer can be typed before
        // the session begins.
        assertFalse(et.isFocusable());
        start(a);
        assertEquals(View.GONE, a.findViewById(R.id.touch_to_start).getVisibility());
        assertTrue(et.isFocusable());
        assertEquals("0", count(a, R.id.tv_counter));
    }

    @Test
    public void rightAndWrongAnswersMoveTheCountersAndListTheMistakes() {
        SRSPracticeActivity a = launch(IntentHelper.getSRSPractice(app));
        start(a);
        type(a, rightAnswer(a));
        assertEquals("1", count(a, R.id.tv_counter));
        assertEquals("1", count(a, R.id.tv_counter_positive));

        // Both answers are wrong for the second question, which is あ or い. Two misses on one
        // question add one to the negative counter, keep the answered counter at 1 and list both
        // texts as mistakes.
        type(a, "zz");
        type(a, "ka");
        assertEquals("1", count(a, R.id.tv_counter_negative));
        assertEquals("zz", mistake(a, 0).getText().toString());
        assertEquals("ka", mistake(a, 1).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.question_paper).findViewById(R.id.img_stamp_wrong).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.but_answer).getVisibility());
        // Try again shows only for a question's single error, so after a second miss it stays
        // hidden.
        assertEquals(View.GONE, a.findViewById(R.id.img_try_again).getVisibility());
        assertEquals("1", count(a, R.id.tv_counter));
    }

    @Test
    public void aWrongWordGivesAHintAndItsAnswerSheetShowsTheWord() {
        seedVocab();
        SRSItem tea = realm.where(SRSItem.class).equalTo("item_id", "tea").findFirst();
        SRSPracticeActivity a = launch(IntentHelper.getMockPractice(app, Collections.singletonList(tea)));
        start(a);
        // ちや uses a full-size や instead of the small ゃ in ちゃ. The screen answers with the small
        // ya, yu, yo hint rather than accepting it.
        type(a, "ちや");
        assertEquals(app.getString(R.string.hint_small_ya_yo_yu), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.img_try_again).getVisibility());
        a.findViewById(R.id.but_answer).performClick();
        idle(400);
        ViewGroup words = a.findViewById(R.id.answer_sheet).findViewById(R.id.text_container);
        // Child 1 of the sheet's text_container holds the word's kana.
        assertEquals("ちゃ", ((TextView) words.getChildAt(1)).getText().toString());
        type(a, "cha");
        // cha answers the only item, which ends the session and shows the summary with its success
        // rate.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_success_rate).isShown());
    }

    @Test
    public void withATimeLimitARightAnswerNeedsNoEnterAndTheTimeRunsOutAsAMistake() {
        SettingsReading settings = new SettingsReading(app);
        // Measured by the idles below, the second question's limit has not run out 1000 ms after
        // the first answer but has after 2500 ms more.
        settings.setTimeLimit(2);
        settings.setValidateAnswerWithoutEnter(true);
        SRSPracticeActivity a = launch(IntentHelper.getSRSPractice(app));
        start(a);
        ((EditText) a.findViewById(R.id.et_answer)).setText(rightAnswer(a));
        idle(1000);
        assertEquals("1", count(a, R.id.tv_counter_positive));
        assertEquals(View.VISIBLE, a.findViewById(R.id.timer).getVisibility());

        idle(1000);
        assertEquals("0", count(a, R.id.tv_counter_negative));
        idle(1500);
        // A timeout is listed as a mistake with empty text.
        assertEquals("", mistake(a, 0).getText().toString());
        assertEquals("1", count(a, R.id.tv_counter_negative));
    }

    @Test
    public void theAnswerSheetShowsTheAnswer() {
        SRSPracticeActivity a = launch(IntentHelper.getSRSPractice(app));
        start(a);
        String answer = rightAnswer(a);
        type(a, "zz");
        a.findViewById(R.id.but_answer).performClick();
        idle(400);
        View sheet = a.findViewById(R.id.answer_sheet);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        // The sheet's text_answer holds the romaji of the kana that was asked.
        assertEquals(answer, ((TextView) sheet.findViewById(R.id.text_answer)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.img_try_again).getVisibility());
        a.findViewById(R.id.img_close).performClick();
        idle(400);
        assertEquals(View.GONE, sheet.getVisibility());
    }

    @Test
    public void tryAgainTakesBackTheOnlyError() {
        SRSPracticeActivity a = launch(IntentHelper.getSRSPractice(app));
        start(a);
        // Builds the id as "h_" plus the romaji, which holds for the two kana in SRS. asked is a
        // managed Realm object, so later reads see what the screen writes.
        SRSItem asked = item("h_" + rightAnswer(a));
        // The date is kept so the test can check that taking the error back leaves it as it was.
        long before = asked.last_SRS_date;
        type(a, "zz");
        assertEquals(1, asked.negative);
        View tryAgain = a.findViewById(R.id.img_try_again);
        assertEquals(View.VISIBLE, tryAgain.getVisibility());

        tryAgain.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((CheckBox) ask.findViewById(R.id.cb)).setChecked(true);
        confirm();
        assertEquals(0, asked.negative);
        assertEquals(before, asked.last_SRS_date);
        assertEquals("0", count(a, R.id.tv_counter_negative));
        // Only the fixed first child remains, so the taken-back mistake is gone from the list.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.mistake_container)).getChildCount());
        type(a, asked.kana.romaji);
        assertEquals("1", count(a, R.id.tv_counter_positive));
        // successive is 1 after one right answer that follows the taken-back error.
        assertEquals(1, asked.successive);

        // Asked not to confirm again, the next try again takes the error back at once.
        type(a, "zz");
        tryAgain.performClick();
        idle(100);
        // No new dialog opened: the latest is still the one from the first take-back.
        assertEquals(ask, ShadowDialog.getLatestDialog());
        assertEquals("0", count(a, R.id.tv_counter_negative));
    }

    @Test
    public void theReadAloudSwitchIsRememberedAndReadsTheRightAnswer() {
        // An engine with a Japanese voice of some variant: ja-JP answers LANG_COUNTRY_AVAILABLE.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ja", "JP", "voice"));
        SRSPracticeActivity a = launch(IntentHelper.getSRSPractice(app));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow does not call the init listener itself, so the test reports a successful init
        // to let the screen check the language.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        MenuItem audio = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_switch_audio);
        assertTrue(audio.isVisible());
        // Audio starts off, so the menu shows the volume-off icon.
        assertEquals(R.drawable.ic_action_volume_off, shadowOf(audio.getIcon()).getCreatedFromResId());

        // The toggle turns audio on, switches the icon and saves the choice as the default audio
        // state.
        shadowOf(a).clickMenuItem(R.id.action_switch_audio);
        assertEquals(R.drawable.ic_action_volume, shadowOf(audio.getIcon()).getCreatedFromResId());
        assertTrue(new SettingsSRS(app).getDefaultAudioState());
        start(a);
        String glyph = ((TextView) a.findViewById(R.id.question_paper).findViewById(R.id.tv_glyph)).getText().toString();
        type(a, rightAnswer(a));
        // The expected spoken text is the glyph followed by ー.
        assertEquals(glyph + "ー", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void quittingMidSessionReportsTheCurrentItemFailed() {
        SRSPracticeActivity notStarted = launch(IntentHelper.getSRSPractice(app));
        // Backing out before the start tap finishes without a confirm dialog and stores no report.
        notStarted.onBackPressed();
        assertTrue(notStarted.isFinishing());
        assertEquals(0, realm.where(KTReport.class).count());

        SRSPracticeActivity a = launch(IntentHelper.getSRSPractice(app));
        start(a);
        type(a, rightAnswer(a));
        // After one right answer the paper shows the second item, so this is the question still
        // open when the user quits.
        SRSItem current = item("h_" + rightAnswer(a));
        a.onBackPressed();
        confirm();
        assertTrue(a.isFinishing());
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(SRSReportActivity.class.getName(), report.getComponent().getClassName());
        KTReport stored = realm.where(KTReport.class).equalTo("_id", report.getStringExtra("REPORT_ID")).findFirst();
        // The report has two answers: the first, answered right, and the open question, counted as
        // failed. Its negative score also rises to 1.
        assertEquals(2, stored.answers.size());
        assertTrue(stored.answers.get(0).isGood());
        assertEquals(current, stored.answers.get(1).item);
        assertFalse(stored.answers.get(1).isGood());
        assertEquals(1, current.negative);
    }

    @Test
    public void theEndShowsTheSummaryThenTheReportAndClearsTheReminder() {
        NotificationHelper.createSRSNotification(app);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        SRSPracticeActivity a = launch(IntentHelper.getSRSPractice(app));
        start(a);
        // Right, wrong then right: the first item succeeds, and the second is missed once before
        // its right answer. One of two items right on the first try gives 50% success.
        type(a, rightAnswer(a));
        type(a, "zz");
        type(a, rightAnswer(a));

        Dialog summary = ShadowDialog.getLatestDialog();
        assertEquals("50% success", ((TextView) summary.findViewById(R.id.tv_success_rate)).getText().toString());
        // Reaching the summary clears the reminder, resets the hours since the last SRS session
        // and counts one practice.
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(0, new SettingsSRS(app).getHoursSinceLastSRS());
        assertEquals(1, new SettingsGeneral(app).getPracticeCount());
        dismissSummary();
        // Dismissing the summary opens MainActivity, which then starts SRSReportActivity with the
        // session's report id.
        Activity main = TestApp.follow(a);
        assertTrue(main instanceof MainActivity);
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(SRSReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(2, realm.where(KTReport.class).equalTo("_id", report.getStringExtra("REPORT_ID")).findFirst().answers.size());
    }

    /** Runs a practice of the one kana か to its end, answered right, and dismisses the summary. */
    private SRSPracticeActivity practiseKa() {
        SRSPracticeActivity a = launch(IntentHelper.getKanaPracticeSelected(app, new ArrayList<>(Collections.singletonList(item("h_ka")))));
        start(a);
        type(a, "ka");
        dismissSummary();
        return a;
    }

    @Test
    public void aMockSessionEndsAtHomeWithoutAReport() {
        Intent home = shadowOf(practiseKa()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The default of 0 tells a missing extra apart from the -1 this home intent carries.
        assertEquals(-1, home.getIntExtra(IntentHelper.ACTION, 0));
        // A selected-kana practice stores no report.
        assertEquals(0, realm.where(KTReport.class).count());
    }

    @Test
    public void theFirstSessionsEndSuggestsTheSocialNetworksOnTheHomeOnce() {
        MainActivity main = (MainActivity) TestApp.follow(practiseKa());
        View card = main.findViewById(R.id.suggest_social_network);
        assertEquals(View.VISIBLE, card.getVisibility());
        card.performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // The chooser lists three networks. Picking item 1 starts a view intent on the twitter URI
        // below.
        assertEquals(3, chooser.getListView().getAdapter().getCount());
        shadowOf(chooser.getListView()).performItemClick(1);
        assertEquals("twitter://user?screen_name=SampleStudyApp", shadowOf(main).getNextStartedActivity().getDataString());

        // A second session end no longer shows the card.
        main = (MainActivity) TestApp.follow(practiseKa());
        assertEquals(View.GONE, main.findViewById(R.id.suggest_social_network).getVisibility());
    }

    /** The rating prompt waits for a first start three days ago, ten sessions and wifi; then a session's end opens it. */
    @Test
    public void theRatingPromptOpensAtASessionsEndThreeDaysAfterTheFirstStartAfterTenSessionsOnWifi() {
        SharedPreferences prefs = app.getSharedPreferences("PrefFile", Context.MODE_PRIVATE);
        // The first start stored today's date in the format Utils.dateToString writes.
        assertEquals(Utils.dateToString(new Date()), prefs.getString("FirstLaunchDate", null));
        // 3 × 86,400,000 ms moves the first start exactly three days back.
        prefs.edit().putString("FirstLaunchDate", Utils.dateToString(new Date(System.currentTimeMillis() - 3 * 86400000L))).apply();
        // Sessions 1 to 9 each end at home with action -1, with no prompt.
        for (int session = 1; session < 10; session++) {
            assertEquals(-1, shadowOf(practiseKa()).getNextStartedActivity().getIntExtra(IntentHelper.ACTION, 0));
        }
        // Makes the wifi network appear connected.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        // Even with wifi and three days passed, nine sessions are not enough, so the prompt stays
        // off.
        assertFalse(new SettingsGeneral(app).shouldPromptRating(app));

        // The tenth session's end opens the dialog that holds the rating bar.
        TestApp.follow(practiseKa());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.rating_bar));
    }
}
