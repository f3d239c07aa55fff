/*
 * Supplies UpdateManager instances from four providers, one per constructor argument. create only
 * wraps the providers and resolves nothing. Each get() call asks every provider for a value and
 * builds a new UpdateManager, passing the values in constructor order.
 */
package fr.renbevio.kanatown.utils;

import com.google.gson.Gson;

import dagger.internal.Factory;

import fr.renbevio.kanatown.network.KanaTownService;
import fr.renbevio.kanatown.repository.BundleRepository;

import javax.inject.Provider;

public final class UpdateManager_Factory implements Factory<UpdateManager> {
  private final Provider<KanaTownService> apiServiceProvider;

  private final Provider<IabService> iabServiceProvider;

  private final Provider<BundleRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  public UpdateManager_Factory(
      Provider<KanaTownService> apiServiceProvider,
      Provider<IabService> iabServiceProvider,
      Provider<BundleRepository> repositoryProvider,
      Provider<Gson> gsonProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.iabServiceProvider = iabServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UpdateManager get() {
    // Values are taken fresh on each call, so whether dependencies are shared between instances
    // depends on the providers passed in.
    return new UpdateManager(
        apiServiceProvider.get(), iabServiceProvider.get(), repositoryProvider.get(), gsonProvider.get());
  }

  public static Factory<UpdateManager> create(
      Provider<KanaTownService> apiServiceProvider,
      Provider<IabService> iabServiceProvider,
      Provider<BundleRepository> repositoryProvider,
      Provider<Gson> gsonProvider) {
    return new UpdateManager_Factory(
        apiServiceProvider, iabServiceProvider, repositoryProvider, gsonProvider);
  }
}
