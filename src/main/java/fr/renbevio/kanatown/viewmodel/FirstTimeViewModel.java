/*
 * Drives first launch. seedDatabase runs DBSeederService; on success the returned kana list is
 * stored, the launch date is saved and fetchAPIBundles runs. fetchAPIBundles downloads the bundle
 * list, queries billing for its SKUs, then saves bundles and products and fires finishedEvent. The
 * screen observes liveBundles (set by init), isLoading, finishedEvent and errorEmitter.
 * Dependencies are field-injected after the empty constructor, so every method needs injection
 * first.
 */
package fr.renbevio.kanatown.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.crashlytics.android.Crashlytics;

import fr.renbevio.kanatown.billing.IabHelper;
import fr.renbevio.kanatown.billing.IabResult;
import fr.renbevio.kanatown.billing.Inventory;
import fr.renbevio.kanatown.livedata.SingleLiveEvent;
import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.network.KanaTownService;
import fr.renbevio.kanatown.repository.BundleRepository;
import fr.renbevio.kanatown.repository.KanaRepository;
import fr.renbevio.kanatown.service.DBSeederService;
import fr.renbevio.kanatown.utils.DateUtils;
import fr.renbevio.kanatown.utils.IabService;
import fr.renbevio.kanatown.utils.SettingsSRS;
import fr.renbevio.kanatown.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirstTimeViewModel extends ViewModel {

    @Inject
    SettingsSRS mSettingsSRS;
    @Inject
    BundleRepository mRepository;
    @Inject
    KanaTownService mApiService;
    @Inject
    IabService mIabService;
    @Inject
    KanaRepository mKanaRepository;

    public LiveData<List<KTBundle>> liveBundles;
    public SingleLiveEvent<Throwable> errorEmitter = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> finishedEvent = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    public FirstTimeViewModel() {
    }

    public void init() {
        liveBundles = mRepository.findAll();
    }

    public void seedDatabase(final Context ctx) {
        Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, DBSeederService.class);
        // The Handler binds to the calling thread's Looper, so onReceiveResult runs on that
        // thread. It goes on to call setValue in fetchAPIBundles, so seedDatabase should be called
        // from the main thread.
        intent.putExtra("receiver", new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // Only result code 0 continues; any other code ends the flow with no loading
                // state, event or error.
                if (resultCode == 0) {
                    ArrayList<SRSItem> hiragana = resultData.getParcelableArrayList("KANA");
                    mKanaRepository.createKanaDB(hiragana);

                    SharedPreferences settings = ctx.getSharedPreferences("PrefFile", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    // Stored as dd-MM-yy text via Utils.dateToString.
                    editor.putString("FirstLaunchDate", Utils.dateToString(new Date()));
                    editor.apply();

                    fetchAPIBundles();
                }
            }
        });
        ctx.startService(intent);
    }

    public void fetchAPIBundles() {
        isLoading.setValue(true);

        // Captured before the request, so the saved last-update time marks when the fetch started.
        final Date now = new Date();
        Call<List<KTBundle>> bundlesCall = mApiService.getBundles();
        bundlesCall.enqueue(new Callback<List<KTBundle>>() {
            @Override
            public void onResponse(Call<List<KTBundle>> call, Response<List<KTBundle>> response) {

                if (response.isSuccessful() && response.body() != null) {

                    final List<KTBundle> bundles = response.body();
                    final List<String> skuList = KTBundle.getSkuListFromBundles(bundles);
                    mIabService.queryInventoryAsync(skuList, new IabHelper.QueryInventoryFinishedListener() {
                        @Override
                        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                            // Bundles are saved whatever the query result; a failed query only
                            // skips the product update.
                            mRepository.saveBundleAndCreateProducts(bundles);


                            if (result != null && result.isSuccess()) {
                                // update item
                                mRepository.updateProductsFromInventory(skuList, inventory);
                            }
                            finishedEvent.setValue(true);
                        }
                    });

                    // Runs right after the inventory query starts, without waiting for its
                    // callback, so this date is saved before the bundles are.
                    mSettingsSRS.setLastUpdate(DateUtils.formatIsoDate(now));
                } else {
                    // Loading ends, finishedEvent fires and the error is emitted, as in onFailure.
                    Crashlytics.log("result empty from getBundles w/ message: " + response.message());
                    isLoading.setValue(false);
                    finishedEvent.setValue(true);
                    errorEmitter.setValue(new Exception(response.message()));
                }
            }

            @Override
            public void onFailure(Call<List<KTBundle>> call, Throwable t) {
                isLoading.setValue(false);
                finishedEvent.setValue(true);
                errorEmitter.setValue(t);
            }
        });
    }
}
