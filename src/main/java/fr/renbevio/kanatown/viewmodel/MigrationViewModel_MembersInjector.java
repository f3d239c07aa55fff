/*
 * Fills the six @Inject fields of MigrationViewModel from Dagger Providers. injectMembers calls
 * get once on each provider and assigns the values in a fixed order through the static inject
 * methods. Those methods write the package-visible fields directly and can also set a single field
 * on its own. This must happen before MigrationViewModel.start, because the kana step uses mRealm
 * immediately.
 */
package fr.renbevio.kanatown.viewmodel;

import com.google.gson.Gson;

import dagger.MembersInjector;

import fr.renbevio.kanatown.network.KanaTownService;
import fr.renbevio.kanatown.repository.BundleRepository;
import fr.renbevio.kanatown.utils.IabService;
import fr.renbevio.kanatown.utils.SettingsSRS;

import io.realm.Realm;

import javax.inject.Provider;

public final class MigrationViewModel_MembersInjector implements MembersInjector<MigrationViewModel> {
  /**
   * There is one provider per injected field. The constructor stores them, and they are read only
   * when injectMembers runs.
   */
  private final Provider<Realm> mRealmProvider;

  private final Provider<IabService> mIabServiceProvider;

  private final Provider<BundleRepository> mRepositoryProvider;

  private final Provider<KanaTownService> mApiServiceProvider;

  private final Provider<SettingsSRS> mSettingsSRSProvider;

  private final Provider<Gson> mGsonProvider;

  public MigrationViewModel_MembersInjector(
      Provider<Realm> mRealmProvider,
      Provider<IabService> mIabServiceProvider,
      Provider<BundleRepository> mRepositoryProvider,
      Provider<KanaTownService> mApiServiceProvider,
      Provider<SettingsSRS> mSettingsSRSProvider,
      Provider<Gson> mGsonProvider) {
    this.mRealmProvider = mRealmProvider;
    this.mIabServiceProvider = mIabServiceProvider;
    this.mRepositoryProvider = mRepositoryProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.mSettingsSRSProvider = mSettingsSRSProvider;
    this.mGsonProvider = mGsonProvider;
  }

  /**
   * Static factory that forwards its six providers unchanged to the constructor, in the same
   * order.
   */
  public static MembersInjector<MigrationViewModel> create(
      Provider<Realm> mRealmProvider,
      Provider<IabService> mIabServiceProvider,
      Provider<BundleRepository> mRepositoryProvider,
      Provider<KanaTownService> mApiServiceProvider,
      Provider<SettingsSRS> mSettingsSRSProvider,
      Provider<Gson> mGsonProvider) {
    return new MigrationViewModel_MembersInjector(mRealmProvider, mIabServiceProvider, mRepositoryProvider, mApiServiceProvider, mSettingsSRSProvider, mGsonProvider);
  }

  /**
   * Each call queries every provider again, so injecting a second instance gets whatever each
   * provider returns at that moment, either the same object or a new one.
   */
  @Override
  public void injectMembers(MigrationViewModel instance) {
    injectMRealm(instance, mRealmProvider.get());
    injectMIabService(instance, mIabServiceProvider.get());
    injectMRepository(instance, mRepositoryProvider.get());
    injectMApiService(instance, mApiServiceProvider.get());
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  /**
   * A direct field write, possible because this class shares MigrationViewModel's package.
   */
  public static void injectMRealm(MigrationViewModel instance, Realm mRealm) {
    instance.mRealm = mRealm;
  }

  public static void injectMIabService(MigrationViewModel instance, IabService mIabService) {
    instance.mIabService = mIabService;
  }

  public static void injectMRepository(MigrationViewModel instance, BundleRepository mRepository) {
    instance.mRepository = mRepository;
  }

  public static void injectMApiService(MigrationViewModel instance, KanaTownService mApiService) {
    instance.mApiService = mApiService;
  }

  public static void injectMSettingsSRS(MigrationViewModel instance, SettingsSRS mSettingsSRS) {
    instance.mSettingsSRS = mSettingsSRS;
  }

  public static void injectMGson(MigrationViewModel instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
