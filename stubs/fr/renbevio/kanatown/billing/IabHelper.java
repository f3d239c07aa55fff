// Stand-in for Google Play In-app Billing (IabHelper): there is no Play Store here, so it answers unpaid.
package fr.renbevio.kanatown.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each call answers at once, on the caller's thread. Setup succeeds; an inventory query prices
 * the asked SKUs and holds only the owned ones as purchases; a purchase flow fails and buys
 * nothing.
 */
public class IabHelper {

    private static final String TAG = "IabHelper";

    private static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    private static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    private static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    /** The one price of every SKU here. */
    private static final String PRICE = "$1.99";

    /**
     * SKUs owned on this machine: none, as nothing can be bought here. Only test code in this
     * package fills it.
     */
    static final Set<String> sOwnedSkus = new HashSet<>();

    /**
     * The key would check the store's signatures on purchases. With no store there is nothing
     * to check, so it is not kept.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    /**
     * Every owned SKU is a purchase, as the store lists them all; details (a price) are given
     * for the asked item SKUs. There are no subscriptions.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> itemSkus, List<String> subsSkus,
                                    QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        Inventory inv = new Inventory();
        for (String sku : sOwnedSkus) {
            inv.addPurchase(new Purchase(sku, "test-" + sku));
        }
        if (querySkuDetails && itemSkus != null) {
            for (String sku : itemSkus) {
                inv.addSkuDetails(sku, new SkuDetails(PRICE));
            }
        }
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv);
    }

    /**
     * Opens no store screen: the listener hears at once of a failure (ITEM_ALREADY_OWNED for an
     * owned SKU) and gets no purchase.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener) throws IabAsyncInProgressException {
        IabResult result;
        if (sOwnedSkus.contains(sku)) {
            result = new IabResult(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED, "Item already owned.");
        } else {
            result = new IabResult(BILLING_RESPONSE_RESULT_ERROR, "No Play Store here: " + sku + " cannot be bought.");
        }
        Log.i(TAG, "launchPurchaseFlow " + sku + ": " + result.getMessage());
        listener.onIabPurchaseFinished(result, null);
    }

    /**
     * No purchase flow waits for an activity result, so none is handled.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        IabResult result;
        if (sOwnedSkus.remove(purchase.getSku())) {
            result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku());
        } else {
            result = new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned.");
        }
        listener.onConsumeFinished(purchase, result);
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /**
     * Thrown while another operation runs; as every call here answers at once, never.
     */
    public static class IabAsyncInProgressException extends Exception {
    }
}
