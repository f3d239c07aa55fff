/*
 * Walks the user through a paged keyboard tutorial in a ViewPager, with a circle indicator,
 * Previous and Next buttons, and an up button that closes it. Each page selection goes through
 * setPage. setPage hides Previous on the first page, sets the toolbar title from the adapter, and
 * turns Next into a Close button that finishes the activity on the last page. The selected page is
 * kept in mCurPage and saved across recreation.
 */
package fr.renbevio.kanatown.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.adapter.KeyboardTutorialAdapter;
import fr.renbevio.kanatown.databinding.ActivityTutorialBinding;
import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Inject;

public class KeyboardTutorialActivity extends BaseActivity {

    private static final String CUR_PAGE = "CUR_PAGE";

    private ActivityTutorialBinding mLayout;
    private KeyboardTutorialAdapter mAdapter;

    /**
     * Last selected page; written by the page listener, saved in onSaveInstanceState and read back
     * in onCreate.
     */
    private int mCurPage;

    /**
     * Next's original label, captured after the layout is inflated, so it can be restored when the
     * user leaves the last page.
     */
    private CharSequence mNextText;

    /**
     * Filled by the application component's inject call at the start of onCreate.
     */
    @Inject SettingsSRS mSettingsSRS;

    private View.OnClickListener mFinishOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    /**
     * The bounds check makes a click on the last page do nothing, although setPage swaps this
     * listener out there anyway.
     */
    private View.OnClickListener mNextPageOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mLayout.viewPager.getCurrentItem() < mAdapter.getCount()-1) {
                mLayout.viewPager.setCurrentItem(mLayout.viewPager.getCurrentItem()+1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((KanaTownApp) getApplication()).getComponent().inject(this);

        mLayout = DataBindingUtil.setContentView(this, R.layout.activity_tutorial);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // The toolbar was set as the action bar just above, so no null check is made here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stop);

        mAdapter = new KeyboardTutorialAdapter(this, getSupportFragmentManager());

        mLayout.viewPager.setAdapter(mAdapter);

        // The circle indicator follows the pager's pages.
        mLayout.circleContainer.setupViewPager(mLayout.viewPager);

        mLayout.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                mCurPage = position;
                setPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        mLayout.butNext.setOnClickListener(mNextPageOnClick);
        // Read after the layout sets it, so it holds the label defined there.
        mNextText = mLayout.butNext.getText();

        mLayout.butPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mLayout.viewPager.getCurrentItem() > 0) {
                    mLayout.viewPager.setCurrentItem(mLayout.viewPager.getCurrentItem() - 1);
                }
            }
        });

        if (savedInstanceState != null) {
            mCurPage = savedInstanceState.getInt(CUR_PAGE);
        }

        // The pager starts on page 0 without a selection event, so page 0 is set up directly;
        // other values are not applied here.
        if (mCurPage == 0) {
            setPage(mCurPage);
        }
    }

    /**
     * Updates the buttons and title for the given page.
     */
    private void setPage(int position) {

        if (position == 0) {
            // INVISIBLE rather than GONE, so the button keeps its place in the layout.
            mLayout.butPrevious.setVisibility(View.INVISIBLE);
        } else {
            mLayout.butPrevious.setVisibility(View.VISIBLE);
        }

        getSupportActionBar().setTitle(mAdapter.getTitle(position));

        // With four pages, position 3 turns Next into Close with the finish listener; any earlier
        // position restores the saved label and the next-page listener.
        if (position == mAdapter.getCount() - 1) {
            mLayout.butNext.setText(R.string.close);
            mLayout.butNext.setOnClickListener(mFinishOnClick);
        } else {
            mLayout.butNext.setText(mNextText);
            mLayout.butNext.setOnClickListener(mNextPageOnClick);
            mLayout.butNext.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CUR_PAGE, mCurPage);
    }
}
