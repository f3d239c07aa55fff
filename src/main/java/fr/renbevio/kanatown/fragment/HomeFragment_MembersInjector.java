/*
 * Sets the four injected fields of HomeFragment for Dagger. The constructor or create keeps one
 * provider per field: settings SRS, general settings, logger and social network helper.
 * injectMembers asks each provider in that order and assigns the value through a static helper.
 * The helpers can also be called one by one, for example to set a single field. They write the
 * fields directly, which works only because the fields are not private and this class shares the
 * fragment's package. The fragment calls its component's inject in onCreate, before any of the
 * fields is read.
 */
package fr.renbevio.kanatown.fragment;

import dagger.MembersInjector;

import fr.renbevio.kanatown.utils.EventLogger;
import fr.renbevio.kanatown.utils.SettingsGeneral;
import fr.renbevio.kanatown.utils.SettingsSRS;
import fr.renbevio.kanatown.utils.SocialNetworkUtils;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<SettingsSRS> mSettingsSRSProvider;

  private final Provider<SettingsGeneral> mSettingsGeneralProvider;

  private final Provider<EventLogger> mLoggerProvider;

  private final Provider<SocialNetworkUtils> mSocialNetworkUtilsProvider;

  public HomeFragment_MembersInjector(
      Provider<SettingsSRS> mSettingsSRSProvider,
      Provider<SettingsGeneral> mSettingsGeneralProvider,
      Provider<EventLogger> mLoggerProvider,
      Provider<SocialNetworkUtils> mSocialNetworkUtilsProvider) {
    this.mSettingsSRSProvider = mSettingsSRSProvider;
    this.mSettingsGeneralProvider = mSettingsGeneralProvider;
    this.mLoggerProvider = mLoggerProvider;
    this.mSocialNetworkUtilsProvider = mSocialNetworkUtilsProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<SettingsSRS> mSettingsSRSProvider,
      Provider<SettingsGeneral> mSettingsGeneralProvider,
      Provider<EventLogger> mLoggerProvider,
      Provider<SocialNetworkUtils> mSocialNetworkUtilsProvider) {
    return new HomeFragment_MembersInjector(
        mSettingsSRSProvider,
        mSettingsGeneralProvider,
        mLoggerProvider,
        mSocialNetworkUtilsProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Each call asks every provider again. Whether it hands back the same instance depends on how
    // the provider was bound.
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
    injectMSettingsGeneral(instance, mSettingsGeneralProvider.get());
    injectMLogger(instance, mLoggerProvider.get());
    injectMSocialNetworkUtils(instance, mSocialNetworkUtilsProvider.get());
  }

  public static void injectMSettingsSRS(HomeFragment instance, SettingsSRS mSettingsSRS) {
    instance.mSettingsSRS = mSettingsSRS;
  }

  /**
   * Overwrites any value already in the field.
   */
  public static void injectMSettingsGeneral(
      HomeFragment instance, SettingsGeneral mSettingsGeneral) {
    instance.mSettingsGeneral = mSettingsGeneral;
  }

  public static void injectMLogger(HomeFragment instance, EventLogger mLogger) {
    instance.mLogger = mLogger;
  }

  /**
   * The fragment reads this field only when the user picks an entry in the social-network dialog.
   */
  public static void injectMSocialNetworkUtils(
      HomeFragment instance, SocialNetworkUtils mSocialNetworkUtils) {
    instance.mSocialNetworkUtils = mSocialNetworkUtils;
  }
}
