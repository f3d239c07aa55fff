// Stand-in for Realm (io.realm): told after a commit that changed the results it listens to, with a change set.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
