package fr.renbevio.kanatown.service.notification;

import dagger.MembersInjector;

import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Provider;

/**
 * Sets the injected SRS settings on a NotifDailyAlarmBroadcastReceiver.
 */
public final class NotifDailyAlarmBroadcastReceiver_MembersInjector
    implements MembersInjector<NotifDailyAlarmBroadcastReceiver> {
  private final Provider<SettingsSRS> mSettingsSRSProvider;

  public NotifDailyAlarmBroadcastReceiver_MembersInjector(
      Provider<SettingsSRS> mSettingsSRSProvider) {
    this.mSettingsSRSProvider = mSettingsSRSProvider;
  }

  public static MembersInjector<NotifDailyAlarmBroadcastReceiver> create(
      Provider<SettingsSRS> mSettingsSRSProvider) {
    return new NotifDailyAlarmBroadcastReceiver_MembersInjector(mSettingsSRSProvider);
  }

  @Override
  public void injectMembers(NotifDailyAlarmBroadcastReceiver instance) {
    // Takes a new value from the provider on every call, and the instance keeps that value.
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay visible within this package.
   */
  public static void injectMSettingsSRS(NotifDailyAlarmBroadcastReceiver instance,
      SettingsSRS mSettingsSRS) {
    instance.mSettingsSRS = mSettingsSRS;
  }
}
