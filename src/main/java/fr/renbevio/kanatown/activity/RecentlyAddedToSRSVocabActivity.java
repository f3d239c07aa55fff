/*
 * Item list screen whose list the repository fills with the items most recently added to SRS; it
 * has its own empty-list message.
 */
package fr.renbevio.kanatown.activity;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.model.database.SRSItem;

import java.util.List;

public class RecentlyAddedToSRSVocabActivity extends AbstractItemListActivity {

    @Override
    protected void fillVocabList(List<SRSItem> itemList) {
        mRepository.getRecentlyAddedToSRSList(mItemList);
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.recently_added_item_message);
    }
}
