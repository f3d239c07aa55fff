/*
 * Provides Dagger with SRSRepository instances. Each get() call takes the current Realm and
 * SettingsReading from their providers and builds a new repository, while create() only wraps the
 * two providers in a new factory.
 */
package fr.renbevio.kanatown.repository;

import dagger.internal.Factory;

import fr.renbevio.kanatown.utils.SettingsReading;

import io.realm.Realm;

import javax.inject.Provider;

public final class SRSRepository_Factory implements Factory<SRSRepository> {
  private final Provider<Realm> realmProvider;

  private final Provider<SettingsReading> srProvider;

  public SRSRepository_Factory(Provider<Realm> realmProvider, Provider<SettingsReading> srProvider) {
    this.realmProvider = realmProvider;
    this.srProvider = srProvider;
  }

  @Override
  public SRSRepository get() {
    return new SRSRepository(realmProvider.get(), srProvider.get());
  }

  public static Factory<SRSRepository> create(
      Provider<Realm> realmProvider, Provider<SettingsReading> srProvider) {
    return new SRSRepository_Factory(realmProvider, srProvider);
  }
}
