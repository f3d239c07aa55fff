package fr.renbevio.kanatown.fragment;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.databinding.FragmentKanaListBinding;
import fr.renbevio.kanatown.databinding.ViewHeaderKanaBinding;
import fr.renbevio.kanatown.databinding.ViewKanaLineSelectableBinding;
import fr.renbevio.kanatown.model.KanaRow;
import fr.renbevio.kanatown.model.database.KTKana;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.utils.IntentHelper;
import fr.renbevio.kanatown.viewmodel.KanaListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment display all classes of a language.
 * It adapts it display regarding the selection mode.
 */

public class KanaGridFragment extends BaseFragment {
    /* kana type displayed */
    private int mType;

    /* request code of the detail activity */
    private static final int DETAIL_REQ_CODE = 438;

    private static final String TAG = "KanaGridFragment";
    private static final String SELECTED = "KANA_SELECTED_LIST";
    private static final String TYPE = "TYPE";

    /* layout view components */
    private FragmentKanaListBinding mLayout;

    /* adapter for this fragment */
    private KanaGridAdapter mAdapter;

    private KanaListViewModel mKanaListVM;

    /* Observe the kana rows and give them to the adapter */
    private Observer<List<KanaRow>> mRowsObserver = new Observer<List<KanaRow>>() {
        @Override
        public void onChanged(@Nullable List<KanaRow> kanaRows) {
            if (kanaRows != null) {
                mAdapter.setList(kanaRows);
            }
        }
    };


    /**
     * Create a new instance with given parameters.
     * @param type : kana type for this kana selector.
     * @param initiallySelected : selected flag stored in the arguments.
     * @return a configured instance.
     */
    public static KanaGridFragment newInstance(int type, boolean initiallySelected) {
        KanaGridFragment fragment = new KanaGridFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putBoolean(SELECTED, initiallySelected);
        fragment.setArguments(args);
        return fragment;
    }

    public KanaGridFragment() {

    }

    /**
     * Initiate this instance, using passed arguments.
     * - Retrieve caller type.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here rather than in onCreateView, so it and its rows outlive a
        // recreated view.
        mType = getArguments().getInt(TYPE);
        mAdapter = new KanaGridAdapter();
    }

    /**
     * Inflate UI using the binding mechanism.
     * Put the recycle view into a linear layout.
     * Set the adapter and config the animator.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /* Inflate the layout for this fragment, setting with binding mechanism */
        mLayout = DataBindingUtil.inflate(inflater, R.layout.fragment_kana_list, container, false);

        mLayout.kanaList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        mLayout.kanaList.setLayoutManager(llm);
        mLayout.kanaList.setAdapter(mAdapter);

        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mLayout.kanaList.getItemAnimator();
        // Without change animations, the change notifications from setList redraw rows in place
        // instead of cross-fading them.
        itemAnimator.setSupportsChangeAnimations(false);

