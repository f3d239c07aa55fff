/*
 * Presents the user's reading and review settings as LiveData for a settings screen and writes
 * changes back to the settings stores. It also runs long operations (score resets and
 * synchronization) and reports their progress through isLoading and their failures through
 * errorEmitter. The dependencies are filled by field injection after construction, so init() must
 * be called after injection and before the public LiveData fields are read. Until then, those
 * fields are null.
 */
package fr.renbevio.kanatown.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import fr.renbevio.kanatown.livedata.SingleLiveEvent;
import fr.renbevio.kanatown.network.KanaTownService;
import fr.renbevio.kanatown.repository.BundleRepository;
import fr.renbevio.kanatown.repository.SRSRepository;
import fr.renbevio.kanatown.service.notification.NotificationHelper;
import fr.renbevio.kanatown.utils.IabService;
import fr.renbevio.kanatown.utils.SettingsReading;
import fr.renbevio.kanatown.utils.SettingsSRS;
import fr.renbevio.kanatown.utils.UpdateManager;

import io.realm.Realm;

import javax.inject.Inject;

public class SettingsViewModel extends ViewModel {

    @Inject
    SettingsReading mSettingsReading;
    @Inject
    SettingsSRS mSettingsSRS;
    @Inject
    SRSRepository mSRSRepository;
    @Inject
    KanaTownService mApiService;
    @Inject
    IabService mIabService;
    @Inject
    BundleRepository mBundleRepository;
    @Inject
    UpdateManager mUpdateManager;

    /**
     * These four fields are null until init() runs. They are taken directly from the settings
     * stores, not created here.
     */
    public LiveData<Integer> randomSessionLength;
    public LiveData<Boolean> showRomaji;
    public LiveData<Boolean> showKanji;
    public LiveData<Boolean> notificationActivated;
    private boolean initialized = false;

    /**
     * Starts false in the constructor. It becomes true while a score reset or a synchronization is
     * running.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Receives the Throwable from a failed reset. The same instance is also handed to the update
     * manager, so its errors arrive here too.
     */
    public SingleLiveEvent<Throwable> errorEmitter;

    /**
     * MutableLiveData.setValue must be called on the main thread, so this ViewModel must be
     * constructed there.
     */
    public SettingsViewModel() {
        this.isLoading.setValue(false);
        this.errorEmitter = new SingleLiveEvent<>();
    }

    /**
     * Reads the injected stores, so calling it before injection fails with a NullPointerException
     * on the first store access.
     */
    public void init() {
        initialized = true;
        randomSessionLength = mSettingsReading.getRandomSessionLength();
        showRomaji = mSettingsSRS.getShowRomaji();
        showKanji = mSettingsSRS.getShowKanji();
        notificationActivated = mSettingsSRS.getSRSNotificationActive();
    }

    public void setRandomSessionLength(int value) {
        mSettingsReading.setRandomSessionLength(value);
    }

    public void setShowRomaji(boolean bool) {
        mSettingsSRS.setShowRomaji(bool);
    }

    public void setShowKanji(boolean b) {
        mSettingsSRS.setShowKanji(b);
    }

    /**
     * Stores the flag first, then schedules or cancels the daily alarm so the system alarm matches
     * the saved setting.
     */
    public void setNotification(Context ctx, boolean b) {
        mSettingsSRS.setSRSNotificationActive(b);
        if (b) {
            NotificationHelper.scheduleDailyAlarm(ctx);
        } else {
            NotificationHelper.unscheduleDailyAlarm(ctx);
        }
    }

    public int getKanaMaxCount() {
        return mSettingsReading.getKanaMaxCount();
    }

    /**
     * Sets isLoading to true before the asynchronous Realm transaction starts. Both callbacks
     * clear it, so the indicator is reset whether the reset succeeds or fails. The callbacks use
     * setValue, which relies on Realm delivering them on the calling main thread.
     */
    public void resetVocabScore() {
        this.isLoading.setValue(true);
        mSRSRepository.resetAllVocabScore(new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                SettingsViewModel.this.isLoading.setValue(false);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                SettingsViewModel.this.isLoading.setValue(false);
                SettingsViewModel.this.errorEmitter.setValue(error);
            }
        });
    }

    /**
     * Works the same way as resetVocabScore but delegates to the kana reset.
     */
    public void resetKanaScore() {
        this.isLoading.setValue(true);
        mSRSRepository.resetAllKanaScore(new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                SettingsViewModel.this.isLoading.setValue(false);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                SettingsViewModel.this.isLoading.setValue(false);
                SettingsViewModel.this.errorEmitter.setValue(error);
            }
        });
    }

    /**
     * Passes this ViewModel's own isLoading and errorEmitter, so the update manager drives loading
     * and error reporting directly. Nothing is set here.
     */
    public void synchronize() {
        mUpdateManager.synchronize(isLoading, errorEmitter);
    }
}
