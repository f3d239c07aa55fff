/*
 * Sets the injected repository on a BundleViewModel. injectMembers takes one value from the
 * provider on each call and assigns it. The static injectMRepository writes the field directly,
 * which needs mRepository to stay non-private in this package.
 */
package fr.renbevio.kanatown.viewmodel;

import dagger.MembersInjector;

import fr.renbevio.kanatown.repository.BundleRepository;

import javax.inject.Provider;

public final class BundleViewModel_MembersInjector implements MembersInjector<BundleViewModel> {
  private final Provider<BundleRepository> mRepositoryProvider;

  public BundleViewModel_MembersInjector(Provider<BundleRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<BundleViewModel> create(
      Provider<BundleRepository> mRepositoryProvider) {
    return new BundleViewModel_MembersInjector(mRepositoryProvider);
  }

  @Override
  public void injectMembers(BundleViewModel instance) {
    injectMRepository(instance, mRepositoryProvider.get());
  }

  public static void injectMRepository(
      BundleViewModel instance, BundleRepository mRepository) {
    instance.mRepository = mRepository;
  }
}
