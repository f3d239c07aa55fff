/*
 * Groups up to five SRS items into one display row, with a selection flag per slot; both are kept
 * in SparseArrays keyed by slot 0 to 4. The constructor places short lists into fixed slots, and
 * the query methods walk those five slots and skip empty ones. Line and graph class come from the
 * item in slot 0, and the static helpers give the line range for each graph class.
 */
package fr.renbevio.kanatown.model;

import android.util.Pair;
import android.util.SparseArray;

import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.utils.SparseArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class KanaRow{

    private static final int ROW_SIZE = 5;

    private SparseArray<SRSItem> kanaSparse = new SparseArray<>();
    SparseArray<Boolean> mSelected = new SparseArray<>();

    /**
     * kanaList and selected must be parallel and non-empty. Five items fill slots 0 to 4, three go
     * to slots 0, 2 and 4 (so [x, y, z] puts y in slot 2), and two go to slots 0 and 4. Any other
     * size keeps only the first item.
     */
    public KanaRow(List<SRSItem> kanaList, List<Boolean> selected) {
        kanaSparse.append(0, kanaList.get(0));
        mSelected.append(0, selected.get(0));

        if(kanaList.size() == ROW_SIZE) {
            kanaSparse.append(1, kanaList.get(1));
            kanaSparse.append(2, kanaList.get(2));
            kanaSparse.append(3, kanaList.get(3));
            kanaSparse.append(4, kanaList.get(4));

            mSelected.append(1, selected.get(1));
            mSelected.append(2, selected.get(2));
            mSelected.append(3, selected.get(3));
            mSelected.append(4, selected.get(4));

        }
        else if(kanaList.size() == 3) {
            kanaSparse.append(2, kanaList.get(1));
            kanaSparse.append(4, kanaList.get(2));

            mSelected.append(2, selected.get(1));
            mSelected.append(4, selected.get(2));
        }
        else if(kanaList.size() == 2) {
            kanaSparse.append(4, kanaList.get(1));

            mSelected.append(4, selected.get(1));
        }
    }

    public List<SRSItem> getSelectedItems(){
        List<SRSItem> result = new ArrayList<>();

        // Walks the slots in order, so results keep left-to-right slot order; slots with no flag,
        // a false flag or no item are skipped.
        for(int i = 0; i < ROW_SIZE; i++) {
            if (mSelected.get(i) != null && mSelected.get(i))
                if (kanaSparse.get(i) != null)
                    result.add(kanaSparse.get(i));
        }
        return result;
    }

    public int getSelectedCount(){
        int count = 0;
        // Counts true flags among stored slots only, so a row built from three items has three
        // flags to check.
        for(int i = 0; i < mSelected.size(); i++) {
            if (mSelected.valueAt(i))
                count++;
        }
        return count;
    }

    public int size() {
        int count = 0;
        for(int i = 0; i < 5; i++) {
            if (kanaSparse.get(i) != null)
                count++;
        }

        return count;
    }

    /**
     * Requires slot 0 to hold an item whose kana is set.
     */
    public int getLine() {
        return kanaSparse.get(0).realmGet$kana().realmGet$line();
    }

    public int getGraphClass() {
        return kanaSparse.get(0).realmGet$kana().getGraphClass();
    }

    public Pair<SRSItem, Boolean> get(int position) {
        // Either half of the pair is null for a slot the constructor left empty.
        return new Pair<>(kanaSparse.get(position), mSelected.get(position));
    }

    /**
     * True when no filled slot carries a false flag; empty slots and slots without a flag are
     * ignored, so a full row needs all five flags true.
     */
    public boolean isSelected() {
        boolean allSelected = true;
        for(int i = 0; i < 5; i++) {
            if (kanaSparse.get(i) != null)
                if (mSelected.get(i) != null)
                    if (!mSelected.get(i))
                        allSelected = false;
        }

        return allSelected;
    }

    /**
     * Line ranges per class: 0 covers 0 to 10, 1 covers 11 to 15, 2 covers 16 to 26. An unknown
     * class gives -1 here and in getMaxLineForClass.
     */
    public static int getMinLineForClass(int graphClass) {
        switch (graphClass) {
            case 0:
                return 0;
            case 1:
                return 11;
            case 2:
                return 16;
            default:
                return -1;
        }
    }

    public static int getMaxLineForClass(int graphClass) {
        switch (graphClass) {
            case 0:
                return 10;
            case 1:
                return 15;
            case 2:
                return 26;
            default:
                return -1;
        }
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other == null)
            return false;

        if (other == this) {
            result = true;
        } else if (other instanceof KanaRow) {
            KanaRow otherRow = (KanaRow) other;
            result = true;
            result &= SparseArrayUtils.containEqualValues(otherRow.mSelected, mSelected);
            result &= SparseArrayUtils.containEqualValues(otherRow.kanaSparse, kanaSparse);
        }

        return result;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < kanaSparse.size(); i++) {
            SRSItem item = kanaSparse.valueAt(i);
            hash += item == null ? 0 : item.getId().hashCode();
        }
        return hash;
    }
}
