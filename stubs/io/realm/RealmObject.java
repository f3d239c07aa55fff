// Stand-in for Realm (io.realm): base class of the models; a managed object is the instance the in-memory store holds.
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {

    /** The store holding this very instance, or null while unmanaged (transient, so Gson skips it). */
    transient Store store;

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(Collections.singletonList(this));
    }
}
