/*
 * Shows a swipeable pager of kana details that starts from the kana passed in the launching intent
 * and lets the user pick one. KanaPagerViewModel holds the current index, the current item and the
 * text-to-speech status as observable values. The activity mirrors those into the pager, the SRS
 * toggle button and the speak menu item. Page swipes are pushed back into the view model through
 * setIndex. The view model must be injected before init is called, and it is told to shut down
 * when the activity is destroyed.
 */
package fr.renbevio.kanatown.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.adapter.KanaDetailAdapter;
import fr.renbevio.kanatown.databinding.ActivityKanaDetailBinding;
import fr.renbevio.kanatown.di.AppComponent;
import fr.renbevio.kanatown.di.ApplicationModule;
import fr.renbevio.kanatown.di.DaggerAppComponent;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.utils.IntentHelper;
import fr.renbevio.kanatown.viewmodel.KanaPagerViewModel;

public class KanaDetailActivity extends BaseActivity {

    /**
     * Extra key under which the chosen item is handed back to the caller in the result intent.
     */
    public static final String SELECTED_KANA = "SELECTED_KANA";

    private ActivityKanaDetailBinding mLayout;

    private KanaPagerViewModel mViewModel;
    private KanaDetailAdapter mAdapter;

    /**
     * Stays null until onCreateOptionsMenu runs, so any TTS status delivered before the menu
     * exists is not applied to the item.
     */
    private MenuItem mTTSItem;

    private Observer<Integer> mCurrentIndexObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer index) {
            // The comparison stops a feedback loop: a swipe to page 3 calls setIndex(3), curIndex
            // then emits 3, and the pager is already on 3, so nothing is set again; jumps driven
            // by the view model are applied without animation.
            if (index != null && mLayout.pager.getCurrentItem() != index) {
                mLayout.pager.setCurrentItem(index, false);
            }
        }
    };

    private Observer<SRSItem> mCurrentItemObserver = new Observer<SRSItem>() {
        @Override
        public void onChanged(@Nullable SRSItem srsItem) {
            if (srsItem != null) {
                // The button offers the opposite of the current state: an active item shows a
                // remove label with a minus icon, an inactive one shows add with a plus icon.
                if (srsItem.getSRSActive()) {
                    mLayout.butAddToSrs.setText(R.string.remove_from_srs);
                    mLayout.butAddToSrs.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_action_minus), null);
                } else {
                    mLayout.butAddToSrs.setText(R.string.add_to_srs);
                    mLayout.butAddToSrs.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_add), null);
                }
            }
        }
    };

    private Observer<Integer> mTTSStatusObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer status) {
            if (mTTSItem != null) {
                if (status != null) {
                    // Only TextToSpeech.SUCCESS shows the speak action; any other status, or a
                    // null status, hides it.
                    if (status == TextToSpeech.SUCCESS) {
                        mTTSItem.setVisible(true);
                    } else {
                        mTTSItem.setVisible(false);
                    }
                } else {
                    mTTSItem.setVisible(false);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLayout = DataBindingUtil.setContentView(this, R.layout.activity_kana_detail);
        mViewModel = ViewModelProviders.of(this).get(KanaPagerViewModel.class);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The kana to open first, passed to the view model's init below.
        SRSItem kanaScore = getIntent().getParcelableExtra(IntentHelper.KANA);
        setTitle("");

        // A component is built here just to inject the view model before init runs;
        // ViewModelProviders can return a retained instance after recreation, so injection and
        // init run again on it in every onCreate.
        ApplicationModule module = new ApplicationModule((KanaTownApp) getApplication());
        AppComponent appComponent = DaggerAppComponent.builder().applicationModule(module).build();
        appComponent.inject(mViewModel);

        mViewModel.init(getApplicationContext(), kanaScore);
        // The pager pages come from the view model's kana list.
        mAdapter = new KanaDetailAdapter(this, mViewModel.getKanaList(), getSupportFragmentManager());

        mLayout.pager.setAdapter(mAdapter);

        mLayout.butAddToSrs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewModel.switchCurrentSRSActive();
            }
        });

        mLayout.butSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                // Returns whatever the view model currently holds as its item, which follows the
                // last page selected.
                data.putExtra(SELECTED_KANA, mViewModel.getCurItem());
                setResult(RESULT_OK, data);
                finish();
            }
        });

        // Each swipe updates the view model index, which in turn drives curItem and the SRS
        // button.
        mLayout.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mViewModel.setIndex(position);
            }
        });

        // The activity is the lifecycle owner, so updates only reach these observers while it is
        // active.
        mViewModel.curItem.observe(this, mCurrentItemObserver);
        mViewModel.curIndex.observe(this, mCurrentIndexObserver);
        mViewModel.ttsStatus.observe(this, mTTSStatusObserver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_kana_detail, menu);
        // Kept so the TTS status observer can toggle this item's visibility.
        mTTSItem = menu.findItem(R.id.action_tts);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_tts) {
            // Speaking is delegated to the view model; the item is still passed on to the
            // superclass.
            mViewModel.speak();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Shut down before the superclass teardown, on every destroy of the activity.
        mViewModel.shutDown();
        super.onDestroy();
    }
}
