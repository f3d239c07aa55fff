/*
 * Shows one KTVocab as a vertical list. The main word card comes first. When the vocab holds more
 * than one word, a header and one row per extra word follow. An SRS footer always comes last.
 * getItemViewType maps positions to four row types, onCreateViewHolder inflates a data-binding
 * layout for each type, and onBindViewHolder fills it from mVocab, which the inner holders also
 * read through the enclosing adapter. The SRS settings go to the reading controller and the footer
 * view model, while the speak listener goes only to the footer view model.
 */
package fr.renbevio.kanatown.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.binding.HeaderViewBinding;
import fr.renbevio.kanatown.binding.VocabViewBinding;
import fr.renbevio.kanatown.controller.VocabReadingController;
import fr.renbevio.kanatown.decorator.SelectiveDividerItemDecoration;
import fr.renbevio.kanatown.databinding.ViewHeaderVocabBinding;
import fr.renbevio.kanatown.databinding.ViewMainWordItemBinding;
import fr.renbevio.kanatown.databinding.ViewSrsTimeBinding;
import fr.renbevio.kanatown.databinding.ViewWordItemBinding;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.model.database.KTWord;
import fr.renbevio.kanatown.utils.SettingsSRS;

/**
 * Adapter to present details of a {@link KTVocab}
 */
