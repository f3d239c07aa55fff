// Stand-in for Realm (io.realm): attributes of a field added to a schema.
package io.realm;

public enum FieldAttribute {
    REQUIRED,
    PRIMARY_KEY
}
