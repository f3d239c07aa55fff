/*
 * Lists vocabulary bundles from an activity-scoped VocabBundleViewModel in a RecyclerView.
 * onCreate prepares the view model (injection, summary and trash items, init), the adapter and a
 * non-cancelable progress dialog once per fragment instance. onCreateView attaches the adapter and
 * the download click listener to a newly inflated layout. onViewCreated subscribes observers that
 * switch between the progress bar, the list and the download button, feed bundles to the adapter,
 * show errors and drive the dialog. Both the download button and a true download event call
 * fetchAPIBundles.
 */
package fr.renbevio.kanatown.fragment;

import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.adapter.VocabBundleAdapter;
import fr.renbevio.kanatown.databinding.FragmentVocabBundleBinding;
import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.observer.IsLoadingObserver;
import fr.renbevio.kanatown.service.ErrorDisplayer;
import fr.renbevio.kanatown.viewmodel.VocabBundleViewModel;

import java.util.List;

public class VocabBundleFragment extends BaseFragment {

    private FragmentVocabBundleBinding mLayout;
    private VocabBundleViewModel mBundleVM;
    private VocabBundleAdapter mVocabBundleAdapter;

    private ProgressDialog mProgressDialog;

    private static final String TAG = "SRSFragment";

    public static VocabBundleFragment newInstance() {
        return new VocabBundleFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so the same view model instance outlives this fragment's views
        // and configuration changes.
        mBundleVM = ViewModelProviders.of(getActivity()).get(VocabBundleViewModel.class);

        KanaTownApp app = (KanaTownApp) getActivity().getApplication();
        // Dependencies are injected into the view model, not the fragment, before the adapter, the
        // item lists and init() use it.
        app.getComponent().inject(mBundleVM);

        mVocabBundleAdapter = new VocabBundleAdapter(getContext(), mBundleVM);

        // Built once here and passed later to IsLoadingObserver, which shows or hides it from
        // isLoading.
        mProgressDialog = new ProgressDialog(getActivity(), R.style.ProgressDialog);
        mProgressDialog.setMessage(getString(R.string.loading));
        // Not cancelable, so the back button cannot dismiss it while loading.
        mProgressDialog.setCancelable(false);

        //set summaries and trash
        mVocabBundleAdapter.setSummaryItems(mBundleVM.initSummaryItems(getContext()));
        mVocabBundleAdapter.setTrashItems(mBundleVM.initTrashItems(getContext()));

        mBundleVM.init();

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        mLayout = DataBindingUtil.inflate(inflater, R.layout.fragment_vocab_bundle, container, false);

        mLayout.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter comes from onCreate, so a recreated view reuses the same adapter and the
        // bundles it already holds.
        mLayout.recyclerView.setAdapter(mVocabBundleAdapter);
        mLayout.butDownloadBundle.setOnClickListener(mButDownloadClickListener);

        return mLayout.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All these observers end with the fragment's lifecycle.
        mBundleVM.state.observe(VocabBundleFragment.this, mStateObserver);
        mBundleVM.liveBundles.observe(VocabBundleFragment.this, mBundleListObserver);
        mBundleVM.errorEmitter.observe(VocabBundleFragment.this, mErrorObserver);
        // A new IsLoadingObserver is created on each call, unlike the other observers, which are
        // fields.
        mBundleVM.isLoading.observe(VocabBundleFragment.this, new IsLoadingObserver(mProgressDialog));
        mBundleVM.downloadBundleEventEmitter.observe(VocabBundleFragment.this, mDownloadBundleObserver);
    }

    private View.OnClickListener mButDownloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mBundleVM.fetchAPIBundles();

        }
    };

    private Observer<Integer> mStateObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer state) {
            if(state != null) {
                // UNABLE_TO_LOAD shows only the download button, LOADING_BUNDLES shows only the
                // progress bar, and any other value shows only the list. A null state changes
                // nothing.
                if(state == VocabBundleViewModel.UNABLE_TO_LOAD) {
                    mLayout.progressBar.setVisibility(View.GONE);
                    mLayout.recyclerView.setVisibility(View.GONE);
                    mLayout.butDownloadBundle.setVisibility(View.VISIBLE);
                }
                else if(state == VocabBundleViewModel.LOADING_BUNDLES) {
                    mLayout.progressBar.setVisibility(View.VISIBLE);
                    mLayout.recyclerView.setVisibility(View.GONE);
                    mLayout.butDownloadBundle.setVisibility(View.GONE);
                }
                else {
                    mLayout.progressBar.setVisibility(View.GONE);
                    mLayout.recyclerView.setVisibility(View.VISIBLE);
                    mLayout.butDownloadBundle.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * A null list changes nothing. An empty list shows the download button and hides the list with
     * INVISIBLE, which keeps its layout space, and leaves the adapter's previous bundles in place.
     * A non-empty list replaces the adapter's bundles. This observer and mStateObserver set the
     * same views, so the one that fires last decides what is visible.
     */
    private Observer<List<KTBundle>> mBundleListObserver = new Observer<List<KTBundle>>() {
        @Override
        public void onChanged(@Nullable List<KTBundle> ktBundles) {
            if(ktBundles != null) {
                if(ktBundles.isEmpty()) {
                    mLayout.butDownloadBundle.setVisibility(View.VISIBLE);
                    mLayout.recyclerView.setVisibility(View.INVISIBLE);
                } else {
                    mLayout.butDownloadBundle.setVisibility(View.GONE);
                    mLayout.recyclerView.setVisibility(View.VISIBLE);
                    mVocabBundleAdapter.setBundles(ktBundles);
                }
            }
        }
    };

    /**
     * Only a non-null true starts a fetch; null and false are ignored.
     */
    private Observer<Boolean> mDownloadBundleObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean download) {
            if(download != null && download) {
                mBundleVM.fetchAPIBundles();
            }
        }
    };

    /**
     * A null throwable still shows a message, the generic unknown_error string.
     */
    private Observer<Throwable> mErrorObserver = new Observer<Throwable>() {
        @Override
        public void onChanged(@Nullable Throwable t) {
            if(t != null) {
                ErrorDisplayer.display(getContext(), t);
            } else {
                ErrorDisplayer.display(getContext(), getString(R.string.unknown_error));
            }
        }
    };

}
