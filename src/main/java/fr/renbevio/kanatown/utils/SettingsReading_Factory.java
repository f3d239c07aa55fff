/*
 * Builds a SettingsReading for the injector from a Context taken from the held provider on each
 * get(); no instance is kept, so every get() call makes a new object.
 */
package fr.renbevio.kanatown.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsReading_Factory implements Factory<SettingsReading> {
  private final Provider<Context> ctxProvider;

  public SettingsReading_Factory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public SettingsReading get() {
    return new SettingsReading(ctxProvider.get());
  }

  public static Factory<SettingsReading> create(Provider<Context> ctxProvider) {
    return new SettingsReading_Factory(ctxProvider);
  }
}
