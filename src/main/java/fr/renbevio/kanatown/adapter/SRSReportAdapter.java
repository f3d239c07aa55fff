/*
 * Shows a spaced-repetition report as a two-section list: section 0 holds the wrong answers and
 * section 1 the right ones, both read from the report in the constructor. For each row,
 * getItemViewType picks a kana or vocabulary cell from the answer's item type, and
 * onCreateViewHolder inflates the matching bound layout. onBindViewHolder then hands the answer to
 * that holder's set method, which fills the cell through VocabReadingController. Each section
 * header shows its answer count with a pluralized label and a negative or positive text color.
 */
package fr.renbevio.kanatown.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.controller.VocabReadingController;
import fr.renbevio.kanatown.databinding.CellKanaItemBinding;
import fr.renbevio.kanatown.databinding.CellVocabItemBinding;
import fr.renbevio.kanatown.databinding.ViewHeaderBinding;
import fr.renbevio.kanatown.model.database.KTAnswer;
import fr.renbevio.kanatown.model.database.KTReport;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.utils.SettingsSRS;

import java.util.List;

public class SRSReportAdapter extends SectionedRecyclerViewAdapter<SectionedViewHolder> {
    /**
     * Values returned by getItemViewType and matched again in onCreateViewHolder, so both places
     * must use the same two constants.
     */
    private static final int TYPE_VOCAB_ANSWER = 1;
    private static final int TYPE_KANA_ANSWER = 2;
    /**
     * Passed to the reading controller when a vocabulary cell is bound.
     */
    private SettingsSRS mSettingsSRS;
    private List<KTAnswer> mBadAnswers;
    private List<KTAnswer> mGoodAnswers;
    private Context mContext;

    public SRSReportAdapter(Context ctx, KTReport report, SettingsSRS settingsSRS) {
        mContext = ctx;
        mSettingsSRS = settingsSRS;
        mBadAnswers = report.getBadAnswers();
        mGoodAnswers = report.getGoodAnswers();
    }

    @Override
    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        List<KTAnswer> curList;
        // Any section other than 0 falls back to the good answers, which is enough because
        // getSectionCount only declares sections 0 and 1.
        if (section == 0) {
            curList = mBadAnswers;
        } else {
            curList = mGoodAnswers;
        }

