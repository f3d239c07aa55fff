/*
 * Publishes the size of a Realm query, starting from the count at construction and refreshing it
 * on activation and on every change reported while observed.
 */
package fr.renbevio.kanatown.livedata;

import android.arch.lifecycle.LiveData;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class RealmCountLiveData extends LiveData<Integer> {

    private RealmResults results;

    public RealmCountLiveData(RealmResults results) {
        this.results = results;
        setValue(results.size());
    }

    private RealmChangeListener<RealmResults> changeListener = new RealmChangeListener<RealmResults>() {
        @Override
        public void onChange(RealmResults obj) {
            setValue(obj.size());
        }
    };

    @Override
    protected void onActive() {
        // Refreshes the count first, since changes made while inactive were not listened to.
        setValue(results.size());
        results.addChangeListener(changeListener);
    }

    @Override
    protected void onInactive() {
        results.removeChangeListener(changeListener);
    }
}