        return mLayout.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Activity-scoped, so selection state is shared with the rest of the activity. mType picks
        // which kana type's rows this grid shows.
        mKanaListVM = ViewModelProviders.of(getActivity()).get(KanaListViewModel.class);
        mKanaListVM.getSelectedKanaListByType(mType).observe(this, mRowsObserver);
    }

    @Override
    public void onDestroyView() {
        // Recycles the holders still shown, so their observers are removed with the view.
        mLayout.kanaList.setAdapter(null);
        super.onDestroyView();
    }

    /**
     * When a KanaDetail instance come from an intent, with result, this method handle
     * the response.
     * The returned kana is selected.
     * @param requestCode : origin.
     * @param resultCode : status
     * @param data The corresponding SRSItem
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case DETAIL_REQ_CODE:
                // Only a successful result with data selects the returned kana. Other request
                // codes and cancelled results are ignored.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    SRSItem kana = data.getParcelableExtra("SELECTED_KANA");
                    mKanaListVM.setSelectKana(kana, true);
                }
                break;
        }
    }

    /**
     * This ViewHolder display a line of 5 kana.
     */
    private class KanaLineViewHolder extends RecyclerView.ViewHolder {

        /* data */
        private int mLine;
        private KanaRow mRow;

        /* layout */
        ViewKanaLineSelectableBinding mLayout;

        /* Observe the selection mode. Show or hide the selector when observed value change */
        private Observer<Boolean> mSelectionModeObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean selectionMode) {
                if (selectionMode != null) {
                    mLayout.selectorContainer.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
                }
            }
        };

        /* Click listener handler */
        private View.OnClickListener
                mOnLineSelectorClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the selection of the whole line this holder currently shows.
                mKanaListVM.switchSelectKanaLine(mType, mLine);
            }
        };

        public KanaLineViewHolder(ViewKanaLineSelectableBinding itemView) {
            super(itemView.getRoot());
            this.mLayout = itemView;
            this.mLayout.selectorContainer.setOnClickListener(mOnLineSelectorClickListener);

            /* observe the selection mode to adapt the display */
            mKanaListVM.selectionMode.observe(KanaGridFragment.this, mSelectionModeObserver);

            /* Set card click for selection mode (kana selection) and none mode (open detail activity) */
            mLayout.card1.setOnClickListener(new OnCardClick(0));
            mLayout.card2.setOnClickListener(new OnCardClick(1));
            mLayout.card3.setOnClickListener(new OnCardClick(2));
            mLayout.card4.setOnClickListener(new OnCardClick(3));
            mLayout.card5.setOnClickListener(new OnCardClick(4));

            /* Set long click to start the selection */
            mLayout.card1.setOnLongClickListener(new OnCardLongClick(0));
            mLayout.card2.setOnLongClickListener(new OnCardLongClick(1));
            mLayout.card3.setOnLongClickListener(new OnCardLongClick(2));
            mLayout.card4.setOnLongClickListener(new OnCardLongClick(3));
            mLayout.card5.setOnLongClickListener(new OnCardLongClick(4));

        }

        /**
         * Inflate the line with given data. Then configure line selector icon.
         * @param line : number
         * @param row : data to display.
         */
        public void setLine(int line, KanaRow row) {

            // mLine and mRow are read by the click listeners, so they must be set before any card
            // is clicked.
            mLine = line;
            mRow = row;

            mLayout.card1.setUI(mRow.get(0));
            mLayout.card2.setUI(mRow.get(1));
            mLayout.card3.setUI(mRow.get(2));
            mLayout.card4.setUI(mRow.get(3));
            mLayout.card5.setUI(mRow.get(4));

            if (mRow.isSelected()) {
                mLayout.imgSelector.setImageResource(R.drawable.ic_check_full);
            } else {
                mLayout.imgSelector.setImageResource(R.drawable.ic_check_empty);
            }
        }

        /**
         * Card click: open the detail or switch the kana selection.
         */
        private class OnCardClick implements View.OnClickListener {

            private int index;

            public OnCardClick(int index) {
                this.index = index;
            }

            @Override
            public void onClick(View view) {
                if (mKanaListVM.isInSelectionMode()) {
                    // In selection mode a tap toggles this kana. Otherwise the tap opens its
                    // detail, and the result comes back to onActivityResult.
                    mKanaListVM.switchKana(mType, mLine, mRow.get(index).first);
                }
                else {
                    SRSItem score = mRow.get(index).first;
                    startActivityForResult(IntentHelper.getKanaDetail(getContext(), score), DETAIL_REQ_CODE);
                }
            }
        }

        /**
         * This class switch the linked card state to highlighted.
         */
        private class OnCardLongClick implements View.OnLongClickListener {
            private int index;

            public OnCardLongClick(int index) {
                this.index = index;
            }

            @Override
            public boolean onLongClick(View view) {
                // should activate the selection mode.
                if (!mKanaListVM.isInSelectionMode()) mKanaListVM.setSelectionMode(true);

                mKanaListVM.switchKana(mType, mLine, mRow.get(index).first);
                // Returning true consumes the long press, so the card's click listener does not
                // also run.
                return true;
            }
        }
    }

    /**
     * This ViewHolder inflates the different header of the kana grid.
     * It shows the kana class.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        /* data about the class to display */
        private int mClass;

        /* layout */
        ViewHeaderKanaBinding mLayout;

        private Observer<Boolean> mSelectionModeObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean selectionMode) {
                if (selectionMode != null) {
                    mLayout.imgCheck.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
                }
            }
        };

        private Observer<List<KanaRow>>
                mClassSelectionObserver = new Observer<List<KanaRow>>() {
            @Override
            public void onChanged(@Nullable List<KanaRow> kanaRowList) {
                if (kanaRowList != null) {
                    boolean isAllSelected = true;
                    // Checks the rows min to max of this header's class, both included.
                    for (int i = KanaRow.getMinLineForClass(mClass); i <= KanaRow.getMaxLineForClass(mClass); i++) {
                        if (!kanaRowList.get(i).isSelected()) {
                            isAllSelected = false;
                            break;
                        }
                    }

                    if (isAllSelected) {
                        mLayout.imgCheck.setImageResource(R.drawable.ic_check_full);
                    }
                    else {
                        mLayout.imgCheck.setImageResource(R.drawable.ic_check_empty);
                    }
                }
            }
        };

        View.OnClickListener
                mOnHeaderClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mKanaListVM.isInSelectionMode()) {
                    mKanaListVM.switchSelectKanaClass(mType, mClass);
                }
            }
        };


        /**
         * Default constructor.
         * @param itemView : view to inflate.
         */
        HeaderViewHolder(ViewHeaderKanaBinding itemView) {
            super(itemView.getRoot());
            this.mLayout = itemView;
            this.mLayout.getRoot().setOnClickListener(mOnHeaderClickListener);

            /* observe the selection mode to adapt the display for this view. */
            mKanaListVM.selectionMode.observe(KanaGridFragment.this, mSelectionModeObserver);

            /* observe the selection to update this view. */
            mKanaListVM.getSelectedKanaListByType(mType).observe(KanaGridFragment.this, mClassSelectionObserver);
        }

        void setGraphClass(int graphClass) {
            mClass = graphClass;
            mLayout.tvHeader.setText(KTKana.getGraphClassAsString(getContext(), graphClass));
            mKanaListVM.selectionMode.observe(KanaGridFragment.this, mSelectionModeObserver);
            mKanaListVM.getSelectedKanaListByType(mType).observe(KanaGridFragment.this, mClassSelectionObserver);
            // Both observers are run by hand with the current values. A recycled holder that now
            // shows another class refreshes at once instead of waiting for the next emission. The
            // observer ignores a null list value.
            mSelectionModeObserver.onChanged(mKanaListVM.isInSelectionMode());
            mClassSelectionObserver.onChanged(mKanaListVM.getSelectedKanaListByType(mType).getValue());
        }
    }

    /**
     * Simple DiffUtils Callback class.
     * to update every change easily.
     */
    private class KanaListDiffCallback extends DiffUtil.Callback {

        private List<KanaRow> mOldList;
        private List<KanaRow> mNewList;

        /**
         * Constructor.
         * @param oldList : current rows.
         * @param newList : rows to display.
         */
        public KanaListDiffCallback(List<KanaRow> oldList, List<KanaRow> newList) {
            this.mOldList = oldList;
            this.mNewList = newList;
        }

        @Override
        public int getOldListSize() {
            return mOldList.size();
        }

        @Override
        public int getNewListSize() {
            return mNewList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            if (oldItemPosition >= 0 && oldItemPosition < mOldList.size()
                    && newItemPosition >= 0 && newItemPosition < mNewList.size()) {
                // Rows are identified by their line number. areContentsTheSame then decides,
                // through equals, whether a row needs rebinding.
                return mOldList.get(oldItemPosition).getLine() == mNewList.get(newItemPosition).getLine();
            }
            return false;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            if (oldItemPosition >= 0 && oldItemPosition < mOldList.size()
                    && newItemPosition >= 0 && newItemPosition < mNewList.size()) {
                return mOldList.get(oldItemPosition).equals(mNewList.get(newItemPosition));
            }
            return false;
        }
    }

    /**
     * This adapter put all kana lines and class headers inside a LinearLayout.
     */
    private class KanaGridAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int
                FIRST_HEADER_POS = 0,
                SECOND_HEADER_POS = 12,
                THIRD_HEADER_POS = 18;

        private List<KanaRow> mKanaRow = new ArrayList<>();

        public KanaGridAdapter() {
        }

        /**
         * Replace the list with this one. Using DiffUtils.Callback to insert just the correct changes.
         *
         * @param row : new data to display.
         */
        public void setList(List<KanaRow> row) {
            // The diff must be computed before the clear. The callback holds a reference to
            // mKanaRow itself, so clearing first would make it compare against an empty list.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new KanaListDiffCallback(mKanaRow, row));
            mKanaRow.clear();
            mKanaRow.addAll(row);
            // Items are replaced before the updates are dispatched, so rebinds triggered by the
            // notifications read the new rows.
            result.dispatchUpdatesTo(new ListUpdateCallback() {
                @Override
                public void onInserted(int position, int count) {
                    // Inserts, removes and moves shift the header offsets, so the whole list is
                    // refreshed instead of mapping each position.
                    notifyDataSetChanged();
                }

                @Override
                public void onRemoved(int position, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onMoved(int fromPosition, int toPosition) {
                    notifyDataSetChanged();
                }

                @Override
                public void onChanged(int position, int count, Object payload) {
                    // Item indices become adapter positions, so the range can span a header.
                    // Example: position 10, count 2 gives start 11 and end 14, so 3 positions
                    // change, including header 12.
                    int rvPosEnd = indexFromItemToRecyclerView(position + count);
                    int rvPosStart = indexFromItemToRecyclerView(position);
                    notifyItemRangeChanged(indexFromItemToRecyclerView(position), rvPosEnd - rvPosStart, payload);
                }
            });
        }

        /**
         * Config the type of a position.
         * @param position : position in the RecyclerView.
         * @return the layout id used as view type.
         */
        @Override
        public int getItemViewType(int position) {
            // Layout ids double as view types, so onCreateViewHolder can inflate viewType
            // directly.
            switch (position) {
                case FIRST_HEADER_POS :
                case SECOND_HEADER_POS :
                case THIRD_HEADER_POS:
                    return R.layout.view_header_kana;
                default:
                    return R.layout.view_kana_line_selectable;
            }
        }

        /**
         * For a given view type, return the correct holder.
         * @param parent : parent view group.
         * @param viewType : layout id of the view.
         * @return the holder, or null for an unknown type.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only the two types from getItemViewType are expected. Any other type yields null.
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == R.layout.view_header_kana) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                ViewHeaderKanaBinding layout = DataBindingUtil.inflate(inflater, viewType, parent, false);
                viewHolder = new HeaderViewHolder(layout);
            }
            else if (viewType == R.layout.view_kana_line_selectable) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                ViewKanaLineSelectableBinding layout = DataBindingUtil.inflate(inflater, viewType, parent, false);
                viewHolder = new KanaLineViewHolder(layout);
            }
            return viewHolder;
        }

        /**
         * Populate the correct view holder with data.
         * @param holder : holder to bind.
         * @param position : position in the RecyclerView.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {

                /* Configure header class for this position */
                int graphClass = 0;
                // Maps each header position to its class: 0, 1 or 2.
                switch (position) {
                    case FIRST_HEADER_POS:
                        graphClass = 0;
                        break;
                    case SECOND_HEADER_POS:
                        graphClass = 1;
                        break;
                    case THIRD_HEADER_POS:
                        graphClass = 2;
                        break;
                }
                ((HeaderViewHolder)holder).setGraphClass(graphClass);
            }
            else if (holder instanceof KanaLineViewHolder) {

                /* obtain position for real kana line. */
                int line = position - headerCountAtPosition(position);
                ((KanaLineViewHolder)holder).setLine(line, mKanaRow.get(line));
            }
        }
        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            if (holder instanceof HeaderViewHolder) {
                mKanaListVM.selectionMode.removeObserver(((HeaderViewHolder) holder).mSelectionModeObserver);
                mKanaListVM.getSelectedKanaListByType(mType).removeObserver(((HeaderViewHolder) holder).mClassSelectionObserver);
            }
        }

        /**
         * Return the header count before this position.
         * Useful when associating a view position and an item position.
         * @param position : position to check
         * @return the header count before this position.
         */
        private int headerCountAtPosition(int position) {
            // The header at position 0 always precedes a line. Positions past 12 and past 18 each
            // add one more header.
            int headerCount = 1;
            if (position > SECOND_HEADER_POS) headerCount++;
            if (position > THIRD_HEADER_POS) headerCount++;

            return headerCount;
        }

        /**
         * Convert index in @mKanaRow list to recycler position .
         * @param index : index in the @mKanaRow list.
         * @return position in the RecyclerView.
         */
        private int indexFromItemToRecyclerView(int index) {
            int headerCount = 1;
            // Inverse of headerCountAtPosition. Index 10 maps to position 11, index 11 to 13, and
            // index 16 to 19, skipping the headers at 12 and 18.
            if (index > SECOND_HEADER_POS - 2) headerCount++;
            if (index > THIRD_HEADER_POS - 3) headerCount++;

            return index + headerCount;
        }

        @Override
        public int getItemCount() {
            // With no rows, the headers are hidden too. Otherwise the count is the rows plus the
            // three headers.
            return mKanaRow.isEmpty() ? 0 : mKanaRow.size() + 3;
        }
    }
}
