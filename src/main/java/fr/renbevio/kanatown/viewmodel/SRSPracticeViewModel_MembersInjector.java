/*
 * Fills six @Inject fields of SRSPracticeViewModel from Dagger Providers: a repository, an event
 * logger, a notification helper and three settings objects. The constructor and create only store
 * the providers, so nothing is fetched until injectMembers runs. injectMembers calls get on each
 * provider and passes the value to the matching static inject method. Those methods write the
 * fields directly, which works because this class shares the view model's package.
 */
package fr.renbevio.kanatown.viewmodel;

import dagger.MembersInjector;

import fr.renbevio.kanatown.repository.SRSRepository;
import fr.renbevio.kanatown.service.notification.NotificationHelper;
import fr.renbevio.kanatown.utils.EventLogger;
import fr.renbevio.kanatown.utils.SettingsGeneral;
import fr.renbevio.kanatown.utils.SettingsReading;
import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Provider;

/**
 * The providers are final and never replaced, so every injectMembers call on one injector draws
 * from the same six sources.
 */
public final class SRSPracticeViewModel_MembersInjector implements MembersInjector<SRSPracticeViewModel> {
  private final Provider<SRSRepository> mRepositoryProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<NotificationHelper> mNotificationHelperProvider;

  private final Provider<SettingsSRS> mSettingsSRSProvider;

  private final Provider<SettingsReading> mSettingsReadingProvider;

  private final Provider<SettingsGeneral> mSettingsGeneralProvider;

  /**
   * Stores the six providers without calling any of them.
   */
  public SRSPracticeViewModel_MembersInjector(
      Provider<SRSRepository> mRepositoryProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<NotificationHelper> mNotificationHelperProvider,
      Provider<SettingsSRS> mSettingsSRSProvider,
      Provider<SettingsReading> mSettingsReadingProvider,
      Provider<SettingsGeneral> mSettingsGeneralProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mNotificationHelperProvider = mNotificationHelperProvider;
    this.mSettingsSRSProvider = mSettingsSRSProvider;
    this.mSettingsReadingProvider = mSettingsReadingProvider;
    this.mSettingsGeneralProvider = mSettingsGeneralProvider;
  }

  /**
   * Forwards its arguments unchanged to the constructor, so a caller can use either one.
   */
  public static MembersInjector<SRSPracticeViewModel> create(
      Provider<SRSRepository> mRepositoryProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<NotificationHelper> mNotificationHelperProvider,
      Provider<SettingsSRS> mSettingsSRSProvider,
      Provider<SettingsReading> mSettingsReadingProvider,
      Provider<SettingsGeneral> mSettingsGeneralProvider) {
    return new SRSPracticeViewModel_MembersInjector(mRepositoryProvider, mEventLoggerProvider, mNotificationHelperProvider, mSettingsSRSProvider, mSettingsReadingProvider, mSettingsGeneralProvider);
  }

  /**
   * Fields are set in a fixed order, repository first and general settings last. Each get call may
   * return a new object or a shared one, depending on how that provider was bound.
   */
  @Override
  public void injectMembers(SRSPracticeViewModel instance) {
    injectMRepository(instance, mRepositoryProvider.get());
    injectMEventLogger(instance, mEventLoggerProvider.get());
    injectMNotificationHelper(instance, mNotificationHelperProvider.get());
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
    injectMSettingsReading(instance, mSettingsReadingProvider.get());
    injectMSettingsGeneral(instance, mSettingsGeneralProvider.get());
  }

  /**
   * Each static method can also be called on its own, to set a single field of an instance created
   * elsewhere.
   */
  public static void injectMRepository(SRSPracticeViewModel instance, SRSRepository mRepository) {
    instance.mRepository = mRepository;
  }

  public static void injectMEventLogger(SRSPracticeViewModel instance, EventLogger mEventLogger) {
    instance.mEventLogger = mEventLogger;
  }

  public static void injectMNotificationHelper(SRSPracticeViewModel instance, NotificationHelper mNotificationHelper) {
    instance.mNotificationHelper = mNotificationHelper;
  }

  public static void injectMSettingsSRS(SRSPracticeViewModel instance, SettingsSRS mSettingsSRS) {
    instance.mSettingsSRS = mSettingsSRS;
  }

  public static void injectMSettingsReading(SRSPracticeViewModel instance, SettingsReading mSettingsReading) {
    instance.mSettingsReading = mSettingsReading;
  }

  public static void injectMSettingsGeneral(SRSPracticeViewModel instance, SettingsGeneral mSettingsGeneral) {
    instance.mSettingsGeneral = mSettingsGeneral;
  }
}
