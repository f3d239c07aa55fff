/*
 * Sets the activity's two @Inject fields from Dagger providers. injectMembers asks each provider
 * for a value on every call, settings first and then the repository, and assigns the results
 * directly to the package-visible fields. The static inject methods let a component set a single
 * field without creating this class.
 */
package fr.renbevio.kanatown.activity;

import dagger.MembersInjector;

import fr.renbevio.kanatown.repository.RubricRepository;
import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Provider;

public final class VocabListPagerActivity_MembersInjector
    implements MembersInjector<VocabListPagerActivity> {
  private final Provider<SettingsSRS> mSettingsSRSProvider;

  private final Provider<RubricRepository> mRepositoryProvider;

  public VocabListPagerActivity_MembersInjector(
      Provider<SettingsSRS> mSettingsSRSProvider,
      Provider<RubricRepository> mRepositoryProvider) {
    this.mSettingsSRSProvider = mSettingsSRSProvider;
    this.mRepositoryProvider = mRepositoryProvider;
  }

  /**
   * Builds the injector around the two providers that injectMembers reads from.
   */
  public static MembersInjector<VocabListPagerActivity> create(
      Provider<SettingsSRS> mSettingsSRSProvider,
      Provider<RubricRepository> mRepositoryProvider) {
    return new VocabListPagerActivity_MembersInjector(mSettingsSRSProvider, mRepositoryProvider);
  }

  @Override
  public void injectMembers(VocabListPagerActivity instance) {
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
    injectMRepository(instance, mRepositoryProvider.get());
  }

  public static void injectMSettingsSRS(
      VocabListPagerActivity instance, SettingsSRS mSettingsSRS) {
    instance.mSettingsSRS = mSettingsSRS;
  }

  public static void injectMRepository(
      VocabListPagerActivity instance, RubricRepository mRepository) {
    instance.mRepository = mRepository;
  }
}
