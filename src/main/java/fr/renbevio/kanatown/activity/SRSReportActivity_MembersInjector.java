/*
 * Fills the two injected fields of a SRSReportActivity with a SettingsSRS and a ReportRepository.
 * The object keeps one Provider per field, and injectMembers asks each one for a value. It passes
 * those values to the static per-field setters, which write the package-visible fields directly.
 * The activity must call injectMembers before it reads either field.
 */
package fr.renbevio.kanatown.activity;

import dagger.MembersInjector;

import fr.renbevio.kanatown.repository.ReportRepository;
import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Provider;

public final class SRSReportActivity_MembersInjector implements MembersInjector<SRSReportActivity> {
  private final Provider<SettingsSRS> mSettingsSRSProvider;

  private final Provider<ReportRepository> mRepositoryProvider;

  public SRSReportActivity_MembersInjector(
      Provider<SettingsSRS> mSettingsSRSProvider, Provider<ReportRepository> mRepositoryProvider) {
    this.mSettingsSRSProvider = mSettingsSRSProvider;
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<SRSReportActivity> create(
      Provider<SettingsSRS> mSettingsSRSProvider, Provider<ReportRepository> mRepositoryProvider) {
    return new SRSReportActivity_MembersInjector(mSettingsSRSProvider, mRepositoryProvider);
  }

  @Override
  public void injectMembers(SRSReportActivity instance) {
    // Each call to injectMembers asks each provider for a value again. Whether that returns a new
    // object or a shared one depends on how the provider was bound.
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
    injectMRepository(instance, mRepositoryProvider.get());
  }

  public static void injectMSettingsSRS(SRSReportActivity instance, SettingsSRS mSettingsSRS) {
    instance.mSettingsSRS = mSettingsSRS;
  }

  /**
   * The setters are static, so a caller can also set a single field with any value it chooses,
   * without using a provider.
   */
  public static void injectMRepository(SRSReportActivity instance, ReportRepository mRepository) {
    instance.mRepository = mRepository;
  }
}
