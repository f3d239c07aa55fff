/*
 * Integer form of SharedPrefLiveData; the two-argument constructor uses 0 as the default.
 */
package fr.renbevio.kanatown.livedata;

import android.content.SharedPreferences;

public class SharedPrefIntLiveData extends SharedPrefLiveData<Integer> {

    public SharedPrefIntLiveData(SharedPreferences sp, String key) {
        super(sp, key, 0);
    }

    public SharedPrefIntLiveData(SharedPreferences sp, String key, int defaultValue) {
        super(sp, key, defaultValue);
    }

    /**
     * Returns DEFAULT_VALUE when nothing is stored under mKey.
     */
    @Override
    Integer getValueFromPrefs() {
        return mPrefs.getInt(mKey, DEFAULT_VALUE);
    }
}
