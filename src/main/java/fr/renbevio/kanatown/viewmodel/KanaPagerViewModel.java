/*
 * Backs a pager over every kana of one script. init loads the list of the given item's kana type,
 * finds the starting position by matching kana ids, and sets up text-to-speech whose init status
 * is published in ttsStatus. The current item is derived from the list and the current index. It
 * drives SRS toggling and speech, and shutDown releases the speech engine.
 */
package fr.renbevio.kanatown.viewmodel;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;

import fr.renbevio.kanatown.livedata.RealmCopyLiveData;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.repository.KanaRepository;
import fr.renbevio.kanatown.utils.TextToSpeechUtil;

import java.util.List;

import javax.inject.Inject;

public class KanaPagerViewModel extends ViewModel {

  @Inject
  KanaRepository mRepository;

  public MutableLiveData<Integer> curIndex = new MutableLiveData<>();

  private RealmCopyLiveData<SRSItem> mKanaList;

  public KanaItemLiveData curItem;

  private TextToSpeechUtil mTTSUtil;

  public MutableLiveData<Integer> ttsStatus = new MutableLiveData<>();

  public KanaPagerViewModel() {
  }

  /**
   * The position stays -1 when no kana in the list has the same id as kanaScore's kana.
   */
  public void init(Context ctx, SRSItem kanaScore){
    mTTSUtil = new TextToSpeechUtil(ctx, new TextToSpeech.OnInitListener() {
      @Override public void onInit(int status) {
        // Observers of ttsStatus learn when speech becomes usable and should wait for it before
        // calling speak.
        ttsStatus.setValue(status);
      }
    });
    mKanaList = mRepository.findAllByType(kanaScore.realmGet$kana().realmGet$kanaType());
    curItem = new KanaItemLiveData(mKanaList, curIndex);
    int index = -1;
    for(int i = 0; i < mKanaList.getValue().size(); i++){
      if(getKanaList().get(i).realmGet$kana().realmGet$_id()
          .equals(kanaScore.realmGet$kana().realmGet$_id())){
        index = i;
        break;
      }
    }

    setIndex(index);
  }

  public void setIndex(int index) { curIndex.setValue(index); }

  public List<SRSItem> getKanaList(){
    return mKanaList.getValue();
  }

  /**
   * Each call builds a new mapped LiveData that re-reads the same position whenever the list
   * changes.
   */
  public LiveData<SRSItem> getItemObservableAt(final int position){
    return Transformations.map(mKanaList, new Function<List<SRSItem>, SRSItem>() {
      @Override public SRSItem apply(List<SRSItem> list) {
        return list.get(position);
      }
    });
  }

  public SRSItem getCurItem(){
    return curItem.getItem();
  }

  /**
   * Flips the flag based on the item's current value. For example, an inactive item becomes
   * active.
   */
  public void switchCurrentSRSActive(){
    mRepository.setSRSActive(curItem.getItem(), !curItem.getItem().getSRSActive());
  }

  public void speak(){
    mTTSUtil.readJapanese(getCurItem().getAudioText());
  }

  /**
   * The null check allows shutDown before init has ever run.
   */
  public void shutDown(){
    if(mTTSUtil != null) mTTSUtil.shutdown();
  }

  /**
   * Emits the list element at the current index whenever either the list or the index changes,
   * once both have values. Emission goes through postValue, so observers receive it on the main
   * thread.
   */
  public class KanaItemLiveData extends MediatorLiveData<SRSItem> {
    LiveData<List<SRSItem>> itemList;
    LiveData<Integer> curIndex;

    public KanaItemLiveData(LiveData<List<SRSItem>> list, LiveData<Integer> curItem){
      this.itemList = list;
      this.curIndex = curItem;
      addSource(list, new Observer<List<SRSItem>>() {
        @Override public void onChanged(@Nullable List<SRSItem> list) {
          if(list != null && curIndex.getValue() != null){
            postValue(list.get(curIndex.getValue()));
          }
        }
      });
      addSource(curItem, new Observer<Integer>() {
        @Override public void onChanged(@Nullable Integer integer) {
          if(integer != null && itemList.getValue() != null){
            postValue(itemList.getValue().get(integer));
          }
        }
      });
    }

    /**
     * Reads both sources directly instead of the last posted value, so it reflects an index change
     * that observers have not yet seen.
     */
    public SRSItem getItem(){
      return itemList.getValue().get(curIndex.getValue());
    }
  }
}
