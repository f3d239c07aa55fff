/*
 * Fills the seven @Inject fields of SettingsViewModel from one Provider per field. An instance is
 * built from the Providers, either through the constructor or through create(). Each injectMembers
 * call then asks every Provider for a value once and hands it to a static setter. Each setter
 * assigns one package-private field directly, which is why those fields are not private and why
 * this class sits in the same package. The static setters can also be called alone to set a single
 * field without touching the others.
 */
package fr.renbevio.kanatown.viewmodel;

import dagger.MembersInjector;

import fr.renbevio.kanatown.network.KanaTownService;
import fr.renbevio.kanatown.repository.BundleRepository;
import fr.renbevio.kanatown.repository.SRSRepository;
import fr.renbevio.kanatown.utils.IabService;
import fr.renbevio.kanatown.utils.SettingsReading;
import fr.renbevio.kanatown.utils.SettingsSRS;
import fr.renbevio.kanatown.utils.UpdateManager;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class SettingsViewModel_MembersInjector implements MembersInjector<SettingsViewModel> {
    /**
     * Each Provider is kept, not its value, so every injectMembers call obtains values afresh.
     * Whether a call returns a new or shared object depends on the Provider's binding.
     */
    private final Provider<SettingsReading> mSettingsReadingProvider;
    private final Provider<SettingsSRS> mSettingsSRSProvider;
    private final Provider<SRSRepository> mSRSRepositoryProvider;
    private final Provider<KanaTownService> mApiServiceProvider;
    private final Provider<IabService> mIabServiceProvider;
    private final Provider<BundleRepository> mBundleRepositoryProvider;
    private final Provider<UpdateManager> mUpdateManagerProvider;

    /**
     * The parameter order must match create() and the order in which callers pass the Providers.
     * Several types are distinct, so a mismatch fails at compile time rather than silently.
     */
    public SettingsViewModel_MembersInjector(
            Provider<SettingsReading> mSettingsReadingProvider,
            Provider<SettingsSRS> mSettingsSRSProvider,
            Provider<SRSRepository> mSRSRepositoryProvider,
            Provider<KanaTownService> mApiServiceProvider,
            Provider<IabService> mIabServiceProvider,
            Provider<BundleRepository> mBundleRepositoryProvider,
            Provider<UpdateManager> mUpdateManagerProvider) {
        this.mSettingsReadingProvider = mSettingsReadingProvider;
        this.mSettingsSRSProvider = mSettingsSRSProvider;
        this.mSRSRepositoryProvider = mSRSRepositoryProvider;
        this.mApiServiceProvider = mApiServiceProvider;
        this.mIabServiceProvider = mIabServiceProvider;
        this.mBundleRepositoryProvider = mBundleRepositoryProvider;
        this.mUpdateManagerProvider = mUpdateManagerProvider;
    }

    /**
     * Static factory equivalent to the constructor. It returns the MembersInjector interface type
     * rather than this class.
     */
    public static MembersInjector<SettingsViewModel> create(
            Provider<SettingsReading> mSettingsReadingProvider,
            Provider<SettingsSRS> mSettingsSRSProvider,
            Provider<SRSRepository> mSRSRepositoryProvider,
            Provider<KanaTownService> mApiServiceProvider,
            Provider<IabService> mIabServiceProvider,
            Provider<BundleRepository> mBundleRepositoryProvider,
            Provider<UpdateManager> mUpdateManagerProvider) {
        return new SettingsViewModel_MembersInjector(
                mSettingsReadingProvider,
                mSettingsSRSProvider,
                mSRSRepositoryProvider,
                mApiServiceProvider,
                mIabServiceProvider,
                mBundleRepositoryProvider,
                mUpdateManagerProvider);
    }

    /**
     * Injects all seven fields in a fixed order. The order has no effect because each step is an
     * independent assignment. The target must already be constructed, and its constructor has
     * already run by then, so the constructor itself cannot use these fields.
     */
    @Override
    public void injectMembers(SettingsViewModel instance) {
        // get() is called here, once per field per injectMembers call. A Provider that fails makes
        // the call throw, and the fields injected earlier stay set.
        injectMSettingsReading(instance, mSettingsReadingProvider.get());
        injectMSettingsSRS(instance, mSettingsSRSProvider.get());
        injectMSRSRepository(instance, mSRSRepositoryProvider.get());
        injectMApiService(instance, mApiServiceProvider.get());
        injectMIabService(instance, mIabServiceProvider.get());
        injectMBundleRepository(instance, mBundleRepositoryProvider.get());
        injectMUpdateManager(instance, mUpdateManagerProvider.get());
    }

    /**
     * Writes the field directly, with no null check. A null value from the Provider is stored as
     * is.
     */
    public static void injectMSettingsReading(
            SettingsViewModel instance, SettingsReading mSettingsReading) {
        instance.mSettingsReading = mSettingsReading;
    }

    public static void injectMSettingsSRS(SettingsViewModel instance, SettingsSRS mSettingsSRS) {
        instance.mSettingsSRS = mSettingsSRS;
    }

    public static void injectMSRSRepository(
            SettingsViewModel instance, SRSRepository mSRSRepository) {
        instance.mSRSRepository = mSRSRepository;
    }

    /**
     * Only this setter and injectMembers write mApiService, mIabService and mBundleRepository.
     */
    public static void injectMApiService(SettingsViewModel instance, KanaTownService mApiService) {
        instance.mApiService = mApiService;
    }

    public static void injectMIabService(SettingsViewModel instance, IabService mIabService) {
        instance.mIabService = mIabService;
    }

    public static void injectMBundleRepository(
            SettingsViewModel instance, BundleRepository mBundleRepository) {
        instance.mBundleRepository = mBundleRepository;
    }

    /**
     * Last field in the sequence. After this call, SettingsViewModel.init() may read its stores
     * and synchronize() may reach the update manager.
     */
    public static void injectMUpdateManager(
            SettingsViewModel instance, UpdateManager mUpdateManager) {
        instance.mUpdateManager = mUpdateManager;
    }
}
