/*
 * Hands the Application from ApplicationModule to Dagger as a Factory; each get() calls
 * module.getApplication() again and throws NullPointerException with the given message when it
 * returns null.
 */
package fr.renbevio.kanatown.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_GetApplicationFactory implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModule_GetApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(
        module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(ApplicationModule module) {
    return new ApplicationModule_GetApplicationFactory(module);
  }

  /** Proxies {@link ApplicationModule#getApplication()}. */
  public static Application proxyGetApplication(ApplicationModule instance) {
    // Calls the module directly, without the null check that get() makes.
    return instance.getApplication();
  }
}
