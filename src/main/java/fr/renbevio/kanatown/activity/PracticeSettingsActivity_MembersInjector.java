/*
 * Assigns the SettingsReading dependency into a PracticeSettingsActivity. injectMembers takes one
 * instance from the held provider on each call and passes it to the static setter, which writes
 * the activity's field directly, so that field can't be private.
 */
package fr.renbevio.kanatown.activity;

import dagger.MembersInjector;

import fr.renbevio.kanatown.utils.SettingsReading;

import javax.inject.Provider;

public final class PracticeSettingsActivity_MembersInjector implements MembersInjector<PracticeSettingsActivity> {
  public PracticeSettingsActivity_MembersInjector(Provider<SettingsReading> mSettingsReadingProvider) {
    this.mSettingsReadingProvider = mSettingsReadingProvider;
  }

  private final Provider<SettingsReading> mSettingsReadingProvider;

  public static MembersInjector<PracticeSettingsActivity> create(Provider<SettingsReading> mSettingsReadingProvider) {
    return new PracticeSettingsActivity_MembersInjector(mSettingsReadingProvider);
    }

  @Override
  public void injectMembers(PracticeSettingsActivity instance) {
    injectMSettingsReading(instance, mSettingsReadingProvider.get());
  }

  /**
   * Can also be called on its own to set the field without a provider.
   */
  public static void injectMSettingsReading(PracticeSettingsActivity instance,
      SettingsReading mSettingsReading) {
    instance.mSettingsReading = mSettingsReading;
  }
}
