/*
 * Turns a flat list of kana SRS items into rows grouped by kana line, each row carrying a
 * selection flag per item. Selection is a Boolean list parallel to the item list, index for index,
 * held in its own MutableLiveData. Both lists are mediator sources: a non-empty item update or a
 * selection change rebuilds the rows with feedList and posts them. The select and switch methods
 * mutate the flag list in place and then set or post the same list object, which is what triggers
 * the rebuild. Line arguments are zero-based while stored kana lines start at 1.
 */
package fr.renbevio.kanatown.livedata;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import fr.renbevio.kanatown.model.KanaRow;
import fr.renbevio.kanatown.model.database.SRSItem;

import java.util.ArrayList;
import java.util.List;

public class KanaRowListLiveData extends MediatorLiveData<List<KanaRow>> {

    private LiveData<List<SRSItem>> mItemList;
    private MutableLiveData<List<Boolean>> mSelectionStateList;
    private List<KanaRow> mKanaRowList;

    public KanaRowListLiveData(LiveData<List<SRSItem>> itemList) {
        mItemList = itemList;
        mSelectionStateList = new MutableLiveData<>();

        // The item LiveData must already hold a non-null value here; every flag starts unselected.
        ArrayList<Boolean> boolList = new ArrayList<>(mItemList.getValue().size());
        for (int i = 0; i < mItemList.getValue().size(); i++) {
            boolList.add(false);
        }
        mSelectionStateList.setValue(boolList);

        // Feed when item list changes
        addSource(mItemList, new Observer<List<SRSItem>>() {
            @Override
            public void onChanged(@Nullable List<SRSItem> itemList) {
                // A null or empty update is ignored, leaving the previously posted rows in place.
                if (itemList != null && !itemList.isEmpty()) {
                    // When the item count changes, the old flags no longer line up by index, so
                    // all selections reset to false instead of being carried over.
                    if (mSelectionStateList.getValue().size() != itemList.size()) {
                        ArrayList<Boolean> boolList = new ArrayList<>(mItemList.getValue().size());
                        for (int i = 0; i < mItemList.getValue().size(); i++) {
                            boolList.add(false);
                        }
                        mSelectionStateList.setValue(boolList);
                    }

                    mKanaRowList = feedList(itemList, mSelectionStateList.getValue());
                    postValue(mKanaRowList);
                }
            }
        });

        // Rebuild when selection changes
        addSource(mSelectionStateList, new Observer<List<Boolean>>() {
            @Override
            public void onChanged(@Nullable List<Boolean> selections) {
                if (selections != null) {
                    mKanaRowList = feedList(mItemList.getValue(), selections);
                    postValue(mKanaRowList);
                }
            }
        });
    }

    /**
     * Walks the items in order and starts a new row each time an item's line differs from the
     * counter, which begins at 1 and advances by one per break. Lines [1,1,2,2,2] give rows of 2
     * and 3 items. The last row is added after the loop, so an empty item list still yields one
     * empty row.
     */
    private List<KanaRow> feedList(List<SRSItem> with, List<Boolean> selected) {
        List<KanaRow> result = new ArrayList<>();
        int curLine = 1;
        List<SRSItem> curRow = new ArrayList<>();
        List<Boolean> curRowSelection = new ArrayList<>();

        for (int i = 0; i < with.size(); i++) {
            if (with.get(i).realmGet$kana().realmGet$line() == curLine) {
                curRow.add(with.get(i));
                curRowSelection.add(selected.get(i));
            } else {
                result.add(new KanaRow(curRow, curRowSelection));
                curRow = new ArrayList<>();
                curRowSelection = new ArrayList<>();
                curLine++;

                curRow.add(with.get(i));
                curRowSelection.add(selected.get(i));
            }
        }

        result.add(new KanaRow(curRow, curRowSelection));

        return result;
    }

