/*
 * Declares the application-wide Dagger graph built from ApplicationModule. It exposes the
 * application Context and Application, and offers members injection for activities, fragments,
 * view models, a service, broadcast receivers, a binding class and a dialog. Each inject method
 * fills the @Inject fields and methods of an object that was created elsewhere, so callers must
 * invoke it before using those members. The @Singleton scope lets the component hold scoped
 * bindings once, but the module's provider methods carry no scope, so every injection asks them
 * for new values.
 */
package fr.renbevio.kanatown.di;

import android.app.Application;
import android.content.Context;

import dagger.Component;

import fr.renbevio.kanatown.activity.AbstractItemListActivity;
import fr.renbevio.kanatown.activity.FirstTimeActivity;
import fr.renbevio.kanatown.activity.KeyboardTutorialActivity;
import fr.renbevio.kanatown.activity.MainActivity;
import fr.renbevio.kanatown.activity.MigrationActivity;
import fr.renbevio.kanatown.activity.PracticeSettingsActivity;
import fr.renbevio.kanatown.activity.RubricActivity;
import fr.renbevio.kanatown.activity.SRSPracticeActivity;
import fr.renbevio.kanatown.activity.SRSReportActivity;
import fr.renbevio.kanatown.activity.SRSReportListActivity;
import fr.renbevio.kanatown.activity.SRSTutorialActivity;
import fr.renbevio.kanatown.activity.StartActivity;
import fr.renbevio.kanatown.activity.VocabListPagerActivity;
import fr.renbevio.kanatown.binding.VocabViewBinding;
import fr.renbevio.kanatown.fragment.AnswerFragment;
import fr.renbevio.kanatown.fragment.HomeFragment;
import fr.renbevio.kanatown.fragment.KanaRandomSettingsFragment;
import fr.renbevio.kanatown.fragment.SettingsFragment;
import fr.renbevio.kanatown.fragment.VocabDetailFragment;
import fr.renbevio.kanatown.fragment.tutorial.SRSTutoConclusionFragment;
import fr.renbevio.kanatown.service.DBSeederService;
import fr.renbevio.kanatown.service.notification.NotifAlarmBroadcastReceiver;
import fr.renbevio.kanatown.service.notification.NotifDailyAlarmBroadcastReceiver;
import fr.renbevio.kanatown.service.notification.RebootBroadcastReceiver;
import fr.renbevio.kanatown.viewmodel.BundleViewModel;
import fr.renbevio.kanatown.viewmodel.FirstTimeViewModel;
import fr.renbevio.kanatown.viewmodel.HomeViewModel;
import fr.renbevio.kanatown.viewmodel.KanaListViewModel;
import fr.renbevio.kanatown.viewmodel.KanaPagerViewModel;
import fr.renbevio.kanatown.viewmodel.MigrationViewModel;
import fr.renbevio.kanatown.viewmodel.RubricViewModel;
import fr.renbevio.kanatown.viewmodel.SRSPracticeViewModel;
import fr.renbevio.kanatown.viewmodel.SettingsViewModel;
import fr.renbevio.kanatown.viewmodel.VocabBundleViewModel;
import fr.renbevio.kanatown.viewmodel.VocabListViewModel;
import fr.renbevio.kanatown.views.RatingDialog;

import javax.inject.Singleton;

@Singleton
@Component(modules = ApplicationModule.class)
public interface AppComponent {

    /**
     * Both accessors return the same KanaTownApp object, because the module's getContext and
     * getApplication each return it.
     */
    Context getContext();
    Application getApplication();

    /**
     * A binding class rather than a framework object, so whoever creates it must pass it here to
     * receive its dependencies.
     */
    void inject(VocabViewBinding vocabViewBinding);
    void inject(MainActivity mainActivity);
    void inject(SRSPracticeActivity practiceActivity);
    void inject(PracticeSettingsActivity practiceSettingsActivity);
    /**
     * Dagger injects by the declared parameter type, so only members declared on
     * AbstractItemListActivity and its superclasses are filled; fields added by a subclass are not
     * set through this method.
     */
    void inject(AbstractItemListActivity itemListActivity);
    void inject(VocabListPagerActivity vocabListPagerActivity);
    void inject(FirstTimeActivity firstTimeActivity);
    void inject(MigrationActivity migrationActivity);
    void inject(StartActivity startActivity);
    void inject(KeyboardTutorialActivity keyboardTutorialActivity);
    void inject(RubricActivity rubricActivity);
    void inject(SRSTutorialActivity srsTutorialActivity);
    void inject(SRSReportListActivity srsReportListActivity);
    void inject(SRSReportActivity srsReportActivity);
    void inject(HomeFragment homeFragment);
    void inject(SettingsFragment settingsFragment);
    void inject(AnswerFragment answerFragment);
    void inject(KanaRandomSettingsFragment kanaFragment);
    void inject(VocabDetailFragment vocabDetailFragment);
    void inject(SRSTutoConclusionFragment srsTutoConclusionFragment);
    /**
     * View models passed here get their dependencies after construction; any Realm, Gson or
     * service they request is built anew on each call.
     */
    void inject(SettingsViewModel settingsViewModel);
    /**
     * The service and the three receivers are created by the Android framework, so they need
     * members injection rather than constructor injection.
     */
    void inject(DBSeederService dbSeederService);
    void inject(NotifDailyAlarmBroadcastReceiver receiver);
    void inject(NotifAlarmBroadcastReceiver receiver);
    void inject(RebootBroadcastReceiver receiver);
    void inject(FirstTimeViewModel firstTimeViewModel);
    void inject(HomeViewModel homeViewModel);
    void inject(KanaListViewModel kanaListViewModel);
    void inject(KanaPagerViewModel kanaPagerViewModel);
    void inject(RubricViewModel rubricViewModel);
    void inject(MigrationViewModel migrationViewModel);
    void inject(SRSPracticeViewModel srsPracticeViewModel);
    void inject(VocabListViewModel vocabListViewModel);
    void inject(VocabBundleViewModel vocabBundleViewModel);
    void inject(BundleViewModel bundleViewModel);
    void inject(RatingDialog ratingDialog);
}
