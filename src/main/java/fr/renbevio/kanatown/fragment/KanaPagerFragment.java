/*
 * Shows the hiragana and katakana pages in a tabbed pager and keeps each tab's selection badge,
 * the select and close buttons, and the current page in step with two activity-scoped view models.
 * onCreateView builds the views and click handlers, and onViewCreated then fetches the view models
 * and attaches four observers. The click handlers and observers rely on mSelectionVM already being
 * set when they run. A change in selection mode swaps the buttons and hides both badges. A change
 * in a selected list sums its rows into that tab's badge, animated in, bumped or out. The home
 * navigation index switches pages directly.
 */
package fr.renbevio.kanatown.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.activity.PracticeSettingsActivity;
import fr.renbevio.kanatown.adapter.KanaPagerAdapter;
import fr.renbevio.kanatown.animation.PopAnimation;
import fr.renbevio.kanatown.animation.PopInAnimation;
import fr.renbevio.kanatown.animation.PopOutAnimation;
import fr.renbevio.kanatown.animation.SimpleAnimationListener;
import fr.renbevio.kanatown.model.KanaRow;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.viewmodel.HomeViewModel;
import fr.renbevio.kanatown.viewmodel.KanaListViewModel;

import java.util.ArrayList;
import java.util.List;

public class KanaPagerFragment extends BaseFragment {

    private static final String TAG = KanaPagerFragment.class.getSimpleName();

    private KanaPagerAdapter mAdapter;
    private ViewPager mViewPager;
    private TabLayout mTabs;
    /**
     * Badge views inside each tab's custom layout, captured in setupTabs and driven only by the
     * selection observers through the two animation helpers.
     */
    private TextView mTVHiraganaSelectionCounter;
    private TextView mTVKatakanaSelectionCounter;
    private View mButSelect;
    private View mButCloseSelect;

    /**
     * Both view models come from the activity's provider, so this fragment shares them with any
     * other fragment of the same activity; mSelectionVM holds the selection mode and the selected
     * rows and items.
     */
    private KanaListViewModel mSelectionVM;
    private HomeViewModel mHomeVM;

    public static KanaPagerFragment newInstance() {
        return new KanaPagerFragment();
    }


    public KanaPagerFragment() {
        // Required empty public constructor
    }


    /**
     * The order matters: the adapter must be set on the pager before setupTabs, because
     * setupWithViewPager builds one tab per adapter page and setupTabs then reads tabs 0 and 1.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_kana_pager, container, false);

        mTabs = (TabLayout) root.findViewById(R.id.tabs);
        mViewPager = (ViewPager) root.findViewById(R.id.pager);
        mAdapter = new KanaPagerAdapter(getContext(), getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        setupTabs();

        mButSelect = root.findViewById(R.id.but_select);
        // Flips the mode; while selection mode is on, the mode observer makes this button
        // invisible and shows the close button instead.
        mButSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectionVM.setSelectionMode(!mSelectionVM.isInSelectionMode());
            }
        });

        mButCloseSelect = root.findViewById(R.id.but_close_select);
        mButCloseSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectionVM.setSelectionMode(false);
            }
        });

        View butPractice = root.findViewById(R.id.but_practice);
        butPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PracticeSettingsActivity.class);
                // The selected items go under the "Selected" extra key, the same key
                // KanaSelectedSettingsFragment uses for its argument list.
                ArrayList<SRSItem> selectedItems = (ArrayList<SRSItem>)
                        mSelectionVM.getSelectedItems();
                intent.putExtra("Selected", selectedItems);
                startActivityForResult(intent, 0);
            }
        });

        return root;
    }


    /**
     * Observers are bound to this fragment's lifecycle, so LiveData delivers the current values
     * once the fragment starts and stops delivering after it is destroyed.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSelectionVM = ViewModelProviders.of(getActivity()).get(KanaListViewModel.class);
        mHomeVM = ViewModelProviders.of(getActivity()).get(HomeViewModel.class);

        mSelectionVM.selectionMode.observe(this, mSelectionModeObserver);
        mHomeVM.kanaNavigationIndex.observe(this, mKanaNavigationObserver);
        mSelectionVM.selectedHiraganaList.observe(this, mHiraganaSelectedObserver);
        mSelectionVM.selectedKatakanaList.observe(this, mKatakanaSelectedObserver);
    }


    /**
     * getTabAt(0) and getTabAt(1) are used without checks, so the adapter has to supply at least
     * two pages. Each tab gets the same custom layout, and the counter TextView inside it is kept
     * for the observers.
     */
    private void setupTabs() {
        mTabs.setupWithViewPager(mViewPager);

        TabLayout.Tab tabHiragana = mTabs.getTabAt(0);
        tabHiragana.setCustomView(R.layout.view_tab_kana);
        tabHiragana.setText(mAdapter.getPageTitle(0));
        mTVHiraganaSelectionCounter = (TextView) tabHiragana.getCustomView().
                findViewById(R.id.counter);

        TabLayout.Tab tabKatakana = mTabs.getTabAt(1);
        tabKatakana.setCustomView(R.layout.view_tab_kana);
        tabKatakana.setText(mAdapter.getPageTitle(1));
        mTVKatakanaSelectionCounter = (TextView) tabKatakana.getCustomView().
                findViewById(R.id.counter);

        // Unselected tab titles use the white_unselected colour and the selected tab plain white.
        mTabs.setTabTextColors(getResources().getColor(R.color.white_unselected),
                Color.WHITE);
    }


