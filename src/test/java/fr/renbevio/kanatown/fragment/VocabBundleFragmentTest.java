/*
 * Robolectric tests of the vocabulary tab run on a tall screen so every row is laid out and
 * texts() can read the whole list. setUp puts the server up, and each test reaches the tab through
 * startOnVocabTab, which follows the migration screen a fresh install opens. Rows are clicked by
 * their text through the BundleRubricTest helpers. Results are read from the default Realm, from
 * the state of the activity-scoped view model and from the adapter's per-section counts.
 * TestPurchases decides the purchase path, and tearDown resets it along with the server.
 */
package fr.renbevio.kanatown.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static fr.renbevio.kanatown.activity.BundleRubricTest.alertMessage;
import static fr.renbevio.kanatown.activity.BundleRubricTest.click;
import static fr.renbevio.kanatown.activity.BundleRubricTest.confirm;
import static fr.renbevio.kanatown.activity.BundleRubricTest.row;
import static fr.renbevio.kanatown.activity.BundleRubricTest.texts;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.TestApp;
import fr.renbevio.kanatown.activity.BundleActivity;
import fr.renbevio.kanatown.activity.KeyboardTutorialActivity;
import fr.renbevio.kanatown.activity.MainActivity;
import fr.renbevio.kanatown.activity.MigrationActivity;
import fr.renbevio.kanatown.adapter.VocabBundleAdapter;
import fr.renbevio.kanatown.billing.TestPurchases;
import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.repository.BundleRepository;
import fr.renbevio.kanatown.utils.Deserializer;
import fr.renbevio.kanatown.viewmodel.VocabBundleViewModel;
import io.realm.Realm;

