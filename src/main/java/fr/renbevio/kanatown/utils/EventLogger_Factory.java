/*
 * Dagger factory for EventLogger. Each get call asks the provider for the Application and
 * constructs a new EventLogger, and this class keeps no cached instance.
 */
package fr.renbevio.kanatown.utils;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventLogger_Factory implements Factory<EventLogger> {
    private final Provider<Application> appProvider;

    public EventLogger_Factory(Provider<Application> appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public EventLogger get() {
        return new EventLogger(appProvider.get());
    }

    public static Factory<EventLogger> create(Provider<Application> appProvider) {
        return new EventLogger_Factory(appProvider);
    }
}
