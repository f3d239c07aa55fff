/*
 * Exposes one rubric's vocab list and the romaji and kanji display settings to a screen. init must
 * run first: it loads the rubric and the LiveData that getTitle, getRubric, addOrRemoveVocabsToSRS
 * and observers rely on. Toggles and SRS changes are written through SettingsSRS and
 * RubricRepository, while openVocab only emits the chosen vocab for an observer to act on.
 */
package fr.renbevio.kanatown.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import fr.renbevio.kanatown.livedata.SingleLiveEvent;
import fr.renbevio.kanatown.model.database.KTRubric;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.repository.RubricRepository;
import fr.renbevio.kanatown.utils.SettingsSRS;

import java.util.List;

import javax.inject.Inject;

public class RubricViewModel extends ViewModel implements AbstractVocabListViewModel {

    @Inject
    RubricRepository mRepository;

    @Inject
    SettingsSRS   mSettingsSRS;

    public LiveData<List<SRSItem>> vocabList;
    public LiveData<Boolean> showKanji;
    public LiveData<Boolean> showRomaji;

    private KTRubric mRubric;

    public SingleLiveEvent<KTVocab> openVocabEmitter = new SingleLiveEvent<>();

    /**
     * Before this runs, vocabList, showKanji, showRomaji and mRubric are all null.
     */
    public void init(String rubricId) {

        mRubric         = mRepository.findRubricById(rubricId);

        vocabList       = mRepository.findVocabList(rubricId);

        showRomaji      = mSettingsSRS.getShowRomaji();
        showKanji       = mSettingsSRS.getShowKanji();
    }

    @Override
    public SettingsSRS getSettingsSRS() {
        return mSettingsSRS;
    }

    public String getTitle(Context ctx) {
        return mRubric.getName(ctx);
    }

    public KTRubric getRubric() {
        return mRubric;
    }

    /**
     * Reads the current setting and writes its opposite, so true becomes false and false becomes
     * true.
     */
    public void checkRomaji() {
        boolean check = mSettingsSRS.getShowRomaji().getValue();
        mSettingsSRS.setShowRomaji(!check);
    }
    
    public void checkKanji() {
        boolean check = mSettingsSRS.getShowKanji().getValue();
        mSettingsSRS.setShowKanji(!check);
    }
    
    public void addOrRemoveVocabsToSRS(boolean on) {

        // Passes the list as it is at the time of the call.
        mRepository.addOrRemoveVocabsToSRS(on, vocabList.getValue());
    }

    @Override
    public void openVocab(KTVocab vocab) {
        openVocabEmitter.setValue(vocab);
    }

    @Override
    public void switchSRSActive(KTVocab vocab) {
        mRepository.switchSRSActive(vocab);
    }
}
