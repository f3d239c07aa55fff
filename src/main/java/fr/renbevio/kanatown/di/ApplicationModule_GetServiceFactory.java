/*
 * Wraps ApplicationModule.getService as a Dagger Factory, so the graph can obtain a
 * KanaTownService on each get call; create builds the factory, and proxyGetService calls the
 * module directly.
 */
package fr.renbevio.kanatown.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.renbevio.kanatown.network.KanaTownService;

public final class ApplicationModule_GetServiceFactory implements Factory<KanaTownService> {
  private final ApplicationModule module;

  public ApplicationModule_GetServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public KanaTownService get() {
    // A null service fails here with this message instead of reaching a consumer.
    return Preconditions.checkNotNull(
        module.getService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KanaTownService> create(ApplicationModule module) {
    return new ApplicationModule_GetServiceFactory(module);
  }

  /** Proxies {@link ApplicationModule#getService()}. */
  public static KanaTownService proxyGetService(ApplicationModule instance) {
    return instance.getService();
  }
}