        // Any item type other than TYPE_KANA is treated as vocabulary.
        if (curList.get(relativePosition).getItem().getType() == SRSItem.TYPE_KANA) {
            return TYPE_KANA_ANSWER;
        } else {
            return TYPE_VOCAB_ANSWER;
        }
    }

    @Override public SectionedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if viewType matches none of the three branches.
        SectionedViewHolder holder = null;
        if (viewType == VIEW_TYPE_HEADER) {
            ViewHeaderBinding bindingHeader = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_header, parent, false);
            holder = new HeaderViewHolder(bindingHeader);
        } else if (viewType == TYPE_VOCAB_ANSWER) {
            CellVocabItemBinding bindingGAnswer = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.cell_vocab_item, parent, false);
            holder = new VocabAnswerViewHolder(bindingGAnswer);
        } else if (viewType == TYPE_KANA_ANSWER) {
            CellKanaItemBinding bindingKAnswer = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.cell_kana_item, parent, false);
            holder = new KanaAnswerViewHolder(bindingKAnswer);
        }

        return holder;
    }

    @Override public int getSectionCount() {
        return 2;
    }

    @Override public int getItemCount(int section) {
        // For example, a report with 3 bad and 7 good answers gives 3 rows under the first header
        // and 7 under the second.
        return section == 0 ? mBadAnswers.size() : mGoodAnswers.size();
    }

    @Override
    public void onBindHeaderViewHolder(SectionedViewHolder holder, int section, boolean expanded) {
        if (holder instanceof HeaderViewHolder) {

            // Only sections 0 and 1 get header text; the holder type check lets any other holder
            // pass through untouched.
            if (section == 0) {
                ((HeaderViewHolder) holder).setError(mBadAnswers.size());
            } else if (section == 1) {
                ((HeaderViewHolder) holder).setSuccess(mGoodAnswers.size());
            }
        }
    }

    @Override public void onBindFooterViewHolder(SectionedViewHolder holder, int section) {

    }

    /**
     * The list is chosen the same way as in getItemViewType, so the holder built for this position
     * always matches the answer it receives.
     */
    @Override public void onBindViewHolder(SectionedViewHolder holder, int section, int relativePosition, int absolutePosition) {
        List<KTAnswer> curList;
        if (section == 0) {
            curList = mBadAnswers;
        } else {
            curList = mGoodAnswers;
        }

        ((AnswerViewHolder) holder).set(curList.get(relativePosition));
    }

    /**
     * Header row holding the bound header layout; its text and color are set again on every bind.
     */
    private class HeaderViewHolder extends SectionedViewHolder {
        ViewHeaderBinding mLayout;

        public HeaderViewHolder(ViewHeaderBinding binding) {
            super(binding.getRoot());
            mLayout = binding;
        }

        public void setError(int count) {
            // The text is the count, a space and the plural form the resources give for that
            // count, so 1 and 5 can pick different wordings.
            mLayout.tvHeader.setText(count + " " + mContext.getResources().getQuantityString(R.plurals.bad_answer, count));
            mLayout.tvHeader.setTextColor(mContext.getResources().getColor(R.color.text_negative));
        }

        public void setSuccess(int count) {
            mLayout.tvHeader.setText(count + " " + mContext.getResources().getQuantityString(R.plurals.good_answer, count));
            mLayout.tvHeader.setTextColor(mContext.getResources().getColor(R.color.text_positive));
        }
    }

    /**
     * Common base for both cell kinds, so onBindViewHolder can bind either one through set without
     * knowing which it has.
     */
    private abstract class AnswerViewHolder extends SectionedViewHolder {
       AnswerViewHolder(View itemView) {
           super(itemView);
       }

       abstract void set(KTAnswer answer);
    }

    private class VocabAnswerViewHolder extends AnswerViewHolder{
        CellVocabItemBinding mLayout;
        private KTAnswer mAnswer;
        public VocabAnswerViewHolder(CellVocabItemBinding binding) {
            super(binding.getRoot());
            mLayout = binding;

            // Empty click listener: taps on a vocabulary cell do nothing.
            mLayout.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // Returning false leaves the long press unconsumed.
            mLayout.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return false;
                }
            });
        }

        /**
         * Fills the cell in three steps: the vocabulary data, then the reading of its main word
         * using the SRS settings, then the SRS view from the whole answer.
         */
        @Override
        public void set(KTAnswer answer) {
            mAnswer = answer;
            SRSItem score = answer.getItem();

            // Setting to see data
            VocabReadingController.setUI(mLayout, score.getVocab());

            VocabReadingController.setUI(mLayout.reading, score.getVocab().getMainWord(), mSettingsSRS);

            VocabReadingController.setUI(mLayout.srs, answer);

        }
    }

    private class KanaAnswerViewHolder extends AnswerViewHolder {
        CellKanaItemBinding mLayout;
        public KanaAnswerViewHolder(CellKanaItemBinding binding) {
            super(binding.getRoot());
            mLayout = binding;

            // Empty click listener: taps on a kana cell do nothing.
            mLayout.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // Returning false leaves the long press unconsumed.
            mLayout.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return false;
                }
            });
        }

        @Override
        public void set(KTAnswer answer) {
            // The glyph and romaji come from the item's kana, which getItemViewType only routes
            // here for TYPE_KANA items.
            mLayout.tvKana.setText(answer.getItem().getKana().getGlyph());
            mLayout.tvRomaji.setText(answer.getItem().getKana().getRomaji());

            VocabReadingController.setUI(mLayout.srs, answer);
        }
    }
}
