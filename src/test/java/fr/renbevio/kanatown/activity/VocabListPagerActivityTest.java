/*
 * Tests the word pager on a tall screen, with the stub server started before each test and stopped
 * after it. BundleRubricTest helpers open the Greetings rubric, click a row and answer alert
 * dialogs, and TestApp.follow takes the activity that the click started. A page is read as the
 * list of texts in the current item's fragment view, found by its FragmentPagerAdapter tag. One
 * test rewrites the food rubrics and words in Realm through BundleRepository, then opens the pager
 * for a given rubric and position.
 */
package fr.renbevio.kanatown.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.TestApp;
import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.model.database.KTRubric;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.repository.BundleRepository;
import fr.renbevio.kanatown.utils.Deserializer;
import fr.renbevio.kanatown.utils.IntentHelper;
import io.realm.Realm;

/** The word pager, opened from a word of the rubric screen (a tall screen shows whole pages). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class VocabListPagerActivityTest {

    @Before
    public void setUp() {
        TestApp.serverUp();
    }

    @After
    public void tearDown() {
        TestApp.serverDown();
    }

    private static Activity openWord(String translation) {
        // The word is reached as a user would: open the rubric, click the row that
        // BundleRubricTest.row finds for the translation, then follow the started activity.
        Activity rubric = BundleRubricTest.openRubric("Greetings");
        BundleRubricTest.click(BundleRubricTest.row(BundleRubricTest.list(rubric), translation));
        return TestApp.follow(rubric);
    }

    /** The texts of the page on screen. */
    private static List<String> page(Activity pager) {
        ViewPager vp = pager.findViewById(R.id.pager);
        return BundleRubricTest.texts(((FragmentActivity) pager).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + vp.getCurrentItem()).getView());
    }

    private static void menu(Activity pager, int id) {
        ((Toolbar) pager.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        TestApp.idleUntil(() -> true);
    }

    private static SRSItem item(String vocabId) {
        // Matches through the Realm link field vocab._id; findFirst gives null when no item links
        // to that word.
        return Realm.getDefaultInstance().where(SRSItem.class).equalTo("vocab._id", vocabId).findFirst();
    }

    /** The pager opens at the word clicked; a swipe shows the next word: translation, reading, tags, SRS time. */
    @Test
    public void swipeShowsWordAfterWord() {
        Activity pager = openWord("hello");
        // Only the first five texts are pinned in order; the SRS status comes later and is checked
        // with contains.
        assertEquals(Arrays.asList("hello (during the day)", "こんにちは", "konnichiwa", "N5", "Expression"), page(pager).subList(0, 5));
        assertTrue(page(pager).contains("Never practiced"));

        ViewPager vp = pager.findViewById(R.id.pager);
        // A fake drag to the left by 60% of the pager width; the wait below then checks that the
        // pager settled on item 1 rather than snapping back.
        vp.beginFakeDrag();
        vp.fakeDragBy(-vp.getWidth() * 0.6f);
        vp.endFakeDrag();
        TestApp.idleUntil(() -> vp.getCurrentItem() == 1);
        assertEquals(Arrays.asList("thank you", "ありがとう", "arigatou"), page(pager).subList(0, 3));
    }

    /** The word goes into the SRS after a confirmation, is read aloud, and its romaji can be hidden. */
    @Test
    public void addToSrsReadAloudAndToggleDisplay() {
        // The speech engine of this device has a Japanese voice: it finishes its setup once the pager asks for it.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ja", "JP", "voice1"));
        Activity pager = openWord("thank you");
        // The pager creates the speech engine itself. The test takes the last instance created and
        // calls its init listener with SUCCESS, as a ready engine would.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        TextView button = pager.findViewById(R.id.but_add_to_srs);
        assertEquals("Add to SRS", button.getText().toString());
        // The click opens a confirmation dialog titled "Add to SRS", and confirming it activates
        // the word's item.
        BundleRubricTest.click(button);
        assertEquals("Add to SRS", BundleRubricTest.alertTitle());
        BundleRubricTest.confirm();
        assertTrue(item("v-arigatou").getSRSActive());
        // The label is polled rather than read once, because it changes only after the update.
        TestApp.idleUntil(() -> "Remove from SRS".equals(button.getText().toString()));

        // With the engine reported ready, the read-aloud action is visible and speaks the word's
        // kana.
        assertTrue(((Toolbar) pager.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_tts).isVisible());
        menu(pager, R.id.action_tts);
        assertEquals("ありがとう", shadowOf(tts).getLastSpokenText());

        // Toggling the romaji option removes the romaji from the page and stores false under
        // SHOW_ROMAJI; the read defaults to true, so a missing key would fail the test.
        menu(pager, R.id.check_display_romaji);
        assertFalse(page(pager).contains("arigatou"));
        assertFalse(pager.getSharedPreferences("KT_SRS_PREFS", 0).getBoolean("SHOW_ROMAJI", true));
    }

    /** A word with other spellings lists them under a header, between the main word and the SRS time of its last practice. */
    @Test
    public void alternativesAndSrsTime() throws IOException {
        // Launching the whole app brings the food bundle into Realm, where the lookup below needs
        // it; the main screen also serves as the context for BundleRepository.
        Activity main = TestApp.follow(TestApp.launchApp());
        Gson gson = new Gson();
        Realm realm = Realm.getDefaultInstance();
        JsonArray rubrics = gson.fromJson(new FileReader("stubs/server/data/bundles/food/rubrics.json"), JsonArray.class);
        JsonArray vocabs = gson.fromJson(new FileReader("stubs/server/data/bundles/food/vocabs.json"), JsonArray.class);
        // Adds a second spelling, with kanji and kana, to the second word of the food word file
        // before it is deserialized, so the page has an alternative to list.
        JsonObject tea = vocabs.get(1).getAsJsonObject();
        tea.getAsJsonArray("words").add(gson.fromJson("{'_id':'w-koucha','kana':'こうちゃ','kanji':'紅茶','romaji':'koucha','use_kanji':true}", JsonObject.class));
        List<KTRubric> rubricList = Deserializer.deserializeRubrics(gson, rubrics,
                Arrays.asList(realm.copyFromRealm(realm.where(KTBundle.class).equalTo("_id", "food").findFirst())));
        new BundleRepository(realm, gson, main).updateRubricsAndVocabsAsync(rubricList,
                Deserializer.deserializeVocabs(gson, vocabs, rubricList), null, null);
        // Sets the last practice of v-ocha to one hour ago (now minus 3 600 000 ms), which the
        // page must show as "Next practice in 22h".
        realm.executeTransaction(r -> item("v-ocha").realmSet$last_SRS_date(System.currentTimeMillis() - 3600000));

        // Opens the pager on rubric food-drinks at item 1, which the checks below read as the tea
        // word.
        Activity pager = TestApp.launch(VocabListPagerActivity.class, IntentHelper.getVocabPager(main, "food-drinks", 1));
        TestApp.idleUntil(() -> !page(pager).isEmpty());
        RecyclerView words = ((FragmentActivity) pager).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1")
                .getView().findViewById(R.id.recycler_view);
        // Scrolling the word list lets its later rows, the alternatives and the SRS times, be laid
        // out before the texts are read.
        words.scrollToPosition(3);
        TestApp.idleUntil(() -> true);
        List<String> texts = page(pager);
        assertEquals("tea (green tea)", texts.get(0));
        int header = texts.indexOf("Other ways to say it");
        assertEquals(Arrays.asList("紅茶", "こうちゃ", "koucha"), texts.subList(header + 1, header + 4));
        // The last two texts of the page are the next-practice time and the last-practice line.
        assertEquals("Next practice in 22h", texts.get(texts.size() - 2));
        assertTrue(texts.get(texts.size() - 1).startsWith("Last practice: "));
    }
}
