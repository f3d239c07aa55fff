/*
 * Dagger members injector for HomeViewModel. It pulls an SRSRepository and a SettingsSRS from
 * their providers and assigns them to the view model's package-visible fields. Injection must
 * happen before HomeViewModel.init, which reads both fields.
 */
package fr.renbevio.kanatown.viewmodel;

import dagger.MembersInjector;

import fr.renbevio.kanatown.repository.SRSRepository;
import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Provider;

public final class HomeViewModel_MembersInjector implements MembersInjector<HomeViewModel> {
  private final Provider<SRSRepository> mSRSRepositoryProvider;

  private final Provider<SettingsSRS> mSettingsSRSProvider;

  public HomeViewModel_MembersInjector(
      Provider<SRSRepository> mSRSRepositoryProvider,
      Provider<SettingsSRS> mSettingsSRSProvider) {
    this.mSRSRepositoryProvider = mSRSRepositoryProvider;
    this.mSettingsSRSProvider = mSettingsSRSProvider;
  }

  public static MembersInjector<HomeViewModel> create(
      Provider<SRSRepository> mSRSRepositoryProvider,
      Provider<SettingsSRS> mSettingsSRSProvider) {
    return new HomeViewModel_MembersInjector(mSRSRepositoryProvider, mSettingsSRSProvider);
  }

  @Override
  public void injectMembers(HomeViewModel instance) {
    // Each injectMembers call asks both providers again, so the instances received depend on the
    // providers' scoping.
    injectMSRSRepository(instance, mSRSRepositoryProvider.get());
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
  }

  /**
   * Writes the field directly, which works because the field is package-private and this class
   * shares the package.
   */
  public static void injectMSRSRepository(
      HomeViewModel instance, SRSRepository mSRSRepository) {
    instance.mSRSRepository = mSRSRepository;
  }

  public static void injectMSettingsSRS(
      HomeViewModel instance, SettingsSRS mSettingsSRS) {
    instance.mSettingsSRS = mSettingsSRS;
  }
}
