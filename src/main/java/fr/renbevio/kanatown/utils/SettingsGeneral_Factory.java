/*
 * Builds a SettingsGeneral for the injector by taking an Application from the held provider on
 * each get(); the factory keeps no instance, so every get() call constructs a new object.
 */
package fr.renbevio.kanatown.utils;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsGeneral_Factory implements Factory<SettingsGeneral> {
  private final Provider<Application> appProvider;

  public SettingsGeneral_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SettingsGeneral get() {
    return new SettingsGeneral(appProvider.get());
  }

  public static Factory<SettingsGeneral> create(Provider<Application> appProvider) {
    return new SettingsGeneral_Factory(appProvider);
  }
}
