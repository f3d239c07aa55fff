/*
 * Builds a SettingsSRS for the injector from an Application taken from the held provider on each
 * get(); nothing is cached, so each get() call constructs a new object.
 */
package fr.renbevio.kanatown.utils;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsSRS_Factory implements Factory<SettingsSRS> {
  private final Provider<Application> appProvider;

  public SettingsSRS_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SettingsSRS get() {
    return new SettingsSRS(appProvider.get());
  }

  public static Factory<SettingsSRS> create(Provider<Application> appProvider) {
    return new SettingsSRS_Factory(appProvider);
  }
}
