/*
 * Publishes a Realm query as LiveData, emitting the live RealmResults collection itself on
 * activation and on each change while observed; only the constructor's first value is a separate
 * ArrayList of the results.
 */
package fr.renbevio.kanatown.livedata;

import android.arch.lifecycle.LiveData;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class RealmLiveData<T extends RealmModel> extends LiveData<List<T>> {

    private RealmResults<T> results;

    public RealmLiveData(RealmResults<T> results) {
        this.results = results;
        ArrayList<T> list = new ArrayList<>();
        list.addAll(results);
        setValue(list);
    }

    private OrderedRealmCollectionChangeListener<RealmResults<T>> changeListener = new OrderedRealmCollectionChangeListener<RealmResults<T>>() {
        @Override
        public void onChange(RealmResults<T> ts, OrderedCollectionChangeSet changeSet) {
            // Observers receive the managed collection, which stays tied to the Realm and its
            // thread.
            setValue(ts);
        }
    };

    @Override
    protected void onActive() {
        results.addChangeListener(changeListener);
        setValue(results);
    }

    @Override
    protected void onInactive() {
        results.removeChangeListener(changeListener);
    }
}
