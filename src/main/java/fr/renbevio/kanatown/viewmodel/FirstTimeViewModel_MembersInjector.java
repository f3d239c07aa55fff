/*
 * Sets the five injected fields of a FirstTimeViewModel from their providers. injectMembers takes
 * one value from each provider per call. It assigns them in a fixed order: settings, bundle
 * repository, API service, billing service, kana repository. The static inject methods each write
 * one field and can be used alone.
 */
package fr.renbevio.kanatown.viewmodel;

import dagger.MembersInjector;

import fr.renbevio.kanatown.network.KanaTownService;
import fr.renbevio.kanatown.repository.BundleRepository;
import fr.renbevio.kanatown.repository.KanaRepository;
import fr.renbevio.kanatown.utils.IabService;
import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Provider;

public final class FirstTimeViewModel_MembersInjector
    implements MembersInjector<FirstTimeViewModel> {
  private final Provider<SettingsSRS> mSettingsSRSProvider;

  private final Provider<BundleRepository> mRepositoryProvider;

  private final Provider<KanaTownService> mApiServiceProvider;

  private final Provider<IabService> mIabServiceProvider;

  private final Provider<KanaRepository> mKanaRepositoryProvider;

  public FirstTimeViewModel_MembersInjector(
      Provider<SettingsSRS> mSettingsSRSProvider,
      Provider<BundleRepository> mRepositoryProvider,
      Provider<KanaTownService> mApiServiceProvider,
      Provider<IabService> mIabServiceProvider,
      Provider<KanaRepository> mKanaRepositoryProvider) {
    // Only stores the providers; no values are requested until injectMembers runs.
    this.mSettingsSRSProvider = mSettingsSRSProvider;
    this.mRepositoryProvider = mRepositoryProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.mIabServiceProvider = mIabServiceProvider;
    this.mKanaRepositoryProvider = mKanaRepositoryProvider;
  }

  /**
   * Same as the constructor, offered as a static entry point.
   */
  public static MembersInjector<FirstTimeViewModel> create(
      Provider<SettingsSRS> mSettingsSRSProvider,
      Provider<BundleRepository> mRepositoryProvider,
      Provider<KanaTownService> mApiServiceProvider,
      Provider<IabService> mIabServiceProvider,
      Provider<KanaRepository> mKanaRepositoryProvider) {
    return new FirstTimeViewModel_MembersInjector(
        mSettingsSRSProvider,
        mRepositoryProvider,
        mApiServiceProvider,
        mIabServiceProvider,
        mKanaRepositoryProvider);
  }

  @Override
  public void injectMembers(FirstTimeViewModel instance) {
    // Each call requests fresh values, so injecting one instance twice may replace its fields with
    // different objects, depending on the providers.
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
    injectMRepository(instance, mRepositoryProvider.get());
    injectMApiService(instance, mApiServiceProvider.get());
    injectMIabService(instance, mIabServiceProvider.get());
    injectMKanaRepository(instance, mKanaRepositoryProvider.get());
  }

  public static void injectMSettingsSRS(
      FirstTimeViewModel instance, SettingsSRS mSettingsSRS) {
    // These direct writes need the fields to stay package-private in this package; making one
    // private would break them.
    instance.mSettingsSRS = mSettingsSRS;
  }

  public static void injectMRepository(
      FirstTimeViewModel instance, BundleRepository mRepository) {
    instance.mRepository = mRepository;
  }

  public static void injectMApiService(
      FirstTimeViewModel instance, KanaTownService mApiService) {
    instance.mApiService = mApiService;
  }

  public static void injectMIabService(
      FirstTimeViewModel instance, IabService mIabService) {
    instance.mIabService = mIabService;
  }

  public static void injectMKanaRepository(
      FirstTimeViewModel instance, KanaRepository mKanaRepository) {
    instance.mKanaRepository = mKanaRepository;
  }
}
