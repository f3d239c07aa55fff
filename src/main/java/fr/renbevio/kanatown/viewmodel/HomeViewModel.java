/*
 * Holds the home screen's state: which navigation tab is shown, the total count of
 * spaced-repetition (SRS) items ready for review, and whether the tutorial entry should be
 * offered. init must run after injection and before any of the public LiveData fields are read,
 * since it builds them from the injected repository and settings. The ready count is a mediator
 * that sums the kana and vocabulary counts and re-queries both every minute while observed.
 * Tutorial access combines a shared-preference flag with the settings' completion flag.
 */
package fr.renbevio.kanatown.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.livedata.SharedPrefBoolLiveData;
import fr.renbevio.kanatown.repository.SRSRepository;
import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Inject;

public class HomeViewModel extends ViewModel{

  @Inject
  SRSRepository mSRSRepository;

  @Inject
  SettingsSRS mSettingsSRS;

  /**
   * Read from the resource boolean in init; in landscape the home tab is redirected to the kana
   * tab.
   */
  private boolean mIsLandscape = false;

  public MutableLiveData<Integer> homeNavigationIndex = new MutableLiveData<>();

  public MutableLiveData<Integer> kanaNavigationIndex = new MutableLiveData<>();

  /**
   * Assigned in init; its inner observers write back through this field.
   */
  public MediatorLiveData<Integer> totalInSRSReadyCount;

  private SharedPrefBoolLiveData everUsedSRS;

  private LiveData finishedSRSTutorial;

  public MediatorLiveData<Boolean> showTutorialAccess;

  public HomeViewModel(){
  }

  /**
   * The default index set here is replaced straight away by setHomeNavIndex(R.id.action_home), so
   * the stored value ends up as a menu id, not 0 or 1.
   */
  public void init(Context ctx){
    mIsLandscape = ctx.getResources().getBoolean(R.bool.landscape);
    totalInSRSReadyCount = new TotalInSRSCountData(mSRSRepository);
    // Only seeds a value on the first call, so setHomeNavIndex below never compares against null.
    if(homeNavigationIndex.getValue() == null){
      if (mIsLandscape) {
        homeNavigationIndex.setValue(1);
      }else{
        homeNavigationIndex.setValue(0);
      }
    }
    setHomeNavIndex(R.id.action_home);
    // Reset to the first kana tab on every call, unlike the home index.
    kanaNavigationIndex.setValue(0);

    everUsedSRS = new SharedPrefBoolLiveData(
        ctx.getSharedPreferences("KT_SRS_PREFS", Context.MODE_PRIVATE),
        "EVER_USED_SRS");

    finishedSRSTutorial = mSettingsSRS.hasCompletedTutorial();

    // Emits true only when SRS was never used and the tutorial is not finished.
    showTutorialAccess = new TutorialAccessLiveData(everUsedSRS, finishedSRSTutorial);
  }

  public SRSRepository getRepository() { return mSRSRepository; }

  /**
   * In landscape, a request for action_home is stored as action_kana. The value is only set when
   * it differs, so observers see no repeat of the current tab.
   */
  public void setHomeNavIndex(int index){
    if(mIsLandscape && index == R.id.action_home) index = R.id.action_kana;

    if(homeNavigationIndex.getValue() != index){
      homeNavigationIndex.setValue(index);
    }
  }

  /**
   * Recomputes from both sources whenever either changes, reading the other source's current value
   * directly. For example, everUsed false and finished false gives true, and any true input gives
   * false.
   */
  private class TutorialAccessLiveData extends MediatorLiveData<Boolean>{

    private LiveData<Boolean> mEverUsedSRS;

    private LiveData<Boolean> mFinishedTuto;

    public TutorialAccessLiveData(final LiveData<Boolean> everUsedSRS,
        final  LiveData<Boolean> finishedTuto){
      mEverUsedSRS = everUsedSRS;
      mFinishedTuto = finishedTuto;

      addSource(everUsedSRS, new Observer<Boolean>() {
        @Override public void onChanged(@Nullable Boolean everUsed) {
          if(everUsed != null){
            // postValue hands the result to the main thread rather than setting it at once.
            postValue(!mFinishedTuto.getValue() && !everUsed);
          }
        }
      });

      addSource(finishedTuto, new Observer<Boolean>() {
        @Override public void onChanged(@Nullable Boolean finishedTuto) {
          if(finishedTuto != null){
            postValue(!mEverUsedSRS.getValue() && !finishedTuto);
          }
        }
      });
    }
  }

  /**
   * Sums the two counts from the repository. For example, 3 kana ready and 5 vocabulary ready
   * emits 8. The Handler is bound to the looper of the thread that builds this object, which is
   * where the refresh runs.
   */
  private class TotalInSRSCountData extends MediatorLiveData<Integer>{

    private LiveData<Integer> mKanaCount;

    private LiveData<Integer> mVocabCount;

    private SRSRepository mRepository;

    private Handler handler;

    public TotalInSRSCountData(SRSRepository repository){
      this.mRepository = repository;
      handler = new Handler();
      init();
    }

    // Re-queries both counts every minute while the data is observed
    private Runnable run = new Runnable() {
      @Override public void run() {
        // The refresh reschedules itself only after both counts have loaded. If either is still
        // null, the chain stops until the next onActive posts it again.
        if(mVocabCount.getValue() != null && mKanaCount.getValue() != null){
          // Old sources are dropped before init adds fresh query results, so the mediator never
          // listens to two generations at once.
          removeSource(mKanaCount);
          removeSource(mVocabCount);
          init();
          handler.postDelayed(this, 60000L);
        }
      }
    };

    /**
     * Both queries go to the same repository: the constructor receives the outer mSRSRepository,
     * and the vocabulary query reads that outer field directly.
     */
    private void init(){
      mKanaCount = mRepository.getKanaInSRSItemCount();
      mVocabCount = mSRSRepository.getVocabInSRSItemCount();

      addSource(mKanaCount, new Observer<Integer>() {
        @Override public void onChanged(@Nullable Integer kanaCount) {
          // A sum is only emitted once the other count has also arrived, so no partial total is
          // shown.
          if(kanaCount != null && mVocabCount.getValue() != null){
            totalInSRSReadyCount.setValue(kanaCount + mVocabCount.getValue());
          }
        }
      });

      addSource(mVocabCount, new Observer<Integer>() {
        @Override public void onChanged(@Nullable Integer vocabCount) {
          if(vocabCount != null && mKanaCount.getValue() != null){
            totalInSRSReadyCount.setValue(vocabCount + mKanaCount.getValue());
          }
        }
      });
    }

    /**
     * The first refresh comes a minute after becoming active, and removing it in onInactive stops
     * the loop while no one observes.
     */
    @Override protected void onActive() {
      super.onActive();
      handler.postDelayed(run, 60000L);
    }

    @Override protected void onInactive() {
      handler.removeCallbacks(run);
      super.onInactive();
    }
  }

}
