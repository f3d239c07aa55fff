/*
 * Runs the app's real repositories and practice view model under Robolectric to check how a
 * session scores answers and moves SRS levels. setUp loads the kana database, adds three hiragana
 * to the SRS store and sets each to level 2. started and answer drive the view model in the order
 * the practice screen does: init, then pending, then for each answer either nextItem (and pending
 * again while items remain) or animErrorFinish. The tests then read the same SRSItem objects to
 * see what the session wrote.
 */
package fr.renbevio.kanatown.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.model.database.KTAnswer;
import fr.renbevio.kanatown.model.database.KTRubric;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.model.serializer.KTVocabDeserializer;
import fr.renbevio.kanatown.repository.BundleRepository;
import fr.renbevio.kanatown.repository.KanaRepository;
import fr.renbevio.kanatown.utils.Deserializer;
import fr.renbevio.kanatown.utils.IntentHelper;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules that decide a practice session's outcome: right answers and SRS levels. */
@RunWith(RobolectricTestRunner.class)
public class SRSPracticeRulesTest {

    /**
     * Single-quoted JSON parses because JsonParser is lenient. The test accepts お/御 prefixes for
     * the entry with o_word 1, and a trailing な for the one with Na-adjective grammar.
     */
    private static final String VOCABS = "[{'_id':'water','rubric':'r','words':[{'_id':'w1','kana':'みず','romaji':'mizu','kanji':'水','o_word':1,'grammar':[]}]},"
            + "{'_id':'quiet','rubric':'r','words':[{'_id':'w2','kana':'しずか','romaji':'shizuka','kanji':'静か','grammar':[{'family':'Adjective','more':['Na-adjective']}]}]}]";

    private KanaTownApp app;
    private Realm realm;
    private List<SRSItem> kana;

    @Before
    public void setUp() {
        app = (KanaTownApp) RuntimeEnvironment.getApplication();
        realm = Realm.getDefaultInstance();
        KanaRepository kanas = new KanaRepository(realm, app);
        kanas.updateKanaDBFromFile();
        // The tests keep these objects and read their counters after a session to see what it
        // wrote.
        kana = Arrays.asList(item("h_a"), item("h_i"), item("h_u"));
        kanas.addToSRS(kana);
        // Level 2 leaves room both ways: a right answer shows as 3 and a drop shows as 0.
        realm.executeTransaction(r -> {
            for (SRSItem item : kana) {
                item.successive = 2;
            }
        });
    }

    private SRSItem item(String id) {
        return realm.where(SRSItem.class).equalTo("item_id", id).findFirst();
    }

    /**
     * Without pending, validateAnswer counts nothing, as whichAnswerCountsAsRight shows with state
     * 1.
     */
    private SRSPracticeViewModel started(Intent intent) {
        SRSPracticeViewModel vm = new SRSPracticeViewModel();
        app.getComponent().inject(vm);
        vm.init(app, intent);
        vm.pending();
        return vm;
    }

    /** Answers as the practice screen does once the stamp animation ends. */
    private static void answer(SRSPracticeViewModel vm, String text) {
        vm.validateAnswer(text);
        if (vm.answerCheckEmitter.getValue()) {
            // This is read before nextItem moves on, so it says whether the answered item had a
            // successor; pending runs only then.
            boolean more = vm.haveNextItem();
            vm.nextItem();
            if (more) {
                vm.pending();
            }
        } else {
            // After a wrong answer the same item stays current, so the next answer goes to it
            // again.
            vm.animErrorFinish();
        }
    }

    private static String right(SRSPracticeViewModel vm) {
        // This holds only for kana items, which is why the sessions use hiragana.
        return vm.getCurItem().kana.romaji;
    }

