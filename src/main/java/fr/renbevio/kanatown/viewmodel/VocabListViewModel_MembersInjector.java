/*
 * Dagger members injector that fills the two @Inject fields of VocabListViewModel from providers.
 * create wraps the two providers. Each injectMembers call takes one value from each provider and
 * assigns it through the static helpers, which write the package-visible fields directly.
 */
package fr.renbevio.kanatown.viewmodel;

import dagger.MembersInjector;

import fr.renbevio.kanatown.repository.RubricRepository;
import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Provider;

public final class VocabListViewModel_MembersInjector implements MembersInjector<VocabListViewModel> {
  private final Provider<RubricRepository> mRepositoryProvider;

  private final Provider<SettingsSRS> mSettingsSRSProvider;

  public VocabListViewModel_MembersInjector(
      Provider<RubricRepository> mRepositoryProvider,
      Provider<SettingsSRS> mSettingsSRSProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
    this.mSettingsSRSProvider = mSettingsSRSProvider;
  }

  public static MembersInjector<VocabListViewModel> create(
      Provider<RubricRepository> mRepositoryProvider,
      Provider<SettingsSRS> mSettingsSRSProvider) {
    return new VocabListViewModel_MembersInjector(
        mRepositoryProvider, mSettingsSRSProvider);
  }

  @Override
  public void injectMembers(VocabListViewModel instance) {
    injectMRepository(instance, mRepositoryProvider.get());
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
  }

  /**
   * A direct assignment from the same package, which is why the target field cannot be private.
   */
  public static void injectMRepository(VocabListViewModel instance,
      RubricRepository mRepository) {
    instance.mRepository = mRepository;
  }

  public static void injectMSettingsSRS(VocabListViewModel instance,
      SettingsSRS mSettingsSRS) {
    instance.mSettingsSRS = mSettingsSRS;
  }
}
