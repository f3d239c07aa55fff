// Stand-in for Realm (io.realm): a query by dotted field path, with Realm's and/or/group rules.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each group is a list of branches joined by or; the conditions of a branch are joined by and, so
 * and binds tighter than or. or() starts a new branch; endGroup() adds the whole group to the
 * enclosing branch as one condition. A path through a null link matches nothing.
 */
public class RealmQuery<E extends RealmModel> {

    private interface Test {
        boolean passes(Object value);
    }

    private final Realm realm;
    private final Class<E> type;
    private final Deque<List<List<Store.Condition>>> groups = new ArrayDeque<>();
    private String sortField;
    private Sort sortOrder = Sort.ASCENDING;

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
        Store.model(type);
        beginGroup();
    }

    public RealmQuery<E> equalTo(String fieldName, final String value) {
        return add(fieldName, v -> value == null ? v == null : value.equals(v));
    }

    public RealmQuery<E> equalTo(String fieldName, final Integer value) {
        return add(fieldName, v -> value == null ? v == null : v instanceof Number && ((Number) v).longValue() == value);
    }

    public RealmQuery<E> equalTo(String fieldName, final Boolean value) {
        return add(fieldName, v -> value == null ? v == null : value.equals(v));
    }

    public RealmQuery<E> lessThan(String fieldName, final long value) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).longValue() < value);
    }

    public RealmQuery<E> greaterThan(String fieldName, final long value) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).longValue() > value);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, final long value) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).longValue() >= value);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        final Set<String> set = new HashSet<>(Arrays.asList(values));
        return add(fieldName, set::contains);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, v -> v != null);
    }

    public RealmQuery<E> beginGroup() {
        List<List<Store.Condition>> group = new ArrayList<>();
        group.add(new ArrayList<Store.Condition>());
        groups.push(group);
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<Store.Condition>());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() == 1) {
            throw new UnsupportedOperationException("There is no matching beginGroup().");
        }
        Store.Condition group = anyBranch(groups.pop());
        branch().add(group);
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    private RealmQuery<E> sort(String fieldName, Sort order) {
        Store.path(type, fieldName);
        sortField = fieldName;
        sortOrder = order;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, type, anyBranch(groups.peekLast()), sortField, sortOrder);
    }

    /** Runs at once: the results are loaded when this returns. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return sort(fieldName).findAll();
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return sort(fieldName, sortOrder).findAll();
    }

    public RealmResults<E> findAllSortedAsync(String fieldName) {
        // This also runs at once, unlike Realm, whose async queries return results that are filled
        // in later from a background thread.
        return findAllSorted(fieldName);
    }

    public E findFirst() {
        List<E> rows = select();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return select().size();
    }

    private List<E> select() {
        return realm.store.select(type, anyBranch(groups.peekLast()), sortField, sortOrder);
    }

    private List<Store.Condition> branch() {
        List<List<Store.Condition>> group = groups.peek();
        return group.get(group.size() - 1);
    }

    private RealmQuery<E> add(String fieldName, final Test test) {
        // Only the path is checked here, not the field's type, so a value of another type just
        // fails the test in this stub, unlike Realm, which throws IllegalArgumentException for a
        // type mismatch.
        final Field[] path = Store.path(type, fieldName);
        branch().add(row -> {
            Object value = Store.follow(row, path);
            return value != Store.MISSING && test.passes(value);
        });
        return this;
    }

    /** True when every condition of some branch holds; the branches are copied as they are now. */
    private static Store.Condition anyBranch(List<List<Store.Condition>> group) {
        final List<List<Store.Condition>> branches = new ArrayList<>();
        for (List<Store.Condition> branch : group) {
            branches.add(new ArrayList<>(branch));
        }
        return row -> {
            for (List<Store.Condition> branch : branches) {
                boolean all = true;
                for (Store.Condition condition : branch) {
                    if (!condition.matches(row)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return true;
                }
            }
            return false;
        };
    }
}
