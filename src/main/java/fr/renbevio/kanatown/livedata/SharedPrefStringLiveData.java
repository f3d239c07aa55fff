/*
 * Reads a string preference for the base LiveData; the two-argument constructor falls back to an
 * empty string when the key is absent.
 */
package fr.renbevio.kanatown.livedata;

import android.content.SharedPreferences;

public class SharedPrefStringLiveData extends SharedPrefLiveData<String> {

    public SharedPrefStringLiveData(SharedPreferences sp, String key) {
        super(sp, key, "");
    }

    public SharedPrefStringLiveData(SharedPreferences sp, String key, String defaultValue) {
        super(sp, key, defaultValue);
    }

    @Override
    String getValueFromPrefs() {
        return mPrefs.getString(mKey, DEFAULT_VALUE);
    }

}
