/*
 * Sets the SettingsReading field of a KanaRandomSettingsFragment from a provider, calling get()
 * afresh on each injectMembers call, and the static helper writes that field directly.
 */
package fr.renbevio.kanatown.fragment;

import dagger.MembersInjector;

import fr.renbevio.kanatown.utils.SettingsReading;

import javax.inject.Provider;

public final class KanaRandomSettingsFragment_MembersInjector 
    implements MembersInjector<KanaRandomSettingsFragment> {
  private final Provider<SettingsReading> mSettingsReadingProvider;

  public KanaRandomSettingsFragment_MembersInjector(
      Provider<SettingsReading> mSettingsReadingProvider) {
    this.mSettingsReadingProvider = mSettingsReadingProvider;
  }

  public static MembersInjector<KanaRandomSettingsFragment> create(
      Provider<SettingsReading> mSettingsReadingProvider) {
    return new KanaRandomSettingsFragment_MembersInjector(mSettingsReadingProvider);
  }

  @Override
  public void injectMembers(KanaRandomSettingsFragment instance) {
    injectMSettingsReading(instance, mSettingsReadingProvider.get());
  }

  /**
   * Works only from the same package, because mSettingsReading has package access in the fragment.
   */
  public static void injectMSettingsReading(
      KanaRandomSettingsFragment instance, SettingsReading mSettingsReading) {
    instance.mSettingsReading = mSettingsReading;
  }
}
