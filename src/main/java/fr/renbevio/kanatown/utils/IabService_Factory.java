/*
 * Builds an IabService on request for the Dagger graph, taking a Context and an EventLogger from
 * the two providers held by this factory.
 */
package fr.renbevio.kanatown.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IabService_Factory implements Factory<IabService> {
  private final Provider<Context> ctxProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public IabService_Factory(
      Provider<Context> ctxProvider, Provider<EventLogger> eventLoggerProvider) {
    this.ctxProvider = ctxProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public IabService get() {
    // Each call asks both providers again and constructs a new IabService, so this factory on its
    // own never reuses an instance.
    return new IabService(ctxProvider.get(), eventLoggerProvider.get());
  }

  public static Factory<IabService> create(
      Provider<Context> ctxProvider, Provider<EventLogger> eventLoggerProvider) {
    return new IabService_Factory(ctxProvider, eventLoggerProvider);
  }
}
