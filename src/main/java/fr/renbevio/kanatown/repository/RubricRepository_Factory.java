/*
 * Provides Dagger with RubricRepository instances. Each get() call takes the current Realm and
 * Context from their providers and builds a new repository, while create() only wraps the two
 * providers in a new factory.
 */
package fr.renbevio.kanatown.repository;

import android.content.Context;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class RubricRepository_Factory implements Factory<RubricRepository> {
  private final Provider<Realm> realmProvider;

  private final Provider<Context> ctxProvider;

  public RubricRepository_Factory(Provider<Realm> realmProvider, Provider<Context> ctxProvider) {
    this.realmProvider = realmProvider;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public RubricRepository get() {
    return new RubricRepository(realmProvider.get(), ctxProvider.get());
  }

  public static Factory<RubricRepository> create(
      Provider<Realm> realmProvider, Provider<Context> ctxProvider) {
    return new RubricRepository_Factory(realmProvider, ctxProvider);
  }
}
