// Stand-in for Realm (io.realm): the sort direction of a query.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
