/*
 * Shows the vocabulary of one rubric, whose id comes from the intent, through RubricViewModel and
 * a RecyclerView adapter. The view model's vocab list LiveData feeds the adapter and sets the SRS
 * button, and its open-vocab emitter opens the vocab pager at the tapped item. Buttons start a
 * mock exam, after a dialog when the settings ask for one, and add or remove the whole list from
 * SRS after a confirmation. Menu checkboxes toggle kanji and romaji display in the view model and
 * rebind the rows.
 */
package fr.renbevio.kanatown.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.adapter.RubricVocabListAdapter;
import fr.renbevio.kanatown.databinding.ActivityRubricBinding;
import fr.renbevio.kanatown.decorator.DividerItemDecoration;
import fr.renbevio.kanatown.di.AppComponent;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.utils.IntentHelper;
import fr.renbevio.kanatown.utils.SRSMenuHelper;
import fr.renbevio.kanatown.utils.SettingsSRS;
import fr.renbevio.kanatown.viewmodel.RubricViewModel;

import java.util.List;

import javax.inject.Inject;

public class RubricActivity extends BaseActivity {

    private static final String TAG = "RubricActivity";

    private RubricViewModel mViewModel;
    private RubricVocabListAdapter mAdapter;
    private ActivityRubricBinding mLayout;
    private SRSMenuHelper mMenuHelper;

    @Inject SettingsSRS mSettingsSRS;

    /**
     * Each new list replaces the adapter's data and sets the SRS button: it offers removal when
     * every item is already in SRS and addition otherwise.
     */
    private Observer<List<SRSItem>> mVocabListObserver = new Observer<List<SRSItem>>() {
        @Override
        public void onChanged(@Nullable List<SRSItem> vocabs) {
            if(vocabs != null) {
                mAdapter.setVocabList(vocabs);

                if (SRSItem.areAllInSRS(vocabs)) {
                    mLayout.butAddToSrs.setText(getString(R.string.remove_list_to_srs));
                    mLayout.butAddToSrs.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_remove, 0, 0, 0);
                } else {
                    mLayout.butAddToSrs.setText(getString(R.string.add_list_to_srs));
                    mLayout.butAddToSrs.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add, 0, 0, 0);
                }
            }
        }
    };

    /**
     * Opens the vocab pager on this rubric at the position of the vocab's score item in the
     * current list; null values from the emitter are ignored.
     */
    private Observer<KTVocab> mOnOpenVocabObserver = new Observer<KTVocab>() {
        @Override
        public void onChanged(@Nullable KTVocab vocab) {
            if(vocab != null) {
                startActivity(IntentHelper.getVocabPager(getContext(),
                        mViewModel.getRubric()._id,
                        mViewModel.vocabList.getValue().indexOf(vocab.getVocabScore())));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayout = DataBindingUtil.setContentView(this, R.layout.activity_rubric);
        mViewModel = ViewModelProviders.of(this).get(RubricViewModel.class);
        // Both the activity and the view model are injected before init, so the view model has its
        // dependencies when it loads the rubric.
        AppComponent component = ((KanaTownApp) getApplication()).getComponent();
        component.inject(this);
        component.inject(mViewModel);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // With no extras there is no rubric id, and the screen closes at once.
        if (getIntent().getExtras() != null) {
            String id = getIntent().getExtras().getString(IntentHelper.RUBRIC);

            mViewModel.init(id);

            getSupportActionBar().setTitle(mViewModel.getTitle(getContext()));

            mLayout.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            DividerItemDecoration did = new DividerItemDecoration(this);
            did.setBottomOffset(1);
            mLayout.recyclerView.addItemDecoration(did);
            mLayout.butMockExam.setOnClickListener((view) -> {
                // While the show-mock-dialog setting is on, the mock exam starts only from the
                // dialog's click listener; otherwise it starts directly.
                if(mSettingsSRS.getShowMockDialog()) {
                    IntentHelper.showMockDialog(mSettingsSRS, this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(IntentHelper
                                    .getMockPractice(RubricActivity.this, mViewModel.getRubric()));
                        }
                    });
                } else {
                    startActivity(IntentHelper
                            .getMockPractice(RubricActivity.this, mViewModel.getRubric()));
                }

            });

            mLayout.butAddToSrs.setOnClickListener(view -> {
                // Computed at click time from the current list, so the dialog text matches the
                // list as it is now.
                boolean allInSRS = SRSItem.areAllInSRS(mViewModel.vocabList.getValue());
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialog);
                builder.setTitle(allInSRS ? R.string.title_remove_srs : R.string.title_add_srs)
                        .setMessage(allInSRS ? R.string.message_remove_srs : R.string.message_add_srs)
                        .setPositiveButton(R.string.yes, new DAddRemoveToSrs(allInSRS));
                builder.setNegativeButton(R.string.no, null);
                AlertDialog dialog = builder.create();
                dialog.show();
            });

            // The adapter is set before the observers are attached, so the first list delivered
            // has an adapter to fill.
            mAdapter = new RubricVocabListAdapter(this, mViewModel, mSettingsSRS);
            mLayout.recyclerView.setAdapter(mAdapter);
            mViewModel.vocabList.observe(this, mVocabListObserver);
            mViewModel.openVocabEmitter.observe(this, mOnOpenVocabObserver);
        } else {
            finish();
        }
    }

    /**
     * Action for the SRS dialog's yes button; it keeps the all-in-SRS state from when the dialog
     * was built.
     */
    private class DAddRemoveToSrs implements DialogInterface.OnClickListener {

        private boolean mAllInSRS;

        public DAddRemoveToSrs(boolean allInSRS) {
            mAllInSRS = allInSRS;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Inverts that state: when all items were in SRS it passes false to remove them,
            // otherwise it passes true to add them.
            mViewModel.addOrRemoveVocabsToSRS(!mAllInSRS);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_rubric, menu);

        // Menu items exist only after the menu is inflated, so the kanji and romaji observers are
        // attached here rather than in onCreate.
        mMenuHelper = new SRSMenuHelper(this, menu);
        mViewModel.showKanji.observe(this, mMenuHelper.showKanjiObserver);
        mViewModel.showRomaji.observe(this, mMenuHelper.showRomajiObserver);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.check_display_romaji) {
            mViewModel.checkRomaji();
            // Rows are rebound after each toggle so visible items redraw with the new display
            // setting.
            mAdapter.notifyDataSetChanged();
        } else if (id == R.id.check_display_kanji) {
            mViewModel.checkKanji();
            mAdapter.notifyDataSetChanged();
        }
        return super.onOptionsItemSelected(item);
    }
}
