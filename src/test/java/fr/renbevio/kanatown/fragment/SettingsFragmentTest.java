/*
 * Robolectric tests drive the settings tab of the main screen through real clicks, then check the
 * effects in the default Realm, in stored settings, in dialogs and in started intents. Each test
 * first reaches the tab through firstStart (server up, following the launch to the activity it
 * starts) or laterStart (installed state, launch goes straight to the main screen). Both end in
 * openSettings, which fills the main and settings fields that click, started and the other helpers
 * read, so those helpers work only after one of the two starts. tearDown puts the server down and
 * clears owned purchases so neither carries into the next test.
 */
package fr.renbevio.kanatown.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.TestApp;
import fr.renbevio.kanatown.activity.KeyboardTutorialActivity;
import fr.renbevio.kanatown.activity.SRSTutorialActivity;
import fr.renbevio.kanatown.billing.TestPurchases;
import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.model.database.KTBundleProduct;
import fr.renbevio.kanatown.model.database.KTMistake;
import fr.renbevio.kanatown.model.database.KTRubric;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.repository.KanaRepository;
import fr.renbevio.kanatown.repository.SRSRepository;
import fr.renbevio.kanatown.utils.SettingsReading;
import fr.renbevio.kanatown.utils.SettingsSRS;
import io.realm.Realm;

