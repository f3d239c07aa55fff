// Stand-in for Realm (io.realm): a to-many field; a plain list, the same in and out of the store.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }
}
