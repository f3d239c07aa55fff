package fr.renbevio.kanatown.service.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.TestApp;
import fr.renbevio.kanatown.activity.SRSPracticeActivity;
import fr.renbevio.kanatown.activity.SRSTutorialActivity;
import fr.renbevio.kanatown.database.DbHelper;
import fr.renbevio.kanatown.model.legacy.OldVocab;
import fr.renbevio.kanatown.utils.IntentHelper;
import fr.renbevio.kanatown.utils.SettingsSRS;

/** J64 (through the SRS tutorial), J68-J71: the reminder switch, the daily alarm, the reminder and the reboot. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private final KanaTownApp app = (KanaTownApp) RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final TimeZone zone = TimeZone.getDefault();

    /** Each test is a fresh install with its own legacy database, in the default time zone. */
    @Before
    @After
    public void freshDatabase() {
        TestApp.freshLegacyDatabase();
        TimeZone.setDefault(zone);
    }

    /** Fresh install with reminders on or off, as the tutorial's checkbox leaves them. */
    private void reminders(boolean on) {
        new SettingsSRS(app).setSRSNotificationActive(on);
    }

    /** Puts n vocab rows in the legacy SRS table, due for review since yesterday. */
    private void dueVocabs(int n) {
        for (int i = 0; i < n; i++) {
            OldVocab vocab = new OldVocab();
            vocab._id = "v" + i;
            vocab.SRSActive = true;
            vocab.last_SRS_date = System.currentTimeMillis() - 2 * SettingsSRS.DAY_IN_MS;
            vocab.translation = new ArrayList<>();
            vocab.description = new ArrayList<>();
            vocab.words = new ArrayList<>();
            DbHelper.get(app).getVocabHelper().save(vocab);
        }
    }

    /** Makes the local time of day the given hour (the minutes stay as they are). */
    private static void localHour(int hour) {
        long utcHour = System.currentTimeMillis() / 3600000 % 24;
        TimeZone.setDefault(new SimpleTimeZone((int) ((hour - utcHour) * 3600000), "test"));
    }

    /** Delivers the broadcast to a new instance of each manifest receiver that takes it, as Android does. */
    private void deliver(Intent intent) throws Exception {
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, intent);
        }
    }

    private void fire(ScheduledAlarm alarm) throws Exception {
        deliver(shadowOf(alarm.operation).getSavedIntent());
    }

    private ScheduledAlarm dailyAlarm() {
        NotificationHelper.scheduleDailyAlarm(app);
        return alarms.getNextScheduledAlarm();
    }

    private Notification reminder() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(NotificationHelper.SRS_NOTIF_ID);
    }

    @Test
    public void tutorialCheckboxSchedulesAndCancelsTheDailyAlarm() {
        SRSTutorialActivity tutorial = TestApp.launch(SRSTutorialActivity.class, IntentHelper.getSRSTutorial(app));
        for (int i = 0; i < 4; i++) {
            tutorial.findViewById(R.id.but_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        CheckBox box = (CheckBox) tutorial.findViewById(R.id.cb);

        box.performClick();
        ScheduledAlarm daily = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, daily.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, daily.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(daily.getTriggerAtMs());
        assertEquals(0, at.get(Calendar.HOUR_OF_DAY) + at.get(Calendar.MINUTE));
        assertEquals(NotifDailyAlarmBroadcastReceiver.class.getName(),
                shadowOf(daily.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(new SettingsSRS(app).getSRSNotificationActive().getValue());

        box.performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(new SettingsSRS(app).getSRSNotificationActive().getValue());
    }

    @Test
    public void dailyAlarmSchedulesTheReminderAtTheChosenHour() throws Exception {
        reminders(true);
        dueVocabs(5);
        localHour(10);

        fire(dailyAlarm());

        ScheduledAlarm reminder = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, reminder.getType());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(reminder.getTriggerAtMs());
        assertEquals(11, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(10, at.get(Calendar.MINUTE));
        assertEquals(NotifAlarmBroadcastReceiver.class.getName(),
                shadowOf(reminder.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dailyAlarmSchedulesNothingWithFewVocabsOrLateInTheDay() throws Exception {
        reminders(true);
        dueVocabs(5);
        localHour(20);
        fire(dailyAlarm());
        assertEquals(null, alarms.getNextScheduledAlarm());

        DbHelper.get(app).getVocabHelper().remove("_ID = ?", "v0");
        localHour(10);
        fire(dailyAlarm());
        assertEquals(null, alarms.getNextScheduledAlarm());
    }

    @Test
    public void reminderIsPostedInBackgroundWhenVocabsAreDue() throws Exception {
        reminders(true);
        dueVocabs(1);
        NotificationHelper.scheduleNotifAlarm(app, 11);

        fire(alarms.getNextScheduledAlarm());

        Notification notification = reminder();
        assertEquals(app.getString(R.string.title_srs_notif), shadowOf(notification).getContentTitle());
        assertEquals(SRSPracticeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void reminderIsNotPostedWithoutDueVocabsInForegroundOrAfterRecentPractice() throws Exception {
        reminders(true);
        NotificationHelper.scheduleNotifAlarm(app, 11);
        ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        fire(alarm);
        assertEquals(null, reminder());

        dueVocabs(1);
        ActivityController<SRSTutorialActivity> screen =
                Robolectric.buildActivity(SRSTutorialActivity.class, IntentHelper.getSRSTutorial(app)).setup();
        fire(alarm);
        assertEquals(null, reminder());

        screen.pause().stop();
        new SettingsSRS(app).setLastSRSDateToNow();
        fire(alarm);
        assertEquals(null, reminder());
    }

    @Test
    public void rebootRestoresTheDailyAlarmWhenRemindersAreOn() throws Exception {
        reminders(true);
        deliver(new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertEquals(NotifDailyAlarmBroadcastReceiver.class.getName(),
                shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void remindersOffRestoreScheduleAndPostNothing() throws Exception {
        dueVocabs(5);
        localHour(10);
        deliver(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(null, alarms.getNextScheduledAlarm());

        fire(dailyAlarm());
        assertEquals(null, alarms.getNextScheduledAlarm());

        NotificationHelper.scheduleNotifAlarm(app, 11);
        fire(alarms.getNextScheduledAlarm());
        assertEquals(null, reminder());
    }
}
