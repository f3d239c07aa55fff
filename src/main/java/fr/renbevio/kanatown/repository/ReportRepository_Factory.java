/*
 * Builds ReportRepository from a Realm provider and a SettingsReading provider, constructing a new
 * repository with values from both each time get() is called.
 */
package fr.renbevio.kanatown.repository;

import dagger.internal.Factory;

import fr.renbevio.kanatown.utils.SettingsReading;

import io.realm.Realm;

import javax.inject.Provider;

public final class ReportRepository_Factory implements Factory<ReportRepository> {
  private final Provider<Realm> realmProvider;

  private final Provider<SettingsReading> srProvider;

  public ReportRepository_Factory(
      Provider<Realm> realmProvider, Provider<SettingsReading> srProvider) {
    this.realmProvider = realmProvider;
    this.srProvider = srProvider;
  }

  @Override
  public ReportRepository get() {
    return new ReportRepository(realmProvider.get(), srProvider.get());
  }

  public static Factory<ReportRepository> create(
      Provider<Realm> realmProvider, Provider<SettingsReading> srProvider) {
    return new ReportRepository_Factory(realmProvider, srProvider);
  }
}
