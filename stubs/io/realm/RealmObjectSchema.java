// Stand-in for Realm (io.realm): one class of a schema, its fields by name with their type.
package io.realm;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {

    private final String className;
    private final Map<String, Object> fieldTypes = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    /**
     * The attributes are ignored in this stub, unlike Realm, which applies them to the field
     * (primary key, index, required).
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        put(fieldName, fieldType);
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        put(fieldName, objectSchema);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        put(fieldName, objectSchema == null ? null : Arrays.asList(objectSchema));
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        put(fieldName, Arrays.asList(primitiveType));
        return this;
    }

    private void put(String fieldName, Object type) {
        if (type == null || fieldTypes.containsKey(fieldName)) {
            throw new IllegalArgumentException("Cannot add field " + fieldName + " to " + className);
        }
        fieldTypes.put(fieldName, type);
    }
}
