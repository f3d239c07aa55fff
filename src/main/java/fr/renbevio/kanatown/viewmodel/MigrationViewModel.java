/*
 * Moves a user's data from the legacy SQLite store and the legacy Realm score objects into the
 * current Realm schema as a chain of steps, where each step starts the next only on success. start
 * runs migrateKana on the calling thread, and it ends by calling migrateBundle. The network
 * callback of migrateBundle saves bundles and products, then updateWithInventory queries the store
 * inventory and launches DownloadRubricAndVocabAsyncTask for the unlocked bundles. When that save
 * succeeds, syncVocabScores runs, its completion calls destroyOldDatabase, and that step fires
 * finishedEventEmitter. The state LiveData reports the step in progress or where the chain
 * stopped, and errorEmitter carries the throwables caught along the way.
 */
package fr.renbevio.kanatown.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import fr.renbevio.kanatown.billing.IabHelper;
import fr.renbevio.kanatown.billing.IabResult;
import fr.renbevio.kanatown.billing.Inventory;
import fr.renbevio.kanatown.database.DbHelper;
import fr.renbevio.kanatown.livedata.SingleLiveEvent;
import fr.renbevio.kanatown.model.UpdateResult;
import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.model.database.KTBundleProduct;
import fr.renbevio.kanatown.model.database.KTKana;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.model.legacy.KTKanaScore;
import fr.renbevio.kanatown.model.legacy.OldBundle;
import fr.renbevio.kanatown.model.legacy.OldVocab;
import fr.renbevio.kanatown.network.KanaTownService;
import fr.renbevio.kanatown.repository.BundleRepository;
import fr.renbevio.kanatown.utils.Deserializer;
import fr.renbevio.kanatown.utils.IabService;
import fr.renbevio.kanatown.utils.SettingsSRS;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ViewModel used for the migration between the old sqlite database and new realm one
 */
public class MigrationViewModel extends ViewModel {

    /**
     * Log tag used by the download task's progress messages.
     */
    private static final String TAG = "MigrationViewModel";

    /**
     * Values written to state. The MIGRATING_ values mark the step in progress, and NEED_INTERNET
     * and IAB_FAIL mark where the chain stopped. After either of those, nothing further runs
     * unless migrateBundle or updateWithInventory is called again.
     */
    public static final int PENDING = 0;
    public static final int MIGRATING_KANA = 1;
    public static final int MIGRATING_BUNDLE = 3;
    public static final int NEED_INTERNET = 4;
    public static final int IAB_FAIL = 5;

    /**
     * Receives the throwable from a failed bundle request, a failed rubric and vocab save, or a
     * failed deletion of the legacy kana scores.
     */
    public SingleLiveEvent<Throwable> errorEmitter = new SingleLiveEvent<>();
    /**
     * Starts at PENDING from the constructor. Each later write marks either entering a step or
     * stopping on a failure, so observers can tell a stopped migration from a running one.
     */
    public MutableLiveData<Integer>   state        = new MutableLiveData<>();
    // Fired when the migration is over
    public SingleLiveEvent<Boolean>   finishedEventEmitter;

    public MigrationViewModel() {
        state.setValue(PENDING);
        finishedEventEmitter = new SingleLiveEvent<>();
    }

    /**
     * Entry point. The kana step uses mRealm on the calling thread, and Realm instances are
     * confined to the thread that opened them, so this must be called on that thread, after
     * injection.
     */
    public void start(Context ctx) {
        migrateKana(ctx);
    }

    /**
     * Filled by MigrationViewModel_MembersInjector.injectMembers. migrateKana dereferences mRealm
     * at once, so calling start before injection throws a NullPointerException.
     */
    @Inject KanaTownService               mApiService;
    @Inject IabService                    mIabService;
    @Inject BundleRepository              mRepository;
    @Inject Gson                          mGson;
    @Inject Realm                         mRealm;
    @Inject SettingsSRS                   mSettingsSRS;

