// Stand-in for Realm (io.realm): a schema migration; a new in-memory store starts at the current schema, so none runs.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
