/*
 * Dagger members injector that assigns a KanaRepository from its provider to KanaListViewModel's
 * package-visible field. This must happen before KanaListViewModel.init queries the repository.
 */
package fr.renbevio.kanatown.viewmodel;

import dagger.MembersInjector;

import fr.renbevio.kanatown.repository.KanaRepository;

import javax.inject.Provider;

public final class KanaListViewModel_MembersInjector implements MembersInjector<KanaListViewModel> {
  private final Provider<KanaRepository> mRepositoryProvider;

  public KanaListViewModel_MembersInjector(Provider<KanaRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<KanaListViewModel> create(
      Provider<KanaRepository> mRepositoryProvider) {
    return new KanaListViewModel_MembersInjector(mRepositoryProvider);
  }

  @Override
  public void injectMembers(KanaListViewModel instance) {
    // The provider is queried on each injection, so whether instances share one repository depends
    // on its scoping.
    injectMRepository(instance, mRepositoryProvider.get());
  }

  /**
   * Static form lets other injectors set the field with an already obtained repository.
   */
  public static void injectMRepository(
      KanaListViewModel instance, KanaRepository mRepository) {
    instance.mRepository = mRepository;
  }
}
