/*
 * Hands the Realm from ApplicationModule to Dagger as a Factory; each get() calls
 * module.getRealm() again and throws NullPointerException on null.
 */
package fr.renbevio.kanatown.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

public final class ApplicationModule_GetRealmFactory implements Factory<Realm> {
  private final ApplicationModule module;

  public ApplicationModule_GetRealmFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Realm get() {
    return Preconditions.checkNotNull(
        module.getRealm(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Realm> create(ApplicationModule module) {
    return new ApplicationModule_GetRealmFactory(module);
  }

  /** Proxies {@link ApplicationModule#getRealm()}. */
  public static Realm proxyGetRealm(ApplicationModule instance) {
    // Calls the module directly, without the null check that get() makes.
    return instance.getRealm();
  }
}
