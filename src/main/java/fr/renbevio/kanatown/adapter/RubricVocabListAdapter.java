/*
 * RecyclerView adapter that lists a rubric's SRS vocabulary items in data-bound cells.
 * setVocabList copies the incoming items into the adapter's own list, replacing earlier contents,
 * and refreshes every row. Each holder receives the rubric view model and is bound to the item at
 * its position.
 */
package fr.renbevio.kanatown.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.databinding.CellVocabItemBinding;
import fr.renbevio.kanatown.holder.VocabCellHolder;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.utils.SettingsSRS;
import fr.renbevio.kanatown.viewmodel.RubricViewModel;

import java.util.ArrayList;
import java.util.List;

public class RubricVocabListAdapter extends RecyclerView.Adapter<VocabCellHolder> {

    private Context mContext;
    private RubricViewModel mViewModel;

    private List<SRSItem> mVocabList;
    private SettingsSRS mSettingsSRS;

    public RubricVocabListAdapter(Context ctx, RubricViewModel viewModel, SettingsSRS settingsSRS) {
        mContext = ctx;
        mViewModel = viewModel;
        mVocabList = new ArrayList<>();
        mSettingsSRS = settingsSRS;
    }

    /**
     * Stores a copy of the items, so later changes to the caller's list do not appear until this
     * method is called again.
     */
    public void setVocabList(List<SRSItem> vocabList) {
        mVocabList.clear();
        mVocabList.addAll(vocabList);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy.
     */
    public List<SRSItem> getVocabList() {
        return mVocabList;
    }

    @Override
    public VocabCellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cells are inflated through data binding without attaching them to the parent, which
        // RecyclerView handles itself.
        CellVocabItemBinding bindingVocab = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.cell_vocab_item, parent, false);
        return new VocabCellHolder(bindingVocab, mViewModel);
    }

    @Override
    public void onBindViewHolder(VocabCellHolder holder, int position) {
        holder.set(mVocabList.get(position));
    }

    @Override
    public int getItemCount() {
        return mVocabList.size();
    }
}
