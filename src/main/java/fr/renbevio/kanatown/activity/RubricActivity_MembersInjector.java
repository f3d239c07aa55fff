/*
 * Assigns a SettingsSRS into a RubricActivity. injectMembers takes one instance from the held
 * provider on each call and passes it to the static setter, which writes the activity's field
 * directly, so that field can't be private.
 */
package fr.renbevio.kanatown.activity;

import dagger.MembersInjector;

import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Provider;

public final class RubricActivity_MembersInjector implements MembersInjector<RubricActivity> {
  public RubricActivity_MembersInjector(Provider<SettingsSRS> mSettingsSRSProvider) {
    this.mSettingsSRSProvider = mSettingsSRSProvider;
  }

  private final Provider<SettingsSRS> mSettingsSRSProvider;

  public static MembersInjector<RubricActivity> create(Provider<SettingsSRS> mSettingsSRSProvider) {
    return new RubricActivity_MembersInjector(mSettingsSRSProvider);
    }

  @Override
  public void injectMembers(RubricActivity instance) {
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
  }

  public static void injectMSettingsSRS(RubricActivity instance, SettingsSRS mSettingsSRS) {
    instance.mSettingsSRS = mSettingsSRS;
  }
}
