/*
 * Runs the SRS tutorial as a ViewPager of pages from SRSTutorialAdapter, with previous and next
 * buttons and a circle indicator. It builds its own Dagger component to get SettingsSRS. Every
 * page change goes through setPage, which updates the buttons and the toolbar title. When the last
 * page is shown, it records that the tutorial has been completed. The current index is kept in
 * mCurPage and saved with the instance state.
 */
package fr.renbevio.kanatown.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.adapter.SRSTutorialAdapter;
import fr.renbevio.kanatown.databinding.ActivityTutorialBinding;
import fr.renbevio.kanatown.di.AppComponent;
import fr.renbevio.kanatown.di.ApplicationModule;
import fr.renbevio.kanatown.di.DaggerAppComponent;
import fr.renbevio.kanatown.utils.SettingsSRS;

import javax.inject.Inject;

public class SRSTutorialActivity extends BaseActivity {

    /**
     * This is the Bundle key that onSaveInstanceState and onCreate use to store and restore
     * mCurPage.
     */
    private static final String CUR_PAGE = "CUR_PAGE";

    @Inject
    SettingsSRS mSettingsSRS;

    private SRSTutorialAdapter mAdapter;
    private ActivityTutorialBinding mLayout;

    /**
     * This is the last page reported by onPageSelected, or the value restored from the saved
     * state.
     */
    private int mCurPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayout = DataBindingUtil.setContentView(this, R.layout.activity_tutorial);

        // Create Application Component
        ApplicationModule module = new ApplicationModule((KanaTownApp) getApplication());
        // Unlike the other activities, this one builds a new component from a new
        // ApplicationModule instead of using the application's shared component.
        AppComponent appComponent = DaggerAppComponent.builder().applicationModule(module).build();
        appComponent.inject(this);

        // Toolbar
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_stop);

        // Adapter
        mAdapter = new SRSTutorialAdapter(this, getSupportFragmentManager());
        mLayout.viewPager.setAdapter(mAdapter);
        // The indicator is attached after the adapter has been set on the pager.
        mLayout.circleContainer.setupViewPager(mLayout.viewPager);

        mLayout.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page is stored before setPage runs, so a state save during the page change
                // sees the new index.
                mCurPage = position;
                setPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mLayout.butNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons are bounded by the adapter count. With 4 pages, next moves at most
                // to index 3, and previous stops at index 0.
                if (mLayout.viewPager.getCurrentItem() < mAdapter.getCount() - 1) {
                    mLayout.viewPager.setCurrentItem(mLayout.viewPager.getCurrentItem() + 1);
                }
            }
        });

        mLayout.butPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLayout.viewPager.getCurrentItem() > 0) {
                    mLayout.viewPager.setCurrentItem(mLayout.viewPager.getCurrentItem() - 1);
                }
            }
        });

        //Restore state
        if (savedInstanceState != null) {
            // If there is no saved state, mCurPage keeps its default of 0.
            mCurPage = savedInstanceState.getInt(CUR_PAGE);
        }

        // Nothing fires onPageSelected for the first page, so page 0 is set up directly here. A
        // restored non-zero page is left for onPageSelected to handle.
        if (mCurPage == 0) {
            setPage(mCurPage);
        }

    }

    /**
     * Only the first page hides the previous button, and only the last page hides the next button.
     * With a single page, both are hidden.
     */
    private void setPage(int position) {
        // Previous button
        if (position == 0) {
            mLayout.butPrevious.setVisibility(View.INVISIBLE);
        } else {
            mLayout.butPrevious.setVisibility(View.VISIBLE);
        }

        // Title
        getSupportActionBar().setTitle(mAdapter.getTitle(position));

        // Next button
        if (position == mAdapter.getCount() - 1) {
            mLayout.butNext.setVisibility(View.INVISIBLE);
            // Completion is written every time the last page is shown, not just the first time.
            mSettingsSRS.setHasCompletedTutorial(true);
        } else {
            mLayout.butNext.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the index is saved here. The pager's own position is not set from it anywhere in
        // this class.
        outState.putInt(CUR_PAGE, mCurPage);
    }

}
