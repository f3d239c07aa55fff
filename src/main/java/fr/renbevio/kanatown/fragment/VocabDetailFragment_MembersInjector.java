/*
 * A Dagger MembersInjector for VocabDetailFragment. It keeps one Provider for SettingsSRS and one
 * for RubricRepository. injectMembers takes a value from each and writes it into the fragment's
 * non-private @Inject fields, settings first and then the repository. The static inject methods
 * set a single field from an instance that is already in hand, without going through the
 * providers.
 */
package fr.renbevio.kanatown.fragment;

import dagger.MembersInjector;

import fr.renbevio.kanatown.repository.RubricRepository;
import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Provider;

public final class VocabDetailFragment_MembersInjector implements MembersInjector<VocabDetailFragment> {
  private final Provider<SettingsSRS> mSettingsSRSProvider;

  private final Provider<RubricRepository> mRepositoryProvider;

  public VocabDetailFragment_MembersInjector(Provider<SettingsSRS> mSettingsSRSProvider,
      Provider<RubricRepository> mRepositoryProvider) {
    this.mSettingsSRSProvider = mSettingsSRSProvider;
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<VocabDetailFragment> create(
      Provider<SettingsSRS> mSettingsSRSProvider,
      Provider<RubricRepository> mRepositoryProvider) {
    return new VocabDetailFragment_MembersInjector(mSettingsSRSProvider, mRepositoryProvider);
  }

  @Override
  public void injectMembers(VocabDetailFragment instance) {
    // The values are fetched from the providers on every call. Whether they are new or shared
    // objects depends on how the providers are bound.
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
    injectMRepository(instance, mRepositoryProvider.get());
  }

  public static void injectMSettingsSRS(VocabDetailFragment instance, SettingsSRS mSettingsSRS) {
    instance.mSettingsSRS = mSettingsSRS;
  }

  public static void injectMRepository(VocabDetailFragment instance, RubricRepository mRepository) {
    instance.mRepository = mRepository;
  }
}
