/*
 * Tests the SRS reminder chain. The tutorial's checkbox stores the setting and schedules a
 * repeating daily alarm at midnight. That alarm's receiver may schedule a one-shot wake-up alarm,
 * and that alarm's receiver may post the reminder notification. Alarms are fired by taking the
 * saved intent from the shadow alarm's PendingIntent and handing it to new instances of the
 * manifest receivers that resolve it. localHour moves the default time zone to fake the local
 * hour, and the @After method restores it.
 */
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
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.TestApp;
import fr.renbevio.kanatown.activity.SRSPracticeActivity;
import fr.renbevio.kanatown.activity.SRSTutorialActivity;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.repository.KanaRepository;
import fr.renbevio.kanatown.repository.SRSRepository;
import fr.renbevio.kanatown.utils.IntentHelper;
import fr.renbevio.kanatown.utils.SettingsReading;
import fr.renbevio.kanatown.utils.SettingsSRS;
import io.realm.Realm;

/** SRS reminders: the switch on the SRS tutorial's last page, the daily alarm, the reminder and the restore after a reboot. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private final KanaTownApp app = (KanaTownApp) RuntimeEnvironment.getApplication();
    /**
     * Shadow of the real AlarmManager, used to inspect, take and check scheduled alarms.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * The realm shared by the helpers that put kana in SRS and record answers.
     */
    private final Realm realm = Realm.getDefaultInstance();

    /** Each test starts from the state the first run leaves (the kana seeded). */
    @Before
    public void installed() {
        TestApp.installed();
    }

    @After
    public void defaultTimeZone() {
        TimeZone.setDefault(zone);
    }

    /** Fresh install with reminders on or off, as the tutorial's checkbox leaves them. */
    private void reminders(boolean on) {
        new SettingsSRS(app).setSRSNotificationActive(on);
    }

    /** Puts n kana in SRS as the kana tab does; never practised, they are due at once. */
    private List<SRSItem> dueKana(int n) {
        // The first n SRS items that have a kana, in query order.
        List<SRSItem> kana = realm.where(SRSItem.class).isNotNull("kana").findAll().subList(0, n);
        new KanaRepository(realm, app).addToSRS(kana);
        return kana;
    }

    /** Makes the local time of day the given hour (the minutes stay as they are). */
    private static void localHour(int hour) {
        // The current UTC hour from epoch millis; the zone offset is (hour - utcHour) hours. For
        // example, at UTC 8 asking for 10 gives +2 h, and at UTC 14 it gives -4 h; whole hours
        // keep the minutes unchanged.
        long utcHour = System.currentTimeMillis() / 3600000 % 24;
        TimeZone.setDefault(new SimpleTimeZone((int) ((hour - utcHour) * 3600000), "test"));
    }

    /** Delivers the broadcast to a new instance of each manifest receiver that takes it, as Android does. */
    private void deliver(Intent intent) throws Exception {
        // Each matching receiver class is created by reflection through its no-argument
        // constructor and gets onReceive with the app context.
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, intent);
        }
    }

    private void fire(ScheduledAlarm alarm) throws Exception {
        // The alarm's PendingIntent holds the intent it would broadcast.
        deliver(shadowOf(alarm.operation).getSavedIntent());
    }

    /**
     * Schedules the daily alarm and takes it off the shadow's list with getNextScheduledAlarm,
     * unlike peekNextScheduledAlarm, which leaves it there.
     */
    private ScheduledAlarm dailyAlarm() {
        NotificationHelper.scheduleDailyAlarm(app);
        return alarms.getNextScheduledAlarm();
    }

    /**
     * Null when nothing has been posted under SRS_NOTIF_ID.
     */
    private Notification reminder() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(NotificationHelper.SRS_NOTIF_ID);
    }

    @Test
    public void tutorialCheckboxSchedulesAndCancelsTheDailyAlarm() {
        SRSTutorialActivity tutorial = TestApp.launch(SRSTutorialActivity.class, IntentHelper.getSRSTutorial(app));
        // Four clicks on next reach the page with the checkbox; idling after each click lets the
        // page change run.
        for (int i = 0; i < 4; i++) {
            tutorial.findViewById(R.id.but_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        CheckBox box = (CheckBox) tutorial.findViewById(R.id.cb);

        // Checking the box must schedule an RTC alarm (no wake-up) that repeats every day, targets
        // NotifDailyAlarmBroadcastReceiver and saves the setting as on; peek leaves the alarm in
        // the list so its cancelling can be checked.
        box.performClick();
        ScheduledAlarm daily = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, daily.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, daily.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(daily.getTriggerAtMs());
        // Hour and minute are never negative, so a sum of 0 means 00:00 local time.
        assertEquals(0, at.get(Calendar.HOUR_OF_DAY) + at.get(Calendar.MINUTE));
        assertEquals(NotifDailyAlarmBroadcastReceiver.class.getName(),
                shadowOf(daily.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(new SettingsSRS(app).getSRSNotificationActive().getValue());

        // Unchecking must cancel the alarm and save the setting as off.
        box.performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(new SettingsSRS(app).getSRSNotificationActive().getValue());
    }

    @Test
    public void dailyAlarmSchedulesTheReminderAtTheChosenHour() throws Exception {
        reminders(true);
        dueKana(5);
        localHour(10);

        // The daily alarm fires at 10:xx local time with five kana due.
        fire(dailyAlarm());

        // All five are due now and none later in the day: the reminder comes at noon.
        ScheduledAlarm reminder = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, reminder.getType());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(reminder.getTriggerAtMs());
        // The trigger must fall at 12:10 local time, whatever the minute at which the test runs,
        // as a wake-up alarm for NotifAlarmBroadcastReceiver.
        assertEquals(12, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(10, at.get(Calendar.MINUTE));
        assertEquals(NotifAlarmBroadcastReceiver.class.getName(),
                shadowOf(reminder.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dailyAlarmSchedulesNothingWithFewItemsOrLateInTheDay() throws Exception {
        reminders(true);
        List<SRSItem> kana = dueKana(5);
        // At 20:xx local time nothing is scheduled, even with five kana due.
        localHour(20);
        fire(dailyAlarm());
        assertEquals(null, alarms.getNextScheduledAlarm());

        // One answered right is next due in two days: four due today are too few.
        SRSRepository srs = new SRSRepository(realm, new SettingsReading(app));
        srs.onGoodAnswerGiven(kana.get(0), new ArrayList<>(), srs.createReport());
        // Back at 10:xx, four due items schedule nothing, while the previous test shows five are
        // enough.
        localHour(10);
        fire(dailyAlarm());
        assertEquals(null, alarms.getNextScheduledAlarm());
    }

    @Test
    public void reminderIsPostedInBackgroundWhenItemsAreDue() throws Exception {
        reminders(true);
        dueKana(1);
        // Schedules the reminder alarm directly, with 11 as the argument.
        NotificationHelper.scheduleNotifAlarm(app, 11);
        // A screen covered for a moment (paused and resumed without a stop), then left.
        Robolectric.buildActivity(SRSTutorialActivity.class, IntentHelper.getSRSTutorial(app))
                .setup().pause().resume().pause().stop();

        // Fired after the screen was left, the alarm must post a reminder titled title_srs_notif
        // that opens SRSPracticeActivity.
        fire(alarms.getNextScheduledAlarm());

        Notification notification = reminder();
        assertEquals(app.getString(R.string.title_srs_notif), shadowOf(notification).getContentTitle());
        assertEquals(SRSPracticeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void reminderIsNotPostedWithoutDueItemsInForegroundOrAfterRecentPractice() throws Exception {
        reminders(true);
        NotificationHelper.scheduleNotifAlarm(app, 11);
        ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // With no kana in SRS, firing posts nothing.
        fire(alarm);
        assertEquals(null, reminder());

        dueKana(1);
        // A set-up, resumed screen stands for the app in the foreground; firing then posts
        // nothing, although one kana is due.
        ActivityController<SRSTutorialActivity> screen =
                Robolectric.buildActivity(SRSTutorialActivity.class, IntentHelper.getSRSTutorial(app)).setup();
        fire(alarm);
        assertEquals(null, reminder());

        // Leaving the screen but recording a practice just now must also keep the reminder from
        // being posted.
        screen.pause().stop();
        new SettingsSRS(app).setLastSRSDateToNow();
        fire(alarm);
        assertEquals(null, reminder());
    }

    @Test
    public void rebootRestoresTheDailyAlarmWhenRemindersAreOn() throws Exception {
        reminders(true);
        // BOOT_COMPLETED delivered to the manifest receivers must restore the daily alarm when
        // reminders are on.
        deliver(new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertEquals(NotifDailyAlarmBroadcastReceiver.class.getName(),
                shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void remindersOffRestoreScheduleAndPostNothing() throws Exception {
        // reminders is never called here, so the setting stays as TestApp.installed leaves it; the
        // test expects it to be off, so boot, the daily alarm and the reminder alarm all do
        // nothing.
        dueKana(5);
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
