/*
 * Hands the Gson from ApplicationModule to Dagger as a Factory; each get() calls module.getGson()
 * again and throws NullPointerException on null.
 */
package fr.renbevio.kanatown.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_GetGsonFactory implements Factory<Gson> {
  private final ApplicationModule module;

  public ApplicationModule_GetGsonFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.getGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(ApplicationModule module) {
    return new ApplicationModule_GetGsonFactory(module);
  }

  /** Proxies {@link ApplicationModule#getGson()}. */
  public static Gson proxyGetGson(ApplicationModule instance) {
    // Calls the module directly, without the null check that get() makes.
    return instance.getGson();
  }
}
