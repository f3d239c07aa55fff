/*
 * Handles the repeating daily alarm by picking an hour later today for a notification. After
 * injecting its fields, it stops when the settings are null or notifications are off. Otherwise it
 * asks the repository how many items are ready within 1 through 24 hours. It passes those counts
 * and the current hour to NotificationHelper and schedules a one-shot alarm at the returned hour.
 */
package fr.renbevio.kanatown.service.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.repository.SRSRepository;
import fr.renbevio.kanatown.utils.SettingsSRS;

import java.util.Calendar;

import javax.inject.Inject;

public class NotifDailyAlarmBroadcastReceiver extends BroadcastReceiver {

    public static int REQ_CODE = 743;

    @Inject
    SettingsSRS mSettingsSRS;

    @Inject
    SRSRepository mSRSRepository;

    @Override
    public void onReceive(Context ctx, Intent intent) {
        ((KanaTownApp) ctx.getApplicationContext()).getComponent().inject(this);
        if (mSettingsSRS == null || !mSettingsSRS.getSRSNotificationActive().getValue()) {
            return;
        }

        // Items ready within 1 to 24 hours, at index hour - 1
        long[] hourCount = new long[24];
        for (int hour = 1; hour <= 24; hour++) {
            hourCount[hour - 1] = mSRSRepository.getReadySRSItemCountIn(hour);
        }

        int curHourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int choosenHour = NotificationHelper.choseHourFromVocabsHourCount(hourCount, curHourOfDay);

        // A result of -1, or any hour not after the current one, schedules nothing.
        if (choosenHour > curHourOfDay && choosenHour <= 24) {
            NotificationHelper.scheduleNotifAlarm(ctx, choosenHour);
        }
    }
}
