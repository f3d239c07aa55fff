/*
 * Schedules the daily alarm again on any broadcast it receives, without checking the intent's
 * action. It does so only when the settings and their notification flag are non-null and the flag
 * holds true.
 */
package fr.renbevio.kanatown.service.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Inject;

public class RebootBroadcastReceiver extends BroadcastReceiver {

    @Inject
    SettingsSRS mSettingsSRS;

    @Override
    public void onReceive(Context ctx, Intent intent) {
        ((KanaTownApp) ctx.getApplicationContext()).getComponent().inject(this);
        // restore the daily alarm after reboot if SRS notifications are enabled
        if (!(mSettingsSRS == null || mSettingsSRS.getSRSNotificationActive() == null)
                && mSettingsSRS.getSRSNotificationActive().getValue()) {
            NotificationHelper.scheduleDailyAlarm(ctx);
        }
    }

}
