/*
 * Sets the SettingsSRS dependency of an SRSPracticeActivity. create wraps a provider,
 * injectMembers fetches one instance from it on each call, and the static injectMSettingsSRS
 * writes that instance straight into the activity's field, which must be visible within this
 * package.
 */
package fr.renbevio.kanatown.activity;

import dagger.MembersInjector;

import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Provider;

public final class SRSPracticeActivity_MembersInjector implements MembersInjector<SRSPracticeActivity> {
  public SRSPracticeActivity_MembersInjector(Provider<SettingsSRS> mSettingsSRSProvider) {
    this.mSettingsSRSProvider = mSettingsSRSProvider;
  }

  private final Provider<SettingsSRS> mSettingsSRSProvider;

  public static MembersInjector<SRSPracticeActivity> create(
      Provider<SettingsSRS> mSettingsSRSProvider) {
    return new SRSPracticeActivity_MembersInjector(mSettingsSRSProvider);
    }

  @Override
  public void injectMembers(SRSPracticeActivity instance) {
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
  }

  public static void injectMSettingsSRS(SRSPracticeActivity instance, SettingsSRS mSettingsSRS) {
    instance.mSettingsSRS = mSettingsSRS;
  }
}
