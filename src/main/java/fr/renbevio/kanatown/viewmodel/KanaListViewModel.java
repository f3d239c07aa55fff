/*
 * Tracks kana selection for the kana list screen, with one row list per script and a combined
 * selected count. init loads hiragana and katakana once from the repository. Selection calls are
 * routed to the right list by kana type. Leaving selection mode clears every selection, and the
 * selected items can be sent to or removed from SRS as one batch.
 */
package fr.renbevio.kanatown.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import fr.renbevio.kanatown.livedata.KanaRowListLiveData;
import fr.renbevio.kanatown.livedata.SelectedKanaCountLiveData;
import fr.renbevio.kanatown.model.KanaRow;
import fr.renbevio.kanatown.model.database.KTKana;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.repository.KanaRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class KanaListViewModel extends ViewModel {

  private static String TAG = "KanaListViewModel";

  @Inject
  KanaRepository mRepository;

  public KanaRowListLiveData selectedHiraganaList;

  public KanaRowListLiveData selectedKatakanaList;

  /**
   * Guards init so that recreating the view keeps the same lists and the current selection.
   */
  private boolean initialized = false;

  public SelectedKanaCountLiveData totalSelectedCount;

  public MutableLiveData<Boolean> selectionMode = new MutableLiveData<>();

  public KanaListViewModel() {
    // Seeded with false so that getValue is non-null in setSelectKana.
    selectionMode.setValue(false);
  }

  public void init(){
    if (!initialized) {
      initialized = true;
      // type 0 is hiragana, 1 is katakana
      selectedHiraganaList = new KanaRowListLiveData(mRepository.findAllByType(0));
      selectedKatakanaList = new KanaRowListLiveData(mRepository.findAllByType(1));
      // The count observes both lists, so it updates whenever either selection changes.
      totalSelectedCount = new SelectedKanaCountLiveData(selectedHiraganaList,selectedKatakanaList);
    }
  }

  public boolean isInSelectionMode(){
    return selectionMode.getValue() != null && selectionMode.getValue();
  }

  /**
   * Turning the mode off unselects everything in both scripts. Turning it on leaves selections as
   * they are.
   */
  public void setSelectionMode(boolean mode){
    selectionMode.setValue(mode);
    if(!mode){
      selectedHiraganaList.unselectAll();
      selectedKatakanaList.unselectAll();
    }
  }

  public void setSelectKana(SRSItem kana, boolean selected){
    // Selecting a kana while not in selection mode enters that mode first. Unselecting never
    // leaves it.
    if(selected && !selectionMode.getValue()) setSelectionMode(true);
    getSelectedKanaListByType(kana.realmGet$kana().realmGet$kanaType()).selectKana(kana, selected);
  }

  public void addSelectedToSRS(){
      mRepository.addToSRS(getSelectedItems());
  }

  public void removeSelectedFromSRS(){
    mRepository.removeFromSRS(getSelectedItems());
  }

  public void selectKanaLine(int type, int line){
    getSelectedKanaListByType(type).selectKanaLine(line);
  }

  public void selectKana(int type, int line, int index, boolean selected){
    getSelectedKanaListByType(type).selectKana(line, index, selected);
  }

  public void switchKana(int type, int line, SRSItem kana){
    getSelectedKanaListByType(type).switchKana(line, kana);
  }

  public void switchSelectKanaLine(int type, int line){
    getSelectedKanaListByType(type).switchSelectKanaLine(line);
  }

  public void switchSelectKanaClass(int type, int graphClass){
    getSelectedKanaListByType(type).switchSelectKanaClass(graphClass);
  }

  /**
   * Any type other than TYPE_HIRAGANA resolves to the katakana list.
   */
  public KanaRowListLiveData getSelectedKanaListByType(int type){
    return type == KTKana.TYPE_HIRAGANA ? selectedHiraganaList : selectedKatakanaList;
  }

  /**
   * Collects hiragana rows first, then katakana, keeping row order within each. This requires init
   * to have run so both lists exist.
   */
  public List<SRSItem> getSelectedItems(){
    List<SRSItem> result = new ArrayList<>();
    for(KanaRow line : selectedHiraganaList.getValue()){
      result.addAll(line.getSelectedItems());
    }
    for(KanaRow line : selectedKatakanaList.getValue()){
      result.addAll(line.getSelectedItems());
    }
    return result;
  }
}
