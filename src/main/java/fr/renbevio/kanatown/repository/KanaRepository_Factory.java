/*
 * Builds KanaRepository from a Realm provider and a Context provider, constructing a new
 * repository each time get() is called.
 */
package fr.renbevio.kanatown.repository;

import android.content.Context;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class KanaRepository_Factory implements Factory<KanaRepository> {
  private final Provider<Realm> realmProvider;

  private final Provider<Context> ctxProvider;

  public KanaRepository_Factory(Provider<Realm> realmProvider, Provider<Context> ctxProvider) {
    this.realmProvider = realmProvider;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public KanaRepository get() {
    // Each call takes fresh values from both providers.
    return new KanaRepository(realmProvider.get(), ctxProvider.get());
  }

  public static Factory<KanaRepository> create(
      Provider<Realm> realmProvider, Provider<Context> ctxProvider) {
    return new KanaRepository_Factory(realmProvider, ctxProvider);
  }
}
