package fr.renbevio.kanatown.utils;

import android.util.SparseArray;

public class SparseArrayUtils {

    /**
     * True when both hold the same keys with equal values (null values match null). Two null
     * arrays are equal; a null and a non-null one are not.
     */
    public static <T> boolean containEqualValues(SparseArray<T> first, SparseArray<T> second) {
        if (first == second) {
            return true;
        }
        if (first == null || second == null || first.size() != second.size()) {
            return false;
        }
        for (int i = 0; i < first.size(); i++) {
            int key = first.keyAt(i);
            if (second.indexOfKey(key) < 0) {
                return false;
            }
            T value = first.valueAt(i);
            T otherValue = second.get(key);
            if (value == null ? otherValue != null : !value.equals(otherValue)) {
                return false;
            }
        }
        return true;
    }
}