/** The vocabulary tab, its bundles, their download and purchase (a tall screen shows the whole list). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class VocabBundleFragmentTest {

    @Before
    public void setUp() {
        TestApp.serverUp();
    }

    @After
    public void tearDown() {
        TestApp.serverDown();
        TestPurchases.clear();
    }

    /** Starts the app (a fresh install migrates the catalogue) and opens the Vocabulary tab. */
    private static Activity startOnVocabTab() {
        Activity main = TestApp.launchApp();
        // A fresh install opens MigrationActivity first and the test follows it; otherwise the
        // launch is already the main screen, which the assertion checks.
        if (main instanceof MigrationActivity) {
            main = TestApp.follow(main);
        }
        assertTrue(main instanceof MainActivity);
        main.findViewById(R.id.action_vocabulary).performClick();
        // Waits for the tab switch before checking that the vocabulary fragment is visible.
        TestApp.idleUntil(() -> true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.frag_vocab).getVisibility());
        return main;
    }

    private static View tab(Activity main) {
        // The tab's recycler view, the root that texts and row search.
        return main.findViewById(R.id.frag_vocab).findViewById(R.id.recycler_view);
    }

    private static void clickRow(Activity main, String text) {
        click(row(tab(main), text));
    }

    private static VocabBundleViewModel viewModel(Activity main) {
        // The activity-scoped view model whose state the purchase tests poll.
        return ViewModelProviders.of((FragmentActivity) main).get(VocabBundleViewModel.class);
    }

    private static KTBundle bundle(String id) {
        // Opens the default Realm on each call; returns null for an id that is not stored.
        return Realm.getDefaultInstance().where(KTBundle.class).equalTo("_id", id).findFirst();
    }

    /** The summary and the locked bundles after a fresh install; the done section once the SRS tutorial is closed. */
    @Test
    public void sectionsSummaryLockedAndDone() {
        Activity main = startOnVocabTab();
        // After a fresh install the list holds the summary section, then the locked bundles with
        // their price or Free.
        assertEquals(Arrays.asList("Summary", "Japanese keyboard", "Learn to type kana with romaji.",
                "More bundles", "First words", "Greetings and the first numbers.", "Free",
                "Food and drinks", "Words to order and to talk about food.", "$1.99"), texts(tab(main)));

        main.findViewById(R.id.action_home).performClick();
        // Closing the SRS tutorial from the home tab removes the summary and adds a done section
        // holding the keyboard card.
        main.findViewById(R.id.ic_tutorial_close).performClick();
        main = startOnVocabTab();
        List<String> texts = texts(tab(main));
        assertFalse(texts.contains("Summary"));
        // With n texts, subList(n-3, n-1) takes the entries at n-3 and n-2, the section title and
        // the card title; one more text follows them.
        assertEquals(Arrays.asList("Done", "Japanese keyboard"), texts.subList(texts.size() - 3, texts.size() - 1));
    }

    /** With no catalogue (first start offline, migration skipped), the download button fetches it. */
    @Test
    public void downloadButtonFetchesCatalogue() {
        // With the server down at launch, migration shows its no-network screen, and skipping it
        // reaches the main screen with no catalogue.
        TestApp.serverDown();
        Activity migration = TestApp.launchApp();
        TestApp.idleUntil(() -> migration.findViewById(R.id.container_no_net).getVisibility() == View.VISIBLE);
        migration.findViewById(R.id.but_skip_1).performClick();
        Activity main = TestApp.follow(migration);
        main.findViewById(R.id.action_vocabulary).performClick();
        View button = main.findViewById(R.id.frag_vocab).findViewById(R.id.but_download_bundle);
        TestApp.idleUntil(() -> button.getVisibility() == View.VISIBLE);

        // The server comes back only after the download button has shown, so the click itself must
        // fetch the catalogue.
        TestApp.serverUp();
        button.performClick();
        TestApp.idleUntil(() -> texts(tab(main)).contains("Food and drinks"));
        assertEquals(View.GONE, button.getVisibility());
        // The fetched catalogue holds two bundles, and the paid one gets its price.
        assertEquals(2, Realm.getDefaultInstance().where(KTBundle.class).count());
        assertEquals("$1.99", bundle("food").getPrice(main));
    }

    /** A free bundle is downloaded from its dialog, moves to the opened bundles, and opens. */
    @Test
    public void freeBundleDownloadsThenOpens() {
        Activity main = startOnVocabTab();
        clickRow(main, "First words");
        // The dialog counts the bundle's rubrics and words: 2 and 5.
        assertEquals("2 rubrics, 5 words.", alertMessage());
        confirm();
        // The bundle moves to the opened bundles section once its download has finished.
        TestApp.idleUntil(() -> texts(tab(main)).contains("Your bundles"));
        assertTrue(bundle("basics").getUnlock());
        assertEquals(5, Realm.getDefaultInstance().where(KTVocab.class).equalTo("rubric.bundle._id", "basics").count());

        // The same row, now downloaded, opens BundleActivity with the bundle's id instead of a
        // dialog.
        clickRow(main, "First words");
        Activity opened = TestApp.follow(main);
        assertTrue(opened instanceof BundleActivity);
        assertEquals("basics", opened.getIntent().getStringExtra(BundleActivity.BUNDLE_ID));
    }

    /** The server accepts purchases (status 0), the purchase flow fails unpaid: state 3, no message, nothing unlocked. */
    @Test
    public void paidBundlePurchaseEndsUnpaid() {
        Activity main = startOnVocabTab();
        clickRow(main, "Food and drinks");
        confirm();
        // Waits for state 3, then checks that no dialog stays open and that the bundle has neither
        // unlock nor rubrics.
        TestApp.idleUntil(() -> viewModel(main).state.getValue() == 3);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(bundle("food").getUnlock());
        assertTrue(bundle("food").getRubrics().isEmpty());
        assertFalse(texts(tab(main)).contains("Your bundles"));
    }

    /** The server cannot be reached for its status (it is down: the stand-in serves one status.json), so the offline message. */
    @Test
    public void paidBundleWithServerOfflineShowsMessage() {
        Activity main = startOnVocabTab();
        // The server goes down only after the catalogue is on screen, so the bundle row is there
        // but the purchase cannot reach the server.
        TestApp.serverDown();
        clickRow(main, "Food and drinks");
        confirm();
        TestApp.idleUntil(() -> viewModel(main).state.getValue() == VocabBundleViewModel.PENDING);
        assertEquals(main.getString(R.string.server_offline_message), alertMessage());
        assertFalse(bundle("food").getUnlock());
    }

    /** An already owned SKU (response 7) takes the success path: the bundle is unlocked and downloaded. */
    @Test
    public void ownedBundlePurchaseUnlocksAndDownloads() {
        Activity main = startOnVocabTab();
        // Owning the SKU before the purchase sends the flow down the success path.
        TestPurchases.own("bundle_1");
        clickRow(main, "Food and drinks");
        confirm();
        TestApp.idleUntil(() -> texts(tab(main)).contains("Your bundles"));
        assertTrue(bundle("food").getUnlock());
        assertEquals(2, bundle("food").getRubrics().size());
        // A successful purchase also stores the AD_FREE flag in the PrefFile preferences.
        assertTrue(main.getSharedPreferences("PrefFile", 0).getBoolean("AD_FREE", false));
    }

    /** A bundle is opened once it has rubrics, whether unlocked or not; an unlocked one without rubrics stays locked, offered for download. */
    @Test
    public void bundleIsOpenedByItsRubricsNotByItsUnlock() throws IOException {
        Activity main = startOnVocabTab();
        VocabBundleAdapter adapter = (VocabBundleAdapter) ((RecyclerView) tab(main)).getAdapter();
        // Sections in order: one row, none, two locked bundles, none.
        assertEquals(Arrays.asList(1, 0, 2, 0), counts(adapter));

        Realm realm = Realm.getDefaultInstance();
        Gson gson = new Gson();
        BundleRepository repository = new BundleRepository(realm, gson, main);
        // Unlocks food without fetching its rubrics.
        repository.unlock(bundle("food"));
        // Reads the basics rubrics from the server's data file and attaches them to a detached
        // copy of basics, leaving it locked.
        JsonArray rubrics = gson.fromJson(new FileReader("stubs/server/data/bundles/basics/rubrics.json"), JsonArray.class);
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(Deserializer.deserializeRubrics(gson, rubrics,
                Arrays.asList(realm.copyFromRealm(bundle("basics"))))));
        // The adapter is handed the bundles again so the rows reflect the direct database writes.
        adapter.setBundles(repository.findAllBundles());
        TestApp.idleUntil(() -> true);

        // basics, which has rubrics, moves to the second section; food, unlocked but empty, stays
        // in the third: 1, 0, 2, 0 becomes 1, 1, 1, 0.
        assertEquals(Arrays.asList(1, 1, 1, 0), counts(adapter));
        assertFalse(bundle("basics").getUnlock());
        List<String> texts = texts(tab(main));
        // The unlocked food row without rubrics offers DOWNLOAD in place of its price.
        assertEquals(Arrays.asList("Your bundles", "First words", "More bundles", "Food and drinks",
                "Words to order and to talk about food.", "DOWNLOAD"), texts.subList(texts.indexOf("Your bundles"), texts.size()));
    }

    private static List<Integer> counts(VocabBundleAdapter adapter) {
        List<Integer> counts = new ArrayList<>();
        // One entry per adapter section, in section order, as the expected lists above are
        // written.
        for (int section = 0; section < adapter.getSectionCount(); section++) {
            counts.add(adapter.getItemCount(section));
        }
        return counts;
    }

    /** The keyboard tutorial card opens the keyboard tutorial. */
    @Test
    public void keyboardCardOpensTutorial() {
        Activity main = startOnVocabTab();
        // The keyboard card is a row of the tab and opens KeyboardTutorialActivity when clicked.
        clickRow(main, "Japanese keyboard");
        assertTrue(TestApp.follow(main) instanceof KeyboardTutorialActivity);
    }
}
