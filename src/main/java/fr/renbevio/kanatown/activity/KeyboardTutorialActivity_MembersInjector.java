/*
 * Sets KeyboardTutorialActivity's mSettingsSRS field from a provider. create wraps the provider,
 * and injectMembers fetches a value and assigns it directly to the activity's field.
 */
package fr.renbevio.kanatown.activity;

import dagger.MembersInjector;

import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Provider;

public final class KeyboardTutorialActivity_MembersInjector
    implements MembersInjector<KeyboardTutorialActivity> {
  private final Provider<SettingsSRS> mSettingsSRSProvider;

  public KeyboardTutorialActivity_MembersInjector(Provider<SettingsSRS> mSettingsSRSProvider) {
    this.mSettingsSRSProvider = mSettingsSRSProvider;
  }

  public static MembersInjector<KeyboardTutorialActivity> create(
      Provider<SettingsSRS> mSettingsSRSProvider) {
    return new KeyboardTutorialActivity_MembersInjector(mSettingsSRSProvider);
  }

  @Override
  public void injectMembers(KeyboardTutorialActivity instance) {
    // The provider is asked for a value on every injection, so whether each activity gets the same
    // instance depends on that provider.
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
  }

  public static void injectMSettingsSRS(
      KeyboardTutorialActivity instance, SettingsSRS mSettingsSRS) {
    instance.mSettingsSRS = mSettingsSRS;
  }
}