public class VocabDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * These type ids only need to be distinct; their numeric order does not follow the row order,
     * where the footer is always last.
     */
    private static final int TYPE_MAIN_WORD         = 0;
    private static final int TYPE_FOOTER            = 3;
    private static final int TYPE_HEADER_ALTERNATIVES = 1;
    private static final int TYPE_ALTERNATIVE_WORD  = 2;

    private Context             mContext;
    private KTVocab mVocab;
    private SettingsSRS mSettingsSRS;
    /**
     * Listener for the TTS button
     */
    private OnSpeakListener     mListener;

    public VocabDetailAdapter(Context ctx, KTVocab vocab, OnSpeakListener listener
            , SettingsSRS settingsSRS){
        mContext = ctx;
        mVocab = vocab;
        mListener = listener;
        mSettingsSRS = settingsSRS;
    }

    /**
     * The footer test comes before the header test, so with two rows position 1 becomes the footer
     * and no header is shown. Example with three words: five rows give 0 main, 1 header, 2 and 3
     * alternatives, 4 footer.
     */
    @Override
    public int getItemViewType(int position) {
        int type;

        if (position == 0) {
            type = TYPE_MAIN_WORD;
        } else if (position == getItemCount() - 1){
            type = TYPE_FOOTER;
        } else if (position == 1){
            type = TYPE_HEADER_ALTERNATIVES;
        } else {
            type = TYPE_ALTERNATIVE_WORD;
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        ViewDataBinding binding;
        if (viewType == TYPE_MAIN_WORD) {
            ViewMainWordItemBinding wordBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_main_word_item, parent, false);
            holder = new VocabMainWordHolder(wordBinding);
        } else if (viewType == TYPE_HEADER_ALTERNATIVES) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_header_vocab, parent, false);
            holder = new GenericViewHolder<>(binding);
        } else if (viewType == TYPE_FOOTER ) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_srs_time, parent, false);
            holder = new GenericViewHolder<>(binding);
        } else {
            ViewWordItemBinding wordItemBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_word_item, parent, false);
            holder = new VocabSecondaryWordHolder(wordItemBinding);
        }
        return holder;
    }

    /**
     * Dispatches on the holder class. The header and footer share GenericViewHolder, so those two
     * are told apart by their binding class.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VocabMainWordHolder) {
            ((VocabMainWordHolder) holder).set(mVocab);
        } else if (holder instanceof VocabSecondaryWordHolder) {
            ((VocabSecondaryWordHolder) holder).set(mVocab.realmGet$words().get(position - 1));
            // Alternative rows start at position 2, so position - 1 reads the word list from index
            // 1. Every alternative except the last gets the divider tag: with three words, index 1
            // is tagged and index 2 is not. Otherwise the tag is reset to null, because a recycled
            // row keeps whatever tag it had.
            if (position - 1 >= 1 && position - 1 < mVocab.realmGet$words().size() - 1) {
                ((VocabSecondaryWordHolder) holder).mLayout.getRoot().setTag(SelectiveDividerItemDecoration.DIVIDER);
            } else {
                ((VocabSecondaryWordHolder) holder).mLayout.getRoot().setTag(null);
            }
        } else {
            GenericViewHolder gholder = (GenericViewHolder) holder;
            if (gholder.binding instanceof ViewHeaderVocabBinding) {
                ((ViewHeaderVocabBinding) gholder.binding).setVm(
                        new HeaderViewBinding(mContext, mContext.getString(R.string.header_alternative_words)));
            } else if (gholder.binding instanceof ViewSrsTimeBinding){
                ((ViewSrsTimeBinding) gholder.binding).setVm(new VocabViewBinding(mContext, mVocab, mSettingsSRS
                        , mListener));
            }

            // Pushes the new view model into the views now instead of waiting for the next frame.
            gholder.binding.executePendingBindings();
        }
    }

    /**
     * n words (n > 1) give n + 2 rows: main, header, n - 1 alternatives and the footer. Zero or
     * one word gives just 2 rows, main and footer.
     */
    @Override
    public int getItemCount() {
        return mVocab.realmGet$words().size() > 1 ? mVocab.realmGet$words().size()+2 : 2;
    }

    /**
     * ViewHolder to show others words of the {@link KTVocab}
     */
    private class VocabSecondaryWordHolder extends RecyclerView.ViewHolder {

        private ViewWordItemBinding mLayout;

        public VocabSecondaryWordHolder(ViewWordItemBinding itemView) {
            super(itemView.getRoot());
            mLayout = itemView;
        }

        /**
         * INVISIBLE rather than GONE keeps the tag's space in the row. The text is cleared so a
         * recycled row shows no stale tag.
         */
        public void set(KTWord word){

            if (word.hasGrammarTag()){
                mLayout.grammarTag.setVisibility(View.VISIBLE);
                mLayout.grammarTag.setText(word.getGrammarTag(mContext));
            } else {
                mLayout.grammarTag.setVisibility(View.INVISIBLE);
                mLayout.grammarTag.setText("");
            }

            VocabReadingController.setUI(mLayout.reading, word, mSettingsSRS);
            VocabReadingController.setDescription(mLayout.wordDescription, word);
        }
    }

    /**
     * ViewHolder to show the main word of the {@link KTVocab}
     */
    private class VocabMainWordHolder extends RecyclerView.ViewHolder {

        ViewMainWordItemBinding mLayout;

        public VocabMainWordHolder(ViewMainWordItemBinding binding) {
            super(binding.getRoot());
            mLayout = binding;
            // Set once at creation because the small text style does not depend on the bound
            // vocab.
            mLayout.paper.setTextSmall();
        }

        /**
         * Translation, level, tags and main word come from the argument, while answer counts, the
         * critical icon and the description come from the adapter's mVocab. onBindViewHolder
         * passes mVocab, so both refer to the same object.
         */
        public void set(KTVocab vocab) {
            mLayout.paper.setText(vocab.getTranslationSpanned(mContext));
            mLayout.srsLevel.setLevel(vocab.getVocabScore());

            // The JLPT tag collapses with GONE when absent, but its text is set either way.
            mLayout.jlptTag.setVisibility(vocab.hasJLPT() ? View.VISIBLE : View.GONE);
            mLayout.jlptTag.setText(vocab.realmGet$jlpt_lvl());

            mLayout.grammarTag.setText(vocab.getGrammarTag(mContext));

            mLayout.tvGoodAnswers.setText(String.valueOf(
                    mVocab.getVocabScore().realmGet$positive()));
            mLayout.tvBadAnswers.setText(String.valueOf(
                    mVocab.getVocabScore().realmGet$negative()));
            mLayout.imgCritical.setVisibility(mVocab.getVocabScore().isCritical() ?
                    View.VISIBLE : View.INVISIBLE);

            VocabReadingController.setUI(mLayout.reading, vocab.getMainWord(), mSettingsSRS);
            VocabReadingController.setDescription(mLayout.wordDescription, vocab.getMainWord());

            // TextUtils.isEmpty treats null and "" alike, so the description is hidden in both
            // cases.
            mLayout.tvVocabDescription.setVisibility(TextUtils.isEmpty(
                    mVocab.getDescription(mContext)) ? View.GONE : View.VISIBLE);
            mLayout.tvVocabDescription.setText(mVocab.getDescription(mContext));
        }
    }

    /**
     * The adapter never calls this itself; it only hands the listener to the footer's
     * VocabViewBinding.
     */
    public interface OnSpeakListener {
        void onSpeak(KTVocab vocab);
    }
}
