/*
 * Builds a SocialNetworkUtils for the injector from three providers: the Application, the
 * EventLogger and the SettingsGeneral. Each get() pulls a value from every provider and constructs
 * a new object, so whether the logger and settings are shared instances depends on those
 * providers, not on this factory.
 */
package fr.renbevio.kanatown.utils;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialNetworkUtils_Factory implements Factory<SocialNetworkUtils> {
  private final Provider<Application> appProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<SettingsGeneral> settingsGeneralProvider;

  public SocialNetworkUtils_Factory(
      Provider<Application> appProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<SettingsGeneral> settingsGeneralProvider) {
    this.appProvider = appProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.settingsGeneralProvider = settingsGeneralProvider;
  }

  @Override
  public SocialNetworkUtils get() {
    // Values are passed in the constructor's order: application, logger, then settings.
    return new SocialNetworkUtils(
        appProvider.get(), eventLoggerProvider.get(), settingsGeneralProvider.get());
  }

  public static Factory<SocialNetworkUtils> create(
      Provider<Application> appProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<SettingsGeneral> settingsGeneralProvider) {
    return new SocialNetworkUtils_Factory(appProvider, eventLoggerProvider, settingsGeneralProvider);
  }
}
