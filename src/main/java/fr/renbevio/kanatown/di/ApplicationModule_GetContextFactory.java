/*
 * Hands the Context from ApplicationModule to Dagger as a Factory; each get() calls
 * module.getContext() again and throws NullPointerException with the given message when it returns
 * null.
 */
package fr.renbevio.kanatown.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_GetContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_GetContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModule_GetContextFactory(module);
  }

  /** Proxies {@link ApplicationModule#getContext()}. */
  public static Context proxyGetContext(ApplicationModule instance) {
    // Calls the module directly, without the null check that get() makes.
    return instance.getContext();
  }
}
