/*
 * Fills the seven @Inject fields of VocabBundleViewModel, including its Gson and Realm instances,
 * from one Provider per field. The constructor or create() stores the Providers. Each
 * injectMembers call takes one value from every Provider and assigns it through a static setter
 * that writes the package-private field directly. The setters can be used alone to set one field.
 */
package fr.renbevio.kanatown.viewmodel;

import com.google.gson.Gson;

import dagger.MembersInjector;

import fr.renbevio.kanatown.network.KanaTownService;
import fr.renbevio.kanatown.repository.BundleRepository;
import fr.renbevio.kanatown.utils.EventLogger;
import fr.renbevio.kanatown.utils.IabService;
import fr.renbevio.kanatown.utils.SettingsSRS;

import io.realm.Realm;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class VocabBundleViewModel_MembersInjector
    implements MembersInjector<VocabBundleViewModel> {
  /**
   * Providers are held rather than values, so each injectMembers call obtains values afresh.
   */
  private final Provider<SettingsSRS> mSettingsSRSProvider;

  private final Provider<BundleRepository> mRepositoryProvider;

  private final Provider<KanaTownService> mApiServiceProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<IabService> mIabServiceProvider;

  private final Provider<Gson> mGsonProvider;

  /**
   * The Realm value stored on the ViewModel is the instance it later uses in copyFromRealm. Realm
   * instances are confined to the thread that obtained them, so the thread that calls
   * injectMembers is the thread that owns this one.
   */
  private final Provider<Realm> mRealmProvider;

  /**
   * The parameter order must match create() and the callers' argument order.
   */
  public VocabBundleViewModel_MembersInjector(
      Provider<SettingsSRS> mSettingsSRSProvider,
      Provider<BundleRepository> mRepositoryProvider,
      Provider<KanaTownService> mApiServiceProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<IabService> mIabServiceProvider,
      Provider<Gson> mGsonProvider,
      Provider<Realm> mRealmProvider) {
    this.mSettingsSRSProvider = mSettingsSRSProvider;
    this.mRepositoryProvider = mRepositoryProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mIabServiceProvider = mIabServiceProvider;
    this.mGsonProvider = mGsonProvider;
    this.mRealmProvider = mRealmProvider;
  }

  /**
   * Static factory equivalent to the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<VocabBundleViewModel> create(
      Provider<SettingsSRS> mSettingsSRSProvider,
      Provider<BundleRepository> mRepositoryProvider,
      Provider<KanaTownService> mApiServiceProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<IabService> mIabServiceProvider,
      Provider<Gson> mGsonProvider,
      Provider<Realm> mRealmProvider) {
    return new VocabBundleViewModel_MembersInjector(
        mSettingsSRSProvider,
        mRepositoryProvider,
        mApiServiceProvider,
        mEventLoggerProvider,
        mIabServiceProvider,
        mGsonProvider,
        mRealmProvider);
  }

  /**
   * Assigns all fields in a fixed order that has no effect, since each step is independent. If one
   * Provider throws, the fields assigned before it stay set.
   */
  @Override
  public void injectMembers(VocabBundleViewModel instance) {
    injectMSettingsSRS(instance, mSettingsSRSProvider.get());
    injectMRepository(instance, mRepositoryProvider.get());
    injectMApiService(instance, mApiServiceProvider.get());
    injectMEventLogger(instance, mEventLoggerProvider.get());
    injectMIabService(instance, mIabServiceProvider.get());
    injectMGson(instance, mGsonProvider.get());
    // Last field in the sequence. After this call, init() may query the repository and settings,
    // and fetchRubricsAndVocabsFromApi may use Gson and Realm.
    injectMRealm(instance, mRealmProvider.get());
  }

  public static void injectMSettingsSRS(VocabBundleViewModel instance, SettingsSRS mSettingsSRS) {
    instance.mSettingsSRS = mSettingsSRS;
  }

  public static void injectMRepository(VocabBundleViewModel instance,
      BundleRepository mRepository) {
    instance.mRepository = mRepository;
  }

  public static void injectMApiService(VocabBundleViewModel instance, KanaTownService mApiService) {
    instance.mApiService = mApiService;
  }

  public static void injectMEventLogger(VocabBundleViewModel instance, EventLogger mEventLogger) {
    instance.mEventLogger = mEventLogger;
  }

  public static void injectMIabService(VocabBundleViewModel instance, IabService mIabService) {
    instance.mIabService = mIabService;
  }

  public static void injectMGson(VocabBundleViewModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  /**
   * Stores the instance as given, with no null check.
   */
  public static void injectMRealm(VocabBundleViewModel instance, Realm mRealm) {
    instance.mRealm = mRealm;
  }
}
