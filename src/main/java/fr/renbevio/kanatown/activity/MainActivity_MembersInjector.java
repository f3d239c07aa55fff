/*
 * Dagger members injector for MainActivity. injectMembers takes one value from each of the three
 * providers and stores it in the matching @Inject field.
 */
package fr.renbevio.kanatown.activity;

import dagger.MembersInjector;

import fr.renbevio.kanatown.utils.EventLogger;
import fr.renbevio.kanatown.utils.IabService;
import fr.renbevio.kanatown.utils.SettingsGeneral;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<IabService> mIabServiceProvider;

    private final Provider<EventLogger> mEventLoggerProvider;

    private final Provider<SettingsGeneral> mSettingsGeneralProvider;

    public MainActivity_MembersInjector(
            Provider<IabService> mIabServiceProvider,
            Provider<EventLogger> mEventLoggerProvider,
            Provider<SettingsGeneral> mSettingsGeneralProvider) {
        this.mIabServiceProvider = mIabServiceProvider;
        this.mEventLoggerProvider = mEventLoggerProvider;
        this.mSettingsGeneralProvider = mSettingsGeneralProvider;
    }

    public static MembersInjector<MainActivity> create(
            Provider<IabService> mIabServiceProvider,
            Provider<EventLogger> mEventLoggerProvider,
            Provider<SettingsGeneral> mSettingsGeneralProvider) {
        return new MainActivity_MembersInjector(
                mIabServiceProvider, mEventLoggerProvider, mSettingsGeneralProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // Each call asks every provider for a value, so whether the activity gets a shared or a
        // fresh instance depends on how the provider is scoped.
        injectMIabService(instance, mIabServiceProvider.get());
        injectMEventLogger(instance, mEventLoggerProvider.get());
        injectMSettingsGeneral(instance, mSettingsGeneralProvider.get());
    }

    /**
     * These static setters write MainActivity's package-private fields directly, so those fields
     * must stay reachable from this package.
     */
    public static void injectMIabService(MainActivity instance, IabService mIabService) {
        instance.mIabService = mIabService;
    }

    public static void injectMEventLogger(MainActivity instance, EventLogger mEventLogger) {
        instance.mEventLogger = mEventLogger;
    }

    public static void injectMSettingsGeneral(MainActivity instance, SettingsGeneral mSettingsGeneral) {
        instance.mSettingsGeneral = mSettingsGeneral;
    }
}
