/*
 * Shows one SRS item's kana on a pager page. newInstance stores a position in the arguments,
 * onCreate reads it and gets the activity-scoped KanaPagerViewModel, onCreateView inflates the
 * binding, and onResume observes the item at that position. Each change the observer receives
 * rewrites every widget from the item: glyph colored by score, answer counts, critical icon,
 * romaji, writing, session dates and SRS level. The observer writes to mLayout, so it can only run
 * after onCreateView has built the binding.
 */
package fr.renbevio.kanatown.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.databinding.FragmentKanaDetailBinding;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.utils.DateUtils;
import fr.renbevio.kanatown.utils.Utils;
import fr.renbevio.kanatown.viewmodel.KanaPagerViewModel;

/**
 * Fragment that display the UI of a @SRSItem.
 * - Kana score
 * - Kana score level
 * - Kana explanations
 */

public class KanaDetailPageFragment extends Fragment {

    /**
     * Argument key for the page position in the view model's list, not for a kana value.
     */
    private static final String KANA = "KANA";
    private int mPosition;
    private KanaPagerViewModel mViewModel;

    private FragmentKanaDetailBinding mLayout ;

    /**
     * A null item is ignored, so the page keeps whatever it last displayed.
     */
    private Observer<SRSItem> mItemObserver = new Observer<SRSItem>() {
        @Override
        public void onChanged(@Nullable SRSItem srsItem) {
            if (srsItem != null) {
                mLayout.kanaPaper.setTextColor(Utils.getColorFromScore(getContext(), srsItem));
                mLayout.kanaPaper.setText(srsItem.getKana().getGlyph());
                mLayout.tvGoodAnswers.setText(String.valueOf(srsItem.getPositive()));
                mLayout.tvBadAnswers.setText(String.valueOf(srsItem.getNegative()));
                mLayout.imgCritical.setVisibility(srsItem.isCritical() ? View.VISIBLE : View.INVISIBLE);
                mLayout.tvRomaji.setText(srsItem.getKana().getRomaji());
                mLayout.tvWriting.setText(srsItem.getKana().getWriting());
                mLayout.tvNextSessionDate.setText(srsItem.getNextSessionDate(getContext()));
                // A last SRS date of 0 counts as never practiced; any other value is formatted as
                // a human date inside the last_practice_ string.
                if (srsItem.getLast_SRS_date() != 0) {
                    mLayout.tvLastSessionDate.setText(
                            String.format(
                                    getString(R.string.last_practice_),
                                    DateUtils.formatHumanDate(getContext(),srsItem.getLast_SRS_date())
                            )
                    );
                }
                else {
                    mLayout.tvLastSessionDate.setText(getString(R.string.never_practiced));
                }
                mLayout.srsLevel.setLevel(srsItem);
            }
        }
    };

    public static KanaDetailPageFragment newInstance(int position) {
        KanaDetailPageFragment fragment = new KanaDetailPageFragment();
        Bundle args = new Bundle();
        args.putInt(KANA, position);
        fragment.setArguments(args);
        return fragment;
    }
    public KanaDetailPageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPosition = getArguments().getInt(KANA);
            // Scoped to the activity, so every page of the pager shares one view model and reads
            // its item by position.
            mViewModel = ViewModelProviders.of(getActivity()).get(KanaPagerViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayout = DataBindingUtil.inflate(inflater, R.layout.fragment_kana_detail, container, false);
        mLayout.kanaPaper.setTextBig();
        return mLayout.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment is the lifecycle owner, so updates stop when it is no longer active. A
        // later resume passes the same observer and owner again, and LiveData accepts that repeat
        // without adding a second registration.
        mViewModel.getItemObservableAt(mPosition).observe(this, mItemObserver);
    }

}
