/*
 * Posts and removes the SRS notification and manages the two alarms that lead to it.
 * scheduleDailyAlarm sets a repeating alarm, starting at the next local midnight, that targets
 * NotifDailyAlarmBroadcastReceiver. That receiver passes ready-item counts to
 * choseHourFromVocabsHourCount, then calls scheduleNotifAlarm with the chosen hour. That alarm
 * targets NotifAlarmBroadcastReceiver, which may call createSRSNotification. Most members are
 * static and take a Context; the injected instance keeps the Application only for its own
 * removeSRSNotification.
 */
package fr.renbevio.kanatown.service.notification;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.utils.IntentHelper;

import java.util.Calendar;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NotificationHelper {

    /**
     * Serves as both the notification id and the PendingIntent request code, so posting again
     * replaces the shown notification and both remove methods cancel it.
     */
    public static final int SRS_NOTIF_ID = 123;
    /**
     * The 24-hour ready count must exceed this value, so at least 5 items are needed before any
     * hour is chosen.
     */
    public static final int MIN_VOCAB_FOR_NOTIF = 4;

    Application mContext;

    @Inject
    public NotificationHelper(Application app) {
        mContext = app;
    }

    public void removeSRSNotification() {

        NotificationManager notifManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifManager != null) {
            notifManager.cancel(SRS_NOTIF_ID);
        }
    }

    public static void createSRSNotification(Context ctx) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);

        builder.setSmallIcon(R.drawable.ic_notif);
        builder.setColor(ctx.getResources().getColor(R.color.primary));
        builder.setContentTitle(ctx.getString(R.string.title_srs_notif));
        builder.setContentText(ctx.getString(R.string.message_srs_notif));

        // FLAG_UPDATE_CURRENT lets a repeat post reuse the existing PendingIntent, carrying the
        // extras of the newest practice intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx,
                SRS_NOTIF_ID,
                IntentHelper.getSRSPractice(ctx),
                PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);

        NotificationManager notifManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        notifManager.notify(SRS_NOTIF_ID, builder.build());
    }

    public static void removeSRSNotification(Context ctx) {

        NotificationManager notifManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        notifManager.cancel(SRS_NOTIF_ID);
    }

    public static void scheduleDailyAlarm(Context ctx) {

        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

        // set the alarm to next day
        Calendar midnight = Calendar.getInstance();
        // Gives the next local midnight: a call at 15:30 yields 00:00:00.000 of the following day,
        // and the alarm repeats every INTERVAL_DAY after that.
        midnight.add(Calendar.DAY_OF_YEAR, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);

        long alarmRepeatInterval = AlarmManager.INTERVAL_DAY;

        Intent notifDailyAlarmIntent = new Intent(ctx, NotifDailyAlarmBroadcastReceiver.class);
        PendingIntent notifDailyPendingIntent = PendingIntent.getBroadcast(ctx,
                NotifDailyAlarmBroadcastReceiver.REQ_CODE,
                notifDailyAlarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManager.setRepeating(AlarmManager.RTC,
                midnight.getTimeInMillis(),
                alarmRepeatInterval,
                notifDailyPendingIntent);
    }

    public static void unscheduleDailyAlarm(Context ctx) {

        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

        Intent morningIntent = new Intent(ctx, NotifDailyAlarmBroadcastReceiver.class);
        // Matches the scheduled PendingIntent by target class and REQ_CODE, since flags play no
        // part in matching, so cancel removes the daily alarm.
        PendingIntent morningPendingIntent = PendingIntent.getBroadcast(ctx,
                NotifDailyAlarmBroadcastReceiver.REQ_CODE,
                morningIntent,
                0);

        alarmManager.cancel(morningPendingIntent);
    }

    /**
     * Returns an hour of day, or -1. If the count within 1 hour equals the count within 24 hours,
     * it picks 12, or 13 once the current hour is 12 or later. Otherwise it scans from curHour up
     * to 19 for the first count that stops rising while above 60% of hourCount[20]. For example,
     * with curHour 10, hourCount[20] = 30 (a limit of 18) and hourCount[10] = hourCount[11] = 20,
     * it returns 11. From 20 onward the loop doesn't run, and -1 is returned.
     */
    public static int choseHourFromVocabsHourCount(long[] hourCount, int curHour) {

        // never notify before 8 o'clock
        if (curHour < 8) {
            curHour = 8;
        }

        int chosenHour = -1;

        if (hourCount[23] <= MIN_VOCAB_FOR_NOTIF) {
            // not enough vocabs to notify: no hour chosen
        } else if (hourCount[0] == hourCount[23] && hourCount[23] > MIN_VOCAB_FOR_NOTIF) {
            chosenHour = 12;
            if (chosenHour <= curHour) {
                chosenHour++;
            }
        } else {
            // pick the hour after the first non-rising count above 60% of the count at 20 o'clock
            for (int i = curHour; i < 20; i++) {
                if (hourCount[i + 1] <= hourCount[i] && hourCount[i] > hourCount[20] * 0.6) {
                    chosenHour = i + 1;
                    if (chosenHour <= curHour) {
                        chosenHour = curHour + 1;
                    }
                    break;
                }
            }
        }

        return chosenHour;
    }

    /**
     * Schedules a notification alarm today at the given hour, 10 minutes past.
     *
     * @param ctx
     * @param hourOfDay
     */
    public static void scheduleNotifAlarm(Context ctx, int hourOfDay) {

        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

        Calendar nextNotifTime = Calendar.getInstance();
        // Keeps today's date; because Calendar is lenient, an hourOfDay of 24 becomes 00:10 on the
        // next day.
        nextNotifTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        nextNotifTime.set(Calendar.MINUTE, 10);
        nextNotifTime.set(Calendar.SECOND, 0);
        nextNotifTime.set(Calendar.MILLISECOND, 0);

        Intent notifDailyAlarmIntent = new Intent(ctx, NotifAlarmBroadcastReceiver.class);
        // Request code 0 and flags 0 yield an equal PendingIntent on every call, so set replaces
        // any earlier notification alarm rather than adding a second one. RTC_WAKEUP wakes the
        // device to deliver it.
        PendingIntent pendingNotifIntent = PendingIntent.getBroadcast(ctx,
                0,
                notifDailyAlarmIntent,
                0);

        alarmManager.set(AlarmManager.RTC_WAKEUP,
                nextNotifTime.getTimeInMillis(),
                pendingNotifIntent);

    }
}
