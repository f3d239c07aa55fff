/*
 * Shows the rubrics of one bundle as a list of cards with SRS progress, read from
 * BundleViewModel's rubric LiveData. The view model comes from ViewModelProviders and receives its
 * dependencies from a newly built component. It is initialised from the launching intent's extras
 * before the title is read. Each time the observer delivers a non-null list, the adapter swaps it
 * in; a free bundle gets one extra buy-more row after the rubrics, and tapping a rubric card opens
 * that rubric.
 */
package fr.renbevio.kanatown.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.databinding.ActivityBundleBinding;
import fr.renbevio.kanatown.databinding.ViewRubricItemBinding;
import fr.renbevio.kanatown.di.ApplicationModule;
import fr.renbevio.kanatown.di.DaggerAppComponent;
import fr.renbevio.kanatown.model.database.KTRubric;
import fr.renbevio.kanatown.utils.IntentHelper;
import fr.renbevio.kanatown.viewmodel.BundleViewModel;

import java.util.List;

public class BundleActivity extends BaseActivity {

  public static final String BUNDLE_ID = "BUNDLE_ID";

  private BundleViewModel mViewModel;
  ActivityBundleBinding mBinding;
  private RubricAdapter mAdapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mViewModel = ViewModelProviders.of(this).get(BundleViewModel.class);
    // This builds a separate component instance rather than reusing the app's getComponent.
    DaggerAppComponent.builder().applicationModule(new ApplicationModule((KanaTownApp) getApplication())).build().inject(mViewModel);
    mViewModel.init(getIntent().getExtras());

    mBinding = DataBindingUtil.setContentView(this, R.layout.activity_bundle);
    setSupportActionBar(mBinding.toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    getSupportActionBar().setTitle(mViewModel.getTitle(this));

    mAdapter = new RubricAdapter();
    mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mBinding.recyclerView.setAdapter(mAdapter);
  }

  @Override
  public void onResume() {
    super.onResume();
    // LiveData ignores a repeat observe with the same observer and owner, so resuming again does
    // not add duplicates.
    mViewModel.rubrics.observe(this, mRubricObserver);
  }

  private Observer<List<KTRubric>> mRubricObserver = new Observer<List<KTRubric>>() {
    @Override
    public void onChanged(@Nullable List<KTRubric> rubricList) {
      // A null value is skipped, keeping whatever list the adapter already shows.
      if (rubricList != null) {
        mAdapter.setRubricList(rubricList);
      }
    }
  };

  private class RubricAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<KTRubric> mRubricList;

    public void setRubricList(List<KTRubric> rubricList) {
      mRubricList = rubricList;
      notifyDataSetChanged();
    }

    @Override public int getItemViewType(int position) {
      // The extra row sits at the last index: with three rubrics in a free bundle the count is
      // four, and position 3 gets type 1.
      return mViewModel.isFreeBundle() && position == getItemCount() - 1 ? 1 : 0;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return viewType == 0 ? new RubricViewHolder(
          DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_rubric_item, parent, false))
          : new BuyMoreViewHolder(
              DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_buy_more_cell, parent, false).getRoot());
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Only rubric rows are bound; the buy-more row has no data.
      if (holder instanceof RubricViewHolder) {
        ((RubricViewHolder) holder).setRubric(mViewModel.rubrics.getValue().get(position));
      }
    }

    @Override public int getItemCount() {
      // A null or empty list yields zero rows, so a free bundle never shows the buy-more row on
      // its own.
      return mRubricList == null || mRubricList.isEmpty() ? 0 : mViewModel.isFreeBundle() ? mRubricList.size() + 1 : mRubricList.size();
    }

    class RubricViewHolder extends RecyclerView.ViewHolder {

      ViewRubricItemBinding mLayout;
      private KTRubric mRubric;

      public RubricViewHolder(ViewRubricItemBinding itemView) {
        super(itemView.getRoot());
        mLayout = itemView;
        mLayout.card.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            // Reads mRubric at click time, so a recycled holder opens the rubric it was last bound
            // to.
            startActivity(IntentHelper.getRubric(getContext(), mRubric));
          }
        });
      }

      private void updateProgress() {
        float[] levelList = mRubric.getLevelList();
        mLayout.levelProgress.setProgress(levelList);

        // When none of the rubric's vocab is in SRS, the bar fades and a not-in-SRS label shows;
        // the counter reads count over total, so 2 of 10 gives 2/10.
        int count = mRubric.countVocabInSRS();
        mLayout.levelProgress.setFade(count == 0);
        if (count > 0) {
          mLayout.tvNotSrs.setVisibility(View.INVISIBLE);
          mLayout.tvNotSrs.setText("");
        } else {
          mLayout.tvNotSrs.setVisibility(View.VISIBLE);
          mLayout.tvNotSrs.setText(getContext().getString(R.string.not_in_srs));
        }
        mLayout.tvCounter.setText(count + "/" + mRubric.vocabs.size());
      }

      public void setRubric(KTRubric rubric) {
        this.mRubric = rubric;
        mLayout.tvName.setText(rubric.getName(getContext()));
        updateProgress();
      }
    }

    class BuyMoreViewHolder extends RecyclerView.ViewHolder {
      public BuyMoreViewHolder(View itemView) {
        super(itemView);
      }
    }
  }
}
