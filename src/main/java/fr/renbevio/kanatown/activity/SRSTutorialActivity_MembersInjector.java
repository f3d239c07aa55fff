package fr.renbevio.kanatown.activity;

import dagger.MembersInjector;

import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Provider;

/**
 * Assigns mSettingsSRS directly, so that field must stay non-private and in this package. The
 * provider is asked for a value on every injectMembers call.
 */
public final class SRSTutorialActivity_MembersInjector implements MembersInjector<SRSTutorialActivity> {
  private final Provider<SettingsSRS> mSettingsSRSProvider;

  public SRSTutorialActivity_MembersInjector(Provider<SettingsSRS> mSettingsSRSProvider) {
    this.mSettingsSRSProvider = mSettingsSRSProvider;
  }

  public static MembersInjector<SRSTutorialActivity> create(
      Provider<SettingsSRS> mSettingsSRSProvider) {
    return new SRSTutorialActivity_MembersInjector(mSettingsSRSProvider);
  }

  @Override
  public void injectMembers(SRSTutorialActivity instance) {
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
  }

  public static void injectMSettingsSRS(SRSTutorialActivity instance, SettingsSRS mSettingsSRS) {
    instance.mSettingsSRS = mSettingsSRS;
  }
}
