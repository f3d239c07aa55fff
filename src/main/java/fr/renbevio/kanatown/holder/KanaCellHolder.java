/*
 * Binds one kana SRS item into a list cell: the glyph and romaji, the SRS indicator drawn by
 * VocabReadingController, and the alphabet and sound-class labels, which are resolved through the
 * Context taken from the cell's root view.
 */
package fr.renbevio.kanatown.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import fr.renbevio.kanatown.controller.VocabReadingController;
import fr.renbevio.kanatown.databinding.CellKanaItemBinding;
import fr.renbevio.kanatown.model.database.SRSItem;

public class KanaCellHolder extends RecyclerView.ViewHolder {
    private CellKanaItemBinding mLayout;
    private Context mContext;

    public KanaCellHolder(CellKanaItemBinding layout) {
        super(layout.getRoot());
        this.mLayout = layout;
        this.mContext = layout.getRoot().getContext();
    }

    /**
     * Called on each bind and overwrites every field, so a recycled cell shows nothing of its
     * previous item.
     */
    public void set(final SRSItem item) {
        mLayout.tvKana.setText(item.realmGet$kana().realmGet$glyph());
        mLayout.tvRomaji.setText(item.realmGet$kana().realmGet$romaji());
        VocabReadingController.setUI(mLayout.srs, item);
        mLayout.tvAlphabet.setText(item.realmGet$kana().getKanaTypeString(mContext));
        mLayout.tvSound.setText(item.realmGet$kana().getGraphClassString(mContext));
    }
}
