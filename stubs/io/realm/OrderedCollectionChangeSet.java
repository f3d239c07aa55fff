// Stand-in for Realm (io.realm): the change set handed to listeners; the app reads none of it.
package io.realm;

public interface OrderedCollectionChangeSet {
}