    /**
     * Null values are ignored. Entering selection mode only swaps the two buttons. Leaving it also
     * hides both badges, because the list observers stop updating them once selection mode is off.
     */
    private Observer<Boolean> mSelectionModeObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean selectionMode) {
            if (selectionMode != null) {
                mButSelect.setVisibility(selectionMode ? View.INVISIBLE : View.VISIBLE);
                mButCloseSelect.setVisibility(selectionMode ? View.VISIBLE : View.INVISIBLE);

                if (!selectionMode) {
                    disappearWithAnimation(mTVHiraganaSelectionCounter);
                    disappearWithAnimation(mTVKatakanaSelectionCounter);
                }
            }
        }
    };


    /**
     * Runs only in selection mode. It sums getSelectedCount over every row: rows with 2, 0 and 3
     * selected give 5, and the badge shows "5". A sum of 0 hides the badge rather than showing 0.
     */
    private Observer<List<KanaRow>> mHiraganaSelectedObserver =
            new Observer<List<KanaRow>>() {
        @Override
        public void onChanged(@Nullable List<KanaRow> kanaRows) {
            if (kanaRows != null && mSelectionVM.isInSelectionMode()) {
                int selectedCount = 0;
                for (KanaRow row : kanaRows) {
                    selectedCount += row.getSelectedCount();
                }
                if (selectedCount > 0) {
                    appearWithAnimation(mTVHiraganaSelectionCounter, selectedCount);
                } else {
                    disappearWithAnimation(mTVHiraganaSelectionCounter);
                }
            }
        }
    };

    /**
     * Same logic as the hiragana observer, applied to the katakana tab's badge.
     */
    private Observer<List<KanaRow>> mKatakanaSelectedObserver =
            new Observer<List<KanaRow>>() {
        @Override
        public void onChanged(@Nullable List<KanaRow> kanaRows) {
            if (kanaRows != null && mSelectionVM.isInSelectionMode()) {
                int selectedCount = 0;
                for (KanaRow row : kanaRows) {
                    selectedCount += row.getSelectedCount();
                }
                if (selectedCount > 0) {
                    appearWithAnimation(mTVKatakanaSelectionCounter, selectedCount);
                } else {
                    disappearWithAnimation(mTVKatakanaSelectionCounter);
                }
            }
        }
    };

    private Observer<Integer> mKanaNavigationObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer index) {
            if (index != null) {
                // false turns off the smooth scroll, so the pager jumps straight to the requested
                // page.
                mViewPager.setCurrentItem(index, false);
            }
        }
    };

    /**
     * A badge that is not yet visible is made visible and gets its text before the pop-in starts.
     * A visible badge whose number changed gets the pop animation and the new text. An unchanged
     * number does nothing. The animation pivot is the view centre: a 40x24 badge pivots at (20,
     * 12).
     */
    private void appearWithAnimation(final TextView tv, final int count) {
        if (tv.getVisibility() != View.VISIBLE) {
            PopInAnimation anim = new PopInAnimation(true, tv.getWidth() / 2,
                    tv.getHeight() / 2, 1.2f);
            tv.setVisibility(View.VISIBLE);
            tv.setText(String.valueOf(count));
            tv.startAnimation(anim);

        } else if (!String.valueOf(count).equals(tv.getText())) {

            PopAnimation anim = new PopAnimation(true, tv.getWidth() / 2,
                    tv.getHeight() / 2, 1.2f);
            tv.startAnimation(anim);
            tv.setText(String.valueOf(count));
        }
    }

    /**
     * Anything not GONE, including INVISIBLE, pops out and becomes GONE with empty text only when
     * the animation ends, so it stays drawn until then. A badge that is already GONE is reset
     * immediately, without animating.
     */
    private void disappearWithAnimation(final TextView tv) {
        if (tv.getVisibility() != View.GONE) {
            PopOutAnimation anim = new PopOutAnimation(true, tv.getWidth() / 2,
                    tv.getHeight() / 2);
            anim.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    tv.setVisibility(View.GONE);
                    tv.setText("");
                }
            });
            tv.startAnimation(anim);

        } else {
            tv.setVisibility(View.GONE);
            tv.setText("");
        }
    }
}
