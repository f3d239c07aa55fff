/*
 * Copies SRS settings and repository instances from two providers into the package-visible @Inject
 * fields of an item-list activity. Each injectMembers call asks both providers again, so whether
 * instances are shared depends on how the providers are bound.
 */
package fr.renbevio.kanatown.activity;

import dagger.MembersInjector;

import fr.renbevio.kanatown.repository.SRSRepository;
import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Provider;

public final class AbstractItemListActivity_MembersInjector
    implements MembersInjector<AbstractItemListActivity> {
  private final Provider<SettingsSRS> mSettingsSRSProvider;
  private final Provider<SRSRepository> mRepositoryProvider;

  public AbstractItemListActivity_MembersInjector(
      Provider<SettingsSRS> mSettingsSRSProvider,
      Provider<SRSRepository> mRepositoryProvider) {
    this.mSettingsSRSProvider = mSettingsSRSProvider;
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<AbstractItemListActivity> create(
      Provider<SettingsSRS> mSettingsSRSProvider,
      Provider<SRSRepository> mRepositoryProvider) {
    return new AbstractItemListActivity_MembersInjector(
        mSettingsSRSProvider, mRepositoryProvider);
  }

  @Override
  public void injectMembers(AbstractItemListActivity instance) {
    // Settings are set before the repository; neither assignment depends on the other.
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
    injectMRepository(instance, mRepositoryProvider.get());
  }

  /**
   * The static setters can write a field without a provider; they must live in the same package
   * because the fields have no access modifier.
   */
  public static void injectMSettingsSRS(
      AbstractItemListActivity instance, SettingsSRS mSettingsSRS) {
    instance.mSettingsSRS = mSettingsSRS;
  }

  public static void injectMRepository(
      AbstractItemListActivity instance, SRSRepository mRepository) {
    instance.mRepository = mRepository;
  }
}
