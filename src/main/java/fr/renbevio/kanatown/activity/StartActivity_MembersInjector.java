/*
 * Fills the five injected fields of a StartActivity: the SettingsReading, SRSRepository,
 * KanaRepository, IabService and SettingsGeneral instances. One Provider is stored per field.
 * injectMembers reads each provider once and passes the value to a static setter that assigns the
 * package-visible field. StartActivity relies on this call, made through the application
 * component, before onCreate uses any of these objects.
 */
package fr.renbevio.kanatown.activity;

import dagger.MembersInjector;

import fr.renbevio.kanatown.repository.KanaRepository;
import fr.renbevio.kanatown.repository.SRSRepository;
import fr.renbevio.kanatown.utils.IabService;
import fr.renbevio.kanatown.utils.SettingsGeneral;
import fr.renbevio.kanatown.utils.SettingsReading;

import javax.inject.Provider;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<SettingsReading> mSettingsReadingProvider;

  private final Provider<SRSRepository> mSRSRepositoryProvider;

  private final Provider<KanaRepository> mKanaRepositoryProvider;

  private final Provider<IabService> mIabServiceProvider;

  private final Provider<SettingsGeneral> mSettingsGeneralProvider;

  /**
   * The providers are only stored here. No values are requested until injectMembers runs.
   */
  public StartActivity_MembersInjector(
      Provider<SettingsReading> mSettingsReadingProvider,
      Provider<SRSRepository> mSRSRepositoryProvider,
      Provider<KanaRepository> mKanaRepositoryProvider,
      Provider<IabService> mIabServiceProvider,
      Provider<SettingsGeneral> mSettingsGeneralProvider) {
    this.mSettingsReadingProvider = mSettingsReadingProvider;
    this.mSRSRepositoryProvider = mSRSRepositoryProvider;
    this.mKanaRepositoryProvider = mKanaRepositoryProvider;
    this.mIabServiceProvider = mIabServiceProvider;
    this.mSettingsGeneralProvider = mSettingsGeneralProvider;
  }

  public static MembersInjector<StartActivity> create(
      Provider<SettingsReading> mSettingsReadingProvider,
      Provider<SRSRepository> mSRSRepositoryProvider,
      Provider<KanaRepository> mKanaRepositoryProvider,
      Provider<IabService> mIabServiceProvider,
      Provider<SettingsGeneral> mSettingsGeneralProvider) {
    // The factory's argument order matches the constructor's: reading settings, SRS repository,
    // kana repository, billing service, general settings.
    return new StartActivity_MembersInjector(
        mSettingsReadingProvider,
        mSRSRepositoryProvider,
        mKanaRepositoryProvider,
        mIabServiceProvider,
        mSettingsGeneralProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    // The fields are set one after another. If a provider throws, the fields after it stay unset.
    injectMSettingsReading(instance, mSettingsReadingProvider.get());
    injectMSRSRepository(instance, mSRSRepositoryProvider.get());
    injectMKanaRepository(instance, mKanaRepositoryProvider.get());
    injectMIabService(instance, mIabServiceProvider.get());
    injectMSettingsGeneral(instance, mSettingsGeneralProvider.get());
  }

  /**
   * Each static setter assigns its field directly, so a caller can set one field without building
   * the injector.
   */
  public static void injectMSettingsReading(StartActivity instance, SettingsReading mSettingsReading) {
    instance.mSettingsReading = mSettingsReading;
  }

  public static void injectMSRSRepository(StartActivity instance, SRSRepository mSRSRepository) {
    instance.mSRSRepository = mSRSRepository;
  }

  public static void injectMKanaRepository(StartActivity instance, KanaRepository mKanaRepository) {
    instance.mKanaRepository = mKanaRepository;
  }

  /**
   * StartActivity uses this billing service to start its asynchronous inventory query.
   */
  public static void injectMIabService(StartActivity instance, IabService mIabService) {
    instance.mIabService = mIabService;
  }

  /**
   * StartActivity's inventory callback writes the ad-free flag through this SettingsGeneral
   * instance.
   */
  public static void injectMSettingsGeneral(StartActivity instance, SettingsGeneral mSettingsGeneral) {
    instance.mSettingsGeneral = mSettingsGeneral;
  }
}
