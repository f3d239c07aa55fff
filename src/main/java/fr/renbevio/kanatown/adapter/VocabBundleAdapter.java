/*
 * Lists vocabulary bundles in four sections: summary items, opened bundles, locked bundles and
 * done items. setBundles splits the bundles by whether they have rubrics and refreshes the list.
 * setSummaryItems and setTrashItems only replace their lists, so those changes appear after the
 * next notifyDataSetChanged, such as the one in setBundles. Because getItemViewType returns the
 * section index, onCreateViewHolder picks a layout per section. Opened bundles get a dedicated
 * holder that draws one progress bubble per rubric; tapping it opens the bundle, or first shows a
 * download dialog when the bundle is not unlocked.
 */
package fr.renbevio.kanatown.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.binding.BundleViewBinding;
import fr.renbevio.kanatown.binding.HeaderViewBinding;
import fr.renbevio.kanatown.binding.SummaryItemViewBinding;
import fr.renbevio.kanatown.databinding.CellOpenedBundleBinding;
import fr.renbevio.kanatown.databinding.ViewBundleItemBinding;
import fr.renbevio.kanatown.databinding.ViewHeaderVocabBinding;
import fr.renbevio.kanatown.databinding.ViewSummaryItemBinding;
import fr.renbevio.kanatown.model.SummaryItem;
import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.model.database.KTRubric;
import fr.renbevio.kanatown.utils.DimenUtil;
import fr.renbevio.kanatown.viewmodel.VocabBundleViewModel;
import fr.renbevio.kanatown.views.ProgressBubble;

import java.util.ArrayList;
import java.util.List;

public class VocabBundleAdapter extends SectionedRecyclerViewAdapter<GenericSectionedViewHolder> {
    /**
     * These section indexes are also the item view types, since getItemViewType returns the
     * section number.
     */
    private static final int SECTION_SUMMARY_INDEX = 0;
    private static final int SECTION_OPENED_BUNDLES_INDEX = 1;
    private static final int SECTION_LOCKED_BUNDLES_INDEX = 2;
    private static final int SECTION_TRASH_INDEX = 3;
    private Context mContext;
    private List<KTBundle> mOpenedBundles;
    private List<KTBundle> mLockedBundles;
    private List<SummaryItem> mSummaryItems;
    private List<SummaryItem> mTrashItems;
    private VocabBundleViewModel mViewModel;

    public VocabBundleAdapter(Context ctx, VocabBundleViewModel viewModel) {
        mContext = ctx;
        mSummaryItems = new ArrayList<>();
        mTrashItems = new ArrayList<>();
        mLockedBundles = new ArrayList<>();
        mOpenedBundles = new ArrayList<>();
        mViewModel = viewModel;
    }

    /**
     * A bundle with an empty rubric list goes to the locked section and any other bundle to the
     * opened section, keeping the input order within each section.
     */
    public void setBundles(List<KTBundle> bundles) {
        mLockedBundles.clear();
        mOpenedBundles.clear();

        for (KTBundle bundle: bundles) {
            if (bundle.getRubrics().isEmpty()) {
                mLockedBundles.add(bundle);
            } else {
                mOpenedBundles.add(bundle);
            }
        }

        // Also redraws the summary and done sections, so earlier calls to setSummaryItems or
        // setTrashItems show up here.
        notifyDataSetChanged();
    }

    /**
     * Copies the items into the adapter's own list without notifying the view.
     */
    public void setSummaryItems(List<SummaryItem> summaryItems) {
        mSummaryItems.clear();
        mSummaryItems.addAll(summaryItems);
    }

    /**
     * Copies the items into the adapter's own list without notifying the view.
     */
    public void setTrashItems(List<SummaryItem> summaryItems) {
        mTrashItems.clear();
        mTrashItems.addAll(summaryItems);
    }

    @Override
    public int getSectionCount() {
        return 4;
    }

    @Override
    public int getItemCount(int section) {
        // Stays -1 only for a section outside 0 to 3, which getSectionCount does not declare.
        int count = -1;
        switch (section) {
            case SECTION_SUMMARY_INDEX:
                count = mSummaryItems.size();
                break;
            case SECTION_OPENED_BUNDLES_INDEX:
                count =  mOpenedBundles.size();
                break;
            case SECTION_LOCKED_BUNDLES_INDEX:
                count =  mLockedBundles.size();
                break;
            case SECTION_TRASH_INDEX:
                count =  mTrashItems.size();
                break;
        }
        return count;
    }

    @Override
    public GenericSectionedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = 0;

