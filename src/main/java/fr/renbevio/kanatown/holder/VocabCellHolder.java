/*
 * Holds one vocabulary cell in a RecyclerView and routes its taps to the view model. set stores
 * the bound item and redraws the word, its main reading and the SRS indicator. The click listeners
 * read that stored item when fired, so they act on the most recently bound vocab. A long press
 * opens a two-choice dialog that either toggles the item's SRS state and redraws the cell, or
 * opens the vocab detail.
 */
package fr.renbevio.kanatown.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.controller.VocabReadingController;
import fr.renbevio.kanatown.databinding.CellVocabItemBinding;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.viewmodel.AbstractVocabListViewModel;

public class VocabCellHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private CellVocabItemBinding mLayout;
    private SRSItem mVocab;
    private AbstractVocabListViewModel mViewModel;

    public VocabCellHolder(CellVocabItemBinding layout, AbstractVocabListViewModel viewModel) {
        super(layout.getRoot());
        mLayout = layout;
        mViewModel = viewModel;
        mContext = mLayout.getRoot().getContext();
        // Field initializers run before this constructor body, so both listener fields are already
        // non-null when attached here.
        mLayout.container.setOnClickListener(clickListener);
        mLayout.container.setOnLongClickListener(longClickListener);
    }

    public void set(SRSItem vocab) {
        mVocab = vocab;
        VocabReadingController.setUI(mLayout, mVocab.realmGet$vocab());
        VocabReadingController.setUI(mLayout.reading, mVocab.realmGet$vocab().getMainWord(), mViewModel.getSettingsSRS());
        VocabReadingController.setUI(mLayout.srs, mVocab);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mViewModel.openVocab(mVocab.realmGet$vocab());
        }
    };

    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // Slot 0 is filled below from the item's current SRS state; slot 1 always opens the
            // detail.
            String[] array = new String[]{"", mContext.getString(R.string.show_vocab_detail)};

            if (mVocab.getSRSActive()) {
                array[0] = mContext.getString(R.string.title_remove_srs);
            } else {
                array[0] = mContext.getString(R.string.action_add_srs);
            }

            builder.setItems(array, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Index 0 is the SRS toggle; rebinding with set afterwards refreshes
                            // the indicator to the new state.
                            if (which == 0) {
                                mViewModel.switchSRSActive(mVocab.realmGet$vocab());
                                set(mVocab);
                            } else {
                                mViewModel.openVocab(mVocab.realmGet$vocab());
                            }
                        }
                    });
                    builder.show();

            // Returning true consumes the long press so the plain click listener is not triggered
            // as well.
            return true;
        }
    };
}
