/*
 * Keeps the local bundle data in step with the server through one chain of asynchronous steps.
 * synchronize fetches the bundle list and stores it. It then asks the billing service about those
 * bundles' SKUs and updates product data when that query succeeds. Finally it starts
 * DownloadRubricAndVocabAsyncTask with the ids of unlocked bundles, read back from the repository.
 * The task downloads each bundle's rubrics and vocabs on a worker thread and writes them on the
 * main thread. isLoading turns true at the start and false when the bundle request fails or when
 * the task finishes; errors reach the caller through errorEmitter.
 */
package fr.renbevio.kanatown.utils;

import android.arch.lifecycle.MutableLiveData;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import fr.renbevio.kanatown.billing.IabHelper;
import fr.renbevio.kanatown.billing.IabResult;
import fr.renbevio.kanatown.billing.Inventory;
import fr.renbevio.kanatown.livedata.SingleLiveEvent;
import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.model.database.KTRubric;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.network.KanaTownService;
import fr.renbevio.kanatown.repository.BundleRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Singleton
public class UpdateManager {

    private static final String TAG = "UpdateManager";

    KanaTownService mApiService;
    IabService mIabService;

    BundleRepository mRepository;
    Gson mGson;

    @Inject
    public UpdateManager(KanaTownService apiService, IabService iabService, BundleRepository repository, Gson gson) {
        mApiService = apiService;
        mIabService = iabService;
        mRepository = repository;
        mGson = gson;
    }

    /**
     * isLoading may be null and is then skipped everywhere in the chain. The method returns at
     * once; all work happens in callbacks.
     */
    public void synchronize(final MutableLiveData<Boolean> isLoading, final SingleLiveEvent<Throwable> errorEmitter) {
        if (isLoading != null) isLoading.setValue(true);

        Call<List<KTBundle>> call = mApiService.getBundles();
        call.enqueue(new Callback<List<KTBundle>>() {
            @Override
            public void onResponse(Call<List<KTBundle>> call, Response<List<KTBundle>> response) {
                final List<KTBundle> bundles = response.body();
                // Bundles are stored before the inventory query, so getIdsOfOpenBundles, called
                // later in the chain, reads a repository that already holds this response.
                mRepository.updateBundles(bundles);
                final List<String> skuList = KTBundle.getSkuListFromBundles(bundles);
                mIabService.queryInventoryAsync(skuList, new IabHelper.QueryInventoryFinishedListener() {
                    @Override
                    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                        // The rubric and vocab download starts whether or not this query
                        // succeeded; a failed or null result only skips the product update and
                        // logs.
                        if (result != null && result.isSuccess()) {
                            // update item
                            mRepository.updateProductsFromInventory(skuList, inventory);
                        } else {
                            Log.e(TAG, "error while querying inventory");
                        }
                        DownloadRubricAndVocabAsyncTask asyncTask = new DownloadRubricAndVocabAsyncTask(mApiService, mRepository, isLoading, mGson);
                        // Set before execute because onPostExecute reads it; if left null, a
                        // download failure reaches no observer.
                        asyncTask.mErrorEmitter = errorEmitter;
                        asyncTask.execute(getIdsOfOpenBundles());
                    }
                });
            }


            @Override
            public void onFailure(Call<List<KTBundle>> call, Throwable t) {
                errorEmitter.setValue(t);
                if (isLoading != null) isLoading.setValue(false);
            }
        });
    }

    /**
     * Two passes over the repository's bundles: the first counts unlocked ones to size the array,
     * and the second copies their ids in repository order. For bundles A (unlocked), B (locked)
     * and C (unlocked) the result is {A's id, C's id}; with none unlocked it is an empty array,
     * never null.
     */
    public String[] getIdsOfOpenBundles() {
        List<KTBundle> bundles = mRepository.findAllBundles();
        int i, unlCounter = 0, cursor = 0;

        for (i = 0; i < bundles.size(); i++) {
            if (bundles.get(i).getUnlock()) unlCounter += 1;
        }

        String[] result = new String[unlCounter];
        for (i = 0; i < bundles.size(); i++) {
            if (bundles.get(i).getUnlock()) {
                result[cursor] = bundles.get(i).getId();
                cursor++;
            }
        }

        return result;
    }

    /**
     * Raw JSON per bundle: index i of rubrics and index i of vocabs both come from the i-th id, in
     * the order the ids were passed.
     */
    private static class UpdateResult {
        List<JsonArray> vocabs= new ArrayList<>();
        List<JsonArray> rubrics = new ArrayList<>();
    }

    public static class DownloadRubricAndVocabAsyncTask extends AsyncTask<String, Void, UpdateResult> {

        Gson mGson;
        KanaTownService mApiService;
        BundleRepository mRepository;
        MutableLiveData<Boolean> isLoading;
        SingleLiveEvent<Throwable> mErrorEmitter;
        IOException mError;

        public DownloadRubricAndVocabAsyncTask(KanaTownService apiService, BundleRepository repository, MutableLiveData<Boolean> isLoading, Gson gson) {
            mApiService = apiService;
            mRepository = repository;
            mGson = gson;
            this.isLoading = isLoading;
        }


        @Override
        protected UpdateResult doInBackground(String... Ids) {
            UpdateResult result = new UpdateResult();
            try {
                for (String id : Ids) {
                    JsonArray rubrics = mApiService.getRubricsOfBundle(id).execute().body();
                    JsonArray vocabs = mApiService.getVocabsOfBundle(id).execute().body();
                    if (rubrics == null || vocabs == null) throw new IOException("Empty response for bundle " + id);
                    result.rubrics.add(rubrics);
                    result.vocabs.add(vocabs);
                }
            } catch (IOException e) {
                e.printStackTrace();
                mError = e;
                result= null;
            }
            return result;
        }

        /**
         * Runs on the main thread. Rubrics are parsed first, so that each vocab links to its
         * rubric even when neither is stored yet. Vocabs are written before rubrics. A null result
         * skips both writes but still clears isLoading.
         */
        @Override
        public void onPostExecute(UpdateResult result) {
            if (result != null) {
                List<KTRubric> rubricList = new ArrayList<>();
                for (JsonArray array : result.rubrics) {
                    // The anonymous TypeToken subclass carries the List<KTRubric> element type to
                    // Gson, which List.class alone would lose.
                    List<KTRubric> tmpList = mGson.fromJson(array, new TypeToken<List<KTRubric>>() {
                    }.getType());
                    rubricList.addAll(tmpList);
                }

                List<KTVocab> vocabList = new ArrayList<>();
                for (JsonArray array : result.vocabs) {
                    vocabList.addAll(Deserializer.deserializeVocabs(mGson, array, rubricList));
                }
                mRepository.updateVocabs(vocabList);
                mRepository.updateRubrics(rubricList);
            } else if (mErrorEmitter != null) {
                mErrorEmitter.setValue(mError);
            }

            // postValue queues the change on the main thread, so observers see isLoading turn
            // false after this method returns.
            if (isLoading != null) isLoading.postValue(false);
        }
    }
}