        // Opened bundles return their own holder early; every other type inflates its layout into
        // the generic holder below.
        switch (viewType) {
            case SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER:
                layout = R.layout.view_header_vocab;
                break;
            // Summary and done items share one layout and differ only by the flag passed when they
            // are bound.
            case SECTION_SUMMARY_INDEX:
            case SECTION_TRASH_INDEX:
                layout = R.layout.view_summary_item;
                break;
            case SECTION_OPENED_BUNDLES_INDEX: {
                CellOpenedBundleBinding binding =  DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.cell_opened_bundle, parent, false);
                return new OpenBundleViewHolder(mContext, binding, mViewModel);
            }
            case SECTION_LOCKED_BUNDLES_INDEX:
                layout = R.layout.view_bundle_item;
                break;
            default:
                Log.e("VocabBundleAdapter", "viewType: " + viewType);
                break;

        }

        return new GenericSectionedViewHolder(DataBindingUtil.inflate(LayoutInflater.from(mContext), layout, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(GenericSectionedViewHolder holder, int section, boolean expanded) {
        // Every header uses the same layout; only the title string depends on the section.
        String headerTitle = "";

        switch (section) {
            case SECTION_SUMMARY_INDEX:
                headerTitle = mContext.getString(R.string.summary);
                break;
            case SECTION_OPENED_BUNDLES_INDEX:
                headerTitle = mContext.getString(R.string.opened_bundle);
                break;
            case SECTION_LOCKED_BUNDLES_INDEX:
                headerTitle = mContext.getString(R.string.locked_bundle);
                break;
            case SECTION_TRASH_INDEX:
                headerTitle = mContext.getString(R.string.done);
                break;
        }

        ((ViewHeaderVocabBinding)holder.binding).setVm(new HeaderViewBinding(mContext, headerTitle));
    }

    @Override
    public void onBindFooterViewHolder(GenericSectionedViewHolder holder, int section) {

    }

    @Override
    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        // Every row in a section shares that section's view type, so rows are recycled only within
        // their own section.
        return section;
    }

    @Override
    public void onBindViewHolder(GenericSectionedViewHolder holder, int section, int relativePosition, int absolutePosition) {
        switch (section) {
            case SECTION_SUMMARY_INDEX:
                ((ViewSummaryItemBinding)holder.binding).setVm(new SummaryItemViewBinding(mContext, mSummaryItems.get(relativePosition), false));
                break;
            case SECTION_OPENED_BUNDLES_INDEX:
                ((OpenBundleViewHolder)holder).set(mOpenedBundles.get(relativePosition));
                break;
            case SECTION_LOCKED_BUNDLES_INDEX:
                ((ViewBundleItemBinding)holder.binding).setVm(new BundleViewBinding(mContext, mLockedBundles.get(relativePosition), mViewModel));
                break;
            case SECTION_TRASH_INDEX:
                ((ViewSummaryItemBinding)holder.binding).setVm(new SummaryItemViewBinding(mContext, mTrashItems.get(relativePosition), true));
                break;
        }
        // Applies the new bindings right away, so a recycled row does not keep showing its
        // previous item until the next frame.
        holder.binding.executePendingBindings();

    }


    /**
     * Row for an opened bundle: its name and a row of progress bubbles, one for each rubric.
     */
    private class OpenBundleViewHolder extends GenericSectionedViewHolder {
        private Context mContext;
        private KTBundle mBundle;
        private CellOpenedBundleBinding mLayout;
        private VocabBundleViewModel mViewModel;

        public OpenBundleViewHolder(Context ctx, CellOpenedBundleBinding binding, VocabBundleViewModel vm) {
            super(binding);
            mContext = ctx;
            mViewModel = vm;
            mLayout = binding;
        }

        public void set(KTBundle bundle) {
            mBundle = bundle;
            // The listener reads mBundle when it runs, so a tap always acts on the bundle most
            // recently bound to this holder.
            mLayout.card.setOnClickListener(onClick);

            mLayout.tvName.setText(mBundle.getName(mContext));

            // Clearing is needed because holders are recycled; without it, bubbles from an earlier
            // bundle would pile up in the container.
            mLayout.progressContainer.removeAllViews();


            for (KTRubric rubric: mBundle.getRubrics()) {
                View v = createProgressViewForRubric(rubric);
                mLayout.progressContainer.addView(v);
            }
        }

        /**
         * Builds a 32 dp square bubble with 2 dp margins on every side, showing the rubric's level
         * list as progress.
         */
        private View createProgressViewForRubric(KTRubric rubric) {
            ProgressBubble v = new ProgressBubble(mContext);

            float[] levelList = rubric.getLevelList();

            v.setProgress(levelList);


            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) DimenUtil.dpToPix(mContext.getResources(), 32),
                    (int) DimenUtil.dpToPix(mContext.getResources(), 32));
            int dp2InPix = (int) DimenUtil.dpToPix(mContext.getResources(), 2);
            layoutParams.setMargins(dp2InPix, dp2InPix, dp2InPix, dp2InPix);
            v.setLayoutParams(layoutParams);


            v.invalidate();
            return v;
        }

        public View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unlocked bundle opens directly; a bundle without a description does nothing
                // on tap.
                if (mBundle.getUnlock()) {
                    mViewModel.openBundle(mBundle, mContext);
                } else if (mBundle.getContentDescription(mContext) != null){
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialog);
                    builder.setTitle(mBundle.getName(mContext));
                    // Turns the literal two-character sequence backslash-n in the description into
                    // real line breaks.
                    builder.setMessage(mBundle.getContentDescription(mContext).replace("\\n", "\n"));
                    builder.setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mViewModel.openBundle(mBundle, mContext);
                        }
                    });
                    // A null listener means Cancel just closes the dialog.
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.show();
                }
            }
        };
    }

}