    @Test
    public void whichAnswerCountsAsRight() {
        Gson gson = new GsonBuilder().registerTypeAdapter(KTVocab.class, new KTVocabDeserializer(realm)).create();
        new BundleRepository(realm, gson, app).updateVocabs(Deserializer.deserializeVocabs(gson,
                new JsonParser().parse(VOCABS).getAsJsonArray(), new ArrayList<KTRubric>()));
        SRSItem ka = item("h_ka");
        SRSItem water = item("water");
        SRSItem quiet = item("quiet");

        // Case and surrounding spaces are ignored for romaji, but a space inside the answer is
        // not.
        assertTrue(ka.checkAnswer(" KA ") && !ka.checkAnswer("ga") && !ka.checkAnswer("k a"));
        // Vocabulary takes kana or kanji, ignores spaces between the kana, and takes お or 御 before
        // the word.
        for (String right : new String[] {"みず", "水", "み ず", "おみず", "お水", "御水"}) {
            assertTrue(right, water.checkAnswer(right));
        }
        // A wrong kana, the ご prefix, or romaji is refused for vocabulary.
        assertFalse(water.checkAnswer("みす") || water.checkAnswer("ごみず") || water.checkAnswer("mizu"));
        assertTrue(quiet.checkAnswer("しずかな") && quiet.checkAnswer("静かな") && !quiet.checkAnswer("しずかい"));

        // An answer counts only while the paper waits for one: not before the start, not twice.
        SRSPracticeViewModel vm = new SRSPracticeViewModel();
        app.getComponent().inject(vm);
        vm.init(app, IntentHelper.getSRSPractice(app));
        // Before pending, the answer is dropped and the state stays at 1.
        vm.validateAnswer(right(vm));
        assertEquals(1, vm.getState());
        vm.pending();
        String answer = right(vm);
        vm.validateAnswer(answer);
        // A repeated answer to the same item adds nothing: both the counter and the item's
        // positive stay at 1.
        vm.validateAnswer(answer);
        assertEquals(Integer.valueOf(1), vm.positive.getValue());
        // Kana ids are "h_" plus the romaji, so "a" maps to h_a.
        assertEquals(1, item("h_" + answer).positive);
    }

    @Test
    public void rightAnswersRaiseTheLevelAndMistakesDropIt() {
        long before = item("h_a").last_SRS_date;
        SRSPracticeViewModel vm = started(IntentHelper.getSRSPractice(app));
        SRSItem first = vm.getCurItem();
        answer(vm, right(vm));
        // One right answer raises the level by one: 2 becomes 3.
        assertEquals(3, first.successive);
        assertEquals(1, first.positive);

        SRSItem second = vm.getCurItem();
        answer(vm, "zz");
        // Two wrong tries on one item record a single negative.
        answer(vm, "zz");
        assertEquals(1, second.negative);
        assertTrue(second.last_SRS_date > before);
        answer(vm, right(vm));
        // A right answer after a mistake does not raise the level back: it stays at 0 and counts
        // no positive.
        assertEquals(0, second.successive);
        assertEquals(0, second.positive);

        List<KTAnswer> answers = vm.getReport().answers;
        // The report keeps one answer per item, in order, with the level each item ended at.
        assertEquals(Arrays.asList(3, 0), Arrays.asList(answers.get(0).getLevelAfter(), answers.get(1).getLevelAfter()));
        assertEquals(Integer.valueOf(1), vm.positive.getValue());
        assertEquals(Integer.valueOf(1), vm.negative.getValue());
    }

    @Test
    public void aMockSessionMovesNoLevel() {
        SRSPracticeViewModel vm = started(IntentHelper.getMockPractice(app, kana));
        answer(vm, "zz");
        // One wrong answer first, then right answers until the state reaches 5.
        while (vm.getState() != 5) {
            answer(vm, right(vm));
        }
        // After a mock session with a mistake, every item still has level 2 and no recorded
        // answers.
        for (SRSItem item : kana) {
            assertEquals(2, item.successive);
            assertEquals(0, item.negative + item.positive);
        }
    }
}
