/*
 * Combines the hiragana and katakana row lists into one pair of counts: how many kana are selected
 * in total and how many of those are SRS-active. A change in either source recomputes both counts
 * over both lists, but only once the other list also has a value, so nothing is emitted until both
 * have produced rows.
 */
package fr.renbevio.kanatown.livedata;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.util.Pair;

import fr.renbevio.kanatown.model.KanaRow;
import fr.renbevio.kanatown.model.database.SRSItem;

import java.util.List;

public class SelectedKanaCountLiveData extends MediatorLiveData<Pair<Integer, Integer>> {

    private LiveData<List<KanaRow>> mSelectedHiraganaList;
    private LiveData<List<KanaRow>> mSelectedKatakanaList;

    private int mSRSActiveHiraganaCount;
    private int mSRSActiveKatakanaCount;

    public SelectedKanaCountLiveData(LiveData<List<KanaRow>> selectedHiraganaList, LiveData<List<KanaRow>> selectedKatakanaList) {

        this.mSelectedKatakanaList = selectedKatakanaList;
        this.mSelectedHiraganaList = selectedHiraganaList;

        addSource(this.mSelectedHiraganaList, new Observer<List<KanaRow>>() {
            @Override
            public void onChanged(@Nullable List<KanaRow> kanaRows) {
                if (kanaRows != null && mSelectedKatakanaList.getValue() != null) {
                    int countSelected = countSelected(kanaRows) + countSelected(mSelectedKatakanaList.getValue());
                    int countSelectedActive = countSelectedSRSActive(kanaRows) + countSelectedSRSActive(mSelectedKatakanaList.getValue());
                    // first is the selected count, second the selected SRS-active count; 10
                    // selected of which 4 are active gives (10, 4).
                    setValue(Pair.create(countSelected, countSelectedActive));
                }
            }
        });

        addSource(this.mSelectedKatakanaList, new Observer<List<KanaRow>>() {
            @Override
            public void onChanged(@Nullable List<KanaRow> kanaRows) {
                if (kanaRows != null && mSelectedHiraganaList.getValue() != null) {
                    int countSelected = countSelected(kanaRows) + countSelected(mSelectedHiraganaList.getValue());
                    int countSelectedActive = countSelectedSRSActive(kanaRows) + countSelectedSRSActive(mSelectedHiraganaList.getValue());
                    setValue(Pair.create(countSelected, countSelectedActive));
                }
            }
        });
    }

    /**
     * Relies on each row's own tally of its selected flags.
     */
    private int countSelected(List<KanaRow> rows) {
        int selectedCount = 0;
        for (KanaRow row : rows) {
            selectedCount += row.getSelectedCount();
        }

        return selectedCount;
    }

    /**
     * Checks each selected item individually, so an item counts only when it is both selected and
     * SRS-active.
     */
    private int countSelectedSRSActive(List<KanaRow> rows) {
        int selectedCount = 0;
        for (KanaRow row : rows) {
            for (SRSItem item : row.getSelectedItems()) {
                if (item.getSRSActive()) {
                    selectedCount ++;
                }
            }
        }

        return selectedCount;
    }
}
