/*
 * Fills the @Inject field of SRSTutoConclusionFragment. injectMembers asks the provider for a
 * SettingsSRS on each call and passes it to the static injectMSettingsSRS, which assigns the
 * package-visible field directly.
 */
package fr.renbevio.kanatown.fragment.tutorial;

import dagger.MembersInjector;

import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Provider;

public final class SRSTutoConclusionFragment_MembersInjector implements MembersInjector<SRSTutoConclusionFragment> {
  private final Provider<SettingsSRS> mSettingsSRSProvider;

  public SRSTutoConclusionFragment_MembersInjector(Provider<SettingsSRS> mSettingsSRSProvider) {
    this.mSettingsSRSProvider = mSettingsSRSProvider;
  }

  public static MembersInjector<SRSTutoConclusionFragment> create(Provider<SettingsSRS> mSettingsSRSProvider) {
    return new SRSTutoConclusionFragment_MembersInjector(mSettingsSRSProvider);}

  @Override
  public void injectMembers(SRSTutoConclusionFragment instance) {
    // The provider is queried on every injection, so its binding decides whether fragments share
    // one SettingsSRS.
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
  }

  public static void injectMSettingsSRS(SRSTutoConclusionFragment instance, SettingsSRS mSettingsSRS) {
    instance.mSettingsSRS = mSettingsSRS;
  }
}