    public void migrateBundle(final Context ctx) {

        // Set before the request, so observers see the bundle step even while the network call is
        // pending.
        state.setValue(MIGRATING_BUNDLE);

        // We download bundle from network
        mApiService.getBundles().enqueue(new Callback<List<KTBundle>>() {
            @Override
            public void onResponse(Call<List<KTBundle>> call, Response<List<KTBundle>> response) {

                // We retrieve bundles from webapi and save it on local database
                if (response.isSuccessful() && response.body() != null) {

                    List<KTBundle> bundles = response.body();
                    // The legacy bundles are read once from SQLite so that each new bundle can
                    // look up its old unlock flag.
                    List<OldBundle> oldBundles = DbHelper.get(ctx).getBundleHelper().findAll();


                    // Create BundleProduct from KTBundle and
                    // We need to get old bundle informations from the sqlite database
                    List<KTBundleProduct> products = new ArrayList<>();
                    KTBundleProduct product;
                    // Each downloaded bundle yields exactly one product. With 10 bundles and 8
                    // legacy rows, the inner loop makes 80 comparisons.
                    for (KTBundle nBundle : bundles) {
                        product = new KTBundleProduct(nBundle);

                        // get back unlock information from old bundle database
                        for (OldBundle oBundle : oldBundles) {
                            // A bundle with no legacy match keeps whatever unlock value the
                            // KTBundleProduct constructor gave it. If several legacy rows share
                            // the id, the last one scanned wins.
                            if (oBundle._id.equals(nBundle.getId())) {
                                product.realmSet$unlock(oBundle.unlock);
                            }
                        }
                        products.add(product);
                    }

                    // Save the bundle with unlocked information on realm
                    mRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // copyToRealmOrUpdate inserts or overwrites by primary key, so running
                            // this step again replaces the saved rows instead of duplicating them.
                            realm.copyToRealmOrUpdate(bundles);
                            realm.copyToRealmOrUpdate(products);
                        }
                    });

                    // update bundle data with Inventory from Google play store
                    updateWithInventory(ctx);

                } else {
                    // A non-2xx status or an empty body stops the chain with NEED_INTERNET. Unlike
                    // onFailure, this path emits no error.
                    state.setValue(NEED_INTERNET);
                }
            }

