/*
 * Sets RubricViewModel's mRepository and mSettingsSRS from two Dagger Providers. injectMembers
 * must run before RubricViewModel.init, which uses both fields.
 */
package fr.renbevio.kanatown.viewmodel;

import dagger.MembersInjector;

import fr.renbevio.kanatown.repository.RubricRepository;
import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Provider;

public final class RubricViewModel_MembersInjector implements MembersInjector<RubricViewModel> {
  private final Provider<RubricRepository> mRepositoryProvider;

  private final Provider<SettingsSRS> mSettingsSRSProvider;

  public RubricViewModel_MembersInjector(
      Provider<RubricRepository> mRepositoryProvider,
      Provider<SettingsSRS> mSettingsSRSProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
    this.mSettingsSRSProvider = mSettingsSRSProvider;
  }

  public static MembersInjector<RubricViewModel> create(
      Provider<RubricRepository> mRepositoryProvider,
      Provider<SettingsSRS> mSettingsSRSProvider) {
    return new RubricViewModel_MembersInjector(mRepositoryProvider, mSettingsSRSProvider);
  }

  @Override
  public void injectMembers(RubricViewModel instance) {
    injectMRepository(instance, mRepositoryProvider.get());
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
  }

  /**
   * These static setters write the package-visible fields directly and can be used one at a time.
   */
  public static void injectMRepository(RubricViewModel instance, RubricRepository mRepository) {
    instance.mRepository = mRepository;
  }

  public static void injectMSettingsSRS(RubricViewModel instance, SettingsSRS mSettingsSRS) {
    instance.mSettingsSRS = mSettingsSRS;
  }
}
