package fr.renbevio.kanatown.service.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.repository.SRSRepository;
import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Inject;

/**
 * Alarm target that posts the SRS reminder if it is still relevant when the alarm fires.
 */
public class NotifAlarmBroadcastReceiver extends BroadcastReceiver {

    @Inject
    SettingsSRS mSettingsSRS;

    @Inject
    SRSRepository mSRSRepository;

    @Override
    public void onReceive(Context ctx, Intent intent) {
        ((KanaTownApp) ctx.getApplicationContext()).getComponent().inject(this);
        // Returns without notifying when notifications are turned off.
        if (mSettingsSRS == null || !mSettingsSRS.getSRSNotificationActive().getValue()) {
            return;
        }

        // A foreground count above zero means a screen is visible.
        boolean isAppOnForeground = ((KanaTownApp) ctx.getApplicationContext()).foregroundCount > 0;

        // Only notify when the app is in background, vocabs are due and no SRS was done for 4 hours
        if (!isAppOnForeground && mSRSRepository.getReadySRSItemCountIn(0) > 0 && mSettingsSRS.getHoursSinceLastSRS() >= 4) {
            NotificationHelper.createSRSNotification(ctx);
        }
    }
}
