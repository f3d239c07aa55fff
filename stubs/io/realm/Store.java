// Stand-in for Realm (io.realm): the in-memory store shared by every Realm opened on one configuration path.
package io.realm;

import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Objects of each class in insertion order, with a primary-key index. Managed objects are the stored
 * instances: their fields are the data. Writes take the one write lock; a transaction saves every
 * object's field values at its start, so that cancelling it restores them.
 */
final class Store {

    /** A test on one stored object. */
    interface Condition {
        boolean matches(Object row);
    }

    /** Marks a field path that runs through a null link: no condition matches it. */
    static final Object MISSING = new Object();

    private static final Map<Class<?>, Model> MODELS = new ConcurrentHashMap<>();

    /**
     * Every Realm using this store reads the same stored instances, from any thread, unlike Realm,
     * which gives each thread its own objects and throws IllegalStateException when an object is
     * used on another thread.
     */
    private final Map<Class<?>, Table> tables = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final List<RealmResults<?>> observed = new CopyOnWriteArrayList<>();
    private volatile Realm writer;
    private volatile long version;
    private Map<Class<?>, Table> savedTables;
    private Map<Object, Object[]> savedValues;

    // ------------------------------------------------------------------ transactions

    void begin(Realm realm) {
        writeLock.lock();
        writer = realm;
        save();
        version++;
    }

    void commit() {
        savedTables = null;
        savedValues = null;
        version++;
        writer = null;
        writeLock.unlock();
        for (RealmResults<?> results : observed) {
            results.realm.post(results::deliverChanges);
        }
    }

    void cancel() {
        restore();
        version++;
        writer = null;
        writeLock.unlock();
    }

    Realm writer() {
        return writer;
    }

    long version() {
        return version;
    }

