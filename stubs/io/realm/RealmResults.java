// Stand-in for Realm (io.realm): the live result of a query or backlink, re-run after each commit.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the query, not its rows: the rows are computed again once the store has changed, and on
 * every read while a transaction is open (plain field writes cannot be seen). Iterators walk a
 * snapshot. Listeners are told after a commit that changed the rows or their field values.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private static final OrderedCollectionChangeSet CHANGE_SET = new OrderedCollectionChangeSet() {
    };

    final Realm realm;
    private final Class<E> type;
    private final Store.Condition condition;
    private final String sortField;
    private final Sort sortOrder;
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private List<E> rows;
    private long rowsVersion;
    private long deliveredState;

    RealmResults(Realm realm, Class<E> type, Store.Condition condition, String sortField, Sort sortOrder) {
        this.realm = realm;
        this.type = type;
        this.condition = condition;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    private List<E> rows() {
        Store store = realm.store;
        long version = store.version();
        if (rows == null || version != rowsVersion || store.writer() != null) {
            rows = store.select(type, condition, sortField, sortOrder);
            rowsVersion = version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public E first() {
        List<E> current = rows();
        if (current.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return current.get(0);
    }

    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        List<E> current = new ArrayList<>(rows());
        realm.store.delete(current);
        return !current.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        removeListener(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        removeListener(listener);
    }

    private void addListener(Object listener) {
        if (listeners.isEmpty()) {
            deliveredState = state();
            realm.store.observe(this);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void removeListener(Object listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            realm.store.unobserve(this);
        }
    }

    /** Called on the owner's thread after a commit: tells the listeners if the rows changed. */
    @SuppressWarnings("unchecked")
    void deliverChanges() {
        if (listeners.isEmpty()) {
            return;
        }
        long state = state();
        if (state == deliveredState) {
            return;
        }
        deliveredState = state;
        for (Object listener : listeners) {
            if (listener instanceof RealmChangeListener) {
                ((RealmChangeListener<RealmResults<E>>) listener).onChange(this);
            } else {
                ((OrderedRealmCollectionChangeListener<RealmResults<E>>) listener).onChange(this, CHANGE_SET);
            }
        }
    }

    /** The rows and their values, with those of the objects they link to, as one hash. */
    private long state() {
        long state = 1;
        for (E row : rows()) {
            state = state * 31 + System.identityHashCode(row);
            state = state * 31 + realm.store.valueHash(row, 1);
        }
        return state;
    }
}