/** The settings tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * The application context, used for string resources and to build the settings readers and
     * repositories the tests check against.
     */
    private Context app;
    /**
     * The default Realm opened in setUp; the SRSItem objects read from it are checked again after
     * dialogs write to the database, without a new query.
     */
    private Realm realm;
    /**
     * Set only by openSettings; started() reads the intents this activity launches.
     */
    private Activity main;
    /**
     * The settings fragment's root view, set by openSettings; click looks up its ids inside it.
     */
    private View settings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        realm = Realm.getDefaultInstance();
    }

    @After
    public void tearDown() {
        // Runs after each test, even a failing one, so server state and owned SKUs do not leak
        // into the next test.
        TestApp.serverDown();
        TestPurchases.clear();
    }

    /** A first start against the server: the catalogue (and the content of owned bundles) is downloaded. */
    private void firstStart() {
        TestApp.serverUp();
        // The launched activity hands over to the one it starts, which is the screen holding the
        // settings action.
        openSettings(TestApp.follow(TestApp.launchApp()));
    }

    /** A later start of the same version: the kana are there, Start opens Main at once. */
    private void laterStart() {
        TestApp.installed();
        openSettings(TestApp.launchApp());
    }

    private void openSettings(Activity activity) {
        main = activity;
        // The tab shows only after its menu action is clicked; the visibility assertion stops the
        // test early if it did not open.
        main.findViewById(R.id.action_settings).performClick();
        settings = main.findViewById(R.id.frag_settings);
        assertEquals(View.VISIBLE, settings.getVisibility());
    }

    private void click(int id) {
        settings.findViewById(id).performClick();
        // The condition holds at once, so this only gives queued work a chance to run before the
        // caller checks results.
        TestApp.idleUntil(() -> true);
    }

    private static AlertDialog alert() {
        // The cast fails if the newest dialog is not a support AlertDialog, for instance right
        // after a sync, whose first dialog is a ProgressDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static CharSequence message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText();
    }

    private static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        // Waits until the dialog has closed, so the effect of the chosen button on the database
        // can be checked right after.
        TestApp.idleUntil(() -> !dialog.isShowing());
    }

    private Intent started() {
        // Each call consumes the next started intent, so calls must follow the order of the clicks
        // that launched them.
        return shadowOf(main).getNextStartedActivity();
    }

    private SRSItem vocab(String id) {
        // Finds the SRS item linked to the word with this id; null if that word has not been
        // downloaded.
        return realm.where(SRSItem.class).equalTo("vocab._id", id).findFirst();
    }

    @Test
    public void syncUnlocksABundleBoughtSinceAndDownloadsItsWords() {
        firstStart();
        // After a first start without purchases, no SRS item is linked to a word.
        assertEquals(0, realm.where(SRSItem.class).isNotNull("vocab").count());
        // Owning the SKU only after the first start stands for a purchase made since, which only a
        // sync can pick up.
        TestPurchases.own("bundle_1");

        click(R.id.but_sync);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        TestApp.idleUntil(() -> !loading.isShowing());
        assertTrue(realm.where(KTBundle.class).equalTo("_id", "food").findFirst().getUnlock());
        // The bundle brings five word items, three of them in the food-drinks rubric checked
        // below.
        assertEquals(5, realm.where(SRSItem.class).isNotNull("vocab").count());
        // A successful sync shows no dialog after the progress one, so it is still the latest.
        assertEquals(loading, ShadowDialog.getLatestDialog());
        assertEquals(3, realm.where(KTRubric.class).equalTo("_id", "food-drinks").findFirst().getVocabs().size());
    }

    @Test
    public void syncWithTheServerDownShowsTheError() {
        laterStart();
        click(R.id.but_sync);
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // No progress dialog may stay open behind the error alert.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
        assertTrue(alert().isShowing());
        assertTrue(message(alert()).toString().contains("localhost"));
        assertEquals(app.getString(R.string.close), alert().getButton(DialogInterface.BUTTON_POSITIVE).getText());
    }

    @Test
    public void syncOfAnOwnedBundleTheServerNoLongerServesShowsTheError() {
        firstStart();
        // An unlocked bundle the server does not serve: sync must fetch its content, fail, and
        // name the bundle in the error.
        KTBundle retired = new Gson().fromJson("{\"_id\": \"retired\", \"order\": 3, \"product_id\": \"bundle_9\"}", KTBundle.class);
        KTBundleProduct owned = new KTBundleProduct(retired);
        owned.realmSet$unlock(true);
        realm.executeTransaction(r -> {
            r.copyToRealmOrUpdate(retired);
            r.copyToRealmOrUpdate(owned);
        });

        click(R.id.but_sync);
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(message(alert()).toString().contains("retired"));
    }

    @Test
    public void resetsAskFirstThenEraseTheKanaOrTheWordScores() {
        // Owned before the first start, so that start already downloads the words and
        // vocab("v-ocha") finds an item.
        TestPurchases.own("bundle_1");
        firstStart();
        SRSRepository srs = new SRSRepository(realm, new SettingsReading(app));
        SRSItem ka = realm.where(SRSItem.class).equalTo("kana.romaji", "ka").findFirst();
        SRSItem tea = vocab("v-ocha");
        new KanaRepository(realm, app).addToSRS(Collections.singletonList(ka));
        realm.executeTransaction(r -> tea.setSRSActive(true, app));
        // One good answer each brings both successive counters from 0 to 1, the value the resets
        // are checked against.
        srs.onGoodAnswerGiven(ka, Collections.<KTMistake>emptyList(), srs.createReport());
        srs.onGoodAnswerGiven(tea, Collections.<KTMistake>emptyList(), srs.createReport());

        click(R.id.but_reset_vocab);
        assertEquals(app.getString(R.string.reset_vocab_message), message(alert()));
        // Cancelling the word reset must leave tea's count at 1.
        press(alert(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, tea.successive);

        click(R.id.but_reset_kana);
        assertEquals(app.getString(R.string.reset_kana_message), message(alert()));
        // The kana reset clears ka's counters and takes it out of SRS, yet leaves the word item
        // tea untouched.
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, ka.successive);
        assertEquals(0, ka.positive);
        assertFalse(ka.getSRSActive());
        assertEquals(1, tea.successive);

        click(R.id.but_reset_vocab);
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, tea.successive);
        assertFalse(tea.getSRSActive());
    }

    @Test
    public void sessionLengthAndDisplaySwitchesAreStored() {
        laterStart();
        SeekBar seek = settings.findViewById(R.id.seek_random_length);
        TextView label = settings.findViewById(R.id.tv_random_practice_length);
        // The label shows the progress plus one: progress 25 reads as length 26.
        assertEquals(25, seek.getProgress());
        assertEquals("Random practice length: 26", label.getText().toString());

        // One right-arrow key press moves the bar; the step size is not fixed here, so the new
        // length is read back from the bar, not assumed.
        seek.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        TestApp.idleUntil(() -> true);
        int length = seek.getProgress() + 1;
        assertNotEquals(26, length);
        // The stored session length must equal the shown one.
        assertEquals(Integer.valueOf(length), new SettingsReading(app).getRandomSessionLength().getValue());
        assertEquals("Random practice length: " + length, label.getText().toString());

        SettingsSRS srs = new SettingsSRS((Application) app);
        boolean romaji = srs.getShowRomaji().getValue();
        boolean kanji = srs.getShowKanji().getValue();
        click(R.id.switch_romaji);
        click(R.id.switch_kanji);
        // A new SettingsSRS reads the values again after the clicks, so each switch must have
        // flipped its stored flag.
        srs = new SettingsSRS((Application) app);
        assertEquals(!romaji, srs.getShowRomaji().getValue());
        assertEquals(!kanji, srs.getShowKanji().getValue());
    }

    @Test
    public void contactTutorialsAndSocialPagesOpenTheirScreens() {
        laterStart();
        click(R.id.but_contact);
        // Contact opens a chooser wrapping a mailto SENDTO intent that carries the feedback
        // subject.
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("contact@example.com", mail.getData().getSchemeSpecificPart());
        assertEquals(app.getString(R.string.feedback_title), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        click(R.id.but_tutorial);
        assertEquals(SRSTutorialActivity.class.getName(), started().getComponent().getClassName());
        click(R.id.but_keyboard_tutorial);
        assertEquals(KeyboardTutorialActivity.class.getName(), started().getComponent().getClassName());

        // With their apps assumed present, the first two social pages open through an app URI
        // scheme and the third through a target package.
        click(R.id.facebook_container);
        assertEquals("fb", started().getData().getScheme());
        click(R.id.twitter_container);
        assertEquals("twitter", started().getData().getScheme());
        click(R.id.instagram_container);
        assertEquals("com.instagram.android", started().getPackage());
    }

    /** Without the network's app, its page opens on the web (a browser is installed). */
    @Test
    public void socialPagesOpenOnTheWebWithoutTheirApp() {
        laterStart();
        // Now a started intent must resolve to an activity, so the app intents fail and only the
        // web pages registered below for a browser can open.
        shadowOf((Application) app).checkActivities(true);
        String[] pages = {"https://www.facebook.com/samplestudy", "https://twitter.com/SampleStudyApp",
                "http://instagram.com/SampleStudyApp"};
        for (String page : pages) {
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new android.content.pm.ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        }
        int[] views = {R.id.facebook_container, R.id.twitter_container, R.id.instagram_container};
        // Views and pages share indexes, so each click is matched with the page at the same
        // position.
        for (int i = 0; i < views.length; i++) {
            click(views[i]);
            assertEquals(pages[i], started().getDataString());
        }
    }
}
