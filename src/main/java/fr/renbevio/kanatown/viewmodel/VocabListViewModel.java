/*
 * Holds one rubric's vocabulary list, the item at the current index, the romaji and kanji display
 * settings and a text-to-speech helper for the screen that shows them. The two injected fields
 * must be set before init. init then starts the speech engine, loads the list, seeds the index and
 * builds curVocab, which tracks both the list and the index. The toggles write the inverse of the
 * current setting back to the settings store. shutDown releases the speech engine.
 */
package fr.renbevio.kanatown.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;

import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.repository.RubricRepository;
import fr.renbevio.kanatown.utils.SettingsSRS;
import fr.renbevio.kanatown.utils.TextToSpeechUtil;

import java.util.List;

import javax.inject.Inject;

public class VocabListViewModel extends ViewModel {

    @Inject
    RubricRepository mRepository;
    @Inject
    SettingsSRS mSettingsSRS;

    private TextToSpeechUtil mTTSUtil;

    public LiveData<List<SRSItem>> vocabList;

    public MutableLiveData<Integer> index = new MutableLiveData<>();

    public LiveData<SRSItem> curVocab;

    public LiveData<Boolean> showRomaji;
    public LiveData<Boolean> showKanji;
    public MutableLiveData<Integer> ttsStatus = new MutableLiveData<>();

    public void init(Context ctx, String rubricId, int index) {
        mTTSUtil = new TextToSpeechUtil(ctx, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Forwards the engine's init status (TextToSpeech.SUCCESS or ERROR) so observers
                // can tell when speaking is possible.
                ttsStatus.setValue(status);
            }
        });
        vocabList = mRepository.findVocabList(rubricId);
        // postValue delivers the index later on the main thread, so curVocab, built on the next
        // line, still sees it through its index source.
        setIndex(index);
        curVocab = new CurVocabLiveData(vocabList, this.index);
        showRomaji = mSettingsSRS.getShowRomaji();
        showKanji = mSettingsSRS.getShowKanji();
    }

    public void setIndex(int i) {
        index.postValue(i);
    }

    public void checkRomaji() {
        // Unboxes the current setting, so the setting LiveData must already hold a value.
        mSettingsSRS.setShowRomaji(!mSettingsSRS.getShowRomaji().getValue());
    }

    public void checkKanji() {
        mSettingsSRS.setShowKanji(!mSettingsSRS.getShowKanji().getValue());
    }

    public void speak() {
        // curVocab is empty until the list has loaded and an index is set, so this needs an item
        // to have been emitted.
        mTTSUtil.readJapanese(curVocab.getValue().getAudioText());
    }

    /**
     * Emits the list item at the current index whenever either the index or the list changes. For
     * example, a three-item list with index 2 emits the third item. No value is emitted while the
     * list is null or empty, or while the list arrives before any index.
     */
    private class CurVocabLiveData extends MediatorLiveData<SRSItem> {

        private LiveData<Integer> mCurIndex;
        private LiveData<List<SRSItem>> mVocabList;

        public CurVocabLiveData(LiveData<List<SRSItem>> vocabList, LiveData<Integer> index) {
            mCurIndex = index;
            mVocabList = vocabList;
            addSource(index, new Observer<Integer>() {
                @Override
                public void onChanged(@Nullable Integer index) {
                    if (mVocabList.getValue() != null && !mVocabList.getValue().isEmpty()) {
                        postValue(mVocabList.getValue().get(index));
                    }
                }
            });
            addSource(vocabList, new Observer<List<SRSItem>>() {
                @Override
                public void onChanged(@Nullable List<SRSItem> vocabs) {
                    if (vocabs != null && !vocabs.isEmpty() && mCurIndex.getValue() != null) {
                        postValue(vocabs.get(mCurIndex.getValue()));
                    }
                }
            });
        }
    }

    public void shutDown() {
        // The null check allows shutDown to run even if init never did.
        if (mTTSUtil != null) {
            mTTSUtil.shutdown();
        }
    }
}
