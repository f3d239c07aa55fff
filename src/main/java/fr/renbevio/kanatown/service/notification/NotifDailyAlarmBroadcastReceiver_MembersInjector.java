/*
 * Keeps a settings provider and a repository provider and copies one value from each into the
 * package-visible fields of a NotifDailyAlarmBroadcastReceiver. injectMembers pulls from both
 * providers on every call, settings first and then repository. The static setters do the same
 * write with a value the caller supplies, and create wraps the constructor.
 */
package fr.renbevio.kanatown.service.notification;

import dagger.MembersInjector;

import fr.renbevio.kanatown.repository.SRSRepository;
import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Provider;

/**
 * Sets the injected SRS settings and SRS repository on a NotifDailyAlarmBroadcastReceiver.
 */
public final class NotifDailyAlarmBroadcastReceiver_MembersInjector
    implements MembersInjector<NotifDailyAlarmBroadcastReceiver> {
  private final Provider<SettingsSRS> mSettingsSRSProvider;

  private final Provider<SRSRepository> mSRSRepositoryProvider;

  public NotifDailyAlarmBroadcastReceiver_MembersInjector(
      Provider<SettingsSRS> mSettingsSRSProvider, Provider<SRSRepository> mSRSRepositoryProvider) {
    this.mSettingsSRSProvider = mSettingsSRSProvider;
    this.mSRSRepositoryProvider = mSRSRepositoryProvider;
  }

  public static MembersInjector<NotifDailyAlarmBroadcastReceiver> create(
      Provider<SettingsSRS> mSettingsSRSProvider, Provider<SRSRepository> mSRSRepositoryProvider) {
    return new NotifDailyAlarmBroadcastReceiver_MembersInjector(mSettingsSRSProvider,
        mSRSRepositoryProvider);
  }

  /**
   * Each call overwrites both fields, so injecting the same receiver again replaces what it held.
   */
  @Override
  public void injectMembers(NotifDailyAlarmBroadcastReceiver instance) {
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
    injectMSRSRepository(instance, mSRSRepositoryProvider.get());
  }

  /**
   * Passing null makes onReceive return at once, because it treats missing settings like
   * notifications turned off.
   */
  public static void injectMSettingsSRS(NotifDailyAlarmBroadcastReceiver instance,
      SettingsSRS mSettingsSRS) {
    instance.mSettingsSRS = mSettingsSRS;
  }

  public static void injectMSRSRepository(NotifDailyAlarmBroadcastReceiver instance,
      SRSRepository mSRSRepository) {
    instance.mSRSRepository = mSRSRepository;
  }
}
