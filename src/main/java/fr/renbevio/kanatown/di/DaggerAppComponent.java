/*
 * Builds the app's dependency graph and uses it to fill the fields of objects that the callers
 * create themselves, such as view models, activities, fragments, a service and broadcast
 * receivers. A Builder takes the one required ApplicationModule, and build() hands it to the
 * private constructor, which runs initialize once to wire every provider field. Each public inject
 * method passes its argument to a private helper that sets fields through the matching
 * MembersInjector class, reading values from those providers. Providers wrapped in DoubleCheck
 * make one instance on first use and share it with every later injection from the same component.
 * Realm, Gson, Context, Application and the network service are not cached here and are taken from
 * the module as needed. initialize must finish before any inject or getter runs, since the helpers
 * read the fields it sets.
 */
package fr.renbevio.kanatown.di;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import fr.renbevio.kanatown.activity.AbstractItemListActivity;
import fr.renbevio.kanatown.activity.AbstractItemListActivity_MembersInjector;
import fr.renbevio.kanatown.activity.FirstTimeActivity;
import fr.renbevio.kanatown.activity.KeyboardTutorialActivity;
import fr.renbevio.kanatown.activity.KeyboardTutorialActivity_MembersInjector;
import fr.renbevio.kanatown.activity.MainActivity;
import fr.renbevio.kanatown.activity.MainActivity_MembersInjector;
import fr.renbevio.kanatown.activity.MigrationActivity;
import fr.renbevio.kanatown.activity.PracticeSettingsActivity;
import fr.renbevio.kanatown.activity.PracticeSettingsActivity_MembersInjector;
import fr.renbevio.kanatown.activity.RubricActivity;
import fr.renbevio.kanatown.activity.RubricActivity_MembersInjector;
import fr.renbevio.kanatown.activity.SRSPracticeActivity;
import fr.renbevio.kanatown.activity.SRSPracticeActivity_MembersInjector;
import fr.renbevio.kanatown.activity.SRSReportActivity;
import fr.renbevio.kanatown.activity.SRSReportActivity_MembersInjector;
import fr.renbevio.kanatown.activity.SRSReportListActivity;
import fr.renbevio.kanatown.activity.SRSReportListActivity_MembersInjector;
import fr.renbevio.kanatown.activity.SRSTutorialActivity;
import fr.renbevio.kanatown.activity.SRSTutorialActivity_MembersInjector;
import fr.renbevio.kanatown.activity.StartActivity;
import fr.renbevio.kanatown.activity.StartActivity_MembersInjector;
import fr.renbevio.kanatown.activity.VocabListPagerActivity;
import fr.renbevio.kanatown.activity.VocabListPagerActivity_MembersInjector;
import fr.renbevio.kanatown.binding.VocabViewBinding;
import fr.renbevio.kanatown.fragment.AnswerFragment;
import fr.renbevio.kanatown.fragment.AnswerFragment_MembersInjector;
import fr.renbevio.kanatown.fragment.HomeFragment;
import fr.renbevio.kanatown.fragment.HomeFragment_MembersInjector;
import fr.renbevio.kanatown.fragment.KanaRandomSettingsFragment;
import fr.renbevio.kanatown.fragment.KanaRandomSettingsFragment_MembersInjector;
import fr.renbevio.kanatown.fragment.SettingsFragment;
import fr.renbevio.kanatown.fragment.SettingsFragment_MembersInjector;
import fr.renbevio.kanatown.fragment.VocabDetailFragment;
import fr.renbevio.kanatown.fragment.VocabDetailFragment_MembersInjector;
import fr.renbevio.kanatown.fragment.tutorial.SRSTutoConclusionFragment;
import fr.renbevio.kanatown.fragment.tutorial.SRSTutoConclusionFragment_MembersInjector;
import fr.renbevio.kanatown.network.KanaTownService;
import fr.renbevio.kanatown.repository.BundleRepository;
import fr.renbevio.kanatown.repository.BundleRepository_Factory;
import fr.renbevio.kanatown.repository.KanaRepository;
import fr.renbevio.kanatown.repository.KanaRepository_Factory;
import fr.renbevio.kanatown.repository.ReportRepository;
import fr.renbevio.kanatown.repository.ReportRepository_Factory;
import fr.renbevio.kanatown.repository.RubricRepository;
import fr.renbevio.kanatown.repository.RubricRepository_Factory;
import fr.renbevio.kanatown.repository.SRSRepository;
import fr.renbevio.kanatown.repository.SRSRepository_Factory;
import fr.renbevio.kanatown.service.DBSeederService;
import fr.renbevio.kanatown.service.DBSeederService_MembersInjector;
import fr.renbevio.kanatown.service.notification.NotifAlarmBroadcastReceiver;
import fr.renbevio.kanatown.service.notification.NotifAlarmBroadcastReceiver_MembersInjector;
import fr.renbevio.kanatown.service.notification.NotifDailyAlarmBroadcastReceiver;
import fr.renbevio.kanatown.service.notification.NotifDailyAlarmBroadcastReceiver_MembersInjector;
import fr.renbevio.kanatown.service.notification.NotificationHelper;
import fr.renbevio.kanatown.service.notification.NotificationHelper_Factory;
import fr.renbevio.kanatown.service.notification.RebootBroadcastReceiver;
import fr.renbevio.kanatown.service.notification.RebootBroadcastReceiver_MembersInjector;
import fr.renbevio.kanatown.utils.EventLogger;
import fr.renbevio.kanatown.utils.EventLogger_Factory;
import fr.renbevio.kanatown.utils.IabService;
import fr.renbevio.kanatown.utils.IabService_Factory;
import fr.renbevio.kanatown.utils.SettingsGeneral;
import fr.renbevio.kanatown.utils.SettingsGeneral_Factory;
import fr.renbevio.kanatown.utils.SettingsReading;
import fr.renbevio.kanatown.utils.SettingsReading_Factory;
import fr.renbevio.kanatown.utils.SettingsSRS;
import fr.renbevio.kanatown.utils.SettingsSRS_Factory;
import fr.renbevio.kanatown.utils.SocialNetworkUtils;
import fr.renbevio.kanatown.utils.SocialNetworkUtils_Factory;
import fr.renbevio.kanatown.utils.UpdateManager;
import fr.renbevio.kanatown.utils.UpdateManager_Factory;
import fr.renbevio.kanatown.viewmodel.BundleViewModel;
import fr.renbevio.kanatown.viewmodel.BundleViewModel_MembersInjector;
import fr.renbevio.kanatown.viewmodel.FirstTimeViewModel;
import fr.renbevio.kanatown.viewmodel.FirstTimeViewModel_MembersInjector;
import fr.renbevio.kanatown.viewmodel.HomeViewModel;
import fr.renbevio.kanatown.viewmodel.HomeViewModel_MembersInjector;
import fr.renbevio.kanatown.viewmodel.KanaListViewModel;
import fr.renbevio.kanatown.viewmodel.KanaListViewModel_MembersInjector;
import fr.renbevio.kanatown.viewmodel.KanaPagerViewModel;
import fr.renbevio.kanatown.viewmodel.KanaPagerViewModel_MembersInjector;
import fr.renbevio.kanatown.viewmodel.MigrationViewModel;
import fr.renbevio.kanatown.viewmodel.MigrationViewModel_MembersInjector;
import fr.renbevio.kanatown.viewmodel.RubricViewModel;
import fr.renbevio.kanatown.viewmodel.RubricViewModel_MembersInjector;
import fr.renbevio.kanatown.viewmodel.SRSPracticeViewModel;
import fr.renbevio.kanatown.viewmodel.SRSPracticeViewModel_MembersInjector;
import fr.renbevio.kanatown.viewmodel.SettingsViewModel;
import fr.renbevio.kanatown.viewmodel.SettingsViewModel_MembersInjector;
import fr.renbevio.kanatown.viewmodel.VocabBundleViewModel;
import fr.renbevio.kanatown.viewmodel.VocabBundleViewModel_MembersInjector;
import fr.renbevio.kanatown.viewmodel.VocabListViewModel;
import fr.renbevio.kanatown.viewmodel.VocabListViewModel_MembersInjector;
import fr.renbevio.kanatown.views.RatingDialog;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Implements each AppComponent method by delegation. Objects are injected in place and are never
 * built here, so a caller must create the target first and then call the matching inject overload.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Not wrapped in DoubleCheck, so this component adds no caching on top of what the module
   * returns. It feeds the factories for SettingsSRS, EventLogger, NotificationHelper,
   * SettingsGeneral and SocialNetworkUtils.
   */
  private Provider<Application> getApplicationProvider;

  /**
   * Scoped through DoubleCheck. Every helper that injects SettingsSRS gets this one shared
   * instance for as long as the component lives.
   */
  private Provider<SettingsSRS> settingsSRSProvider;

  /**
   * Unscoped Realm source. Only the repository factories receive it; the view model helpers call
   * applicationModule.getRealm() directly instead.
   */
  private Provider<Realm> getRealmProvider;

  private Provider<Gson> getGsonProvider;

  /**
   * Unscoped Context source. Bundle, Kana and Rubric repositories, IabService and SettingsReading
   * are built from it.
   */
  private Provider<Context> getContextProvider;

  private Provider<BundleRepository> bundleRepositoryProvider;

  /**
   * Kept so that the getters and several helpers can call the module's provider methods directly,
   * without going through a Provider field. It is the same object the Builder held.
   */
  private ApplicationModule applicationModule;

  private Provider<EventLogger> eventLoggerProvider;

  private Provider<IabService> iabServiceProvider;

  private Provider<KanaRepository> kanaRepositoryProvider;

  private Provider<SettingsReading> settingsReadingProvider;

  private Provider<SRSRepository> sRSRepositoryProvider;

  private Provider<NotificationHelper> notificationHelperProvider;

  private Provider<SettingsGeneral> settingsGeneralProvider;

  /**
   * Only UpdateManager's factory receives this provider. The view model helpers ask the module for
   * the service directly, each time they run.
   */
  private Provider<KanaTownService> getServiceProvider;

  private Provider<UpdateManager> updateManagerProvider;

  private Provider<RubricRepository> rubricRepositoryProvider;

  private Provider<ReportRepository> reportRepositoryProvider;

  private Provider<SocialNetworkUtils> socialNetworkUtilsProvider;

  /**
   * Private, so the only path in is Builder.build(), which has already rejected a missing module.
   * That means initialize never sees a null module.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. A factory's create call receives the current value of each provider field, so a
   * field must be assigned before any later line passes it on. For example, iabServiceProvider
   * needs eventLoggerProvider, and updateManagerProvider needs getServiceProvider,
   * iabServiceProvider, bundleRepositoryProvider and getGsonProvider, all assigned above it.
   * Moving a line earlier would hand a null provider to that factory.
   */
  private void initialize(final Builder builder) {

    this.getApplicationProvider =
        ApplicationModule_GetApplicationFactory.create(builder.applicationModule);
    // DoubleCheck.provider creates the SettingsSRS on the first get() and returns the same object
    // afterward. Its double-checked locking keeps that to one instance even if two threads make
    // the first call together.
    this.settingsSRSProvider =
        DoubleCheck.provider(SettingsSRS_Factory.create(getApplicationProvider));
    this.getRealmProvider = ApplicationModule_GetRealmFactory.create(builder.applicationModule);
    this.getGsonProvider = ApplicationModule_GetGsonFactory.create(builder.applicationModule);
    this.getContextProvider = ApplicationModule_GetContextFactory.create(builder.applicationModule);
    // BundleRepository depends on the three unscoped module providers assigned just above. That is
    // why those three lines come before this one.
    this.bundleRepositoryProvider =
        DoubleCheck.provider(
            BundleRepository_Factory.create(getRealmProvider, getGsonProvider, getContextProvider));
    // The same module reference the factories above captured, stored for the direct module calls
    // in the helpers and getters.
    this.applicationModule = builder.applicationModule;
    this.eventLoggerProvider =
        DoubleCheck.provider(EventLogger_Factory.create(getApplicationProvider));
    // Needs eventLoggerProvider, which is assigned on the previous statement. The shared
    // EventLogger inside IabService is therefore the same one injected into view models and
    // activities.
    this.iabServiceProvider =
        DoubleCheck.provider(
            IabService_Factory.create(getContextProvider, eventLoggerProvider));
    this.kanaRepositoryProvider =
        DoubleCheck.provider(KanaRepository_Factory.create(getRealmProvider, getContextProvider));
    this.settingsReadingProvider =
        DoubleCheck.provider(SettingsReading_Factory.create(getContextProvider));
    // SRSRepository is built on the scoped SettingsReading assigned just above. The repository and
    // every injected SettingsReading field share that single instance.
    this.sRSRepositoryProvider =
        DoubleCheck.provider(
            SRSRepository_Factory.create(getRealmProvider, settingsReadingProvider));
    this.notificationHelperProvider =
        DoubleCheck.provider(NotificationHelper_Factory.create(getApplicationProvider));
    this.settingsGeneralProvider =
        DoubleCheck.provider(SettingsGeneral_Factory.create(getApplicationProvider));
    // Assigned here, later than the other module providers, because its only consumer,
    // UpdateManager, is built on the next statement.
    this.getServiceProvider = ApplicationModule_GetServiceFactory.create(builder.applicationModule);
    // Combines the unscoped network service and Gson with the scoped IabService and
    // BundleRepository. The result is one UpdateManager per component.
    this.updateManagerProvider =
        DoubleCheck.provider(
            UpdateManager_Factory.create(
                getServiceProvider, iabServiceProvider, bundleRepositoryProvider, getGsonProvider));
    this.rubricRepositoryProvider =
        DoubleCheck.provider(
            RubricRepository_Factory.create(getRealmProvider, getContextProvider));
    // Shares the scoped SettingsReading with SRSRepository. ReportRepository and SRSRepository
    // therefore read the same settings object.
    this.reportRepositoryProvider =
        DoubleCheck.provider(
            ReportRepository_Factory.create(getRealmProvider, settingsReadingProvider));
    // Must come after both eventLoggerProvider and settingsGeneralProvider. HomeFragment and
    // SettingsFragment receive the same SocialNetworkUtils instance.
    this.socialNetworkUtilsProvider =
        DoubleCheck.provider(
            SocialNetworkUtils_Factory.create(
                getApplicationProvider, eventLoggerProvider, settingsGeneralProvider));
  }

  /**
   * Each public inject overload forwards to a private helper. The helper's return value is dropped
   * because the fields are set on the argument itself.
   */
  @Override
  public void inject(FirstTimeViewModel firstTimeViewModel) {
    injectFirstTimeViewModel(firstTimeViewModel);
  }

  @Override
  public void inject(MigrationViewModel migrationViewModel) {
    injectMigrationViewModel(migrationViewModel);
  }

  @Override
  public void inject(SRSPracticeViewModel srsPracticeViewModel) {
    injectSRSPracticeViewModel(srsPracticeViewModel);
  }

  @Override
  public void inject(KanaListViewModel kanaListViewModel) {
    injectKanaListViewModel(kanaListViewModel);
  }

  @Override
  public void inject(HomeViewModel homeViewModel) {
    injectHomeViewModel(homeViewModel);
  }

  @Override
  public void inject(VocabBundleViewModel vocabBundleViewModel) {
    injectVocabBundleViewModel(vocabBundleViewModel);
  }

  @Override
  public void inject(BundleViewModel bundleViewModel) {
    injectBundleViewModel(bundleViewModel);
  }

  /**
   * The body is empty, so calling this leaves the VocabViewBinding unchanged.
   */
  @Override
  public void inject(VocabViewBinding vocabViewBinding) {
  }

  @Override
  public void inject(KanaPagerViewModel kanaPagerViewModel) {
    injectKanaPagerViewModel(kanaPagerViewModel);
  }

  @Override
  public void inject(SettingsViewModel settingsViewModel) {
    injectSettingsViewModel(settingsViewModel);
  }

  @Override
  public void inject(VocabListViewModel vocabListViewModel) {
    injectVocabListViewModel(vocabListViewModel);
  }

  @Override
  public void inject(RubricViewModel rubricViewModel) {
    injectRubricViewModel(rubricViewModel);
  }

  /**
   * Empty body: a FirstTimeActivity passed here gets no fields set.
   */
  @Override
  public void inject(FirstTimeActivity activity) {
  }

  @Override
  public void inject(StartActivity activity) {
    injectStartActivity(activity);
  }

  /**
   * Empty body, so a MigrationActivity receives nothing from this component.
   */
  @Override
  public void inject(MigrationActivity migrationActivity) {
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(SRSPracticeActivity activity) {
    injectSRSPracticeActivity(activity);
  }

  @Override
  public void inject(VocabListPagerActivity vocabListPagerActivity) {
    injectVocabListPagerActivity(vocabListPagerActivity);
  }

  @Override
  public void inject(RubricActivity rubricActivity) {
    injectRubricActivity(rubricActivity);
  }

  @Override
  public void inject(KeyboardTutorialActivity activity) {
    injectKeyboardTutorialActivity(activity);
  }

  @Override
  public void inject(SRSTutorialActivity activity) {
    injectSRSTutorialActivity(activity);
  }

  @Override
  public void inject(PracticeSettingsActivity activity) {
    injectPracticeSettingsActivity(activity);
  }

  @Override
  public void inject(SRSReportActivity srsReportActivity) {
    injectSRSReportActivity(srsReportActivity);
  }

  /**
   * Sets only the two fields the AbstractItemListActivity helper knows, SettingsSRS and
   * SRSRepository. A subclass passed through this overload gets nothing beyond those.
   */
  @Override
  public void inject(AbstractItemListActivity abstractItemListActivity) {
    injectAbstractItemListActivity(abstractItemListActivity);
  }

  @Override
  public void inject(SRSReportListActivity srsReportListActivity) {
    injectSRSReportListActivity(srsReportListActivity);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(VocabDetailFragment vocabDetailFragment) {
    injectVocabDetailFragment(vocabDetailFragment);
  }

  @Override
  public void inject(AnswerFragment answerFragment) {
    injectAnswerFragment(answerFragment);
  }

  @Override
  public void inject(SRSTutoConclusionFragment srsTutoConclusionFragment) {
    injectSRSTutoConclusionFragment(srsTutoConclusionFragment);
  }

  @Override
  public void inject(KanaRandomSettingsFragment kanaRandomSettingsFragment) {
    injectKanaRandomSettingsFragment(kanaRandomSettingsFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  /**
   * Empty body; the RatingDialog is left as it was.
   */
  @Override
  public void inject(RatingDialog ratingDialog) {
  }

  @Override
  public void inject(DBSeederService dbSeederService) {
    injectDBSeederService(dbSeederService);
  }

  @Override
  public void inject(NotifDailyAlarmBroadcastReceiver receiver) {
    injectNotifDailyAlarmBroadcastReceiver(receiver);
  }

  @Override
  public void inject(NotifAlarmBroadcastReceiver receiver) {
    injectNotifAlarmBroadcastReceiver(receiver);
  }

  @Override
  public void inject(RebootBroadcastReceiver receiver) {
    injectRebootBroadcastReceiver(receiver);
  }

  /**
   * Calls the module every time, with no caching. If the module returns null, checkNotNull throws
   * NullPointerException with the given message, so callers never receive null from here.
   */
  @Override
  public Application getApplication() {
    return Preconditions.checkNotNull(
        applicationModule.getApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same direct, null-checked module call as getApplication, here for the Context.
   */
  @Override
  public Context getContext() {
    return Preconditions.checkNotNull(
        applicationModule.getContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Sets five fields. The API service comes from the module on each call and is null-checked. The
   * other four come from scoped providers, so this view model shares SettingsSRS,
   * BundleRepository, IabService and KanaRepository with every other injection.
   */
  private FirstTimeViewModel injectFirstTimeViewModel(FirstTimeViewModel instance) {
    FirstTimeViewModel_MembersInjector.injectMSettingsSRS(instance, settingsSRSProvider.get());
    FirstTimeViewModel_MembersInjector.injectMRepository(instance, bundleRepositoryProvider.get());
    FirstTimeViewModel_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            applicationModule.getService(),
            "Cannot return null from a non-@Nullable @Provides method"));
    FirstTimeViewModel_MembersInjector.injectMIabService(instance, iabServiceProvider.get());
    FirstTimeViewModel_MembersInjector.injectMKanaRepository(
        instance, kanaRepositoryProvider.get());
    return instance;
  }

  /**
   * Realm, the API service and Gson are each requested from the module at injection time and
   * null-checked. The IabService, BundleRepository and SettingsSRS come from the shared scoped
   * providers.
   */
  private MigrationViewModel injectMigrationViewModel(MigrationViewModel instance) {
    MigrationViewModel_MembersInjector.injectMRealm(
        instance,
        Preconditions.checkNotNull(
            applicationModule.getRealm(),
            "Cannot return null from a non-@Nullable @Provides method"));
    MigrationViewModel_MembersInjector.injectMIabService(instance, iabServiceProvider.get());
    MigrationViewModel_MembersInjector.injectMRepository(instance, bundleRepositoryProvider.get());
    MigrationViewModel_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            applicationModule.getService(),
            "Cannot return null from a non-@Nullable @Provides method"));
    MigrationViewModel_MembersInjector.injectMSettingsSRS(instance, settingsSRSProvider.get());
    MigrationViewModel_MembersInjector.injectMGson(
        instance,
        Preconditions.checkNotNull(
            applicationModule.getGson(),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Every dependency here is scoped. The SRSRepository this view model uses is the same one given
   * to HomeViewModel, SettingsViewModel, StartActivity and both notification receivers.
   */
  private SRSPracticeViewModel injectSRSPracticeViewModel(SRSPracticeViewModel instance) {
    SRSPracticeViewModel_MembersInjector.injectMRepository(instance, sRSRepositoryProvider.get());
    SRSPracticeViewModel_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
    SRSPracticeViewModel_MembersInjector.injectMNotificationHelper(
        instance, notificationHelperProvider.get());
    SRSPracticeViewModel_MembersInjector.injectMSettingsSRS(instance, settingsSRSProvider.get());
    SRSPracticeViewModel_MembersInjector.injectMSettingsReading(
        instance, settingsReadingProvider.get());
    SRSPracticeViewModel_MembersInjector.injectMSettingsGeneral(
        instance, settingsGeneralProvider.get());
    return instance;
  }

  /**
   * KanaRepository is the only field set. It is the same instance that StartActivity,
   * FirstTimeViewModel and DBSeederService receive.
   */
  private KanaListViewModel injectKanaListViewModel(KanaListViewModel instance) {
    KanaListViewModel_MembersInjector.injectMRepository(instance, kanaRepositoryProvider.get());
    return instance;
  }

  /**
   * Both fields come from scoped providers, so the counts and settings this view model reads match
   * those used during practice.
   */
  private HomeViewModel injectHomeViewModel(HomeViewModel instance) {
    HomeViewModel_MembersInjector.injectMSRSRepository(instance, sRSRepositoryProvider.get());
    HomeViewModel_MembersInjector.injectMSettingsSRS(instance, settingsSRSProvider.get());
    return instance;
  }

  /**
   * Mixes scoped and direct dependencies. SettingsSRS, BundleRepository, EventLogger and
   * IabService are shared, while the service, Gson and Realm come straight from the module,
   * null-checked, in that order.
   */
  private VocabBundleViewModel injectVocabBundleViewModel(VocabBundleViewModel instance) {
    VocabBundleViewModel_MembersInjector.injectMSettingsSRS(instance, settingsSRSProvider.get());
    VocabBundleViewModel_MembersInjector.injectMRepository(
        instance, bundleRepositoryProvider.get());
    VocabBundleViewModel_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            applicationModule.getService(),
            "Cannot return null from a non-@Nullable @Provides method"));
    VocabBundleViewModel_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
    VocabBundleViewModel_MembersInjector.injectMIabService(instance, iabServiceProvider.get());
    VocabBundleViewModel_MembersInjector.injectMGson(
        instance,
        Preconditions.checkNotNull(
            applicationModule.getGson(),
            "Cannot return null from a non-@Nullable @Provides method"));
    VocabBundleViewModel_MembersInjector.injectMRealm(
        instance,
        Preconditions.checkNotNull(
            applicationModule.getRealm(),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Only the shared BundleRepository is set.
   */
  private BundleViewModel injectBundleViewModel(BundleViewModel instance) {
    BundleViewModel_MembersInjector.injectMRepository(instance, bundleRepositoryProvider.get());
    return instance;
  }

  /**
   * Receives the same shared KanaRepository as KanaListViewModel.
   */
  private KanaPagerViewModel injectKanaPagerViewModel(KanaPagerViewModel instance) {
    KanaPagerViewModel_MembersInjector.injectMRepository(instance, kanaRepositoryProvider.get());
    return instance;
  }

  /**
   * This is the only place in the component where updateManagerProvider.get() is called. The first
   * SettingsViewModel injection therefore triggers building the UpdateManager and, through it, its
   * IabService and BundleRepository if they do not yet exist.
   */
  private SettingsViewModel injectSettingsViewModel(SettingsViewModel instance) {
    SettingsViewModel_MembersInjector.injectMSettingsReading(instance, settingsReadingProvider.get());
    SettingsViewModel_MembersInjector.injectMSettingsSRS(instance, settingsSRSProvider.get());
    SettingsViewModel_MembersInjector.injectMSRSRepository(instance, sRSRepositoryProvider.get());
    SettingsViewModel_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            applicationModule.getService(),
            "Cannot return null from a non-@Nullable @Provides method"));
    SettingsViewModel_MembersInjector.injectMIabService(instance, iabServiceProvider.get());
    SettingsViewModel_MembersInjector.injectMBundleRepository(
        instance, bundleRepositoryProvider.get());
    SettingsViewModel_MembersInjector.injectMUpdateManager(instance, updateManagerProvider.get());
    return instance;
  }

  /**
   * The field named mRepository is given the scoped RubricRepository instance.
   */
  private VocabListViewModel injectVocabListViewModel(VocabListViewModel instance) {
    VocabListViewModel_MembersInjector.injectMRepository(instance, rubricRepositoryProvider.get());
    VocabListViewModel_MembersInjector.injectMSettingsSRS(instance, settingsSRSProvider.get());
    return instance;
  }

  /**
   * Gets the same RubricRepository and SettingsSRS instances as VocabListViewModel.
   */
  private RubricViewModel injectRubricViewModel(RubricViewModel instance) {
    RubricViewModel_MembersInjector.injectMRepository(instance, rubricRepositoryProvider.get());
    RubricViewModel_MembersInjector.injectMSettingsSRS(instance, settingsSRSProvider.get());
    return instance;
  }

  /**
   * Five scoped dependencies. If they are not yet created, the first StartActivity injection
   * creates SettingsReading, SRSRepository, KanaRepository, IabService and SettingsGeneral, plus
   * what those depend on.
   */
  private StartActivity injectStartActivity(StartActivity instance) {
    StartActivity_MembersInjector.injectMSettingsReading(instance, settingsReadingProvider.get());
    StartActivity_MembersInjector.injectMSRSRepository(instance, sRSRepositoryProvider.get());
    StartActivity_MembersInjector.injectMKanaRepository(instance, kanaRepositoryProvider.get());
    StartActivity_MembersInjector.injectMIabService(instance, iabServiceProvider.get());
    StartActivity_MembersInjector.injectMSettingsGeneral(instance, settingsGeneralProvider.get());
    return instance;
  }

  /**
   * Shares IabService, EventLogger and SettingsGeneral with the view models and fragments.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMIabService(instance, iabServiceProvider.get());
    MainActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
    MainActivity_MembersInjector.injectMSettingsGeneral(instance, settingsGeneralProvider.get());
    return instance;
  }

  /**
   * Only SettingsSRS is set; any practice data must reach this activity another way, since no
   * repository is injected here.
   */
  private SRSPracticeActivity injectSRSPracticeActivity(SRSPracticeActivity instance) {
    SRSPracticeActivity_MembersInjector.injectMSettingsSRS(instance, settingsSRSProvider.get());
    return instance;
  }

  /**
   * Gets the shared RubricRepository, the same instance used by VocabDetailFragment and the rubric
   * view models.
   */
  private VocabListPagerActivity injectVocabListPagerActivity(VocabListPagerActivity instance) {
    VocabListPagerActivity_MembersInjector.injectMSettingsSRS(instance, settingsSRSProvider.get());
    VocabListPagerActivity_MembersInjector.injectMRepository(
        instance, rubricRepositoryProvider.get());
    return instance;
  }

  private RubricActivity injectRubricActivity(RubricActivity instance) {
    RubricActivity_MembersInjector.injectMSettingsSRS(instance, settingsSRSProvider.get());
    return instance;
  }

  private KeyboardTutorialActivity injectKeyboardTutorialActivity(
      KeyboardTutorialActivity instance) {
    KeyboardTutorialActivity_MembersInjector.injectMSettingsSRS(
        instance, settingsSRSProvider.get());
    return instance;
  }

  private SRSTutorialActivity injectSRSTutorialActivity(SRSTutorialActivity instance) {
    SRSTutorialActivity_MembersInjector.injectMSettingsSRS(instance, settingsSRSProvider.get());
    return instance;
  }

  /**
   * Only SettingsReading is set. It is the instance SRSRepository and ReportRepository were built
   * with, so changes made through it are seen by both.
   */
  private PracticeSettingsActivity injectPracticeSettingsActivity(
      PracticeSettingsActivity instance) {
    PracticeSettingsActivity_MembersInjector.injectMSettingsReading(
        instance, settingsReadingProvider.get());
    return instance;
  }

  /**
   * ReportRepository here is the scoped one, also given to SRSReportListActivity and
   * AnswerFragment.
   */
  private SRSReportActivity injectSRSReportActivity(SRSReportActivity instance) {
    SRSReportActivity_MembersInjector.injectMSettingsSRS(instance, settingsSRSProvider.get());
    SRSReportActivity_MembersInjector.injectMRepository(instance, reportRepositoryProvider.get());
    return instance;
  }

  private AbstractItemListActivity injectAbstractItemListActivity(
      AbstractItemListActivity instance) {
    AbstractItemListActivity_MembersInjector.injectMSettingsSRS(
        instance, settingsSRSProvider.get());
    AbstractItemListActivity_MembersInjector.injectMRepository(
        instance, sRSRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets only the shared ReportRepository.
   */
  private SRSReportListActivity injectSRSReportListActivity(SRSReportListActivity instance) {
    SRSReportListActivity_MembersInjector.injectMRepository(
        instance, reportRepositoryProvider.get());
    return instance;
  }

  /**
   * Four scoped dependencies. The SocialNetworkUtils instance was built with the same EventLogger
   * and SettingsGeneral that are injected alongside it.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectMSettingsSRS(instance, settingsSRSProvider.get());
    HomeFragment_MembersInjector.injectMSettingsGeneral(instance, settingsGeneralProvider.get());
    HomeFragment_MembersInjector.injectMLogger(instance, eventLoggerProvider.get());
    HomeFragment_MembersInjector.injectMSocialNetworkUtils(instance, socialNetworkUtilsProvider.get());
    return instance;
  }

  /**
   * Same RubricRepository and SettingsSRS as the rubric and vocab list view models.
   */
  private VocabDetailFragment injectVocabDetailFragment(VocabDetailFragment instance) {
    VocabDetailFragment_MembersInjector.injectMSettingsSRS(instance, settingsSRSProvider.get());
    VocabDetailFragment_MembersInjector.injectMRepository(instance, rubricRepositoryProvider.get());
    return instance;
  }

  /**
   * The field named mRepository receives the shared ReportRepository instance.
   */
  private AnswerFragment injectAnswerFragment(AnswerFragment instance) {
    AnswerFragment_MembersInjector.injectMSettingsSRS(instance, settingsSRSProvider.get());
    AnswerFragment_MembersInjector.injectMRepository(instance, reportRepositoryProvider.get());
    return instance;
  }

  private SRSTutoConclusionFragment injectSRSTutoConclusionFragment(
      SRSTutoConclusionFragment instance) {
    SRSTutoConclusionFragment_MembersInjector.injectMSettingsSRS(
        instance, settingsSRSProvider.get());
    return instance;
  }

  /**
   * Only SettingsReading, shared with PracticeSettingsActivity and the repositories built from it.
   */
  private KanaRandomSettingsFragment injectKanaRandomSettingsFragment(
      KanaRandomSettingsFragment instance) {
    KanaRandomSettingsFragment_MembersInjector.injectMSettingsReading(
        instance, settingsReadingProvider.get());
    return instance;
  }

  /**
   * Gets the SocialNetworkUtils instance already given to HomeFragment, or creates it if this
   * fragment is injected first.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectMSocialNetworkUtils(
        instance, socialNetworkUtilsProvider.get());
    return instance;
  }

  /**
   * The service receives the same KanaRepository the UI reads from.
   */
  private DBSeederService injectDBSeederService(DBSeederService instance) {
    DBSeederService_MembersInjector.injectMRepository(instance, kanaRepositoryProvider.get());
    return instance;
  }

  /**
   * Both fields come from scoped providers. As long as the receiver is injected from the same
   * component instance, it sees the same SRSRepository and SettingsSRS as the activities.
   */
  private NotifDailyAlarmBroadcastReceiver injectNotifDailyAlarmBroadcastReceiver(
      NotifDailyAlarmBroadcastReceiver instance) {
    NotifDailyAlarmBroadcastReceiver_MembersInjector.injectMSettingsSRS(
        instance, settingsSRSProvider.get());
    NotifDailyAlarmBroadcastReceiver_MembersInjector.injectMSRSRepository(
        instance, sRSRepositoryProvider.get());
    return instance;
  }

  /**
   * Same two shared dependencies as the daily receiver.
   */
  private NotifAlarmBroadcastReceiver injectNotifAlarmBroadcastReceiver(
      NotifAlarmBroadcastReceiver instance) {
    NotifAlarmBroadcastReceiver_MembersInjector.injectMSettingsSRS(
        instance, settingsSRSProvider.get());
    NotifAlarmBroadcastReceiver_MembersInjector.injectMSRSRepository(
        instance, sRSRepositoryProvider.get());
    return instance;
  }

  /**
   * Only SettingsSRS is set.
   */
  private RebootBroadcastReceiver injectRebootBroadcastReceiver(
      RebootBroadcastReceiver instance) {
    RebootBroadcastReceiver_MembersInjector.injectMSettingsSRS(
        instance, settingsSRSProvider.get());
    return instance;
  }

  /**
   * The only way to obtain a DaggerAppComponent. It holds the single module until build() is
   * called.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if applicationModule(...) was never called. Each successful
     * call creates a new component with its own scoped instances, so two built components share no
     * singletons.
     */
    public AppComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * checkNotNull rejects a null module right away with NullPointerException, rather than at
     * build(). Calling this twice keeps the last module, and it returns the builder so calls can
     * be chained.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
