/*
 * Exposes a Realm bundle query as LiveData and re-emits it whenever either the bundles or a second
 * set of SRS items change. Both Realm listeners are attached only while the LiveData has active
 * observers and are removed in onInactive. onActive also emits the current bundles at once, so a
 * newly attached observer gets data without waiting for a change.
 */
package fr.renbevio.kanatown.livedata;

import android.arch.lifecycle.LiveData;

import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.model.database.SRSItem;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

public class BundleLiveData extends LiveData<List<KTBundle>> {

    private RealmResults<KTBundle> results;
    private RealmResults<SRSItem> itemsResults;

    public BundleLiveData(RealmResults<KTBundle> results, RealmResults<SRSItem> itemResults) {
        this.results = results;
        this.itemsResults = itemResults;
    }

    private OrderedRealmCollectionChangeListener<RealmResults<KTBundle>> changeListener = new OrderedRealmCollectionChangeListener<RealmResults<KTBundle>>() {
        @Override
        public void onChange(RealmResults<KTBundle> ktBundles, OrderedCollectionChangeSet changeSet) {
            // Keeps the field pointing at the collection Realm delivered, so later re-emits from
            // the SRS item listener use it.
            results = ktBundles;
            setValue(results);
        }
    };

    private RealmChangeListener<RealmResults<SRSItem>> scoreChangeListener = new RealmChangeListener<RealmResults<SRSItem>>() {
        @Override
        public void onChange(RealmResults<SRSItem> srsItems) {
            // Simple data change
            setValue(results);
        }
    };

    @Override
    protected void onActive() {
        results.addChangeListener(changeListener);
        itemsResults.addChangeListener(scoreChangeListener);

        setValue(results);
    }

    @Override
    protected void onInactive() {
        results.removeChangeListener(changeListener);
        itemsResults.removeChangeListener(scoreChangeListener);
    }
}
