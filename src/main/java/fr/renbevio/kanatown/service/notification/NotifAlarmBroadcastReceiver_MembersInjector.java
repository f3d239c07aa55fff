/*
 * Keeps one provider per field and writes straight into the receiver's package-visible fields. On
 * each call, injectMembers takes one value from each provider, settings first and repository
 * second, through the two static setters. Callers can also use those setters to set one field with
 * a value of their own.
 */
package fr.renbevio.kanatown.service.notification;

import dagger.MembersInjector;

import fr.renbevio.kanatown.repository.SRSRepository;
import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Provider;

/**
 * Sets the injected SRS settings and SRS repository on a NotifAlarmBroadcastReceiver.
 */
public final class NotifAlarmBroadcastReceiver_MembersInjector
    implements MembersInjector<NotifAlarmBroadcastReceiver> {
  private final Provider<SettingsSRS> mSettingsSRSProvider;

  private final Provider<SRSRepository> mSRSRepositoryProvider;

  public NotifAlarmBroadcastReceiver_MembersInjector(Provider<SettingsSRS> mSettingsSRSProvider,
      Provider<SRSRepository> mSRSRepositoryProvider) {
    this.mSettingsSRSProvider = mSettingsSRSProvider;
    this.mSRSRepositoryProvider = mSRSRepositoryProvider;
  }

  public static MembersInjector<NotifAlarmBroadcastReceiver> create(
      Provider<SettingsSRS> mSettingsSRSProvider, Provider<SRSRepository> mSRSRepositoryProvider) {
    return new NotifAlarmBroadcastReceiver_MembersInjector(mSettingsSRSProvider,
        mSRSRepositoryProvider);
  }

  /**
   * Runs again on every injection of the same receiver, so values set earlier are overwritten.
   */
  @Override
  public void injectMembers(NotifAlarmBroadcastReceiver instance) {
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
    injectMSRSRepository(instance, mSRSRepositoryProvider.get());
  }

  /**
   * A null here makes the receiver's onReceive return without notifying, because it treats missing
   * settings like notifications turned off.
   */
  public static void injectMSettingsSRS(NotifAlarmBroadcastReceiver instance,
      SettingsSRS mSettingsSRS) {
    instance.mSettingsSRS = mSettingsSRS;
  }

  public static void injectMSRSRepository(NotifAlarmBroadcastReceiver instance,
      SRSRepository mSRSRepository) {
    instance.mSRSRepository = mSRSRepository;
  }
}
