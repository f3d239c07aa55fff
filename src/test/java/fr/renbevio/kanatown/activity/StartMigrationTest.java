/*
 * Checks how the app starts against data left by older installs. StartActivity, MigrationActivity
 * and FirstTimeActivity run under Robolectric, with a local server that setUp switches on and
 * tearDown switches off, and owned purchases cleared after each test. olderVersion writes the
 * preferences and legacy DbHelper rows an older version leaves. The tests follow each screen to
 * the next with TestApp.follow, then check Realm, the legacy tables and the preferences. noNetwork
 * turns the server off and launches the app until the no-network panel shows; the retry and skip
 * tests start from that panel.
 */
package fr.renbevio.kanatown.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.TestApp;
import fr.renbevio.kanatown.billing.TestPurchases;
import fr.renbevio.kanatown.database.DbHelper;
import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.model.database.KTKana;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.model.legacy.KTKanaScore;
import fr.renbevio.kanatown.model.legacy.OldBundle;
import fr.renbevio.kanatown.model.legacy.OldKana;
import fr.renbevio.kanatown.model.legacy.OldVocab;
import fr.renbevio.kanatown.service.DBSeederService;
import fr.renbevio.kanatown.viewmodel.MigrationViewModel;
import io.realm.Realm;

/** Upgrades from older versions with the data they left, a later launch, the migration screen, the first-time screen. */
@RunWith(RobolectricTestRunner.class)
public class StartMigrationTest {

    private Application mApp;

    @Before
    public void setUp() {
        TestApp.freshLegacyDatabase();
        mApp = RuntimeEnvironment.getApplication();
        // The server is up by default so catalogue fetches succeed; noNetwork and tearDown switch
        // it off.
        TestApp.serverUp();
    }

    @After
    public void tearDown() {
        TestApp.serverDown();
        // Clears purchases that a test marked as owned, so they cannot leak into the next test.
        TestPurchases.clear();
    }

    /** What a version at or below 2201 left: its version, a time limit of 6, kana and vocab scores, an unlocked bundle. */
    private void olderVersion(int version) {
        // commit writes synchronously, so the values are stored before the start screen reads
        // them.
        mApp.getSharedPreferences("PrefFile", 0).edit().putInt("VERSION_NUMBER", version).commit();
        mApp.getSharedPreferences("KanaTownSharedPreferences", 0).edit().putInt("TIME_LIMIT", 6).commit();
        DbHelper db = DbHelper.get(mApp);
        // あ gets scores 5, 2 and 3, which the 2201 test expects on SRSItem h_a after migration.
        OldKana a = new OldKana("あ", "a", OldKana.MONOGRAPH, OldKana.TYPE_HIRAGANA, 1);
        a.positive = 5;
        a.negative = 2;
        a.successive = 3;
        db.getKanaHelper().save(a);
        OldBundle basics = new OldBundle();
        basics._id = "basics";
        // Only basics is unlocked. The test later checks that food stays locked.
        basics.unlock = true;
        db.getBundleHelper().save(basics);
        OldVocab hello = new OldVocab();
        hello._id = "v-konnichiwa";
        hello.rubric = "basics-greetings";
        hello.positive = 4;
        hello.negative = 1;
        hello.successive = 2;
        hello.SRSActive = true;
        // A fixed timestamp that the 2201 test expects unchanged on the migrated item.
        hello.last_SRS_date = 1500000000000L;
        hello.words = new ArrayList<>();
        hello.translation = new ArrayList<>();
        hello.description = new ArrayList<>();
        db.getVocabHelper().save(hello);
    }

    private static SRSItem item(String id) {
        return Realm.getDefaultInstance().where(SRSItem.class).equalTo("item_id", id).findFirst();
    }

