/*
 * Base screen for a list of SRS items. A subclass fills the list and supplies the empty-state
 * text, and this class shows either the list with a mock-exam button or only the empty message.
 * The list is loaded once in onCreate, and the same ArrayList is handed to the adapter and to the
 * mock practice intent. The adapter picks a kana or a vocab cell from each item's type, and vocab
 * cells call back into this activity through AbstractVocabListViewModel.
 */
package fr.renbevio.kanatown.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.databinding.ActivityItemListBinding;
import fr.renbevio.kanatown.databinding.CellKanaItemBinding;
import fr.renbevio.kanatown.databinding.CellVocabItemBinding;
import fr.renbevio.kanatown.decorator.DividerItemDecoration;
import fr.renbevio.kanatown.holder.KanaCellHolder;
import fr.renbevio.kanatown.holder.VocabCellHolder;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.repository.SRSRepository;
import fr.renbevio.kanatown.utils.IntentHelper;
import fr.renbevio.kanatown.utils.SettingsSRS;
import fr.renbevio.kanatown.viewmodel.AbstractVocabListViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class AbstractItemListActivity extends BaseActivity implements AbstractVocabListViewModel {

  @Inject
  SettingsSRS mSettingsSRS;
  @Inject
  SRSRepository mRepository;

  /**
   * Filled once in onCreate and shared by reference with the adapter and the mock-practice intent.
   */
  protected ArrayList<SRSItem> mItemList;

  private ActivityItemListBinding mLayout;
  private ItemAdapter mItemAdapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ((KanaTownApp) getApplication()).getComponent().inject(this);
    mLayout = DataBindingUtil.setContentView(this, R.layout.activity_item_list);
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    mLayout.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    DividerItemDecoration did = new DividerItemDecoration(this);
    did.setBottomOffset(1);
    mLayout.recyclerView.addItemDecoration(did);

    mItemList = new ArrayList<>();
    // Runs after the injection above, because subclasses read mRepository inside fillVocabList.
    fillVocabList(mItemList);

    // With no items, the list and the mock-exam button are hidden and only the subclass's empty
    // text shows, so the button listener is never set.
    if (mItemList.isEmpty()) {
      mLayout.recyclerView.setVisibility(View.INVISIBLE);
      mLayout.containerButton.setVisibility(View.INVISIBLE);
      mLayout.containerEmpty.setVisibility(View.VISIBLE);
      mLayout.tvEmpty.setVisibility(View.VISIBLE);
      mLayout.tvEmpty.setText(getEmptyText());
    }
    else {
      mLayout.recyclerView.setVisibility(View.VISIBLE);
      mLayout.containerButton.setVisibility(View.VISIBLE);
      mLayout.containerEmpty.setVisibility(View.INVISIBLE);
      mLayout.butMockExam.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // When the setting asks for it, the practice starts only from the dialog's button
          // callback; otherwise it starts at once.
          if (mSettingsSRS.getShowMockDialog()) {
            IntentHelper.showMockDialog(mSettingsSRS, getContext(), new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                // The outer activity is named explicitly because inside the anonymous listener,
                // this refers to the listener itself.
                startActivity(IntentHelper.getMockPractice(AbstractItemListActivity.this, mItemList));
              }
            });
          } else {
            startActivity(IntentHelper.getMockPractice(AbstractItemListActivity.this, mItemList));
          }
        }
      });
    }
  }

  protected abstract String getEmptyText();

  @Override public void onResume() {
    super.onResume();
    // A new adapter is built on every resume over the same list, so the cells are rebound each
    // time the user returns.
    mItemAdapter = new ItemAdapter(this, mItemList);
    mLayout.recyclerView.setAdapter(mItemAdapter);
  }

  /**
   * Fill vocab list from User SRS
   */
  protected abstract void fillVocabList(List<SRSItem> vocabList);

  @Override public void openVocab(KTVocab vocab) {

  }

  @Override public void switchSRSActive(KTVocab vocab) {

  }

  /**
   * Lets the vocab cells read the injected SRS settings.
   */
  @Override public SettingsSRS getSettingsSRS() {
    return mSettingsSRS;
  }

  //--------------------------------------------------------------------------
  // Adapter
  //--------------------------------------------------------------------------

  public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SRSItem> mItemList;
    private Context mContext;

    public ItemAdapter(Context ctx, List<SRSItem> itemList) {
      mContext = ctx;
      mItemList = itemList;
    }

    /**
     * The item's own type decides the cell; onCreateViewHolder maps TYPE_KANA and TYPE_VOCAB to
     * their holders.
     */
    @Override public int getItemViewType(int position) {
      return position != mItemList.size() ? mItemList.get(position).getType() : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder holder = null;

      if (viewType == SRSItem.TYPE_KANA) {
        CellKanaItemBinding bindingKana = DataBindingUtil.inflate(LayoutInflater.from(mContext),
            R.layout.cell_kana_item, parent, false);
        holder = new KanaCellHolder(bindingKana);
      } else if (viewType == SRSItem.TYPE_VOCAB) {
        CellVocabItemBinding bindingVocab = DataBindingUtil.inflate(LayoutInflater.from(mContext),
            R.layout.cell_vocab_item, parent, false);
        // The activity is passed to the vocab cell as its callback target and settings source.
        holder = new VocabCellHolder(bindingVocab, AbstractItemListActivity.this);
      }

      return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Binding dispatches on the holder class created for this position's type.
      if (holder instanceof KanaCellHolder) {
        ((KanaCellHolder) holder).set(mItemList.get(position));
      } else if (holder instanceof VocabCellHolder) {
        ((VocabCellHolder) holder).set(mItemList.get(position));
      }
    }

    @Override
    public int getItemCount() {
      return mItemList.size();
    }
  }
}
