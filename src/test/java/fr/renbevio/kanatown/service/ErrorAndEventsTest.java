/*
 * Runs two Robolectric checks. EventLogger.logStartCheckout must return normally when the default
 * locale has no country and so no currency. The main activity must show an AlertDialog for each
 * error posted to SettingsViewModel.errorEmitter: a connection message for UnknownHostException,
 * and the exception's own message otherwise. The default locale is saved and restored after each
 * test, because one test changes it.
 */
package fr.renbevio.kanatown.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.UnknownHostException;
import java.time.Duration;
import java.util.Locale;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.TestApp;
import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.utils.EventLogger;
import fr.renbevio.kanatown.viewmodel.SettingsViewModel;

/** A checkout event in a locale without a currency; the error dialog. */
@RunWith(RobolectricTestRunner.class)
public class ErrorAndEventsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, so tearDown can put it back.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    /**
     * Advances the main looper's clock so that posted work, such as the dialog closing, runs.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A locale without a country has no currency: the Answers event fails, and the checkout goes on. */
    @Test
    public void aCheckoutStartDoesNotFailWhenTheLocaleHasNoCurrency() {
        KTBundle food = new Gson().fromJson("{'_id':'food','product_id':'bundle_1','name_en':'Food and drinks'}", KTBundle.class);
        // Locale.ENGLISH has a language but no country, so no currency can be derived from it.
        Locale.setDefault(Locale.ENGLISH);
        // The test passes as long as this call returns without throwing.
        new EventLogger(app).logStartCheckout(food);
    }

    /** The main screen shows any error its settings report; an unknown host asks to check the connection. */
    @Test
    public void errorDialogAsksToCheckTheConnectionWhenTheHostIsUnknown() {
        // Puts the app in its installed state before the main screen is launched.
        TestApp.installed();
        Activity main = TestApp.launchApp();
        // The same SettingsViewModel the activity uses, got through the activity's ViewModel
        // scope.
        SettingsViewModel settings = ViewModelProviders.of((FragmentActivity) main).get(SettingsViewModel.class);

        // Setting the error must make the activity show a dialog with the error title and the
        // check-internet message.
        settings.errorEmitter.setValue(new UnknownHostException("kanatown.invalid"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.unreachable_check_internet), ((TextView) dialog.findViewById(android.R.id.message)).getText());
        assertEquals(app.getString(R.string.error_title), ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());
        // Clicking the positive button and letting the looper run must close the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(dialog.isShowing());

        // For a plain IOException, the dialog shows the exception's message as it is.
        settings.errorEmitter.setValue(new IOException("Read timed out"));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Read timed out", ((TextView) dialog.findViewById(android.R.id.message)).getText());
    }
}
