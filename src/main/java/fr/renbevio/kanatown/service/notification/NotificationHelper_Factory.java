/*
 * get() builds a new NotificationHelper on every call from the Application that the provider
 * returns; create is a static shortcut for the constructor.
 */
package fr.renbevio.kanatown.service.notification;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationHelper_Factory implements Factory<NotificationHelper> {
  private final Provider<Application> appProvider;

  public NotificationHelper_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public NotificationHelper get() {
    return new NotificationHelper(appProvider.get());
  }

  public static Factory<NotificationHelper> create(Provider<Application> appProvider) {
    return new NotificationHelper_Factory(appProvider);
  }
}
