// Stand-in for Realm (io.realm): told after a commit that changed the results it listens to.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
