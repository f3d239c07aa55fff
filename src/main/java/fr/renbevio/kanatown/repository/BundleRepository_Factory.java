/*
 * Builds BundleRepository from three providers: each get() asks the providers for the Realm, Gson
 * and Context and constructs a new repository with them.
 */
package fr.renbevio.kanatown.repository;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class BundleRepository_Factory implements Factory<BundleRepository> {
  private final Provider<Realm> realmProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> ctxProvider;

  public BundleRepository_Factory(
      Provider<Realm> realmProvider, Provider<Gson> gsonProvider, Provider<Context> ctxProvider) {
    this.realmProvider = realmProvider;
    this.gsonProvider = gsonProvider;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public BundleRepository get() {
    // Providers are read at each call, not at factory creation, so each instance gets what the
    // providers return at that moment.
    return new BundleRepository(realmProvider.get(), gsonProvider.get(), ctxProvider.get());
  }

  public static Factory<BundleRepository> create(
      Provider<Realm> realmProvider, Provider<Gson> gsonProvider, Provider<Context> ctxProvider) {
    return new BundleRepository_Factory(realmProvider, gsonProvider, ctxProvider);
  }
}