    /** From 2201 the old kana scores and time limit move first, then the migration screen moves bundles and vocab scores. */
    @Test
    public void upgradeFrom2201MigratesKanaScoresTimeLimitBundlesAndVocabScores() {
        olderVersion(2201);

        Activity start = TestApp.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        // The start screen rewrites the old time limit of 6 as 11 before any other screen opens.
        assertEquals(11, mApp.getSharedPreferences("KanaTownSharedPreferences", 0).getInt("TIME_LIMIT", 0));
        assertEquals(5, item("h_a").positive);
        // The kana scores are already in Realm, and the legacy kana table is empty.
        assertEquals(0, DbHelper.get(mApp).getKanaHelper().countAll());
        Activity migration = TestApp.follow(start);
        assertTrue(migration instanceof MigrationActivity);
        Activity main = TestApp.follow(migration);
        assertTrue(main instanceof MainActivity);

        SRSItem a = item("h_a");
        assertEquals(5, a.positive);
        assertEquals(2, a.negative);
        assertEquals(3, a.successive);
        KTBundle basics = Realm.getDefaultInstance().where(KTBundle.class).equalTo("_id", "basics").findFirst();
        assertTrue(basics.getUnlock());
        assertFalse(basics.getRubrics().isEmpty());
        // food comes from the catalogue and stays locked, because no old row unlocked it.
        assertFalse(Realm.getDefaultInstance().where(KTBundle.class).equalTo("_id", "food").findFirst().getUnlock());
        SRSItem hello = item("v-konnichiwa");
        assertEquals(4, hello.positive);
        assertEquals(2, hello.successive);
        assertEquals(1500000000000L, hello.last_SRS_date);
        assertTrue(hello.getSRSActive());
        // Both legacy tables end empty after the migration screen.
        assertEquals(0, DbHelper.get(mApp).getVocabHelper().countAll());
        assertEquals(0, DbHelper.get(mApp).getBundleHelper().countAll());
        // The stored version is now 2406.
        assertEquals(2406, mApp.getSharedPreferences("PrefFile", 0).getInt("VERSION_NUMBER", 0));
    }