            @Override
            public void onFailure(Call<List<KTBundle>> call, Throwable t) {
                // On a network failure, both the stop state and its cause are published.
                state.setValue(NEED_INTERNET);
                errorEmitter.setValue(t);
            }
        });
    }

    /// Query inventory to retrieve description and price of bundleProduct
    public void updateWithInventory(Context ctx) {

        // The bundles are reread from the repository instead of taken from the response. Since
        // this method is public, it can run again after IAB_FAIL without repeating the download.
        List<KTBundle>   bundles = mRepository.findAllBundles();
        // The same skuList object is captured by the listener and passed to
        // updateProductsFromInventory, so the product update covers exactly these bundles.
        final List<String> skuList = KTBundle.getSkuListFromBundles(bundles);
        mIabService.queryInventoryAsync(skuList, new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inv) {

                // A null result counts as a failure, just like an unsuccessful one, and both stop
                // the chain with IAB_FAIL.
                if (result != null && result.isSuccess()) {
                    mRepository.updateProductsFromInventory(skuList, inv);

                    // The task holds the Context only weakly, together with this view model's
                    // service, repository and Gson.
                    DownloadRubricAndVocabAsyncTask task = new DownloadRubricAndVocabAsyncTask(ctx, mApiService, mRepository, mGson);
                    // Only bundles whose unlock flag is set are downloaded. With none unlocked,
                    // the task still runs on an empty array and the chain continues.
                    task.execute(getArrayOfOpenBundles(bundles));
                } else {
                    // Fail to retrieve inventory
                    state.setValue(IAB_FAIL);
                }
            }
        });
    }

    /**
     * Returns detached copies of the unlocked bundles in an array sized by a first counting pass.
     * For 6 bundles of which 2 are unlocked, nbUnlock is 2 and the second pass fills ids[0] and
     * ids[1] in list order.
     */
    private KTBundle[] getArrayOfOpenBundles(List<KTBundle> bundles) {

        int nbUnlock = 0;
        for (int i = 0; i < bundles.size(); ++i) {
            if (bundles.get(i).getUnlock()) {
                nbUnlock++;
            }
        }

        // copy unlocked bundles out of realm so they can be used by the async task
        int       index   = 0;
        KTBundle[] ids     = new KTBundle[nbUnlock];
        for (int i = 0; i < bundles.size(); ++i) {
            if (bundles.get(i).getUnlock()) {
                ids[index] = mRealm.copyFromRealm(bundles.get(i));
                ++index;
            }
        }

        return ids;
    }

    /**
     * Copies the legacy vocab scores onto the SRSItem of each matching KTVocab, then hands off to
     * destroyOldDatabase. It must run after the rubrics and vocabs are saved; otherwise findFirst
     * returns null and the score is skipped.
     */
    private void syncVocabScores(final Context ctx) {

        AsyncTask<Void,Void,Void> otherTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                // The legacy vocab rows must be read here, before destroyOldDatabase empties the
                // vocab table.
                List<OldVocab>  oldVocabs  = DbHelper.get(ctx).getVocabHelper().findAll();
                // doInBackground runs on the AsyncTask worker thread, so it opens its own Realm
                // instead of using mRealm, which belongs to another thread. That Realm is closed
                // before returning.
                Realm           realm      = Realm.getDefaultInstance();

                for (final OldVocab oldVocab : oldVocabs) {
                    // get the associated KTVocab
                    KTVocab nVocab = realm.where(KTVocab.class)
                            .equalTo("_id", oldVocab._id).findFirst();

                    // Copy old vocab properties in new vocab score
                    if (nVocab != null) {

                        // score is a managed object of this thread's Realm, so its setters are
                        // only allowed inside the transaction below.
                        final SRSItem score   = nVocab.getVocabScore();

                        // Each matching vocab gets its own transaction: 50 legacy rows with 48
                        // matches produce 48 separate commits.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {

                                score.realmSet$positive(oldVocab.positive);
                                score.realmSet$negative(oldVocab.negative);
                                score.realmSet$successive(oldVocab.successive);

                                score.realmSet$last_SRS_date(oldVocab.last_SRS_date);
                                score.setSRSActive(oldVocab.SRSActive, ctx);
                            }
                        });
                    }
                }
                realm.close();
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                // onPostExecute runs on the main thread after every score has been copied, so the
                // legacy vocab table is cleared only once nothing reads it anymore.
                destroyOldDatabase(ctx);
            }


        };

        otherTask.execute();


    }

    /**
     * Every kana gets an SRSItem: the stored one (holding the scores StartActivity moved from
     * SQLite), or a fresh one. When an old score exists, its counters are carried over. A null
     * last date leaves the item's default, and a non-null one is stored as epoch milliseconds.
     */
    private void migrateKana(final Context ctx) {

        state.setValue(MIGRATING_KANA);

        // first save Kana in new database
        RealmResults<KTKana> kanaList = mRealm.where(KTKana.class).findAll();

        KTKanaScore oldKana;
        List<SRSItem> itemList = new ArrayList<>();
        for (KTKana kana : kanaList) {

            SRSItem item = mRealm.where(SRSItem.class).equalTo("item_id", kana.realmGet$_id()).findFirst();
            // copyFromRealm gives a detached copy, so the setters below work outside a
            // transaction; changing a managed SRSItem here would throw.
            item = item != null ? mRealm.copyFromRealm(item) : new SRSItem(kana);
            // A kana with no legacy score keeps the values already on item, whether loaded or
            // freshly built.
            oldKana = mRealm.where(KTKanaScore.class).equalTo("kanaId", kana.realmGet$_id()).findFirst();
            if (oldKana != null) {
                item.realmSet$positive(oldKana.realmGet$positive());
                item.realmSet$negative(oldKana.realmGet$negative());
                item.realmSet$successive(oldKana.realmGet$successive());

                if (oldKana.realmGet$last_SRS_date() != null) {
                    item.realmSet$last_SRS_date(oldKana.realmGet$last_SRS_date().getTime());
                }

                item.setSRSActive(oldKana.realmGet$SRSActive(), ctx);
            }

            itemList.add(item);
        }
        
        // All items are upserted in one synchronous transaction, so the kana step either commits
        // completely or not at all.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(itemList);
            }
        });

        // Called unconditionally, because the bundle step uses no result of the kana step.
        migrateBundle(ctx);
    }

    ///
    /// Delete previous database
    public void destroyOldDatabase(final Context ctx) {

        AsyncTask<Void,Void,Void> task = new AsyncTask<Void,Void,Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The seven legacy SQLite tables are emptied on the worker thread. The vocab table
                // is among them, which is why syncVocabScores must finish first.
                DbHelper.get(ctx).getTranslatableHelper().removeAll();
                DbHelper.get(ctx).getAnswerHelper().removeAll();
                DbHelper.get(ctx).getReportHelper().removeAll();
                DbHelper.get(ctx).getBundleHelper().removeAll();
                DbHelper.get(ctx).getRubricHelper().removeAll();
                DbHelper.get(ctx).getWordHelper().removeAll();
                DbHelper.get(ctx).getVocabHelper().removeAll();
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {

                // Runs on the main thread. The async transaction deletes every legacy KTKanaScore,
                // the data migrateKana reads, on a Realm background thread, and its callbacks
                // return to this thread.
                mRealm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<KTKanaScore> oldScores = realm.where(KTKanaScore.class).findAll();
                        oldScores.deleteAllFromRealm();
                    }
                }, new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        finishedEventEmitter.setValue(true);
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        // finishedEventEmitter fires even after an error, once the error itself is
                        // emitted, so observers get the end signal whenever this step runs.
                        errorEmitter.setValue(error);
                        finishedEventEmitter.setValue(true);
                    }
                });
            }
        };

        task.execute();
    }

    ///
    /// AsyncTask used to download rubric and vocab and save it
    private class DownloadRubricAndVocabAsyncTask extends AsyncTask<KTBundle, Void, UpdateResult> {

        // WeakReference needed to avoid activity leaks
        private WeakReference<Context> mContext;

        /**
         * These fields hide the outer view model's fields of the same names. The constructor sets
         * them from its arguments.
         */
        KanaTownService mApiService;

        BundleRepository mRepository;
        Gson             mGson;

        public DownloadRubricAndVocabAsyncTask(Context context, KanaTownService apiService, BundleRepository repository, Gson gson) {
            mContext = new WeakReference<Context>(context);
            mApiService = apiService;
            mRepository = repository;
            mGson = gson;
        }

        /**
         * For each bundle, two blocking requests run in turn, rubrics then vocabs, so 3 bundles
         * make 6 requests. Any IOException, including the one thrown below, makes the task return
         * null.
         */
        @Override
        protected UpdateResult doInBackground(KTBundle... params) {
            List<KTBundle> bundleList = new ArrayList<>();
            UpdateResult result = new UpdateResult();
            List<JsonArray> jsonArrayRubric     = new ArrayList<>();
            List<JsonArray> jsonArrayVocab      = new ArrayList<>();
            try {
                // We parse Array by ourselves and save it to local realm using callback

                for (KTBundle bundle : params) {
                    bundleList.add(bundle);
                    jsonArrayRubric.add(mApiService.getRubricsOfBundle(bundle.getId()).execute().body());
                    jsonArrayVocab.add(mApiService.getVocabsOfBundle(bundle.getId()).execute().body());
                }
                // Retrofit's body() is null for a non-2xx response, so a single failed request for
                // any bundle fails the whole batch.
                if (jsonArrayRubric.contains(null) || jsonArrayVocab.contains(null)) throw new IOException("Empty response");

            } catch (IOException e) {
                e.printStackTrace();
                // internet fail
                return null;
            }

            // All rubrics are deserialized first because each vocab array is deserialized with
            // result.rubrics, which must already hold the rubrics of every bundle.
            for (JsonArray array: jsonArrayRubric)
                result.rubrics.addAll(Deserializer.deserializeRubrics(mGson, array, bundleList));

            for (JsonArray array: jsonArrayVocab)
                result.vocabs.addAll(Deserializer.deserializeVocabs(mGson, array, result.rubrics));
            return result;
        }

        @Override
        public void onPostExecute(UpdateResult result) {

            // A null result means the download failed, and `state` is set to NEED_INTERNET.
            if (result != null) {
                Log.e(TAG, "onPostExecute");
                // onPostExecute runs on the main thread. The repository saves asynchronously and
                // then calls back.
                mRepository.updateRubricsAndVocabsAsync(result.rubrics, result.vocabs, new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        Log.e(TAG, "after save Vocabs");


                        // The Context is held weakly. If it has been collected, syncVocabScores is
                        // skipped, and neither destroyOldDatabase nor finishedEventEmitter runs.
                        if (mContext.get() != null)
                            syncVocabScores(mContext.get());
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        // A failed save is reported the same way as a failed download.
                        state.setValue(NEED_INTERNET);
                        errorEmitter.postValue(error);
                    }
                });
            } else {
                state.setValue(NEED_INTERNET);
            }
        }
    }
}
