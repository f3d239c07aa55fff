/*
 * Drives a first launch under Robolectric against the stub server, which each test starts before
 * and stops after. The start screen is launched, each following screen is taken from the one
 * before it, and the test checks that the chain ends on the main screen. It then prints the
 * visible texts of that screen and checks the counts and the preference value that the launch left
 * in Realm and in PrefFile.
 */
package fr.renbevio.kanatown.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.renbevio.kanatown.TestApp;
import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.model.database.SRSItem;
import io.realm.Realm;

/** A fresh install starts, seeds the kana, migrates the bundle catalogue and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestApp.serverUp();
    }

    @After
    public void tearDown() {
        TestApp.serverDown();
    }

    /** The README's start command runs this test: it prints the texts that the screen it reaches shows. */
    private static void print(View view) {
        // A hidden view is skipped with all its descendants, so only texts a user could see are
        // printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Recursion is depth-first, so a parent's text comes out before its children's and
            // siblings keep their layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void freshInstallSeedsKanaDownloadsCatalogueAndOpensMain() {
        Activity start = TestApp.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity migration = TestApp.follow(start);
        assertTrue(migration instanceof MigrationActivity);
        Activity main = TestApp.follow(migration);
        assertTrue(main instanceof MainActivity);

        System.out.println("Kana Town started: StartActivity -> MigrationActivity -> MainActivity; the screen shows:");
        print(main.getWindow().getDecorView());

        Realm realm = Realm.getDefaultInstance();
        // Only items with a kana link are counted, so other kinds of items in the same table do
        // not change this figure.
        assertEquals(208, realm.where(SRSItem.class).isNotNull("kana").count());
        assertEquals(2, realm.where(KTBundle.class).count());
        assertEquals(2406, main.getSharedPreferences("PrefFile", 0).getInt("VERSION_NUMBER", 0));
    }
}
