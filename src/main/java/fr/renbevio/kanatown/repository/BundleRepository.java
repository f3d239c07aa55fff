/*
 * Keeps the bundle catalogue in Realm: bundles, their purchase products, rubrics, vocabs and the
 * SRS scores of vocabs. Server JSON is parsed with the injected Gson, then written with
 * copyToRealmOrUpdate, so rows with an existing primary key are replaced rather than duplicated.
 * Each write that brings new bundles or vocabs also creates the missing KTBundleProduct or SRSItem
 * in the same transaction, so a bundle or vocab is never stored without its companion. Reads
 * return either live Realm results or LiveData wrappers over async queries.
 */
package fr.renbevio.kanatown.repository;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import fr.renbevio.kanatown.billing.Inventory;
import fr.renbevio.kanatown.livedata.BundleLiveData;
import fr.renbevio.kanatown.livedata.RealmLiveData;
import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.model.database.KTBundleProduct;
import fr.renbevio.kanatown.model.database.KTRubric;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.model.database.SRSItem;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BundleRepository {

    /**
     * Every query and transaction goes through this Realm, so the repository must be used on the
     * thread that opened it.
     */
    private Realm mRealm;
    private Gson mGson;
    /**
     * Passed to setSRSActive whenever a score is switched on or off.
     */
    private Context mContext;

    @Inject
    public BundleRepository(Realm realm, Gson gson, Context ctx) {
        mRealm = realm;
        mGson = gson;
        mContext = ctx;
    }

    // Write all Bundles and create their BundleProduct if needed.
    public void saveBundleAndCreateProducts(final List<KTBundle> bundles) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The returned managed bundles are checked rather than the input list, so
                // getProducts reflects products already stored for each bundle.
                List<KTBundle> newBundles = realm.copyToRealmOrUpdate(bundles);

                List<KTBundleProduct> products = new ArrayList<>();
                for (KTBundle bundle : newBundles) {
                    // A bundle that already has any product gets none, so repeated syncs do not
                    // add a second product.
                    if (bundle.getProducts().isEmpty()) {
                        products.add(new KTBundleProduct(bundle));
                    }
                }
                realm.copyToRealmOrUpdate(products);
            }
        });
    }

    // Write all Bundles and create their BundleProduct if needed.
    public void updateBundles(final List<KTBundle> updates) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                List<KTBundleProduct> products = new ArrayList<>();
                for (KTBundle bundle : updates) {
                    // The lookup by bundle_id runs before the updates are written, so it sees only
                    // products already stored.
                    KTBundleProduct product = mRealm.where(KTBundleProduct.class).equalTo("bundle_id", bundle.getId()).findFirst();
                    if (product == null) {
                        products.add(new KTBundleProduct(bundle));
                    }
                }
                realm.copyToRealmOrUpdate(updates);
                realm.copyToRealmOrUpdate(products);
            }
        });
    }

    // Returns a LiveData, the List of all Bundles
    public BundleLiveData findAll() {
        // Bundles load asynchronously in "order" sequence; the SRSItems that have a vocab are
        // loaded synchronously and handed with them to BundleLiveData.
        return new BundleLiveData(mRealm.where(KTBundle.class).sort("order").findAllAsync(), mRealm.where(SRSItem.class).isNotNull("vocab").findAll());
    }

    // Returns all KTBundles without observable.
    public RealmResults<KTBundle> findAllBundles() {
        // Synchronous and managed: the results stay live but can only be read on mRealm's thread.
        return mRealm.where(KTBundle.class).sort("order").findAll();
    }

    // Returns a Bundle from its id
    public KTBundle findById(String bundleId) {
        // Returns null when no bundle has this id.
        return mRealm.where(KTBundle.class).equalTo("_id", bundleId).findFirst();
    }

    // Returns a list of Rubric from KTBundle id
    public LiveData<List<KTRubric>> findRubricOfBundle(String bundleId) {
        // The "bundle._id" link query filters rubrics by their bundle; results load asynchronously
        // sorted by "order".
        return new RealmLiveData<>(mRealm.where(KTRubric.class).equalTo("bundle._id", bundleId).findAllSortedAsync("order"));
    }

    // Create the KTBundleProduct (of current KTBundle) if needed and unlock it.
    public void unlock(final KTBundle b) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // When first() yields null, a new product is built from b and saved with the
                // unlocked flag.
                KTBundleProduct product = b.getProducts().first();
                if (product == null) {
                    product = new KTBundleProduct(b);
                }

                product.realmSet$unlock(true);
                // Writes the product by primary key, so an existing product row is updated in
                // place.
                realm.copyToRealmOrUpdate(product);
            }
        });
    }

    // Insert the rubrics in the local database.
    public void insertRubricList(JsonArray rubricJsonArray) {
        // Parsing happens on the calling thread before the transaction, so a parse error leaves
        // the database untouched.
        final List<KTRubric> rubricList = mGson.fromJson(rubricJsonArray, new TypeToken<List<KTRubric>>(){}.getType());

        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(rubricList);
            }
        });
    }

    // Save Vocabs and create SRSItems of them.
    public void saveVocabsAndCreateScoresAsync(JsonArray vocabJsonArray, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        final List<KTVocab> vocabList = mGson.fromJson(vocabJsonArray, new TypeToken<List<KTVocab>>(){}.getType());

        // Scores are decided before the async write, from the parsed objects, for each vocab whose
        // getVocabScore() is null.
        final List<SRSItem> vocabScoreList = new ArrayList<>();
        // Initialize score of the vocab, if it doesn't exist yet.
        for (KTVocab vocab : vocabList) {
            if (vocab.getVocabScore() == null) {
                vocabScoreList.add(new SRSItem(vocab));
            }
        }

        // The unmanaged lists are written on a background Realm; onSuccess or onError is then
        // delivered on the calling thread.
        mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(vocabList);
                realm.copyToRealmOrUpdate(vocabScoreList);
            }
        }, onSuccess, onError);
    }

    /**
     * Writes vocabs, their missing scores and rubrics in one background transaction, so the three
     * either all commit or all fail.
     */
    public void updateRubricsAndVocabsAsync(final List<KTRubric> rubrics, final List<KTVocab> vocabs, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {

        mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Création des score de vocab, si ils n'existent pas.
                List<SRSItem> vocabScoreList = new ArrayList<>();
                for (KTVocab vocab : vocabs) {
                    // The existence check uses the background realm given to the transaction, so
                    // it sees the stored state when the write begins.
                    SRSItem score = realm.where(SRSItem.class).equalTo("vocab._id", vocab.realmGet$_id()).findFirst();
                    if (score == null) {
                        vocabScoreList.add(new SRSItem(vocab));
                    }
                }

                // Insert
                realm.copyToRealmOrUpdate(vocabs);
                realm.copyToRealmOrUpdate(vocabScoreList);
                realm.copyToRealmOrUpdate(rubrics);
            }
        }, onSuccess, onError);
    }

    public void switchSRSActive(KTVocab vocab) {
    }

    /**
     * Runs one transaction per vocab; each vocab of the rubric must already have a score, and
     * earlier vocabs stay active even if a later one fails.
     */
    public void addAllToSRS(final KTRubric rubric) {

        for (final KTVocab vocab : rubric.getVocabs()) {

            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    vocab.getVocabScore().setSRSActive(true, mContext);
                }
            });
        }
    }

    // Update vocabs and create their SRSItem if needed
    public void updateVocabs(final List<KTVocab> vocabList) {
        // Missing scores are found on the calling thread before the synchronous write, by matching
        // "vocab._id".
        final List<SRSItem> vocabScoreList = new ArrayList<>();
        for (KTVocab vocab : vocabList) {
            SRSItem existingScore = mRealm.where(SRSItem.class).equalTo("vocab._id", vocab.realmGet$_id()).findFirst();
            if (existingScore == null) {
                vocabScoreList.add(new SRSItem(vocab));
            }
        }

        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(vocabList);
                realm.copyToRealmOrUpdate(vocabScoreList);
            }
        });
    }

    /**
     * Returns at once; the rubrics are written later on a background thread with no completion
     * callback.
     */
    public void updateRubrics(final List<KTRubric> rubricList) {
        mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(rubricList);
            }
        });
    }

    /**
     * For each SKU, finds the product whose bundle has that product_id, marks it unlocked when the
     * inventory holds a purchase, and copies the store price when SKU details exist. Each SKU in
     * the list must match a stored product.
     */
    public void updateProductsFromInventory(final List<String> skuList, final Inventory inv) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (String sku : skuList) {
                    KTBundleProduct product = mRealm.where(KTBundleProduct.class).equalTo("bundle.product_id", sku).findFirst();
                    if (inv.hasPurchase(product.realmGet$bundle().realmGet$product_id())) {
                        product.realmSet$unlock(true);
                    }
                    if (inv.getSkuDetails(product.realmGet$bundle().realmGet$product_id()) != null) {
                        product.realmSet$price(inv.getSkuDetails(product.realmGet$bundle().realmGet$product_id()).getPrice());
                    }
                    // The product is already managed, so insertOrUpdate writes it back under the
                    // same primary key.
                    realm.insertOrUpdate(product);
                }
            }
        });
    }
}
