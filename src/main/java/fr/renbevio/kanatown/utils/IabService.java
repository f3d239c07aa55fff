package fr.renbevio.kanatown.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;

import fr.renbevio.kanatown.activity.MainActivity;
import fr.renbevio.kanatown.billing.IabHelper;
import fr.renbevio.kanatown.billing.IabResult;
import fr.renbevio.kanatown.billing.Inventory;
import fr.renbevio.kanatown.model.database.KTBundle;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton services managing the inApp billing
 *
 */
@Singleton
public class IabService {

    private static final String TAG = IabService.class.getSimpleName();
    IabHelper mIabHelper;
    EventLogger mEventLogger;
    private boolean mIabSetup = false;

    @Inject
    public IabService(Context ctx, EventLogger eventLogger) {
        mIabHelper = new IabHelper(ctx, Utils.getPlayKey(ctx));
        mEventLogger = eventLogger;
    }

    /**
     * Starts Iab if not yet started
     *
     * @param listener notified once setup succeeded or failed
     */
    private void start(final StartListener listener) {
        // Setup runs only while the flag is false. A failed setup leaves it false, so the next
        // call tries setup again.
        if (!mIabSetup) {
            mIabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(final IabResult result) {

                    // The flag becomes true only on success. Once it is true, later calls skip
                    // setup and report started at once.
                    mIabSetup = result.isSuccess();
                    if (!mIabSetup) {
                        // The failure is logged with both response and message, because the caller
                        // only learns that setup failed, not why.
                        Crashlytics.logException(
                                new Exception(
                                        "response: \"" + result.getResponse() + "\"; message: \"" + result.getMessage() + "\""));
                        listener.onFailure();

                    } else {
                        listener.onStarted();
                    }
                }
            });
        } else {
            listener.onStarted();
        }
    }

    /**
     * Determines if we can query inventory
     *
     * @return always false for now
     */
    public boolean hasPurchase() {
        if (!mIabSetup) {
            //TODO handle return value
        }
        return false;
    }

    /**
     * Checks if user has acquired the latest paid bundle if any
     *
     * @param bundle   the bundle to check for
     * @param listener the listener for result callback
     */
    public void checkPurchase(final KTBundle bundle, final MainActivity.CheckPurchaseListener listener) {

        // Every exit path reports exactly one result, so the listener always hears back even when
        // setup fails.
        start(new StartListener() {
            @Override
            public void onStarted() {

                try {
                    mIabHelper.queryInventoryAsync(true, Collections.singletonList(bundle.getProductID()), null,
                            new IabHelper.QueryInventoryFinishedListener() {
                                @Override
                                public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                                    // A null inventory counts as not purchased rather than as an
                                    // error.
                                    if (inv != null) {
                                        listener.onCheckPurchaseResult(inv.hasPurchase(bundle.getProductID()));
                                    } else {
                                        listener.onCheckPurchaseResult(false);
                                        //TODO inventory should never be null
                                    }
                                }
                            });
                } catch (IabHelper.IabAsyncInProgressException e) {
                    Crashlytics.logException(e);
                    // A query already running is treated as not purchased. It is logged, not
                    // retried.
                    listener.onCheckPurchaseResult(false);
                }
            }

            @Override
            public void onFailure() {
                listener.onCheckPurchaseResult(false);
            }
        });
    }

    /**
     * Launches the purchase flow
     *
     * @param activity Activity acting as context
     * @param bundle   the bundle to offer
     * @param listener the listener to be notified of the purchase result
     */
    public void launchPurchaseFlow(final Activity activity, final KTBundle bundle, final IabHelper.OnIabPurchaseFinishedListener listener) {

        start(new StartListener() {
            @Override
            public void onStarted() {

                try {
                    mIabHelper.launchPurchaseFlow(activity, bundle.getProductID(), 666, listener);

                } catch (IabHelper.IabAsyncInProgressException e) {
                    Crashlytics.logException(e);
                    // This passes null for both result and purchase, so the listener must accept
                    // nulls.
                    listener.onIabPurchaseFinished(null, null);
                }

            }

            @Override
            public void onFailure() {
                // Both checks only add detail to the log. The listener is told below whatever they
                // find.
                if (!mIabSetup) {
                    Crashlytics.logException(new Exception("Iab not correctly setup"));
                }
                if (mIabHelper == null) {
                    Crashlytics.logException(new Exception("Iab helper is null"));
                }

                // A failed setup reaches the purchase listener as a null result and a null
                // purchase, the same as a busy helper.
                listener.onIabPurchaseFinished(null, null);
            }
        });

    }

    /**
     * Launches the query flow
     *
     * @param skuList  the list of product ids to query for
     * @param listener the listener to be notified
     */
    public void queryInventoryAsync(final List<String> skuList, final IabHelper.QueryInventoryFinishedListener listener) {
        start(new StartListener() {
            @Override
            public void onStarted() {

                try {
                    mIabHelper.queryInventoryAsync(true, skuList, null, listener);

                } catch (IabHelper.IabAsyncInProgressException e) {
                    Crashlytics.logException(e);
                    // A busy helper or failed setup reaches the caller as a null result and a null
                    // inventory.
                    listener.onQueryInventoryFinished(null, null);
                }

            }

            @Override
            public void onFailure() {
                listener.onQueryInventoryFinished(null, null);
            }
        });

    }

    /**
     * Passes the activity result to Iab
     *
     * @param requestCode  the request code
     * @param resultCode   the result code
     * @param intentResult the intent which holds the purchase data
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent intentResult) {
        // This forwards the activity result to the helper whether or not setup succeeded.
        if (mIabHelper != null) {
            mIabHelper.handleActivityResult(requestCode, resultCode, intentResult);
        }

    }

    /**
     * Callbacks when Iab is setup and if purchase flow can be launched
     */
    private interface StartListener {

        void onStarted();

        void onFailure();
    }
}