    public void unselectAll() {
        for (int i = 0; i < mSelectionStateList.getValue().size(); i++) {
            mSelectionStateList.getValue().set(i, false);
        }
        // Posts rather than sets, so the rebuild happens on a later main-thread pass.
        mSelectionStateList.postValue(mSelectionStateList.getValue());
    }

    public void selectKana(SRSItem item, boolean select) {
        // Does nothing when the item is not found or its index is outside the flag list.
        int indexOf = SRSItem.indexOf(mItemList.getValue(), item);

        if (indexOf >= 0 && indexOf < mSelectionStateList.getValue().size()) {
            mSelectionStateList.getValue().set(indexOf, select);
            mSelectionStateList.postValue(mSelectionStateList.getValue());
        }
    }

    public void selectKanaLine(int line) {
        selectKanaLine(line, true);
    }

    public void selectKanaLine(int line, boolean select) {
        List<SRSItem> itemList = mItemList.getValue();

        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).realmGet$kana().realmGet$line() == line + 1) {
                mSelectionStateList.getValue().set(i, select);
            }
        }

        mSelectionStateList.setValue(mSelectionStateList.getValue());
    }

    public void switchSelectKanaLine(int line) {
        List<SRSItem> itemList = mItemList.getValue();
        int lineCount = 0;
        int alreadySelectedCount = 0;
        List<Boolean> selectedStateList = mSelectionStateList.getValue();

        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).realmGet$kana().realmGet$line() == line + 1) {
                lineCount++;
                if (selectedStateList.get(i)) {
                    alreadySelectedCount++;
                }
            } else if (itemList.get(i).realmGet$kana().realmGet$line() > line + 1) {
                break;
            }
        }

        // Deselects only when every item of the line is already selected, otherwise selects all.
        // With 3 of 5 selected the whole line becomes selected; an empty line gives 0 == 0 and
        // deselects, changing nothing.
        boolean nextSelectValue = lineCount == alreadySelectedCount ? false : true;

        selectKanaLine(line, nextSelectValue);
    }

    /**
     * index counts positions within the given line only; an index past the line's end changes
     * nothing but still triggers a rebuild.
     */
    public void selectKana(int line, int index, boolean selected) {
        List<SRSItem> itemList = mItemList.getValue();
        int curIndex = 0;
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).realmGet$kana().realmGet$line() == line + 1) {
                if (curIndex == index) {
                    mSelectionStateList.getValue().set(i, selected);
                    break;
                }
                curIndex++;
            }
        }

        mSelectionStateList.setValue(mSelectionStateList.getValue());
    }

    public void switchKana(int section, SRSItem item) {
        List<SRSItem> itemList = mItemList.getValue();
        for (int i = 0; i < itemList.size(); i++) {
            // Toggles only the first item that is both on that line and equal to the given item.
            if (itemList.get(i).realmGet$kana().realmGet$line() == section + 1 &&
                    itemList.get(i).equals(item)) {
                mSelectionStateList.getValue().set(i, !mSelectionStateList.getValue().get(i));
                break;
            }
        }

        mSelectionStateList.setValue(mSelectionStateList.getValue());
    }

    public void switchSelectKanaClass(int graphClass) {
        List<SRSItem> itemList = mItemList.getValue();

        int totalCount = 0;
        int selectedCount = 0;

        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).realmGet$kana().getGraphClass() == graphClass) {
                totalCount++;
                if (mSelectionStateList.getValue().get(i)) {
                    selectedCount++;
                }
            }
        }

        // Same rule as switchSelectKanaLine, applied to every item of the sound class across all
        // lines.
        boolean nextSelectValue = totalCount == selectedCount ? false : true;
        selectKanaClass(graphClass, nextSelectValue);
    }

    public void selectKanaClass(int graphClass, boolean select) {
        List<SRSItem> itemList = mItemList.getValue();

        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).realmGet$kana().getGraphClass() == graphClass) {
                mSelectionStateList.getValue().set(i, select);
            }
        }

        mSelectionStateList.setValue(mSelectionStateList.getValue());
    }
}
