/*
 * Sets the ReportRepository field of a SRSReportListActivity. injectMembers takes one value from
 * the stored Provider and hands it to a static setter that writes the field directly.
 * SRSReportListActivity calls this through the application component, right before it queries the
 * repository.
 */
package fr.renbevio.kanatown.activity;

import dagger.MembersInjector;

import fr.renbevio.kanatown.repository.ReportRepository;

import javax.inject.Provider;

public final class SRSReportListActivity_MembersInjector implements MembersInjector<SRSReportListActivity> {
  private final Provider<ReportRepository> mRepositoryProvider;

  public SRSReportListActivity_MembersInjector(Provider<ReportRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<SRSReportListActivity> create(
      Provider<ReportRepository> mRepositoryProvider) {
    return new SRSReportListActivity_MembersInjector(mRepositoryProvider);
  }

  @Override
  public void injectMembers(SRSReportListActivity instance) {
    // The provider is asked again on every call, so injecting the same activity twice may replace
    // the repository it already had.
    injectMRepository(instance, mRepositoryProvider.get());
  }

  public static void injectMRepository(SRSReportListActivity instance, ReportRepository mRepository) {
    instance.mRepository = mRepository;
  }
}
