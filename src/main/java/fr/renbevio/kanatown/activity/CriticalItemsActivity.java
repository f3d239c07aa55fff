/*
 * Item list screen filled with the repository's critical SRS items, with its own message for when
 * there are none.
 */
package fr.renbevio.kanatown.activity;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.model.database.SRSItem;

import java.util.List;

public class CriticalItemsActivity extends AbstractItemListActivity {

  @Override protected void fillVocabList(List<SRSItem> itemList) {
    mRepository.getCriticList(itemList);
  }

  @Override
  protected String getEmptyText() {
    return getString(R.string.critical_item_message);
  }
}