    void checkInTransaction() {
        if (writer == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void observe(RealmResults<?> results) {
        observed.add(results);
    }

    void unobserve(RealmResults<?> results) {
        observed.remove(results);
    }

    private synchronized void save() {
        savedTables = new HashMap<>();
        savedValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, Table> entry : tables.entrySet()) {
            savedTables.put(entry.getKey(), new Table(entry.getValue()));
            for (Object row : entry.getValue().rows) {
                Model model = model(row.getClass());
                Object[] values = new Object[model.fields.size() * 2];
                int i = 0;
                for (Field field : model.fields.values()) {
                    Object value = get(field, row);
                    values[i++] = value;
                    values[i++] = value instanceof List ? new ArrayList<>((List<?>) value) : null;
                }
                savedValues.put(row, values);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized void restore() {
        for (Table table : tables.values()) {
            for (Object row : table.rows) {
                ((RealmObject) row).store = null;
            }
        }
        tables.clear();
        tables.putAll(savedTables);
        for (Map.Entry<Object, Object[]> entry : savedValues.entrySet()) {
            Object row = entry.getKey();
            Object[] values = entry.getValue();
            int i = 0;
            for (Field field : model(row.getClass()).fields.values()) {
                Object value = values[i++];
                Object items = values[i++];
                set(field, row, value);
                if (items != null) {
                    ((List<Object>) value).clear();
                    ((List<Object>) value).addAll((List<Object>) items);
                }
            }
            ((RealmObject) row).store = this;
        }
        savedTables = null;
        savedValues = null;
    }

    // ------------------------------------------------------------------ reads

    private synchronized Object[] rows(Class<?> type) {
        Table table = tables.get(type);
        return table == null ? new Object[0] : table.rows.toArray();
    }

    @SuppressWarnings("unchecked")
    <E> List<E> select(Class<E> type, Condition condition, String sortField, Sort sortOrder) {
        List<E> result = new ArrayList<>();
        for (Object row : rows(type)) {
            if (condition.matches(row)) {
                result.add((E) row);
            }
        }
        if (sortField != null) {
            final Field[] path = path(type, sortField);
            Comparator<E> comparator = (a, b) -> compare(follow(a, path), follow(b, path));
            Collections.sort(result, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
        }
        return result;
    }

    boolean isManaged(Object object) {
        return object instanceof RealmObject && ((RealmObject) object).store == this;
    }

    // ------------------------------------------------------------------ writes

    <E> E createObject(Class<E> type, Object primaryKeyValue, Realm realm) {
        checkInTransaction();
        Model model = model(type);
        if (model.primaryKey == null) {
            throw new IllegalArgumentException(type.getSimpleName() + " has no primary key.");
        }
        if (find(type, primaryKeyValue) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        }
        Object object = model.newInstance();
        set(model.primaryKey, object, primaryKeyValue);
        adopt(object, realm);
        version++;
        return type.cast(object);
    }

    /**
     * The managed object for an unmanaged one: the stored object with its primary key, updated in
     * place, else a new one. Links and lists are upserted the same way; done maps each object met to
     * its managed one, so an object met twice is written once.
     */
    @SuppressWarnings("unchecked")
    Object copyOrUpdate(Object object, Map<Object, Object> done, Realm realm) {
        checkInTransaction();
        if (object == null || isManaged(object)) {
            return object;
        }
        Object known = done.get(object);
        if (known != null) {
            return known;
        }
        Model model = model(object.getClass());
        Object target = null;
        if (model.primaryKey != null) {
            Object key = get(model.primaryKey, object);
            target = find(model.type, key);
            if (target == null) {
                target = model.newInstance();
                set(model.primaryKey, target, key);
                adopt(target, realm);
            }
        } else {
            target = model.newInstance();
            adopt(target, realm);
        }
        done.put(object, target);
        for (Field field : model.fields.values()) {
            Object value = get(field, object);
            if (value == null && field.isAnnotationPresent(Required.class)) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + field.getName() + "' to null.");
            }
            if (List.class.isAssignableFrom(field.getType())) {
                List<Object> items = new ArrayList<>();
                if (value != null) {
                    for (Object item : (List<Object>) value) {
                        items.add(item instanceof RealmModel ? copyOrUpdate(item, done, realm) : item);
                    }
                }
                List<Object> list = (List<Object>) get(field, target);
                if (list == null) {
                    list = new RealmList<>();
                    set(field, target, list);
                }
                list.clear();
                list.addAll(items);
            } else {
                set(field, target, value instanceof RealmModel ? copyOrUpdate(value, done, realm) : value);
            }
        }
        version++;
        return target;
    }

    /** Deletes the given managed objects; links to them become null and lists drop them. */
    void delete(Collection<?> objects) {
        checkInTransaction();
        final Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object object : objects) {
            if (isManaged(object)) {
                gone.add(object);
            }
        }
        synchronized (this) {
            for (Table table : tables.values()) {
                table.rows.removeIf(gone::contains);
                table.byKey.values().removeIf(gone::contains);
            }
            for (Table table : tables.values()) {
                for (Object row : table.rows) {
                    for (Field field : model(row.getClass()).fields.values()) {
                        Object value = get(field, row);
                        if (value instanceof List) {
                            ((List<?>) value).removeIf(gone::contains);
                        } else if (gone.contains(value)) {
                            set(field, row, null);
                        }
                    }
                }
            }
        }
        for (Object object : gone) {
            ((RealmObject) object).store = null;
        }
        version++;
    }

    /** A deep unmanaged copy; backlinks keep their constructor value. */
    @SuppressWarnings("unchecked")
    Object detach(Object object, Map<Object, Object> done) {
        if (object == null) {
            return null;
        }
        Object known = done.get(object);
        if (known != null) {
            return known;
        }
        Model model = model(object.getClass());
        Object copy = model.newInstance();
        done.put(object, copy);
        for (Field field : model.fields.values()) {
            Object value = get(field, object);
            if (value instanceof List) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (List<Object>) value) {
                    list.add(item instanceof RealmModel ? detach(item, done) : item);
                }
                value = list;
            } else if (value instanceof RealmModel) {
                value = detach(value, done);
            }
            set(field, copy, value);
        }
        return copy;
    }

    private synchronized Object find(Class<?> type, Object key) {
        Table table = tables.get(type);
        return table == null ? null : table.byKey.get(key);
    }

