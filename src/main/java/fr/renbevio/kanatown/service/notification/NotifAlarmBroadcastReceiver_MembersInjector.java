package fr.renbevio.kanatown.service.notification;

import dagger.MembersInjector;

import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Provider;

/**
 * Sets the injected SRS settings on a NotifAlarmBroadcastReceiver.
 */
public final class NotifAlarmBroadcastReceiver_MembersInjector
    implements MembersInjector<NotifAlarmBroadcastReceiver> {
  private final Provider<SettingsSRS> mSettingsSRSProvider;

  public NotifAlarmBroadcastReceiver_MembersInjector(Provider<SettingsSRS> mSettingsSRSProvider) {
    this.mSettingsSRSProvider = mSettingsSRSProvider;
  }

  public static MembersInjector<NotifAlarmBroadcastReceiver> create(
      Provider<SettingsSRS> mSettingsSRSProvider) {
    return new NotifAlarmBroadcastReceiver_MembersInjector(mSettingsSRSProvider);
  }

  @Override
  public void injectMembers(NotifAlarmBroadcastReceiver instance) {
    // Takes a new value from the provider on every call.
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay visible within this package.
   */
  public static void injectMSettingsSRS(NotifAlarmBroadcastReceiver instance,
      SettingsSRS mSettingsSRS) {
    instance.mSettingsSRS = mSettingsSRS;
  }
}
