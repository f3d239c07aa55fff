/*
 * Publishes a Realm query as a list of detached copies made with copyFromRealm, refreshed on every
 * collection change while observed and again each time it becomes active. The constructor's first
 * value is instead a plain list holding the query's results as returned, without copying.
 */
package fr.renbevio.kanatown.livedata;

import android.arch.lifecycle.LiveData;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class RealmCopyLiveData<T extends RealmModel> extends LiveData<List<T>> {

    private RealmResults<T> results;
    private Realm mRealm;

    public RealmCopyLiveData(Realm realm, RealmResults<T> results) {
        mRealm = realm;
        this.results = results;
        ArrayList<T> list = new ArrayList<>();
        list.addAll(results);
        setValue(list);
    }

    private OrderedRealmCollectionChangeListener<RealmResults<T>> changeListener = new OrderedRealmCollectionChangeListener<RealmResults<T>>() {
        @Override
        public void onChange(RealmResults<T> ts, OrderedCollectionChangeSet changeSet) {
            // Copies are unmanaged, so observers can hold or edit them without the database
            // changing them underneath.
            setValue(mRealm.copyFromRealm(ts));
        }
    };

    @Override
    protected void onActive() {
        results.addChangeListener(changeListener);
        setValue(mRealm.copyFromRealm(results));
    }

    @Override
    protected void onInactive() {
        results.removeChangeListener(changeListener);
    }
}
