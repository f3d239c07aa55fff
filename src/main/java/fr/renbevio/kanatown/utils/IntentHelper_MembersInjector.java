/*
 * Sets the SettingsSRS field of an existing IntentHelper, taking the value from a provider at the
 * moment injection runs.
 */
package fr.renbevio.kanatown.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntentHelper_MembersInjector implements MembersInjector<IntentHelper> {
  private final Provider<SettingsSRS> mSettingsSRSProvider;

  public IntentHelper_MembersInjector(Provider<SettingsSRS> mSettingsSRSProvider) {
    this.mSettingsSRSProvider = mSettingsSRSProvider;
  }

  public static MembersInjector<IntentHelper> create(Provider<SettingsSRS> mSettingsSRSProvider) {
    return new IntentHelper_MembersInjector(mSettingsSRSProvider);
  }

  @Override
  public void injectMembers(IntentHelper instance) {
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
  }

  /**
   * Assigns the field directly, which works because mSettingsSRS has package access and this class
   * is in the same package.
   */
  public static void injectMSettingsSRS(IntentHelper instance, SettingsSRS mSettingsSRS) {
    instance.mSettingsSRS = mSettingsSRS;
  }
}
