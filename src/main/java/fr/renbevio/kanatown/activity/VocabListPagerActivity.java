/*
 * Shows a swipeable pager of one rubric's vocabulary items and lets the user add or remove the
 * current item from SRS, switch kanji and romaji display, and trigger speech. onCreate needs a
 * RUBRIC extra. It starts the view model with that rubric and the starting INDEX, then observes
 * four LiveData values that drive the pager contents, the page position, the add/remove button and
 * the text-to-speech menu item. Swipes go back to the view model through a listener added in
 * onResume and removed in onPause, so the pager and the view model's index stay in step both ways.
 * The view model is shut down in onDestroy.
 */
package fr.renbevio.kanatown.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.adapter.VocabDetailAdapter;
import fr.renbevio.kanatown.adapter.VocabPagerAdapter;
import fr.renbevio.kanatown.databinding.ActivityVocabListBinding;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.repository.RubricRepository;
import fr.renbevio.kanatown.utils.IntentHelper;
import fr.renbevio.kanatown.utils.SRSMenuHelper;
import fr.renbevio.kanatown.utils.SettingsSRS;
import fr.renbevio.kanatown.viewmodel.VocabListViewModel;

import java.util.List;

import javax.inject.Inject;

public class VocabListPagerActivity extends BaseActivity implements VocabDetailAdapter.OnSpeakListener {

    private VocabListViewModel mViewModel;


