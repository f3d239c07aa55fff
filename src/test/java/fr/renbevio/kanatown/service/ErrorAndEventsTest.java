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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.UnknownHostException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.TestApp;
import fr.renbevio.kanatown.activity.SRSPracticeActivity;
import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.repository.KanaRepository;
import fr.renbevio.kanatown.utils.EventLogger;
import fr.renbevio.kanatown.utils.IntentHelper;
import fr.renbevio.kanatown.viewmodel.SettingsViewModel;
import io.realm.Realm;

/** J73: events reach the analytics stand-ins (they log); J74: the error dialog. */
@RunWith(RobolectricTestRunner.class)
public class ErrorAndEventsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Realm realm = Realm.getDefaultInstance();
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    private static String logged(String tag, String event) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        for (ShadowLog.LogItem log : logs) {
            if (log.msg.startsWith(event)) {
                return log.msg;
            }
        }
        throw new AssertionError(event + " not logged under " + tag);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aPracticeSessionLogsItsStartAndItsEnd() {
        new KanaRepository(realm, app).updateKanaDBFromFile();
        SRSItem ka = realm.where(SRSItem.class).equalTo("kana.romaji", "ka").findFirst();
        new KanaRepository(realm, app).addToSRS(Collections.singletonList(ka));
        realm.executeTransaction(r -> ka.last_SRS_date = System.currentTimeMillis() - 2 * 86400000L);

        Activity practice = TestApp.launch(SRSPracticeActivity.class, IntentHelper.getSRSPractice(app));
        String start = logged("FirebaseAnalytics", "start_practice");
        assertTrue(start, start.contains("isMock=false") && start.contains("count=1"));
        practice.findViewById(R.id.touch_to_start).performClick();
        idle(400);
        EditText answer = practice.findViewById(R.id.et_answer);
        answer.setText("ka");
        answer.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        idle(1000);
        String end = logged("FirebaseAnalytics", "end_practice");
        assertTrue(end, end.contains("good_answers=1") && end.contains("bad=0"));
    }

    /** A locale without a country has no currency: Answers' checkout event fails (to Crashlytics), Firebase's is still sent. */
    @Test
    public void aCheckoutStartReachesBothServicesUnlessTheLocaleHasNoCurrency() {
        KTBundle food = new Gson().fromJson("{'_id':'food','product_id':'bundle_1','name_en':'Food and drinks'}", KTBundle.class);
        Locale.setDefault(Locale.US);
        new EventLogger(app).logStartCheckout(food);
        String answers = logged("Answers", "StartCheckoutEvent");
        assertTrue(answers, answers.contains("item=Food and drinks") && answers.contains("currency=USD"));
        assertTrue(logged("FirebaseAnalytics", "add_to_cart").contains("item_id=food"));

        ShadowLog.clear();
        Locale.setDefault(Locale.ENGLISH);
        new EventLogger(app).logStartCheckout(food);
        assertTrue(ShadowLog.getLogsForTag("Answers").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").get(0).throwable instanceof IllegalArgumentException);
        assertTrue(logged("FirebaseAnalytics", "add_to_cart").contains("item_id=food"));
    }

    /** The main screen shows any error its settings report; an unknown host asks to check the connection. */
    @Test
    public void errorDialogAsksToCheckTheConnectionWhenTheHostIsUnknown() {
        TestApp.installed();
        Activity main = TestApp.launchApp();
        SettingsViewModel settings = ViewModelProviders.of((FragmentActivity) main).get(SettingsViewModel.class);

        settings.errorEmitter.setValue(new UnknownHostException("kanatown.invalid"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.unreachable_check_internet), ((TextView) dialog.findViewById(android.R.id.message)).getText());
        assertEquals(app.getString(R.string.error_title), ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(dialog.isShowing());

        settings.errorEmitter.setValue(new IOException("Read timed out"));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Read timed out", ((TextView) dialog.findViewById(android.R.id.message)).getText());
    }
}
