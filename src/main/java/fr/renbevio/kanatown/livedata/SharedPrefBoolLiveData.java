/*
 * Boolean form of SharedPrefLiveData; the two-argument constructor uses false as the default.
 */
package fr.renbevio.kanatown.livedata;

import android.content.SharedPreferences;

public class SharedPrefBoolLiveData extends SharedPrefLiveData<Boolean> {

    public SharedPrefBoolLiveData(SharedPreferences sp, String key) {
        super(sp, key, false);
    }

    public SharedPrefBoolLiveData(SharedPreferences sp, String key, boolean defaultValue) {
        super(sp, key, defaultValue);
    }

    /**
     * Returns DEFAULT_VALUE when nothing is stored under mKey.
     */
    @Override
    Boolean getValueFromPrefs() {
        return mPrefs.getBoolean(mKey, DEFAULT_VALUE);
    }
}