    /** Version 2300 kept its kana and their scores in Realm (KTKana, KTKanaScore): only the migration screen runs. */
    @Test
    public void upgradeFrom2300MigratesRealmKanaScoresOnTheMigrationScreen() {
        mApp.getSharedPreferences("PrefFile", 0).edit().putInt("VERSION_NUMBER", 2300).commit();
        mApp.getSharedPreferences("KanaTownSharedPreferences", 0).edit().putInt("TIME_LIMIT", 6).commit();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // Stores the KTKana of every seed item read from the kana file, with no SRSItem yet.
            for (SRSItem seed : DBSeederService.createKanaArrayFromFile(mApp)) {
                r.copyToRealmOrUpdate(seed.kana);
            }
            // A KTKanaScore for い with scores and a date, which must end up on SRSItem h_i.
            KTKanaScore score = new KTKanaScore(r.where(KTKana.class).equalTo("_id", "h_i").findFirst());
            score.positive = 7;
            score.successive = 1;
            score.SRSActive = true;
            score.last_SRS_date = new Date(1500000000000L);
            r.copyToRealmOrUpdate(score);
        });

        Activity start = TestApp.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        // At version 2300 the start screen creates no SRSItem; only the migration screen moves the
        // scores.
        assertEquals(0, realm.where(SRSItem.class).count());
        Activity migration = TestApp.follow(start);
        assertTrue(TestApp.follow(migration) instanceof MainActivity);

        SRSItem i = item("h_i");
        assertEquals(7, i.positive);
        assertEquals(1, i.successive);
        assertEquals(1500000000000L, i.last_SRS_date);
        assertTrue(i.getSRSActive());
        // Each stored kana ends up with an SRSItem pointing at it.
        assertEquals(realm.where(KTKana.class).count(), realm.where(SRSItem.class).isNotNull("kana").count());
        assertEquals(0, realm.where(KTKanaScore.class).count());
        // Unlike the 2201 path, the time limit of 6 is left unchanged.
        assertEquals(6, mApp.getSharedPreferences("KanaTownSharedPreferences", 0).getInt("TIME_LIMIT", 0));
    }

    /** A later launch of the same version checks purchases and opens the main screen; an owned bundle means no ads. */
    @Test
    public void laterLaunchChecksPurchasesAndOpensMain() {
        TestApp.installed();
        TestPurchases.own("bundle_3");

        Activity start = TestApp.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(TestApp.follow(start) instanceof MainActivity);
        assertTrue(start.isFinishing());
        // Owning bundle_3 sets AD_FREE in the preferences.
        assertTrue(mApp.getSharedPreferences("PrefFile", 0).getBoolean("AD_FREE", false));
    }

    private static MigrationActivity noNetwork() {
        TestApp.serverDown();
        MigrationActivity migration = (MigrationActivity) TestApp.launchApp();
        // Waits for the no-network panel, because the failed fetch does not finish in one looper
        // pass.
        TestApp.idleUntil(() -> migration.findViewById(R.id.container_no_net).getVisibility() == View.VISIBLE);
        // The loading content is made invisible while the panel shows.
        assertEquals(View.INVISIBLE, migration.findViewById(R.id.loading_content).getVisibility());
        return migration;
    }

    /** The server cannot be reached, the no-network panel shows; once it is back, "try again" finishes the migration. */
    @Test
    public void retryAfterNoNetwork() {
        MigrationActivity migration = noNetwork();
        // The server has to be back before the retry, or the fetch fails again.
        TestApp.serverUp();
        migration.findViewById(R.id.but_try_again_1).performClick();
        assertTrue(TestApp.follow(migration) instanceof MainActivity);
        // The retried fetch stores the catalogue's two bundles.
        assertEquals(2, Realm.getDefaultInstance().where(KTBundle.class).count());
    }

    /**
     * The billing stand-in never fails its setup or an inventory query, so the view model never posts IAB_FAIL by
     * itself; the test posts it, as a failed query would, then retries from the billing panel.
     */
    @Test
    public void retryAfterBillingFailure() {
        MigrationActivity migration = noNetwork();
        TestApp.serverUp();
        // Setting IAB_FAIL on the view model's state swaps the no-network panel for the billing
        // panel.
        ViewModelProviders.of(migration).get(MigrationViewModel.class).state.setValue(MigrationViewModel.IAB_FAIL);
        assertEquals(View.VISIBLE, migration.findViewById(R.id.container_iab_fail).getVisibility());
        assertEquals(View.INVISIBLE, migration.findViewById(R.id.container_no_net).getVisibility());
        migration.findViewById(R.id.but_try_again).performClick();
        assertTrue(TestApp.follow(migration) instanceof MainActivity);
    }

    /** Skipping drops the old data and opens the main screen without the catalogue. */
    @Test
    public void skipDropsOldDataAndOpensMain() {
        olderVersion(2201);
        MigrationActivity migration = noNetwork();
        // Skipping from the no-network panel still ends at MainActivity.
        migration.findViewById(R.id.but_skip_1).performClick();
        assertTrue(TestApp.follow(migration) instanceof MainActivity);
        assertEquals(0, DbHelper.get(mApp).getVocabHelper().countAll());
        assertEquals(0, DbHelper.get(mApp).getBundleHelper().countAll());
        assertEquals(0, Realm.getDefaultInstance().where(KTBundle.class).count());
        // After a skip, the legacy tables and Realm bundles are empty, but the new version is
        // still stored.
        assertEquals(2406, mApp.getSharedPreferences("PrefFile", 0).getInt("VERSION_NUMBER", 0));
    }

    /** The first-time screen starts the seeding service, stores the kana it reads, fetches the catalogue, opens Main. */
    @Test
    public void firstTimeScreenSeedsKanaThroughTheServiceAndOpensMain() {
        Activity first = TestApp.launch(FirstTimeActivity.class, new Intent(mApp, FirstTimeActivity.class));
        // The screen starts the seeding service with ACTION_SYNC. Robolectric only records the
        // start, so the test builds the service and runs the command itself.
        Intent seed = shadowOf(mApp).getNextStartedService();
        assertEquals(Intent.ACTION_SYNC, seed.getAction());
        Robolectric.buildIntentService(DBSeederService.class, seed).create().startCommand(0, 1);
        // The wait ends once the catalogue's two bundles are stored.
        TestApp.idleUntil(() -> Realm.getDefaultInstance().where(KTBundle.class).count() == 2);
        assertNotNull(item("h_a"));
        assertTrue(mApp.getSharedPreferences("PrefFile", 0).contains("FirstLaunchDate"));
        // 300 ms lets the screen's delayed step run before its next activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(TestApp.follow(first) instanceof MainActivity);
    }

    /** A newer installed version than the stored one opens Main, stores the new version and asks for a full update. */
    @Test
    public void newerVersionAsksForAFullUpdate() {
        TestApp.installed();
        // The installed versionCode is set above the stored version, so the start screen treats
        // this launch as an update.
        shadowOf(mApp.getPackageManager()).getInternalMutablePackageInfo(mApp.getPackageName()).versionCode = 2407;
        Activity start = TestApp.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(shadowOf(start).getNextStartedActivity().getComponent().getClassName().endsWith("MainActivity"));
        assertEquals(2407, mApp.getSharedPreferences("PrefFile", 0).getInt("VERSION_NUMBER", 0));
        // The update stores 2407 and sets FullUpdate in the preferences.
        assertTrue(mApp.getSharedPreferences("PrefFile", 0).getBoolean("FullUpdate", false));
    }
}