    /**
     * Moves the pager to the view model's index without animation. The inequality check skips the
     * move when the pager already shows that page, for example when the index came from a swipe.
     */
    private Observer<Integer> mIndexObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer index) {
            if (index != null && mLayout.pager.getCurrentItem() != index) {
                mLayout.pager.setCurrentItem(index, false);
            }
        }
    };
    /**
     * A null or empty list is ignored, so the adapter keeps its previous items instead of being
     * cleared.
     */
    private Observer<List<SRSItem>> mVocabListObserver = new Observer<List<SRSItem>>() {
        @Override
        public void onChanged(@Nullable List<SRSItem> vocabs) {
            if (vocabs != null && !vocabs.isEmpty()) {
                mAdapter.setVocabList(vocabs);
            }
        }
    };

    /**
     * The button offers the opposite of the item's current state. An item already in SRS gets the
     * remove text and remove icon as its left drawable, and any other item gets the add text and
     * icon. A null item leaves the button as it was.
     */
    private Observer<SRSItem> mCurVocabObserver = new Observer<SRSItem>() {
        @Override
        public void onChanged(@Nullable SRSItem vocab) {
            if (vocab != null) {
                if (vocab.getSRSActive()) {
                    mLayout.butAddToSrs.setText(getString(R.string.remove_from_srs));
                    mLayout.butAddToSrs.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_remove, 0, 0, 0);
                } else {
                    mLayout.butAddToSrs.setText(getString(R.string.add_to_srs));
                    mLayout.butAddToSrs.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add, 0, 0, 0);
                }
            }
        }
    };

    /**
     * The speech item is visible only when the engine reported TextToSpeech.SUCCESS; any other
     * status, or null, hides it. Nothing happens while mTTSItem is still null, which is the case
     * until onCreateOptionsMenu has run.
     */
    private Observer<Integer> mTTSStatusObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer status) {
            if (mTTSItem != null) {
                if (status != null) {
                    if (status == TextToSpeech.SUCCESS) {
                        mTTSItem.setVisible(true);
                    } else {
                        mTTSItem.setVisible(false);
                    }
                }
                else {
                    mTTSItem.setVisible(false);
                }
            }
        }
    };

    /**
     * Filled together with mRepository by the component injection in onCreate; mRepository is what
     * the SRS dialog uses to flip an item's state.
     */
    @Inject SettingsSRS mSettingsSRS;
    private MenuItem mTTSItem;

    private VocabPagerAdapter mAdapter;
    private ActivityVocabListBinding mLayout;
    @Inject
    RubricRepository mRepository;
    private SRSMenuHelper mMenuHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before any observer is registered, because every observer writes
        // through mLayout.
        mLayout = DataBindingUtil.setContentView(this, R.layout.activity_vocab_list);

        mViewModel = ViewModelProviders.of(this).get(VocabListViewModel.class);

        ((KanaTownApp) getApplication()).getComponent().inject(this);
        ((KanaTownApp) getApplication()).getComponent().inject(mViewModel);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getSupportActionBar().setTitle("");

        // Without a rubric there is nothing to show, so the activity closes before any adapter or
        // observer is set up. A missing INDEX reads as 0 through Bundle.getInt.
        if (getIntent().getExtras() == null || getIntent().getExtras().getString(IntentHelper.RUBRIC) == null) {
            finish();
            return;
        }

        mViewModel.init(getApplicationContext(),
                getIntent().getExtras().getString(IntentHelper.RUBRIC),
                getIntent().getExtras().getInt(IntentHelper.INDEX)
        );


        mAdapter = new VocabPagerAdapter(this, getSupportFragmentManager(), this);
        // Pages are separated by a 2-pixel gap painted with the divider colour.
        mLayout.pager.setPageMargin(2);
        mLayout.pager.setPageMarginDrawable(R.color.divider);
        mLayout.pager.setAdapter(mAdapter);

        mLayout.butAddToSrs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing until the view model has emitted a current item.
                if (getCurVocab() == null) {
                    return;
                }
                int title;
                int message;
                // The dialog text follows the current state: an item not yet in SRS asks whether
                // to add it, and an active one asks whether to remove it.
                if (!getCurVocab().getSRSActive()) {
                    title = R.string.title_add_srs;
                    message = R.string.message_add_vocab_srs;
                } else {
                    title = R.string.title_remove_srs;
                    message = R.string.message_remove_vocab_srs;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialog);
                builder.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Flips the SRS flag through the repository, then asks the pager
                                // adapter to refresh its pages.
                                mRepository.switchSRSActive(getCurVocab().getVocab());
                                mAdapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton(R.string.no, null);

                builder.create().show();
            }
        });

        // Registered only after mAdapter exists, because the list observer writes into it. Each
        // observer is tied to this activity's lifecycle.
        mViewModel.vocabList.observe(this, mVocabListObserver);
        mViewModel.index.observe(this, mIndexObserver);
        mViewModel.curVocab.observe(this, mCurVocabObserver);
        mViewModel.ttsStatus.observe(this, mTTSStatusObserver);
    }



    @Override
    public void onResume() {
        super.onResume();

        // A new listener is added on each resume and all listeners are cleared in onPause, so only
        // one is active at a time. Each selected page pushes its position into the view model.
        mLayout.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                mViewModel.setIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }


    @Override
    public void onPause() {
        mLayout.pager.clearOnPageChangeListeners();
        super.onPause();
    }

    @Override
    public void onSpeak(KTVocab vocab) {

    }


    /**
     * Read directly from the LiveData value, so this is null until the first current item is
     * emitted.
     */
    private SRSItem getCurVocab() {
        return mViewModel.curVocab.getValue();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_vocab_detail, menu);
        // The helper is built on this menu, so its kanji and romaji observers can only be
        // registered once the menu exists.
        mMenuHelper = new SRSMenuHelper(this, menu);
        mViewModel.showKanji.observe(this, mMenuHelper.showKanjiObserver);
        mViewModel.showRomaji.observe(this, mMenuHelper.showRomajiObserver);

        // Stored so that the speech-status observer can show or hide this item later.
        mTTSItem = menu.findItem(R.id.action_tts);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each display toggle flips a flag in the view model and then refreshes the adapter so the
        // pages redraw with the new setting. The speech item only asks the view model to speak,
        // and every branch still falls through to super.
        if (id == R.id.check_display_romaji) {
            mViewModel.checkRomaji();
            mAdapter.notifyDataSetChanged();
        } else if (id == R.id.check_display_kanji) {
            mViewModel.checkKanji();
            mAdapter.notifyDataSetChanged();
        } else if (id == R.id.action_tts) {
            mViewModel.speak();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        mViewModel.shutDown();
        super.onDestroy();
    }
}
