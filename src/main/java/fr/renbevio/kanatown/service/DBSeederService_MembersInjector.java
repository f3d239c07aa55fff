/*
 * Fills the mRepository field of a DBSeederService: injectMembers calls the provider's get() on
 * every call and passes the result to the static injectMRepository, which a caller can also use to
 * set a repository of its own. create is a static shortcut for the constructor.
 */
package fr.renbevio.kanatown.service;

import dagger.MembersInjector;

import fr.renbevio.kanatown.repository.KanaRepository;

import javax.inject.Provider;

public final class DBSeederService_MembersInjector
    implements MembersInjector<DBSeederService> {
  private final Provider<KanaRepository> mRepositoryProvider;

  public DBSeederService_MembersInjector(Provider<KanaRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<DBSeederService> create(
      Provider<KanaRepository> mRepositoryProvider) {
    return new DBSeederService_MembersInjector(mRepositoryProvider);
  }

  @Override
  public void injectMembers(DBSeederService instance) {
    injectMRepository(instance, mRepositoryProvider.get());
  }

  public static void injectMRepository(DBSeederService instance, KanaRepository mRepository) {
    instance.mRepository = mRepository;
  }
}
