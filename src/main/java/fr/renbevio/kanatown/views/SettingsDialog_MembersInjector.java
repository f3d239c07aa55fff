/*
 * Dagger members injector that fills SettingsDialog's @Inject field with a SettingsReading taken
 * from the provider each time injectMembers runs.
 */
package fr.renbevio.kanatown.views;

import dagger.MembersInjector;

import fr.renbevio.kanatown.utils.SettingsReading;

import javax.inject.Provider;

public final class SettingsDialog_MembersInjector implements MembersInjector<SettingsDialog> {
  private final Provider<SettingsReading> mSettingsReadingProvider;

  public SettingsDialog_MembersInjector(Provider<SettingsReading> mSettingsReadingProvider) {
    this.mSettingsReadingProvider = mSettingsReadingProvider;
  }

  public static MembersInjector<SettingsDialog> create(Provider<SettingsReading> mSettingsReadingProvider) {
      return new SettingsDialog_MembersInjector(mSettingsReadingProvider);
  }

  @Override
  public void injectMembers(SettingsDialog instance) {
    injectMSettingsReading(instance, mSettingsReadingProvider.get());
  }

  /**
   * Writes the field directly, which works because the field is package-private and this class is
   * in the same package.
   */
  public static void injectMSettingsReading(SettingsDialog instance, SettingsReading mSettingsReading) {
    instance.mSettingsReading = mSettingsReading;
  }
}
