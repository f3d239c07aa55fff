/*
 * Sets the two injected fields of AnswerFragment for Dagger. The constructor or create stores one
 * provider per field. injectMembers asks each provider for a value and assigns it through the
 * static helpers, which can also be called on their own. Assigning straight to the fields works
 * only because they are not private and this class shares the fragment's package.
 */
package fr.renbevio.kanatown.fragment;

import dagger.MembersInjector;

import fr.renbevio.kanatown.repository.ReportRepository;
import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Provider;

public final class AnswerFragment_MembersInjector implements MembersInjector<AnswerFragment> {
  private final Provider<SettingsSRS> mSettingsSRSProvider;

  private final Provider<ReportRepository> mRepositoryProvider;

  public AnswerFragment_MembersInjector(
      Provider<SettingsSRS> mSettingsSRSProvider, Provider<ReportRepository> mRepositoryProvider) {
    this.mSettingsSRSProvider = mSettingsSRSProvider;
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<AnswerFragment> create(
      Provider<SettingsSRS> mSettingsSRSProvider, Provider<ReportRepository> mRepositoryProvider) {
    return new AnswerFragment_MembersInjector(mSettingsSRSProvider, mRepositoryProvider);
  }

  @Override
  public void injectMembers(AnswerFragment instance) {
    // Each call asks both providers again, settings first and then the repository.
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
    injectMRepository(instance, mRepositoryProvider.get());
  }

  /**
   * Writes the field directly and takes no provider, so a caller can supply any instance.
   */
  public static void injectMSettingsSRS(AnswerFragment instance, SettingsSRS mSettingsSRS) {
    instance.mSettingsSRS = mSettingsSRS;
  }

  public static void injectMRepository(AnswerFragment instance, ReportRepository mRepository) {
    instance.mRepository = mRepository;
  }
}
