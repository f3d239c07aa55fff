/*
 * A Dagger MembersInjector for SettingsFragment. On each injectMembers call it takes one
 * SocialNetworkUtils from its Provider and assigns it to the fragment's non-private
 * mSocialNetworkUtils field. Being in the same package is what lets it write that field directly.
 */
package fr.renbevio.kanatown.fragment;

import dagger.MembersInjector;

import fr.renbevio.kanatown.utils.SocialNetworkUtils;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SocialNetworkUtils> mSocialNetworkUtilsProvider;

  public SettingsFragment_MembersInjector(Provider<SocialNetworkUtils> mSocialNetworkUtilsProvider) {
    this.mSocialNetworkUtilsProvider = mSocialNetworkUtilsProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<SocialNetworkUtils> mSocialNetworkUtilsProvider) {
    return new SettingsFragment_MembersInjector(mSocialNetworkUtilsProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectMSocialNetworkUtils(instance, mSocialNetworkUtilsProvider.get());
  }

  public static void injectMSocialNetworkUtils(SettingsFragment instance,
      SocialNetworkUtils mSocialNetworkUtils) {
    instance.mSocialNetworkUtils = mSocialNetworkUtils;
  }
}
