/*
 * Dagger members injector that assigns a KanaRepository from its provider to KanaPagerViewModel's
 * package-visible field. This must happen before KanaPagerViewModel.init, which loads the kana
 * list through that repository.
 */
package fr.renbevio.kanatown.viewmodel;

import dagger.MembersInjector;

import fr.renbevio.kanatown.repository.KanaRepository;

import javax.inject.Provider;

public final class KanaPagerViewModel_MembersInjector implements MembersInjector<KanaPagerViewModel> {
  private final Provider<KanaRepository> mRepositoryProvider;

  public KanaPagerViewModel_MembersInjector(Provider<KanaRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<KanaPagerViewModel> create(
      Provider<KanaRepository> mRepositoryProvider) {
    return new KanaPagerViewModel_MembersInjector(mRepositoryProvider);
  }

  @Override
  public void injectMembers(KanaPagerViewModel instance) {
    // Each injection takes a fresh get() from the provider, so sharing depends on the provider's
    // scope.
    injectMRepository(instance, mRepositoryProvider.get());
  }

  /**
   * Static form lets component code set the field with a repository it already holds.
   */
  public static void injectMRepository(
      KanaPagerViewModel instance, KanaRepository mRepository) {
    instance.mRepository = mRepository;
  }
}