    /** Stores a new object: its lists are never null, its backlinks become live results. */
    @SuppressWarnings("unchecked")
    private void adopt(Object object, Realm realm) {
        Model model = model(object.getClass());
        synchronized (this) {
            Table table = tables.get(model.type);
            if (table == null) {
                table = new Table();
                tables.put(model.type, table);
            }
            // The stored instance itself becomes the managed object, so later writes to its fields
            // change the data directly with no transaction check, unlike Realm, which throws
            // IllegalStateException when a managed object is changed outside a write transaction.
            table.rows.add(object);
            if (model.primaryKey != null) {
                table.byKey.put(get(model.primaryKey, object), object);
            }
        }
        ((RealmObject) object).store = this;
        for (Field field : model.fields.values()) {
            if (List.class.isAssignableFrom(field.getType()) && get(field, object) == null) {
                set(field, object, new RealmList<>());
            }
        }
        for (Field field : model.backlinks) {
            final Field source = model(elementType(field)).fields.get(field.getAnnotation(LinkingObjects.class).value());
            final Object target = object;
            Condition linksHere = row -> {
                Object value = get(source, row);
                if (value instanceof List) {
                    for (Object item : (List<?>) value) {
                        if (item == target) {
                            return true;
                        }
                    }
                    return false;
                }
                return value == target;
            };
            set(field, object, new RealmResults<>(realm, (Class<RealmModel>) elementType(field), linksHere, null, null));
        }
    }

    // ------------------------------------------------------------------ change detection

    /** A hash of the object's field values, linked objects' values included down to depth. */
    long valueHash(Object object, int depth) {
        long hash = 17;
        for (Field field : model(object.getClass()).fields.values()) {
            Object value = get(field, object);
            if (value instanceof List) {
                for (Object item : (List<?>) value) {
                    hash = hash * 31 + hashOf(item, depth);
                }
            } else {
                hash = hash * 31 + hashOf(value, depth);
            }
        }
        return hash;
    }

    private long hashOf(Object value, int depth) {
        if (value instanceof RealmModel) {
            return System.identityHashCode(value) * 7L + (depth > 0 ? valueHash(value, depth - 1) : 0);
        }
        return value == null ? 0 : value.hashCode();
    }

    // ------------------------------------------------------------------ reflection

    static Model model(Class<?> type) {
        Model model = MODELS.get(type);
        if (model == null) {
            model = new Model(type);
            MODELS.put(type, model);
        }
        return model;
    }

    /** The fields along a dotted path from type, each but the last a link. */
    static Field[] path(Class<?> type, String fieldPath) {
        String[] names = fieldPath.split("\\.");
        Field[] path = new Field[names.length];
        for (int i = 0; i < names.length; i++) {
            path[i] = model(type).fields.get(names[i]);
            // A list field cannot be passed through on a path here, since each step but the last
            // must be a single link; Realm, by contrast, accepts a path through a RealmList and
            // matches when any element matches.
            if (path[i] == null || (i < names.length - 1 && !RealmModel.class.isAssignableFrom(path[i].getType()))) {
                throw new IllegalArgumentException("Invalid query: field '" + names[i] + "' not found in class '" + type.getSimpleName() + "'.");
            }
            type = path[i].getType();
        }
        return path;
    }

    /** The value at the end of the path, or MISSING when a link on the way is null. */
    static Object follow(Object row, Field[] path) {
        Object value = row;
        for (Field field : path) {
            if (value == null) {
                return MISSING;
            }
            value = get(field, value);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        a = a == MISSING ? null : a;
        b = b == MISSING ? null : b;
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        // Numbers are compared by longValue, so float or double values that differ only in their
        // fraction sort as equal in this stub, unlike Realm, which orders them by their full
        // value.
        if (a instanceof Number && b instanceof Number) {
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> elementType(Field field) {
        return (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
    }

    /** What the store reads of a model class: its stored fields, primary key and backlinks. */
    static final class Model {
        final Class<?> type;
        final Map<String, Field> fields = new LinkedHashMap<>();
        final List<Field> backlinks = new ArrayList<>();
        final Field primaryKey;
        private final Constructor<?> constructor;

        Model(Class<?> type) {
            if (!RealmModel.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException(type.getName() + " is not part of the schema for this Realm.");
            }
            this.type = type;
            Field key = null;
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Only static, transient and synthetic fields are left out; an @Ignore annotation
                // is not looked at here, so such a field is stored, unlike Realm, which does not
                // persist it.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                if (field.isAnnotationPresent(LinkingObjects.class)) {
                    backlinks.add(field);
                } else {
                    fields.put(field.getName(), field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        key = field;
                    }
                }
            }
            primaryKey = key;
            try {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(type.getName() + " needs a constructor without arguments.", e);
            }
        }

        Object newInstance() {
            try {
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final class Table {
        final List<Object> rows;
        final Map<Object, Object> byKey;

        Table() {
            rows = new ArrayList<>();
            byKey = new HashMap<>();
        }

        Table(Table other) {
            rows = new ArrayList<>(other.rows);
            byKey = new HashMap<>(other.byKey);
        }
    }
}
