/*
 * Debug helpers that rewrite stored vocabulary statistics and consume an in-app purchase. The two
 * vocab methods load every OldVocab through DbHelper, overwrite counters with random values and
 * save each row back one at a time. consumeAsync chains two asynchronous billing calls: an
 * inventory query for the bundles' SKUs, then, from its callback, a consume of the first owned
 * bundle.
 */
package fr.renbevio.kanatown.utils;

import android.content.Context;

import fr.renbevio.kanatown.billing.IabHelper;
import fr.renbevio.kanatown.billing.IabResult;
import fr.renbevio.kanatown.billing.Inventory;
import fr.renbevio.kanatown.billing.Purchase;
import fr.renbevio.kanatown.database.DbHelper;
import fr.renbevio.kanatown.model.legacy.OldBundle;
import fr.renbevio.kanatown.model.legacy.OldVocab;

import java.util.ArrayList;
import java.util.List;

public class TestUtils {

    /**
     * Math.random()*5 lies in [0, 5), so rounding gives successive a value from 0 to 5, with 0 and
     * 5 half as likely as the others.
     */
    public static void generateRandomLvl(Context ctx){
        List<OldVocab> vocabList = DbHelper.get(ctx).getVocabHelper().findAll();
        for( OldVocab vocab : vocabList) {
            vocab.successive =(int) Math.round(Math.random() *5);
            DbHelper.get(ctx).getVocabHelper().save(vocab);
        }
    }

    public static void makeAllCriticals(Context ctx){
        List<OldVocab> vocabList = DbHelper.get(ctx).getVocabHelper().findAll();
        for( OldVocab vocab : vocabList) {
            // Rounding yields 0 to 5, so negative ends between 3 and 8, while positive is set to 1
            // and the streak is reset; a random 0.7 gives round(3.5) = 4, plus 3, so 7.
            vocab.negative = (int) Math.round(Math.random() *5) +3;
            vocab.positive = 1;
            vocab.successive = 0;
            DbHelper.get(ctx).getVocabHelper().save(vocab);
        }

    }

    /**
     * Both billing calls throw IabAsyncInProgressException when another async operation is running
     * on the helper; the trace is printed and nothing is consumed.
     */
    public static void consumeAsync(final Context ctx, final IabHelper iabHelper, final List<OldBundle> bundles){
        try {
            iabHelper.queryInventoryAsync(true, OldBundle.getSkuListFromBundles(ctx, bundles), null, new IabHelper.QueryInventoryFinishedListener() {
                @Override
                public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                    // A failed or missing query result ends here without consuming anything.
                    if (inv == null || result == null || !result.isSuccess()) return;

                    List<Purchase> purchases = new ArrayList<>();
                    // Owned purchases are gathered in the order of bundles, so the first owned
                    // bundle in that list is the one consumed; the consume callback ignores its
                    // result.
                    for(OldBundle b : bundles){
                        if( inv.hasPurchase(b.getProductID()) ){
                            purchases.add(inv.getPurchase(b.getProductID()));
                        }
                    }
                    // Consume the first owned bundle
                    if (!purchases.isEmpty()) {
                        try {
                            iabHelper.consumeAsync(purchases.get(0), new IabHelper.OnConsumeFinishedListener() {
                                @Override
                                public void onConsumeFinished(Purchase purchase, IabResult result) {
                                }
                            });
                        } catch (IabHelper.IabAsyncInProgressException e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }
}
