/*
 * Runs a bundle list screen. It loads the bundle catalogue from the API, matches it against the
 * in-app billing inventory, and decides whether opening a bundle needs a purchase or a download of
 * its rubrics and vocabulary into Realm. Progress is held in one integer state, from which
 * isLoading is derived. Errors, purchase requests and open requests leave through separate
 * one-shot emitters. A paid bundle follows this path: openBundle checks the server and emits the
 * bundle on purchaseEmitter, the view performs the purchase and calls setPurchaseSuccess, then
 * fetchRubricsAndVocabsFromApi stores the content and unlocks the bundle. Field injection must
 * happen before init(), and init() before liveBundles or downloadBundleEventEmitter are observed.
 */
package fr.renbevio.kanatown.viewmodel;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.billing.IabHelper;
import fr.renbevio.kanatown.billing.IabResult;
import fr.renbevio.kanatown.billing.Inventory;
import fr.renbevio.kanatown.livedata.SingleLiveEvent;
import fr.renbevio.kanatown.model.SummaryItem;
import fr.renbevio.kanatown.model.UpdateResult;
import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.network.KanaTownService;
import fr.renbevio.kanatown.repository.BundleRepository;
import fr.renbevio.kanatown.utils.DateUtils;
import fr.renbevio.kanatown.utils.Deserializer;
import fr.renbevio.kanatown.utils.EventLogger;
import fr.renbevio.kanatown.utils.IabService;
import fr.renbevio.kanatown.utils.SettingsSRS;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VocabBundleViewModel extends ViewModel {
    /**
     * Shares the value 0 with UNSTARTED. The two are separate groups and should not be compared
     * against each other.
     */
    public static final int EVENT_ERROR = 0;

    public static final int UNSTARTED = 0;

    /**
     * State values run from 0 to 4, and only LOADING_BUNDLES and LOADING_RUBRIC count as loading.
     */
    public static final int LOADING_BUNDLES = 1;
    public static final int UNABLE_TO_LOAD = 2;
    public static final int PENDING = 3;
    public static final int LOADING_RUBRIC = 4;
    public MutableLiveData<Integer> state = new MutableLiveData<>();
    public LiveData<Boolean> isLoading;

    private static final String TAG = "BundleViewModel";

    public LiveData<List<KTBundle>> liveBundles;
    public LiveData<Boolean> downloadBundleEventEmitter;
    public SingleLiveEvent<Throwable> errorEmitter;
    public SingleLiveEvent<KTBundle> purchaseEmitter;
    public SingleLiveEvent<KTBundle> openBundleEmitter;

    @Inject
    BundleRepository mRepository;

    @Inject
    KanaTownService mApiService;

    @Inject
    IabService mIabService;

    @Inject
    SettingsSRS mSettingsSRS;

    @Inject
    EventLogger mEventLogger;

    @Inject
    Gson mGson;

    @Inject
    Realm mRealm;

    public VocabBundleViewModel() {
        this.state.setValue(UNSTARTED);
        this.errorEmitter = new SingleLiveEvent<>();
        this.purchaseEmitter = new SingleLiveEvent<>();
        this.openBundleEmitter = new SingleLiveEvent<>();

        // Derived from state so that loading is never tracked separately. For example, 1 or 4 maps
        // to true, 3 (PENDING) maps to false, and null maps to false.
        isLoading = Transformations.map(state, new Function<Integer, Boolean>() {
            @Override
            public Boolean apply(Integer state) {
                return state != null ? state == LOADING_BUNDLES || state == LOADING_RUBRIC
                        : false;
            }
        });
    }

    public void init() {
        liveBundles = mRepository.findAll();
        // True while the last-update string is null or empty, which is the case until
        // fetchAPIBundles has stored a date after an API response.
        downloadBundleEventEmitter = Transformations.map(mSettingsSRS.getLastUpdate(),
                new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String lastUpdate) {
                        return TextUtils.isEmpty(lastUpdate) ? true : false;
                    }
                });
        this.state.setValue(PENDING);
    }


    /**
     * The tutorial item goes into this list only while the tutorial is incomplete, and into
     * initTrashItems' list once it is complete, so exactly one of the two lists holds it. Both
     * methods read the current value synchronously, so that LiveData must already hold a value.
     */
    public List<SummaryItem> initSummaryItems(Context ctx) {
        List<SummaryItem> summaryItemList = new ArrayList<>();
        if (!mSettingsSRS.hasCompletedTutorial().getValue()) {
            summaryItemList.add(SummaryItem.getTutorialItem(ctx));
        }
        return summaryItemList;
    }

    public List<SummaryItem> initTrashItems(Context ctx) {
        List<SummaryItem> summaryItemList = new ArrayList<>();
        if (mSettingsSRS.hasCompletedTutorial().getValue()) {
            summaryItemList.add(SummaryItem.getTutorialItem(ctx));
        }
        return summaryItemList;
    }

    /**
     * Moves state to LOADING_BUNDLES. The time is captured before the request, so the stored
     * last-update time is the moment the fetch started.
     */
    public void fetchAPIBundles() {
        this.state.setValue(LOADING_BUNDLES);
        final Date now = new Date();
        Call<List<KTBundle>> bundlesCall = mApiService.getBundles();
        bundlesCall.enqueue(new Callback<List<KTBundle>>() {
            @Override
            public void onResponse(Call<List<KTBundle>> call, Response<List<KTBundle>> response) {
                final List<KTBundle> bundles = response.body();
                final List<String> skuList = KTBundle.getSkuListFromBundles(bundles);
                // Bundles are saved whatever the inventory result, but products are updated from
                // the inventory only on success. State returns to PENDING only after this query
                // finishes.
                mIabService.queryInventoryAsync(skuList,
                        new IabHelper.QueryInventoryFinishedListener() {
                            @Override
                            public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                                mRepository.saveBundleAndCreateProducts(bundles);

                                if (result != null && result.isSuccess()) {
                                    mRepository.updateProductsFromInventory(skuList, inv);
                                } else {
                                    Log.e(TAG, "error while querying inventory");
                                }

                                state.setValue(PENDING);
                            }
                        });
                // Runs right after the inventory query is started, without waiting for it, so the
                // update date is recorded even if the inventory query later fails.
                mSettingsSRS.setLastUpdate(DateUtils.formatIsoDate(now));
            }

            @Override
            public void onFailure(Call<List<KTBundle>> call, Throwable t) {
                // onFailure covers network or conversion failures. It leaves the distinct
                // UNABLE_TO_LOAD state instead of PENDING.
                VocabBundleViewModel.this.state.setValue(UNABLE_TO_LOAD);
                VocabBundleViewModel.this.errorEmitter.setValue(t);
            }
        });
    }

    /**
     * A bundle that must be bought triggers a server status check before any purchase. Otherwise
     * an unlocked bundle with stored rubrics opens at once, and any other bundle is downloaded
     * first.
     */
    public void openBundle(final KTBundle bundle, final Context ctx) {
        if (bundle.hasToBeBought()) {
            mEventLogger.logStartCheckout(bundle);

            // State stays LOADING_BUNDLES after the bundle is emitted for purchase. It leaves that
            // state only through setPurchaseSuccess or the download that follows.
            state.setValue(LOADING_BUNDLES);
            Call<Integer> callStatus = mApiService.getStatus();
            callStatus.enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                    int status = response.body();

                    // a status of 0 means the server accepts purchases
                    if (status == 0) {
                        purchaseEmitter.postValue(bundle);
                    } else {
                        state.setValue(PENDING);
                        errorEmitter.postValue(
                                new Exception(ctx.getString(R.string.server_offline_message)));
                    }
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    state.setValue(PENDING);
                    errorEmitter.postValue(
                            new Exception(ctx.getString(R.string.server_offline_message)));
                }
            });

        } else {
            if (bundle.getUnlock() && !bundle.getRubrics().isEmpty()) {
                openBundleEmitter.postValue(bundle);
            } else {
                fetchRubricsAndVocabsFromApi(bundle);
            }
        }
    }


    /**
     * The Context is used only to build the failure message. A failed purchase returns state to
     * PENDING without any download.
     */
    public void setPurchaseSuccess(Context ctx, final KTBundle bundle, boolean success) {
        if (success) {
            fetchRubricsAndVocabsFromApi(bundle);
        } else {
            state.setValue(PENDING);
            errorEmitter.postValue(new Exception(ctx.getString(R.string.purchase_not_found)));
        }
    }

    /**
     * Realm objects are confined to their thread, so a detached copy is made here, on the calling
     * thread, for the background task to read.
     */
    private void fetchRubricsAndVocabsFromApi(final KTBundle bundle) {
        this.state.setValue(LOADING_RUBRIC);
        final KTBundle bundleCopy = mRealm.copyFromRealm(bundle);
        new AsyncTask<Void, Void, UpdateResult>() {
            @Override
            protected UpdateResult doInBackground(Void... params) {
                UpdateResult result = new UpdateResult();
                try {
                    // The two calls run synchronously and in order on the AsyncTask's background
                    // thread.
                    Call<JsonArray> callRubrics = mApiService.getRubricsOfBundle(bundleCopy.getId());
                    JsonArray rubricsArray = callRubrics.execute().body();

                    Call<JsonArray> callVocabs = mApiService.getVocabsOfBundle(bundleCopy.getId());
                    JsonArray vocabsArray = callVocabs.execute().body();
                    if (rubricsArray == null || vocabsArray == null) throw new IOException("Empty response for bundle " + bundleCopy.getId());

                    // Rubrics are deserialized against the bundle copy. Vocabulary is then
                    // deserialized against the rubrics just built, so the rubrics must be filled
                    // first.
                    result.rubrics.addAll(
                            Deserializer.deserializeRubrics(mGson, rubricsArray, Arrays.asList(bundleCopy)));
                    result.vocabs.addAll(
                            Deserializer.deserializeVocabs(mGson, vocabsArray, result.rubrics));
                } catch (IOException e) {
                    // This is a background thread, so postValue is used here. Returning null tells
                    // onPostExecute to skip saving, so a null body is handled the same way as a
                    // network error.
                    VocabBundleViewModel.this.errorEmitter.postValue(e);
                    VocabBundleViewModel.this.state.postValue(PENDING);
                    return null;
                }
                return result;
            }

            @Override
            public void onPostExecute(UpdateResult result) {
                if (result != null) {
                    // The Realm write is asynchronous. Unlocking uses the original managed bundle,
                    // not the copy, and only after the write succeeds. State returns to PENDING on
                    // either outcome.
                    mRepository.updateRubricsAndVocabsAsync(result.rubrics, result.vocabs,
                            new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    mRepository.unlock(bundle);
                                    state.setValue(PENDING);
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable error) {
                                    errorEmitter.postValue(error);
                                    state.setValue(PENDING);
                                }
                            });
                }
            }
        }.execute();
    }
}
