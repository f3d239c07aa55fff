/*
 * Writes a SettingsSRS from its provider into the receiver's package-visible field. injectMembers
 * fetches a value on every call and hands it to the static setter, which a caller can also use to
 * set a value of its own.
 */
package fr.renbevio.kanatown.service.notification;

import dagger.MembersInjector;

import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Provider;

public final class RebootBroadcastReceiver_MembersInjector
    implements MembersInjector<RebootBroadcastReceiver> {
  private final Provider<SettingsSRS> mSettingsSRSProvider;

  public RebootBroadcastReceiver_MembersInjector(Provider<SettingsSRS> mSettingsSRSProvider) {
    this.mSettingsSRSProvider = mSettingsSRSProvider;
  }

  public static MembersInjector<RebootBroadcastReceiver> create(
      Provider<SettingsSRS> mSettingsSRSProvider) {
    return new RebootBroadcastReceiver_MembersInjector(mSettingsSRSProvider);
  }

  @Override
  public void injectMembers(RebootBroadcastReceiver instance) {
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
  }

  /**
   * A null value here stops onReceive from scheduling the daily alarm.
   */
  public static void injectMSettingsSRS(RebootBroadcastReceiver instance,
      SettingsSRS mSettingsSRS) {
    instance.mSettingsSRS = mSettingsSRS;
  }
}
